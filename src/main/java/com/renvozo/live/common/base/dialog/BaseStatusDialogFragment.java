/*
 * Dialog fragment base that creates a presenter in onCreate, checks that it is both a
 * BasePresenter and an MvpPresenter, and attaches itself as its view. The host activity is cached
 * in onAttach for isViewActive. releasePresenter detaches the presenter and clears that cache,
 * after which isViewActive reports false, and overrides must call super. getContext is routed to
 * the host activity, so it returns null while detached.
 */
package com.renvozo.live.common.base.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.live.common.utils.CommonRuntimeException;
import com.renvozo.live.common.utils.GenericUtils;

/**
 * 若需要MVP，请使用此加工后的基础类
 */
public abstract class BaseStatusDialogFragment<T extends BasePresenter & MvpPresenter, U extends MvpPresenter> extends BaseDialogFragment implements MvpView<U> {

    public U presenter;
    private Activity activity;

    @Override
    public Context getContext() {
        return getHostActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter already placed in the public field is kept, so no second instance is created
        // or attached.
        if (presenter != null) {
            return;
        }
        // Whatever GenericUtils returns here must pass bindPresenter's checks, or onCreate throws
        // CommonRuntimeException.
        BasePresenter o = GenericUtils.newInstance(BaseStatusDialogFragment.this, 0);
        bindPresenter(o);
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

        // Unchecked cast: the instanceof checks above cover BasePresenter and MvpPresenter, not U
        // itself.
        this.presenter = (U) o;

        ((BasePresenter) o).attachView(this);
    }

    /**
     * 释放Presenter并清除Activity引用
     */
    @CallSuper
    public void releasePresenter() {
        if (presenter != null) {
            ((BasePresenter) presenter).detachView();
        }
        activity = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 已添加时不再重复显示
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing again while added would add the same fragment a second time, so the call is
        // ignored.
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    public Activity getHostActivity() {
        // Fragment未附加到Activity时此方法返回null
        return getActivity();
    }

    @Override
    public boolean isViewActive() {
        // Reads the activity cached in onAttach, not getActivity, so this turns false once
        // releasePresenter clears it.
        if (activity == null) {
            return false;
        } else {
            if (activity.isFinishing()) {
                return false;
            } else {
                // isDestroyed exists only from API 17; on older versions a non-finishing activity
                // counts as active.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    return !activity.isDestroyed();
                }
            }
        }
        return true;
    }

    @Override
    public void closePage() {
        // Finishes the whole host activity, not only this dialog.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
