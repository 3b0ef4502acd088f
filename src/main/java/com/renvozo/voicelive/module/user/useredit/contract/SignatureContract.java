/*
 * Declares the MVP pair for the signature editor: the view adds nothing to MvpView, and the
 * presenter adds one call that reports an over-long signature.
 */
package com.renvozo.voicelive.module.user.useredit.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;

/**
 * 签名编辑界面契约
 */
public class SignatureContract {

    public interface SignatureView extends MvpView<SignaturePresenter>{

    }
    public interface SignaturePresenter extends MvpPresenter{
        void showSignatureTooLong();//签名过长
    }
}
