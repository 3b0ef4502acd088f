package com.renvozo.voicelive.module.user.useredit.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.module.user.useredit.contract.ProfilePresenter;
import com.renvozo.voicelive.module.user.useredit.contract.ProfileView;

/**
 * Presenter of the city list; the list fragment does its own work, so it holds only the view.
 */
public class ChooseCityPresenter extends BasePresenter<ProfileView> implements ProfilePresenter {
}
