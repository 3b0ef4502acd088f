/*
 * Posts the page's code and data on the default EventBus without reading or checking either value.
 */
package com.renvozo.library.account.protocol;

import android.app.Activity;
import android.net.Uri;

import com.renvozo.library.account.event.AccountResultEvent;
import com.renvozo.webview.core.CommonWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * A page's notice to the host (mtcommand://notice?code=...&data=...), posted as an
 * AccountResultEvent with the page's activity.
 */
public class AccountSdkJsFunNotice extends AccountSdkJsFunBase {

    @Override
    public boolean handleUri(Uri uri, Activity activity, CommonWebView webView) {
        // Without an activity nothing is posted, and false tells the caller the url was not
        // handled.
        if (activity == null) {
            return false;
        }
        // A missing code or data parameter arrives in the event as null.
        EventBus.getDefault().post(new AccountResultEvent(activity, getParam(uri, "code"), getParam(uri, "data")));
        return true;
    }

    @Override
    public void onPreHandle(Uri uri) {
    }

    @Override
    public void onPostHandle(Uri uri) {
    }
}
