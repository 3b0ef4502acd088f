/*
 * Assigns the nickname text box and the two buttons of the nickname dialog layout to the
 * fragment's fields, and clears them on unbind. The target field is kept from construction until
 * the first unbind.
 */
package com.renvozo.voicelive.module.user.useredit.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class NicknameDialogFragment_ViewBinding implements Unbinder {
  private NicknameDialogFragment target;

  @UiThread
  public NicknameDialogFragment_ViewBinding(NicknameDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing or the view is of
    // the wrong type.
    target.editTextNickname = Utils.findRequiredViewAsType(source, R.id.edittext_nickname, "field 'editTextNickname'", EditText.class);
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    target.buttonOk = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'buttonOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NicknameDialogFragment target = this.target;
    // target becomes null on the first unbind, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextNickname = null;
    target.buttonCancel = null;
    target.buttonOk = null;
  }
}
