/*
 * Resource lookups: getResources goes through AppContextHolder's Context, while getString goes
 * through AppHolder's Application.
 */
package com.renvozo.live.common.utils;

import android.content.res.Resources;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.app.AppHolder;

/**
 * 资源获取
 */
public class ResourceUtils {
    public static Resources getResources(){
        return AppContextHolder.getContext().getResources();
    }

    public static String getString(int resId){
        return AppHolder.getApplication().getString(resId);
    }
}
