package com.renvozo.voicelive.module.user.useredit.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.module.user.useredit.contract.CityListPresenter;
import com.renvozo.voicelive.module.user.useredit.contract.CityListView;

/**
 * Presenter of the city list; the list fragment does its own work, so it holds only the view.
 */
public class ChooseCityPresenter extends BasePresenter<CityListView> implements CityListPresenter {
}
