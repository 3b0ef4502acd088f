/*
 * Keeps a presenter's view between attachView and detachView. isViewAttached is true only while a
 * view is set and that view reports itself active.
 */
package com.renvozo.live.common.base.mvp;

import android.support.annotation.CallSuper;

public abstract class BasePresenter<V extends MvpView> {

    protected V view;

    @CallSuper
    public void attachView(V view) {
        this.view = view;
    }

    @CallSuper
    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null && view.isViewActive();
    }

}
