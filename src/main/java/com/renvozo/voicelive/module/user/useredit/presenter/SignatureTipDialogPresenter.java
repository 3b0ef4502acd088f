/*
 * Binds the signature tip presenter type to BasePresenter, using a plain MvpView and adding no
 * behaviour of its own.
 */
package com.renvozo.voicelive.module.user.useredit.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.user.useredit.contract.SignatureTipPresenter;

public class SignatureTipDialogPresenter extends BasePresenter<MvpView> implements SignatureTipPresenter {
}
