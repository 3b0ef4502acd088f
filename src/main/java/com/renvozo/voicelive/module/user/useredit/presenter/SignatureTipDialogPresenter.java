package com.renvozo.voicelive.module.user.useredit.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.module.user.useredit.contract.SignatureTipPresenter;

public class SignatureTipDialogPresenter extends BasePresenter<Object> implements SignatureTipPresenter {
}
