/*
 * Looks up four views of the fragment's layout by id and assigns them to the fragment's fields,
 * failing if a required view is missing or of the wrong type. unbind reverses this by nulling the
 * same fields.
 */
package com.renvozo.voicelive.module.live.room.onlinelist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.R;

public class OnlineListFragment_ViewBinding implements Unbinder {
  private OnlineListFragment target;

  @UiThread
  public OnlineListFragment_ViewBinding(OnlineListFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, while the other three lookups cast to the named
    // class.
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.imageViewNavigationBack = Utils.findRequiredViewAsType(source, R.id.imageview_navigation_back, "field 'imageViewNavigationBack'", ImageView.class);
    target.recyclerViewMyAudience = Utils.findRequiredViewAsType(source, R.id.recyclerview_myaudience, "field 'recyclerViewMyAudience'", RecyclerListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineListFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.imageViewNavigationBack = null;
    target.recyclerViewMyAudience = null;
    target.swipeRefreshLayout = null;
  }
}
