/*
 * Binds three views of AnchorLinkMicFragment by id for ButterKnife and clears them again. The
 * constructor fills the fragment's fields and unbind sets them to null; each binding supports only
 * one unbind.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.indicator.MagicIndicator;

public class AnchorLinkMicFragment_ViewBinding implements Unbinder {
  private AnchorLinkMicFragment target;

  @UiThread
  public AnchorLinkMicFragment_ViewBinding(AnchorLinkMicFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the error
    // message names the field.
    target.indicatorCandidateTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.indicator_candidate_title, "field 'indicatorCandidateTitle'", MagicIndicator.class);
    target.imageCandidateExit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.image_candidate_exit, "field 'imageCandidateExit'", ImageView.class);
    target.viewPagerCandidate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager_candidate, "field 'viewPagerCandidate'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLinkMicFragment target = this.target;
    // target is set to null just below, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorCandidateTitle = null;
    target.imageCandidateExit = null;
    target.viewPagerCandidate = null;
  }
}
