/*
 * Binds MyFollowFragment's four @BindView fields to the views with matching ids in the given root,
 * and nulls them again in unbind. The constructor fails through Utils when an id is missing or has
 * the wrong type, and unbind can succeed only once per instance.
 */
package com.renvozo.voicelive.module.user.follow.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.R;

public class MyFollowFragment_ViewBinding implements Unbinder {

    private MyFollowFragment target;

    @UiThread
    public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
        this.target = target;
        target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.imageViewNavigationBack = Utils.findRequiredViewAsType(source, R.id.imageview_navigation_back, "field 'imageViewNavigationBack'", ImageView.class);
        target.recyclerViewMyFollow = Utils.findRequiredViewAsType(source, R.id.recyclerview_myfollow, "field 'recyclerViewMyFollow'", RecyclerListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFollowFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws; MyFollowFragment unbinds
        // once per onDestroyView and binds afresh in each onCreateView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContent = null;
        target.imageViewNavigationBack = null;
        target.recyclerViewMyFollow = null;
        target.swipeRefreshLayout = null;
    }
}
