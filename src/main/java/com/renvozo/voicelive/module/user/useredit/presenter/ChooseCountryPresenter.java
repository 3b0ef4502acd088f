package com.renvozo.voicelive.module.user.useredit.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.module.user.useredit.contract.ProfileEditPresenter;
import com.renvozo.voicelive.module.user.useredit.contract.ProfileEditView;

/**
 * Presenter of the country list; the list fragment does its own work, so it holds only the view.
 */
public class ChooseCountryPresenter extends BasePresenter<ProfileEditView> implements ProfileEditPresenter {
}
