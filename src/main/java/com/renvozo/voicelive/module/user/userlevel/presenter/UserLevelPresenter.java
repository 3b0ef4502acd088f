/*
 * Fetches level data through UserApi.getMyLevel, passes a non-null result to the view's
 * showMyLevel, and toasts the error message on failure.
 */
package com.renvozo.voicelive.module.user.userlevel.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.api.UserApi;
import com.renvozo.voicelive.module.user.userlevel.contract.LevelContract;

public class UserLevelPresenter extends BasePresenter<LevelContract.LevelView> implements LevelContract.LevelPresenter {
    @Override
    public void loadLevel() {
        UserApi.getMyLevel(model -> {
            // Both callbacks return early when no view is attached, so a late reply touches
            // neither view nor toast.
            if (!isViewAttached()) {
                return;
            }

            // A null model is dropped without any toast.
            if (model != null) {
                view.showMyLevel(model);
            }
        }, (erroCode, errorMsg, model) -> {
            if (!isViewAttached()) {
                return;
            }

            ToastUtils.showToast(errorMsg);
        });
    }
}
