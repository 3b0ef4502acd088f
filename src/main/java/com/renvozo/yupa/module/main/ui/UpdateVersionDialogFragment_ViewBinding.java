/*
 * Binds UpdateVersionDialogFragment's annotated view fields: the constructor looks each id up in
 * the dialog's root view with a type check and assigns it, and unbind nulls them all. A missing id
 * or mismatched view type throws, so the layout must contain all five views. One instance lives
 * from each ButterKnife.bind in onCreateView to the unbind in onDestroyView.
 */
package com.renvozo.yupa.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.yupa.R;

public class UpdateVersionDialogFragment_ViewBinding implements Unbinder {
  private UpdateVersionDialogFragment target;

  @UiThread
  public UpdateVersionDialogFragment_ViewBinding(UpdateVersionDialogFragment target,
      View source) {
    this.target = target;

    target.mTextVersionName = Utils.findRequiredViewAsType(source, R.id.vn, "field 'mTextVersionName'", TextView.class);
    target.mTextUpdateInfo = Utils.findRequiredViewAsType(source, R.id.vm, "field 'mTextUpdateInfo'", TextView.class);
    target.mButtonUpdate = Utils.findRequiredViewAsType(source, R.id.d4, "field 'mButtonUpdate'", Button.class);
    target.mTextCancel = Utils.findRequiredViewAsType(source, R.id.tc, "field 'mTextCancel'", TextView.class);
    target.mLayoutUpdateContainer = Utils.findRequiredViewAsType(source, R.id.m1, "field 'mLayoutUpdateContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVersionDialogFragment target = this.target;
    // Unbinding twice throws, so a double release shows up at once rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextVersionName = null;
    target.mTextUpdateInfo = null;
    target.mButtonUpdate = null;
    target.mTextCancel = null;
    target.mLayoutUpdateContainer = null;
  }
}
