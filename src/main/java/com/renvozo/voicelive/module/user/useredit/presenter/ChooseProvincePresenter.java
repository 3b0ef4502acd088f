package com.renvozo.voicelive.module.user.useredit.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.module.user.useredit.contract.ProvinceListPresenter;
import com.renvozo.voicelive.module.user.useredit.contract.ProvinceListView;

/**
 * Presenter of the province list; the list fragment does its own work, so it holds only the view.
 */
public class ChooseProvincePresenter extends BasePresenter<ProvinceListView> implements ProvinceListPresenter {
}
