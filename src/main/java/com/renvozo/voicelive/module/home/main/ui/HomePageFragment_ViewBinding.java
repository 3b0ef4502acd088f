/*
 * Connects HomePageFragment's five annotated view fields to views inside a given source view, and
 * clears them again. The constructor looks up each id as a required view of the expected type.
 * unbind nulls every field and drops the target reference.
 */
package com.renvozo.voicelive.module.home.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // ButterKnife raises an error naming the field if a view with the id is missing or has a
    // different type.
    target.imageNavigationBack = Utils.findRequiredViewAsType(source, R.id.image_navigation_back, "field 'imageNavigationBack'", ImageView.class);
    target.imageRightPersonalCenter = Utils.findRequiredViewAsType(source, R.id.image_right_personal_center, "field 'imageRightPersonalCenter'", ImageView.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    target.frameFollowFeed = Utils.findRequiredViewAsType(source, R.id.frame_follow_feed, "field 'frameFollowFeed'", FrameLayout.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Because target is set to null below, a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNavigationBack = null;
    target.imageRightPersonalCenter = null;
    target.imageSearch = null;
    target.layoutContent = null;
    target.frameFollowFeed = null;
  }
}
