package com.renvozo.voicelive.module.user.useredit.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.module.user.useredit.contract.CountryListPresenter;
import com.renvozo.voicelive.module.user.useredit.contract.CountryListView;

/**
 * Presenter of the country list; the list fragment does its own work, so it holds only the view.
 */
public class ChooseCountryPresenter extends BasePresenter<CountryListView> implements CountryListPresenter {
}
