/*
 * Binds the three views of ChooseProvinceFragment from a root view by resource id, and clears them
 * on unbind. Each lookup is a required one, so a missing id or a view of the wrong type fails at
 * bind time instead of at first use. Each binding may be unbound once; after that target is null,
 * and another unbind throws IllegalStateException.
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

public class ChooseProvinceFragment_ViewBinding implements Unbinder {
    private ChooseProvinceFragment target;

    @UiThread
    public ChooseProvinceFragment_ViewBinding(ChooseProvinceFragment target, View source) {
        this.target = target;

        target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.listView = Utils.findRequiredViewAsType(source, R.id.city_select_lv, "field 'listView'", ListView.class);
        target.imageViewNavigationBack = Utils.findRequiredViewAsType(source, R.id.imageview_navigation_back, "field 'imageViewNavigationBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseProvinceFragment target = this.target;
        // target is cleared right after this check, so only the first unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContent = null;
        target.listView = null;
        target.imageViewNavigationBack = null;
    }
}
