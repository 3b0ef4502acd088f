/*
 * Connects ShareDialogFragment's @BindView fields to the inflated view. The constructor looks up
 * each id and assigns it to its field, and it throws if a view is missing or of the wrong type.
 * unbind clears the fields again and can succeed only once per instance.
 */
package com.renvozo.yupa.module.share.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.yupa.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  @UiThread
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View view) {
    this.target = target;

    // The field text is used in the error message when the id is not found.
    target.mTitleView = Utils.findRequiredViewAsType(view, R.id.rp, "field 'mTitleView'", TextView.class);
    target.mShareWXFriends = Utils.findRequiredViewAsType(view, R.id.bv, "field 'mShareWXFriends'", LinearLayout.class);
    target.mShareWXCircle = Utils.findRequiredViewAsType(view, R.id.bu, "field 'mShareWXCircle'", LinearLayout.class);
    target.mShareWeibo = Utils.findRequiredViewAsType(view, R.id.bt, "field 'mShareWeibo'", LinearLayout.class);
    target.mShareQQFriends = Utils.findRequiredViewAsType(view, R.id.br, "field 'mShareQQFriends'", LinearLayout.class);
    target.mShareQQZone = Utils.findRequiredViewAsType(view, R.id.bs, "field 'mShareQQZone'", LinearLayout.class);
    target.mShareCopyLink = Utils.findRequiredViewAsType(view, R.id.bp, "field 'mShareCopyLink'", LinearLayout.class);
    target.mShareCancel = Utils.findRequiredViewAsType(view, R.id.bo, "field 'mShareCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    // target is cleared before the fields, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view is destroyed.
    target.mTitleView = null;
    target.mShareWXFriends = null;
    target.mShareWXCircle = null;
    target.mShareWeibo = null;
    target.mShareQQFriends = null;
    target.mShareQQZone = null;
    target.mShareCopyLink = null;
    target.mShareCancel = null;
  }
}
