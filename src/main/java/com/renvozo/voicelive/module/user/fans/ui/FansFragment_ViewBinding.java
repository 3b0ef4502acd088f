/*
 * Butter Knife binding that fills FansFragment's four bound view fields from the inflated view in
 * its constructor and nulls them again in unbind.
 */
package com.renvozo.voicelive.module.user.fans.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.R;

public class FansFragment_ViewBinding implements Unbinder {
    private FansFragment target;

    @UiThread
    public FansFragment_ViewBinding(FansFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error that names the field if the layout has no view with that
        // id.
        target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.imageViewNavigationBack = Utils.findRequiredViewAsType(source, R.id.imageview_navigation_back, "field 'imageViewNavigationBack'", ImageView.class);
        target.recyclerViewMyAudience = Utils.findRequiredViewAsType(source, R.id.recyclerview_myaudience, "field 'recyclerViewMyAudience'", RecyclerListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansFragment target = this.target;
        // The target is cleared on the first call, so a second unbind is detected and throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContent = null;
        target.imageViewNavigationBack = null;
        target.recyclerViewMyAudience = null;
        target.swipeRefreshLayout = null;
    }
}
