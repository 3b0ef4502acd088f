/*
 * Dialog fragment base that builds a presenter in onCreate, checks it is both a BasePresenter and
 * an MvpPresenter, attaches itself as its view, and detaches it in onDestroy. It caches no
 * activity: isViewActive and getContext read getActivity on each call, so they follow the current
 * attachment.
 */
package com.renvozo.live.common.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.live.common.utils.CommonRuntimeException;
import com.renvozo.live.common.utils.GenericUtils;

/**
 * 若需要MVP，请使用此加工后的基础类
 */
public abstract class MvpBaseDialogFragment<T extends BasePresenter & MvpPresenter, U extends MvpPresenter> extends BaseDialogFragment implements MvpView<U> {

    public U presenter;

    @Override
    public Context getContext() {
        return getHostActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter already placed in the public field is kept and not attached again.
        if (presenter != null) {
            return;
        }
        BasePresenter o = GenericUtils.newInstance(MvpBaseDialogFragment.this, 0);
        bindPresenter(o);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays set after detaching, so a later onCreate on this instance returns early
        // without reattaching.
        if (presenter != null) {
            ((BasePresenter) presenter).detachView();
        }
    }

    private void bindPresenter(Object o) {
        if (o == null) {
            throw new CommonRuntimeException("Presenter is null");
        }

        if (!(o instanceof BasePresenter)) {
            throw new CommonRuntimeException("Presenter实例需要继承BasePresenter");
        }

        if (!(o instanceof MvpPresenter)) {
            throw new CommonRuntimeException("Presenter实例需要实现MvpPresenter");
        }

        // Unchecked cast; the checks above cover BasePresenter and MvpPresenter but not U.
        this.presenter = (U) o;

        ((BasePresenter) o).attachView(this);
    }

    public Activity getHostActivity() {
        // Fragment未附加到Activity时此方法返回null
        return getActivity();
    }

    @Override
    public boolean isViewActive() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        } else {
            if (activity.isFinishing()) {
                return false;
            } else {
                // isDestroyed exists only from API 17; earlier, an attached, non-finishing
                // activity counts as active.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    return !activity.isDestroyed();
                }
            }
        }
        return true;
    }

    @Override
    public void closePage() {
        if (getActivity() != null) {
            // Finishes the whole host activity, not only this dialog.
            getActivity().finish();
        }
    }
}
