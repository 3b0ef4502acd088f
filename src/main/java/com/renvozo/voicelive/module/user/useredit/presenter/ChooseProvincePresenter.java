package com.renvozo.voicelive.module.user.useredit.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.module.user.useredit.contract.AccountPresenter;
import com.renvozo.voicelive.module.user.useredit.contract.AccountView;

/**
 * Presenter of the province list; the list fragment does its own work, so it holds only the view.
 */
public class ChooseProvincePresenter extends BasePresenter<AccountView> implements AccountPresenter {
}
