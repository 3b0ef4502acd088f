/*
 * ButterKnife binder for HomePageListHeaderView. The constructor fills the four annotated fields
 * from the inflated source view by id, and unbind clears them along with its own target reference.
 */
package com.renvozo.voicelive.module.home.main.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class HomePageListHeaderView_ViewBinding implements Unbinder {
  private HomePageListHeaderView target;

  @UiThread
  public HomePageListHeaderView_ViewBinding(HomePageListHeaderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.bannerChannelTop = Utils.findRequiredViewAsType(source, R.id.banner_homepage_list_top, "field 'bannerChannelTop'", BannerLoopView.class);
    target.rankBanner = Utils.findRequiredViewAsType(source, R.id.rank_banner, "field 'rankBanner'", RankLoopView.class);
    target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.text_view_empty, "field 'textViewEmpty'", TextView.class);
    target.viewFeedBg = Utils.findRequiredViewAsType(source, R.id.view_feed_bg, "field 'viewFeedBg'", FeedBgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageListHeaderView target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerChannelTop = null;
    target.rankBanner = null;
    target.textViewEmpty = null;
    target.viewFeedBg = null;
  }
}
