/*
 * Shows the system message list, asks the presenter for a page on resume and again when the user
 * scrolls near the end, and applies the presenter's results to the adapter, the empty view and a
 * loading dialog. loadingMore and finished, updated by the presenter callbacks, block a second
 * request while one is pending and stop paging once the last page arrives. The root view is kept
 * across view recreation, so list setup and listeners run only on first inflation. The host
 * activity calls checkAutoLoad after swipes, so a page can be requested without a scroll event.
 */
package com.renvozo.yupa.module.profile.mymessage.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.live.common.utils.ThrottleUtils;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.LoadingDialog;
import com.renvozo.yupa.R;
import com.renvozo.yupa.data.database.entity.SystemInfoEntity;
import com.renvozo.yupa.module.profile.mymessage.presenter.SystemInfoPresenter;
import com.renvozo.yupa.module.profile.mymessage.contract.SystemInfoContract;
import com.renvozo.yupa.module.profile.mymessage.ui.view.MessageSafeLinearLayoutManager;

import java.util.List;

public class SystemInfoFragment extends MvpBaseFragment<SystemInfoPresenter, SystemInfoContract.Presenter>
        implements SystemInfoContract.View {

    @BindView(R.id.el)
    View mEmptyView;

    @BindView(R.id.n5)
    RecyclerView mListView;

    @BindView(R.id.c0)
    View mBackView;

    @BindView(R.id.f9)
    View mFankuiView;

    @BindView(R.id.ea)
    View mDoubleTapView;//顶部标题双击立即滑到底

    Unbinder unbinder;


    MessageSafeLinearLayoutManager layoutManager;
    private LoadingDialog processingDialog;
    private SystemInfoAdapter adapter;

    /**
     * Counts taps on the title for the double-tap check; reset once it reaches two.
     */
    private int titleTapCount = 0;
    /**
     * True from a request until the presenter answers; blocks a second request.
     */
    private boolean loadingMore = false;
    /**
     * Copy of the last end-of-list flag from the presenter.
     */
    private boolean finished = false;
    // cached root view, reused when the view is created again
    private View rootView;
    private boolean needRefreshOnResume = false;

    public static SystemInfoFragment newInstance() {
        return new SystemInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // load messages in the next onResume
        needRefreshOnResume = true;

        // A reused root view is removed from its old parent before being returned, since a View
        // can have only one parent. Listeners are not set up again.
        if (rootView != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
            // Bound again, as onDestroyView unbound it.
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        // First creation only: inflate, bind, and wire the list and listeners once.
        rootView = inflater.inflate(R.layout.cj, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initList();
        bindListeners();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshOnResume) {
            // showProcessingDialog also sets loadingMore, so scrolling does not start a second
            // request while this one is pending.
            presenter.loadMessages();
            showProcessingDialog(true, true);
        }
        // Cleared so that a plain resume, without a new view, does not reload.
        needRefreshOnResume = false;
    }

    private void bindListeners() {

        if (null != mBackView) {
            mBackView.setOnClickListener(v -> {
                // The back button closes the host activity.
                getActivity().finish();
            });
        }

        //添加加载更多事件
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logDebug("newState:" + newState);
                //处于停止状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动到底边,加载更多数据
                    if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2 && !loadingMore && !finished) {
                        loadNextPage();
                    } else if (finished) {
                        // At the end of data, a settled scroll only shows the footer, which binds
                        // the finished state.
                        adapter.addFooter();
                    }
                    LogUtils.logDebug("lastedLayoutPosition:" + layoutManager.findLastVisibleItemPosition());
                }
            }
        });

        mFankuiView.setOnClickListener(v -> {
            // Clicks for which isFastClick reports true are ignored, so rapid taps do not open
            // several feedback pages.
            if (ThrottleUtils.isFastClick()) {
                return;
            }
            presenter.openFeedback();
        });

        mDoubleTapView.setOnClickListener(v -> {
            // A second tap counts as a double tap only when isFastClick reports true for it, and
            // then the list scrolls to the last adapter position; otherwise the count restarts.
            titleTapCount = titleTapCount + 1;
            if (ThrottleUtils.isFastClick()) {
                if (titleTapCount >= 2) {
                    if (adapter != null) {
                        mListView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                    titleTapCount = 0;
                }
            } else {
                if (titleTapCount >= 2) {
                    titleTapCount = 0;
                }
            }
        });
    }

    private void loadNextPage() {
        LogUtils.logDebug("callRefresh()");
        // From the empty state the dialog signals loading; otherwise the footer row does.
        if (isEmptyShown()) {
            showEmptyState(false, false);
            showProcessingDialog(true, true);
        } else {
            adapter.addFooter();
        }
        loadingMore = true;
        presenter.loadMessages();
    }

    //手动检查是否自动加载下一页
    public void checkAutoLoad() {
        final int screenHeight = ScreenUtils.getDisplayHeight(getHostActivity().getApplicationContext());
        // Space left on screen beyond the list, a 45 dp title and the status bar. For example, a
        // 1920 px screen, a 1500 px list, 135 px for 45 dp and a 72 px status bar leave 213 px,
        // above the 30 px threshold.
        final int height = screenHeight - mListView.getHeight() - DisplayUtils.dipToPx(45.0F) - ScreenUtils.getStatusBarHeight();//屏幕剩余高度
        // Loads unless a load is pending or the data is finished with something shown; finished
        // with nothing loaded still retries.
        if (!loadingMore && !(finished && presenter.getLoadedCount() > 0) && height > 30) {
            loadNextPage();
        } else if (finished) {
            if (presenter.getLoadedCount() > 0) {//假如有数据
                adapter.addFooter();
            } else {
                showEmptyState(true, false);
            }
        }
    }

    private void initList() {
        // Runs once per root view, since a reused root returns early from onCreateView.
        adapter = new SystemInfoAdapter(this);
        mListView.setAdapter(adapter);
        layoutManager = new MessageSafeLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        mListView.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and dropped here, so a later view creates a new one.
        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.dismiss();
        }
        processingDialog = null;
        // Clears the bound views; the reuse path in onCreateView binds them again.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showEmptyState(boolean visible, boolean toastTips) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (toastTips) {
            ToastUtils.showToast(R.string.gc);
        }
        // Hiding or showing the empty state also removes the footer.
        if (adapter != null) {
            adapter.removeFooter();
        }
    }

    private boolean isEmptyShown() {
        if (mEmptyView != null) {
            return mEmptyView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    @Override
    public void showMessages(List<SystemInfoEntity> list, boolean clear, boolean finished) {
        // The flags update before the null check, so even a dropped null page ends the pending
        // load.
        loadingMore = false;
        this.finished = finished;
        if (list == null || !isViewActive() || adapter == null) return;
        adapter.appendMessages(list, clear, finished);
    }

    @Override
    public void showError(String errorInfo) {
        ToastUtils.showToast(errorInfo);
        if (adapter != null) {
            adapter.removeFooter();
        }
    }

    @Override
    public void showLoadFailed() {
        ToastUtils.showToast(R.string.gc);
        // Clears loadingMore so a later scroll or swipe can request again.
        loadingMore = false;
        if (adapter != null) {
            adapter.removeFooter();
        }
    }

    @Override
    public synchronized void showProcessingDialog(boolean showProcess, boolean showTips) {
        LogUtils.logDebug("showProcessingDialog(),isShow:" + showProcess + ",showMessage:" + showTips);
        // Any failure while showing or dismissing is printed instead of thrown.
        try {
            if (showProcess) {
                loadingMore = true;
                if (!isResumed()) return;
                if (processingDialog != null && processingDialog.isShowing()) {
                    return;
                }
                // Created once per view and made not focusable, so key input stays with the
                // activity.
                if (processingDialog == null) {
                    processingDialog = new LoadingDialog(getHostActivity());
                    processingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    processingDialog.getWindow().isFloating();
                    processingDialog.setMessageRes(R.string.m9);
                    processingDialog.setCancelable(false);
                    processingDialog.setCanceledOnTouchOutside(true);
                }
                // The message text shows only when showTips is true.
                processingDialog.setMessageVisible(showTips);
                processingDialog.show();
            } else {
                loadingMore = false;
                if (processingDialog != null && processingDialog.isShowing()) {
                    processingDialog.dismiss();
                }
            }
        } catch (Throwable e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }

    }
}
