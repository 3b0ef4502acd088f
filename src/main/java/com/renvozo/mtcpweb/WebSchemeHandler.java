package com.renvozo.mtcpweb;

import android.content.Context;

import com.renvozo.schemetransfer.SchemeEntity;
import com.renvozo.schemetransfer.SchemeProcessor;

/**
 * Routes the "mtui" scheme (registered by MTCPWebHelper.init) to the web launcher's hosts.
 */
public class WebSchemeHandler implements SchemeProcessor {
    @Override
    public boolean processUri(boolean processByApp, Context context, SchemeEntity entity) {
        return entity != null && WebLauncher.launchByScheme(context, entity.uri);
    }
}
