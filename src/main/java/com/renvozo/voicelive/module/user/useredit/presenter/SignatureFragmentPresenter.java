/*
 * Shows a one-button hint dialog telling the user the signature is too long, built on the attached
 * view's context.
 */
package com.renvozo.voicelive.module.user.useredit.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.module.user.useredit.contract.SignatureContract;

public class SignatureFragmentPresenter extends BasePresenter<SignatureContract.SignatureView>
        implements SignatureContract.SignaturePresenter {
    @Override
    public void showSignatureTooLong() {
        // The OK button gets a null listener, so pressing it only closes the dialog.
        HintDialog hintDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.voice_signature_too_long)
                .setOkButton(R.string.voice_button_yes, null)
                .build();
        hintDialog.show();
    }
}
