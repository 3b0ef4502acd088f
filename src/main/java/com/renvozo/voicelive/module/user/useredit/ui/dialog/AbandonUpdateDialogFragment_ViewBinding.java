/*
 * Assigns the two buttons of the abandon-update dialog layout to the fragment's fields and clears
 * them on unbind. The target field links construction to a single unbind.
 */
package com.renvozo.voicelive.module.user.useredit.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class AbandonUpdateDialogFragment_ViewBinding implements Unbinder {
  private AbandonUpdateDialogFragment target;

  @UiThread
  public AbandonUpdateDialogFragment_ViewBinding(AbandonUpdateDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is absent or not a Button.
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbandonUpdateDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCancel = null;
    target.buttonOk = null;
  }
}
