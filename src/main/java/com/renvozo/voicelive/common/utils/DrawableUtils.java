/*
 * Puts one drawable from a resource on a chosen side of a TextView, or clears all four compound
 * drawables when resId is -1. On API 17 and later it uses the relative setter, which sizes the
 * drawable itself and maps index 1 to start and 3 to end. On older releases it sizes the drawable
 * to its intrinsic bounds and uses the absolute setter.
 */
package com.renvozo.voicelive.common.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

public class DrawableUtils {

    /***
     * 设置ComplexDrawable位置のdrawable
     *
     * @param textView
     * @param resId 需要设置的drawable资源
     * @param index 需要设置的index
     */
    public static void setCompoundDrawableAt(TextView textView, int resId, int index){
        // -1 means "remove": every slot is set to null and no resource is loaded.
        if(resId == -1){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }else{
                textView.setCompoundDrawables(null, null, null, null);
            }
            return;
        }
        Resources res = textView.getContext().getResources();
        // A resId that names no drawable throws Resources.NotFoundException here, before any slot
        // changes.
        Drawable drawable = res.getDrawable(resId);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Each call passes null for the other three slots, so setting one side removes
            // drawables on the others. An index outside 1 to 4 matches no case and leaves the
            // TextView unchanged.
            switch (index){
                case 1:
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                    break;
                case 2:
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                    break;
                case 3:
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                    break;
                case 4:
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);
                    break;
            }
        }else {
            // 低版本需要先给drawable设置边界
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Same index order as above, but 1 and 3 are the physical left and right, so they do
            // not swap in right-to-left layouts.
            switch (index){
                case 1:
                    textView.setCompoundDrawables(drawable, null, null, null);
                    break;
                case 2:
                    textView.setCompoundDrawables(null, drawable, null, null);
                    break;
                case 3:
                    textView.setCompoundDrawables(null, null, drawable, null);
                    break;
                case 4:
                    textView.setCompoundDrawables(null, null, null, drawable);
                    break;
            }
        }

    }
}
