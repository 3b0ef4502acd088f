/*
 * Assigns SettingFragment's five view fields from the layout and clears them on unbind; each
 * binding can be unbound only once.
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

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, with the field
        // name in the message.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.w2, "field 'textViewTitle'", TextView.class);
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.i7, "field 'mBackView'", ImageView.class);
        target.mAccountAndSafe = Utils.findRequiredViewAsType(source, R.id.pn, "field 'mAccountAndSafe'", RelativeLayout.class);
        target.mAbout = Utils.findRequiredViewAsType(source, R.id.pl, "field 'mAbout'", RelativeLayout.class);
        target.mLogout = Utils.findRequiredViewAsType(source, R.id.cy, "field 'mLogout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields stay null until onCreateView binds the kept view again.
        target.textViewTitle = null;
        target.mBackView = null;
        target.mAccountAndSafe = null;
        target.mAbout = null;
        target.mLogout = null;
    }
}
