/*
 * FrameLayout base that creates and attaches its presenter during construction, whichever
 * constructor is used. It caches its context then; isViewActive reads that cache and detachView
 * clears it, so afterwards the view reports inactive. setPresenter swaps in another presenter
 * through the same checks. The owner must call detachView, as no callback here does, and overrides
 * must call super.
 */
package com.renvozo.live.common.base.layout;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.live.common.utils.CommonRuntimeException;
import com.renvozo.live.common.utils.GenericUtils;

/**
 * 继承FrameLayout的MVP模式view
 */
public abstract class MvpStatusFrameLayout<T extends BasePresenter & MvpPresenter, U extends MvpPresenter> extends FrameLayout implements MvpView<U> {

    public U presenter;
    private Context context;

    public MvpStatusFrameLayout(@NonNull Context context) {
        super(context);
        // All three constructors end this way, so each instance gets its presenter before any
        // subclass field initializer has run.
        initPresenter();
    }

    public MvpStatusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public MvpStatusFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        if (presenter != null) {
            return;
        }
        // This is the context passed to the constructor, and the one isViewActive later inspects.
        this.context = getContext();
        // This runs inside a superclass constructor, so anything reached from attachView now sees
        // subclass fields still at their defaults.
        BasePresenter o = GenericUtils.newInstance(MvpStatusFrameLayout.this, 0);
        bindPresenter(o);
    }

    public void setPresenter(U presenter) {
        // Goes through the same null and type checks, so a null argument throws
        // CommonRuntimeException.
        bindPresenter(presenter);
    }

    /**
     * 释放Presenter并清除Context引用
     */
    @CallSuper
    public void detachView() {
        if (presenter != null) {
            ((BasePresenter) presenter).detachView();
        }
        // setPresenter does not restore this, so isViewActive stays false afterwards.
        context = null;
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

        this.presenter = (U) o;

        ((BasePresenter) o).attachView(this);
    }

    @Override
    public boolean isViewActive() {
        if (context == null) {
            return false;
        } else {
            // A non-Activity context, such as a wrapper around an activity, skips these checks and
            // counts as active.
            if (context instanceof Activity) {
                Activity tmp = (Activity) context;
                if (tmp.isFinishing()) {
                    return false;
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        return !tmp.isDestroyed();
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void closePage() {
        // Uses the view's own getContext rather than the cached field, so it still works after
        // detachView.
        if (getContext() != null && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
