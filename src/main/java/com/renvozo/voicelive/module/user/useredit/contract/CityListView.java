/*
 * Adds nothing to MvpView and fixes CityListPresenter as its presenter type.
 */
package com.renvozo.voicelive.module.user.useredit.contract;

import com.renvozo.live.common.base.mvp.MvpView;

public interface CityListView extends MvpView<CityListPresenter> {

}
