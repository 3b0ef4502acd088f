/*
 * Connects AppAboutFragment's view fields to views in the inflated layout and later disconnects
 * them. The constructor looks up each id and assigns the view to its field, and unbind clears
 * every field once.
 */
package com.renvozo.yupa.module.profile.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.yupa.R;

public class AppAboutFragment_ViewBinding implements Unbinder {
    private AppAboutFragment target;

    /**
     * Runs on the UI thread; source is the root view searched for each id.
     */
    @UiThread
    public AppAboutFragment_ViewBinding(AppAboutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.i7, "field 'mBackView'", ImageView.class);
        target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.vq, "field 'mTextVersion'", TextView.class);
        target.mAccountRule = Utils.findRequiredViewAsType(source, R.id.pm, "field 'mAccountRule'", RelativeLayout.class);
        target.mYupaManagerRule = Utils.findRequiredViewAsType(source, R.id.q5, "field 'mYupaManagerRule'", RelativeLayout.class);
        target.mCoinRule = Utils.findRequiredViewAsType(source, R.id.pq, "field 'mCoinRule'", RelativeLayout.class);
        target.mYupaPrivateRule = Utils.findRequiredViewAsType(source, R.id.q6, "field 'mYupaPrivateRule'", RelativeLayout.class);
        target.mYupaComplaintRule = Utils.findRequiredViewAsType(source, R.id.q4, "field 'mYupaComplaintRule'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppAboutFragment target = this.target;
        // A second unbind finds the target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference releases the fragment from this binding.
        this.target = null;

        // The fragment's view fields stay null until the next bind.
        target.mBackView = null;
        target.mTextVersion = null;
        target.mAccountRule = null;
        target.mYupaManagerRule = null;
        target.mCoinRule = null;
        target.mYupaPrivateRule = null;
        target.mYupaComplaintRule = null;
    }
}
