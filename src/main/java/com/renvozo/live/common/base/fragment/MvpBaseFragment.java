/*
 * Fragment base that creates a presenter once in onCreate and ties its attachment to the
 * fragment's view: bindPresenter attaches it first, onDestroyView detaches it and sets
 * viewDetached, and the next onViewCreated reattaches it. The same presenter instance thus
 * outlives view recreation, as when the fragment sits on the back stack. getContext returns the
 * host activity, or null once detached.
 */
package com.renvozo.live.common.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.live.common.utils.CommonRuntimeException;
import com.renvozo.live.common.utils.GenericUtils;

public abstract class MvpBaseFragment<T extends BasePresenter & com.renvozo.live.common.base.mvp.MvpPresenter, U extends com.renvozo.live.common.base.mvp.MvpPresenter>
        extends BaseFragment implements MvpView<U> {

    public U presenter;
    /**
     * True between onDestroyView and the next onViewCreated; keeps the first onViewCreated from
     * attaching the presenter a second time.
     */
    private boolean viewDetached;
    @Override
    public Context getContext() {
        return getHostActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter already assigned through the public field is kept as is.
        if (presenter != null) {
            return;
        }
        // Whatever GenericUtils returns must pass bindPresenter's checks, or onCreate throws
        // CommonRuntimeException.
        BasePresenter o = GenericUtils.newInstance(MvpBaseFragment.this, 0);
        bindPresenter(o);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only after onDestroyView: bindPresenter already attached the first view.
        if (presenter != null && viewDetached) {
            viewDetached = false;
            ((BasePresenter) presenter).attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter stays set but detached after the view is destroyed, until onViewCreated
        // attaches it again.
        if (presenter != null) {
            viewDetached = true;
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

        if (!(o instanceof com.renvozo.live.common.base.mvp.MvpPresenter)) {
            throw new CommonRuntimeException("Presenter实例需要实现MvpPresenter");
        }

        // Unchecked cast to U, backed only by the two instanceof checks above.
        this.presenter = (U) o;

        ((BasePresenter) o).attachView(this);
    }

    public Activity getHostActivity() {
        // Fragment未附加到Activity时此方法返回null
        return getActivity();
    }

    @Override
    public boolean isViewActive() {
        FragmentActivity fragmentActivity = getActivity();
        // isDetached adds a fragment-level check on top of the activity checks.
        if (fragmentActivity == null || fragmentActivity.isFinishing() || isDetached()) {
            return false;
        } else {
            // isDestroyed exists only from API 17; below that a non-finishing activity counts as
            // active.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !fragmentActivity.isDestroyed();
            }
        }
        return true;
    }

    @Override
    public void closePage() {
        if (getActivity() != null) {
            // Finishes the host activity, not just this fragment.
            getActivity().finish();
        }
    }
}
