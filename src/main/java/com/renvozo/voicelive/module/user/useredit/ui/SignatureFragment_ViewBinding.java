/*
 * Connects SignatureFragment's annotated view fields to the views in its layout, and clears them
 * again. The constructor looks up each id under the given root and assigns the matching field.
 * unbind nulls every field and drops the target, so a second unbind throws IllegalStateException.
 */
package com.renvozo.voicelive.module.user.useredit.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class SignatureFragment_ViewBinding implements Unbinder {
    private SignatureFragment target;

    @UiThread
    public SignatureFragment_ViewBinding(SignatureFragment target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when the id is absent from source,
        // naming the quoted field in the message; the AsType variant also checks the view's class.
        target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.editTextSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'editTextSignature'", EditText.class);
        target.textViewNumTip = Utils.findRequiredViewAsType(source, R.id.tv_num_tip, "field 'textViewNumTip'", TextView.class);
        target.textViewOk = Utils.findRequiredViewAsType(source, R.id.textview_ok, "field 'textViewOk'", TextView.class);
        target.imageViewNaviationBack = Utils.findRequiredViewAsType(source, R.id.imageview_navigation_back, "field 'imageViewNaviationBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignatureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContent = null;
        target.editTextSignature = null;
        target.textViewNumTip = null;
        target.textViewOk = null;
        target.imageViewNaviationBack = null;
    }
}
