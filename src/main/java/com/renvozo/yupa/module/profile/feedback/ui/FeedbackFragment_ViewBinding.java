/*
 * Fills the fragment's eight view fields by looking up each id in the given root view and casting
 * the result to the field's type. findRequiredViewAsType fails if a view is missing or has another
 * type, and the error names the quoted field. unbind clears all those fields and its own target,
 * so a second call throws IllegalStateException. The ids and types here must match the fragment's
 * @BindView declarations.
 */
package com.renvozo.yupa.module.profile.feedback.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.yupa.R;
import com.renvozo.yupa.common.view.LimitEditText;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    // Kept so that unbind can reach the fragment's fields and can detect a repeated call.
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.i7, "field 'imageViewBack'", ImageView.class);
    target.textViewCommit = Utils.findRequiredViewAsType(source, R.id.vr, "field 'textViewCommit'", TextView.class);
    target.layoutQuestionSuggestion = Utils.findRequiredViewAsType(source, R.id.lo, "field 'layoutQuestionSuggestion'", FrameLayout.class);
    target.editTextQuestionSuggestion = Utils.findRequiredViewAsType(source, R.id.ei, "field 'editTextQuestionSuggestion'", LimitEditText.class);
    target.layoutContractWay = Utils.findRequiredViewAsType(source, R.id.l2, "field 'layoutContractWay'", FrameLayout.class);
    target.editTextContractWay = Utils.findRequiredViewAsType(source, R.id.eh, "field 'editTextContractWay'", LimitEditText.class);
    target.textViewFeedbackContentCount = Utils.findRequiredViewAsType(source, R.id.vv, "field 'textViewFeedbackContentCount'", TextView.class);
    target.textViewContractWayContentCount = Utils.findRequiredViewAsType(source, R.id.vs, "field 'textViewContractWayContentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.imageViewBack = null;
    target.textViewCommit = null;
    target.layoutQuestionSuggestion = null;
    target.editTextQuestionSuggestion = null;
    target.layoutContractWay = null;
    target.editTextContractWay = null;
    target.textViewFeedbackContentCount = null;
    target.textViewContractWayContentCount = null;
  }
}
