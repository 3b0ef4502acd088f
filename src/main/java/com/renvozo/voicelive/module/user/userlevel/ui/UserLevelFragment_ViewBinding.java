/*
 * Binds UserLevelFragment's @BindView fields to views in an inflated layout and releases them
 * again. ButterKnife.bind(fragment, view) finds this class by the fragment's class name and runs
 * its constructor, which fills every field; the returned Unbinder is this instance, whose unbind
 * nulls them.
 */
package com.renvozo.voicelive.module.user.userlevel.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class UserLevelFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private UserLevelFragment target;

  /**
   * Must run on the UI thread; each lookup searches source by id, and the quoted field name goes
   * into the exception thrown when a required view is missing.
   */
  @UiThread
  public UserLevelFragment_ViewBinding(UserLevelFragment target, View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    // The AsType variant also casts to the given class and fails if the view with that id has a
    // different type.
    target.imageViewNavigationBack = Utils.findRequiredViewAsType(source, R.id.imageview_navigation_back, "field 'imageViewNavigationBack'", ImageView.class);
    target.relativeLayoutWatchLive = Utils.findRequiredViewAsType(source, R.id.relative_watch_live, "field 'relativeLayoutWatchLive'", RelativeLayout.class);
    target.relativeLayoutPresentGift = Utils.findRequiredViewAsType(source, R.id.relative_present_gift, "field 'relativeLayoutPresentGift'", RelativeLayout.class);
    target.relativeLayoutBelong = Utils.findRequiredViewAsType(source, R.id.relativelayout_belong, "field 'relativeLayoutBelong'", RelativeLayout.class);
    target.imageViewLevelHeader = Utils.findRequiredViewAsType(source, R.id.imageview_level_header, "field 'imageViewLevelHeader'", ImageView.class);
    target.textLevelCurrent = Utils.findRequiredViewAsType(source, R.id.text_level_current, "field 'textLevelCurrent'", TextView.class);
    target.textLevelLow = Utils.findRequiredViewAsType(source, R.id.text_level_low, "field 'textLevelLow'", TextView.class);
    target.textLevelHigh = Utils.findRequiredViewAsType(source, R.id.text_level_high, "field 'textLevelHigh'", TextView.class);
    target.textLevelDescription = Utils.findRequiredViewAsType(source, R.id.text_level_description, "field 'textLevelDescription'", TextView.class);
    target.relativeProgress = Utils.findRequiredViewAsType(source, R.id.relative_progress, "field 'relativeProgress'", RelativeLayout.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLevelFragment target = this.target;
    // A second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so they are not kept after
    // the view goes away.
    target.layoutContent = null;
    target.imageViewNavigationBack = null;
    target.relativeLayoutWatchLive = null;
    target.relativeLayoutPresentGift = null;
    target.relativeLayoutBelong = null;
    target.imageViewLevelHeader = null;
    target.textLevelCurrent = null;
    target.textLevelLow = null;
    target.textLevelHigh = null;
    target.textLevelDescription = null;
    target.relativeProgress = null;
    target.viewProgress = null;
  }
}
