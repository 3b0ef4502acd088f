/*
 * Binds MainTabFragment's annotated view fields: the constructor looks up each id in the inflated
 * root and assigns it with a type check, and unbind sets every field back to null.
 * Utils.findRequiredViewAsType throws when an id is missing or its view has another type, so the
 * layout and the fields must agree. One instance lives from ButterKnife.bind in onCreateView to
 * the unbind in onDestroyView.
 */
package com.renvozo.yupa.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.yupa.R;

public class MainTabFragment_ViewBinding implements Unbinder {
  private MainTabFragment target;

  @UiThread
  public MainTabFragment_ViewBinding(MainTabFragment target, View source) {
    this.target = target;

    target.frameLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fw, "field 'frameLayoutRoot'", FrameLayout.class);
    target.frameLayoutContent = Utils.findRequiredViewAsType(source, R.id.fu, "field 'frameLayoutContent'", FrameLayout.class);
    target.textViewHomePage = Utils.findRequiredViewAsType(source, R.id.vw, "field 'textViewHomePage'", TextView.class);
    target.viewOpenLive = Utils.findRequiredViewAsType(source, R.id.a28, "field 'viewOpenLive'", OpenLiveView.class);
    target.textViewMine = Utils.findRequiredViewAsType(source, R.id.vz, "field 'textViewMine'", TextView.class);
    target.textViewMessageCount = Utils.findRequiredViewAsType(source, R.id.w3, "field 'textViewMessageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabFragment target = this.target;
    // A second unbind throws instead of quietly clearing the fields again, so each binding is
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutRoot = null;
    target.frameLayoutContent = null;
    target.textViewHomePage = null;
    target.viewOpenLive = null;
    target.textViewMine = null;
    target.textViewMessageCount = null;
  }
}
