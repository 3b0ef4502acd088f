/*
 * Fills the six view fields of LiveSpecificationDialog by id from source, and clears them again on
 * unbind. unbind sets target to null, so each instance can be unbound only once.
 */
package com.renvozo.voicelive.module.live.openlive.prepare.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class LiveSpecificationDialog_ViewBinding implements Unbinder {

    private LiveSpecificationDialog target;

    @UiThread
    public LiveSpecificationDialog_ViewBinding(LiveSpecificationDialog target, View source) {
        this.target = target;

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
        target.textAgree = Utils.findRequiredViewAsType(source, R.id.text_agree, "field 'textAgree'", TextView.class);
        target.textCancel = Utils.findRequiredViewAsType(source, R.id.text_cancel, "field 'textCancel'", TextView.class);
        target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
        target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // On a second call target is already null, so the call throws instead of clearing the
        // fields again.
        LiveSpecificationDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textTitle = null;
        target.textContent = null;
        target.textAgree = null;
        target.textCancel = null;
        target.textTips = null;
        target.webContent = null;
    }
}
