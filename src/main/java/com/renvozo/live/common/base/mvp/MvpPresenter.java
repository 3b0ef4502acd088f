/*
 * Marker interface with no methods, used to bound MvpView's type parameter.
 */
package com.renvozo.live.common.base.mvp;

public interface MvpPresenter {
}
