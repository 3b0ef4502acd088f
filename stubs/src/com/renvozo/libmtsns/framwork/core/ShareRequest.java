/*
 * Stand-in for the share SDK (com.renvozo.libmtsns): one platform's share requests for an activity.
 * A share goes to the platform's app as an ACTION_SEND intent (text and link) started for a result;
 * the listener hears STARTED, then SUCCESS or a cancel when the app answers (onActivityResult or,
 * for Weibo, the new intent it sends back). Without the app, it hears CLIENT_NOT_INSTALLED.
 */
package com.renvozo.libmtsns.framwork.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.renvozo.libmtsns.framwork.model.ShareResult;

public abstract class ShareRequest {
    public static final int ACTION_SHARE = 3001;
    /** request code of the share intents */
    public static final int REQUEST_CODE = 0x5a1e;
    /** the int extra of an answer sent back to the app: a ShareResult code */
    public static final String EXTRA_RESULT = "libmtsns_result";

    /** Fields every platform's share parameters have. */
    public static class ShareParams {
        public boolean showLoading;
    }

    protected final Activity activity;
    private ShareListener listener;

    protected ShareRequest(Activity activity) {
        this.activity = activity;
    }

    /** the package of the platform's app */
    protected abstract String clientPackage();

    /** the text (and link) that the share sends, or null when there is nothing to share */
    protected abstract String textOf(ShareParams params);

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        String text = params == null ? null : textOf(params);
        if (TextUtils.isEmpty(text)) {
            status(new ShareResult(ShareResult.NOTHING_TO_SHARE, "nothing to share"));
            return;
        }
        if (!isInstalled(activity, clientPackage())) {
            status(new ShareResult(ShareResult.CLIENT_NOT_INSTALLED, clientPackage() + " is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(clientPackage()).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            status(new ShareResult(ShareResult.CLIENT_NOT_INSTALLED, clientPackage() + " takes no shares"));
            return;
        }
        status(new ShareResult(ShareResult.STARTED, "sent to " + clientPackage()));
    }

    /** The platform's app answered: RESULT_OK (or code 0 in the answer) is a share, anything else a cancel. */
    public void onAnswer(boolean shared) {
        if (shared) {
            status(new ShareResult(ShareResult.SUCCESS, "shared"));
        } else if (listener != null) {
            listener.onCancel(this, ACTION_SHARE);
        }
    }

    public void release() {
        listener = null;
    }

    protected void status(ShareResult result) {
        if (listener != null) {
            listener.onStatus(this, ACTION_SHARE, result);
        }
    }
}
