/*
 * Binds ChooseTagFragment's views for ButterKnife. The constructor finds the four views in the
 * inflated layout by id and assigns them to the fragment's package-private fields, and unbind sets
 * them back to null. A binding can be unbound only once.
 */
package com.renvozo.voicelive.module.live.openlive.livetags.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.SortGridLayout;

public class ChooseTagFragment_ViewBinding implements Unbinder {
  private ChooseTagFragment target;
  
  @UiThread
  public ChooseTagFragment_ViewBinding(ChooseTagFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field description names the field in that error.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.iv_choose_back, "field 'imageBack'", ImageView.class);
    target.sortTagList = Utils.findRequiredViewAsType(source, R.id.gridlayout_choose_tag_list, "field 'sortTagList'", SortGridLayout.class);
    target.sortTagAddedList = Utils.findRequiredViewAsType(source, R.id.gridlayout_choose_tag_added_list, "field 'sortTagAddedList'", SortGridLayout.class);
    target.layoutChooseTag = Utils.findRequiredViewAsType(source, R.id.ll_live_choose_tag, "field 'layoutChooseTag'", LinearLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ChooseTagFragment chooseTagFragment = this.target;
    // A second unbind on the same instance throws, so each unbind must pair with exactly one bind.
    if (chooseTagFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    chooseTagFragment.imageBack = null;
    chooseTagFragment.sortTagList = null;
    chooseTagFragment.sortTagAddedList = null;
    chooseTagFragment.layoutChooseTag = null;
  }
}
