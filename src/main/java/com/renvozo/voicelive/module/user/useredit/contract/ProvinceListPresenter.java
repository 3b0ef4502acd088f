/*
 * Declares no methods, so only the MvpPresenter contract applies to province-list presenters.
 */
package com.renvozo.voicelive.module.user.useredit.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;

public interface ProvinceListPresenter extends MvpPresenter {
}
