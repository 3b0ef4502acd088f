/*
 * What a view gives its presenter: a context, a fragment manager, an active check and page
 * closing.
 */
package com.renvozo.live.common.base.mvp;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public interface MvpView<T extends MvpPresenter> {
    Context getContext();

    boolean isViewActive();

    void closePage();

    FragmentManager getFragmentManager();
}
