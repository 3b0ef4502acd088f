/*
 * Handles scheme URIs handed over through the SchemeProcessor contract. A URI with scheme "yupa"
 * and entity type "mymessage" opens SystemInfoActivity, and every other entity is ignored.
 */
package com.renvozo.yupa.feature.scheme;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renvozo.schemetransfer.SchemeEntity;
import com.renvozo.schemetransfer.SchemeProcessor;
import com.renvozo.yupa.module.profile.mymessage.ui.SystemInfoActivity;

/**
 * 解析scheme，目前支持：
 * 1、消息中心
 */

public class SchemeUriHandler implements SchemeProcessor {
    @Override
    public boolean processUri(boolean processByApp, Context context, SchemeEntity entity) {
        if (entity != null) {
            Uri mUri = entity.uri;
            if (!TextUtils.isEmpty(mUri.getScheme()) && "yupa".equals(mUri.getScheme())) {
                handleScheme(context, entity);
            }
        }
        // Returns false in every case, including after the message page has been opened.
        return false;
    }

    private void handleScheme(Context context, SchemeEntity entity) {
        //首先判断是哪种类型的跳转
        String type = entity.type;
        if ("mymessage".equals(type)) {
            openSystemInfo(context);
        }
    }

    private void openSystemInfo(Context context) {
        if (context == null) {
            return;
        }

        Intent schemeIntent = new Intent(context, SystemInfoActivity.class);
        // The explicit ComponentName pins the target to the com.renvozo.yupa package and overrides
        // the class set by the constructor.
        schemeIntent.setComponent(new ComponentName("com.renvozo.yupa", "com.renvozo.yupa.module.profile.mymessage.ui.SystemInfoActivity"));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        // REORDER_TO_FRONT brings an existing instance forward instead of stacking another one.
        if (!(context instanceof Activity)) {
            schemeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            schemeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        context.startActivity(schemeIntent);
    }
}
