/*
 * Binds the three views of ChooseCountryFragment from a root view by resource id, and clears them
 * on unbind. Each lookup is a required one, so a missing id or a wrong view type fails when
 * binding. A binding can be unbound only once; a second unbind throws IllegalStateException
 * because the target has already been cleared.
 */
package com.renvozo.voicelive.module.user.useredit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class ChooseCountryFragment_ViewBinding implements Unbinder {
    private ChooseCountryFragment target;

    @UiThread
    public ChooseCountryFragment_ViewBinding(ChooseCountryFragment target, View source) {
        this.target = target;

        target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.listView = Utils.findRequiredViewAsType(source, R.id.city_select_lv, "field 'listView'", ListView.class);
        target.imageViewNavigationBack = Utils.findRequiredViewAsType(source, R.id.imageview_navigation_back, "field 'imageViewNavigationBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCountryFragment target = this.target;
        // target is nulled right after this check, which is what turns a repeated unbind into this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContent = null;
        target.listView = null;
        target.imageViewNavigationBack = null;
    }
}
