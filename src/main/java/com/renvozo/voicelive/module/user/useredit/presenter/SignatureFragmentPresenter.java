package com.renvozo.voicelive.module.user.useredit.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.VoiceLiveResources.StringRes2;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.module.user.useredit.contract.SignatureContract;

public class SignatureFragmentPresenter extends BasePresenter<SignatureContract.SignatureView>
        implements SignatureContract.SignaturePresenter {
    @Override
    public void showSignatureTooLong() {
        HintDialog hintDialog = new HintDialog.Builder(view.getContext())
                .setMessage(StringRes2.voice_signature_too_long)
                .setOkButton(StringRes2.voice_button_yes, null)
                .build();
        hintDialog.show();
    }
}
