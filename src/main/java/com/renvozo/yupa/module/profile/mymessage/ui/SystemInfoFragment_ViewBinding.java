/*
 * Binds the fragment's five view fields to views found by id in the given root, and clears them
 * again on unbind.
 */
package com.renvozo.yupa.module.profile.mymessage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.yupa.R;

public class SystemInfoFragment_ViewBinding implements Unbinder {
  private SystemInfoFragment target;

  @UiThread
  public SystemInfoFragment_ViewBinding(SystemInfoFragment target, View source) {
    this.target = target;

        // A missing id throws instead of leaving the field null.
        target.mEmptyView = Utils.findRequiredView(source, R.id.el, "field 'mEmptyView'");
        target.mListView = Utils.findRequiredViewAsType(source, R.id.n5, "field 'mListView'", RecyclerView.class);
        target.mBackView = Utils.findRequiredView(source, R.id.c0, "field 'mBackView'");
        target.mFankuiView = Utils.findRequiredView(source, R.id.f9, "field 'mFankuiView'");
        target.mDoubleTapView = Utils.findRequiredView(source, R.id.ea, "field 'mDoubleTapView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemInfoFragment target = this.target;
    // A second unbind throws, so each bind must be matched by one unbind; the fragment makes a new
    // binding each time it returns a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mListView = null;
    target.mBackView = null;
    target.mFankuiView = null;
    target.mDoubleTapView = null;
  }
}
