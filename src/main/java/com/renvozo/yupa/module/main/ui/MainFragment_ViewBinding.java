/*
 * Binds and clears the six view fields of MainFragment: the constructor looks up each view by id
 * in the given source view and assigns it, and unbind sets them all back to null.
 */
package com.renvozo.yupa.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.yupa.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for the typed ones, if the view has another
    // type; the quoted text names the field in that error.
    target.textViewSearch = Utils.findRequiredViewAsType(source, R.id.w1, "field 'textViewSearch'", TextView.class);
    target.frameMainFollow = Utils.findRequiredViewAsType(source, R.id.fx, "field 'frameMainFollow'", FrameLayout.class);
    target.viewMainFollowPoint = Utils.findRequiredView(source, R.id.a23, "field 'viewMainFollowPoint'");
    target.imageViewMainFollow = Utils.findRequiredViewAsType(source, R.id.id, "field 'imageViewMainFollow'", ImageView.class);
    target.imageViewMainFollowRefresh = Utils.findRequiredViewAsType(source, R.id.ie, "field 'imageViewMainFollowRefresh'", ImageView.class);
    target.layoutTitleBar = Utils.findRequiredViewAsType(source, R.id.m0, "field 'layoutTitleBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the exception above.
    this.target = null;

    target.textViewSearch = null;
    target.frameMainFollow = null;
    target.viewMainFollowPoint = null;
    target.imageViewMainFollow = null;
    target.imageViewMainFollowRefresh = null;
    target.layoutTitleBar = null;
  }
}
