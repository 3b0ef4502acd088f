/*
 * Assigns the fragment's annotated view fields by looking up each id in the inflated root, and
 * nulls them again when unbound. Unbinding is the reason the fragment's null checks on those
 * fields matter after onDestroyView.
 */
package com.renvozo.voicelive.module.home.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.FlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here with the quoted field
    // name, rather than leaving a null field.
    target.mTvSearchCancel = Utils.findRequiredViewAsType(source, R.id.voice_search_cancel, "field 'mTvSearchCancel'", TextView.class);
    target.mIvSearchClear = Utils.findRequiredViewAsType(source, R.id.voice_iv_search_clear, "field 'mIvSearchClear'", ImageView.class);
    target.mEtSearchInput = Utils.findRequiredViewAsType(source, R.id.voice_et_search_input, "field 'mEtSearchInput'", EditText.class);
    target.llSearchKey = Utils.findRequiredViewAsType(source, R.id.ll_search_key, "field 'llSearchKey'", LinearLayout.class);
    target.flSearchKeywords = Utils.findRequiredViewAsType(source, R.id.fl_search_keywords, "field 'flSearchKeywords'", FlowLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_search_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A binding can be cleared only once; a second unbind call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchCancel = null;
    target.mIvSearchClear = null;
    target.mEtSearchInput = null;
    target.llSearchKey = null;
    target.flSearchKeywords = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
