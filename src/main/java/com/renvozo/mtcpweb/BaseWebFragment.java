/*
 * Hosts a web page inside a fragment. It reads launch options from the arguments bundle, lets the
 * subclass supply a view holder, and loads the first url through requestURL, which records per-url
 * results before the web view loads. Page events from UrlInterceptClient, ProgressChromeClient and
 * WebViewCallback drive the start, success and failure handlers, which set the title, progress
 * bar, error view and mHasFinished. mRequestAnalyzeUrlMap, mShareableUrlMap and mSequencesUrl are
 * filled on each recorded load and read on back navigation and downloads. onCreate must run before
 * onCreateView, because the chrome client it builds is handed to the holder.
 */
package com.renvozo.mtcpweb;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.renvozo.library.util.net.NetworkUtils;
import com.renvozo.mtcpweb.entity.URLBean;
import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.mtcpweb.jsbridge.JsBridgeManager;
import com.renvozo.mtcpweb.share.ShareCallback;
import com.renvozo.mtcpweb.share.ShareParams;
import com.renvozo.mtcpweb.share.ShareWorker;
import com.renvozo.mtcpweb.util.ActivityStateChecker;
import com.renvozo.mtcpweb.util.BaseWebViewListener;
import com.renvozo.mtcpweb.util.ErrorToast;
import com.renvozo.mtcpweb.util.LogUtil;
import com.renvozo.mtcpweb.util.PermissionHelper;
import com.renvozo.mtcpweb.util.ProcessingGuard;
import com.renvozo.mtcpweb.util.ProgressDialogUtil;
import com.renvozo.mtcpweb.util.UrlUtil;
import com.renvozo.mtcpweb.view.tip.TipWorker;
import com.renvozo.mtcpweb.viewholder.WebViewHolder;
import com.renvozo.webview.core.CommonCookieManager;
import com.renvozo.webview.core.CommonWebChromeClient;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.core.CommonWebViewClient;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通用内嵌 Web Fragment。
 */
public abstract class BaseWebFragment extends Fragment
        implements View.OnClickListener, BackPressHandler {
    public static final String TAG = "WebviewFragment";

    /**
     * WebViewActivity looks up an existing fragment by this tag, so a recreated activity reuses it
     * instead of adding a second one.
     */
    public static final String FRAGMENT_TAG = "com.renvozo.mtcpweb.a";

    private static final String KEY_ACCESS_TOKEN = "Access-Token";
    private static final String KEY_MP_TRANS = "mp-trans";
    private static final String KEY_MP_COMMON = "mp-common";
    private String mTopBarTitle;
    /**
     * Stays null until the first requestURL call, which relies on that null to detect the first
     * load; it is also the key for the url maps.
     */
    private String mCurUrl;
    private String mTrans2H5Data;
    private boolean mIsNeedCheckUrl = true;// 是否需要检查Url
    /**
     * Cleared on every page start and set on success; the right menu uses it to choose between
     * asking the page to share and sharing natively.
     */
    private boolean mHasLoadPageSuccess = false;// wap页面是否加载成功
    private boolean mIsShowMenu = true;// 展示右侧菜单
    private boolean mEnableTopBar = true;//是否展示Title
    /**
     * True once a load has ended in success or failure; handleRefreshContent reloads only while it
     * is true.
     */
    private boolean mHasFinished;
    private String mInitialUrl;// 初始传入webview的url
    private ShareWorker mShareWorker;
    private UrlInterceptClient mWebViewClient;
    private ProgressChromeClient mWebChromeClient;
    private TipWorker mTipWorker;// 顶部tip
    private JsBridgeManager mJsBridgeManager;// jsbrige处理类
    private WebViewHolder mWebViewHolder;// 包裹Webview的容器

    /**
     * Called once per onCreateView; the returned holder owns the web view and every top-bar widget
     * this class updates.
     */
    public abstract WebViewHolder onCreateViewHolder();

    //各个链接的分析结果
    private HashMap<String, URLBean> mRequestAnalyzeUrlMap = new HashMap<>();
    /**
     * Menu visibility computed for each url at load time, restored by handleGoBack when history
     * returns to that url.
     */
    private HashMap<String, Boolean> mShareableUrlMap = new HashMap<>();
    /**
     * Distinct urls in the order they were loaded; back navigation truncates it and the download
     * check scans it.
     */
    private ArrayList<String> mSequencesUrl = new ArrayList<>();
    private DismissListener mDismissListener;
    private AnalyzeUrlCallback mAnalyzeUrlCallBackImpl;
    /**
     * Passed to PermissionHelper; onDestroy drops whatever is still queued on it.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //分享
        mShareWorker = WebConfig.getWebShareWorker(this);
        //顶部 tips 视图
        mTipWorker = new TipWorker();
        // With no arguments or no "param" entry, control falls through to the close call at the
        // end.
        Bundle arguments = getArguments();
        if (null != arguments) {
            LaunchWebParams param = (LaunchWebParams) arguments.getSerializable("param");
            if (param != null) {
                try {
                    mTopBarTitle = param.title;
                    mTrans2H5Data = param.transData;
                    mIsShowMenu = param.showMenu;
                    mEnableTopBar = param.enableTopBar;
                    mIsNeedCheckUrl = param.checkUrl;
                    // The launchers hand over the url already decoded.
                    mInitialUrl = param.url;
                    mInitialUrl = UrlUtil.normalize(mInitialUrl);
                    // The chrome client is created only on this success path; if it is missing,
                    // setProgress does nothing because of its null check.
                    mWebChromeClient = new ProgressChromeClient();
                } catch (Exception e) {
                    e.printStackTrace();
                    closeWebFragment();
                }

                // Returning here skips the final close, which would otherwise run a second time
                // after the catch block.
                return;
            }
        }
        closeWebFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mWebViewHolder = onCreateViewHolder();
        View rootView = mWebViewHolder.createView(inflater, container);

        mWebViewClient = new UrlInterceptClient();
        mWebViewHolder.init(this, mWebChromeClient, mWebViewClient, new WebViewCallback());
        mWebViewHolder.showTitle(this.mTopBarTitle);
        mWebViewHolder.setEnableTopBar(this.mEnableTopBar);
        mWebViewHolder.updateRightMenuVisible(this.mIsShowMenu);

        // A url that is empty or has no host gets no bridge and no load, so mJsBridgeManager stays
        // null, and each bridge use checks for that.
        if (!TextUtils.isEmpty(mInitialUrl) &&
                !TextUtils.isEmpty(Uri.parse(mInitialUrl).getHost())) {
            //JsBridge 处理类
            mJsBridgeManager = new JsBridgeManager(this, mWebViewHolder.getWebView(), WebConfig.createCommandGenerator());
            mJsBridgeManager.setCallback(mJsExecuteListener);
            mTipWorker.attachView(rootView);

            requestURL(mInitialUrl);

            // Lets pages in this web view send and receive cookies from third-party domains.
            CommonCookieManager.getInstance().setAcceptThirdPartyCookies(mWebViewHolder.getWebView(), true);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The bridge is told about the destroy and released before the holder tears down the web
        // view it was built on.
        if (mJsBridgeManager != null) {
            mJsBridgeManager.dispatchActivityDestroy();
            mJsBridgeManager.release();
        }

        super.onDestroyView();
        if (null != mWebViewHolder) {
            mWebViewHolder.destroy();
        }
    }

    /**
     * 加载网址
     *
     * @param url 网址
     */
    private void requestURL(String url) {
        // The previous url is captured before updateUrl overwrites it, so isFirstLoad is true only
        // when no url was set before.
        String oCUrl = mCurUrl;
        updateUrl(url);
        boolean isFirstLoad = (oCUrl == null);
        // Goes through the chrome client, so the bar shows at least 10 before the page reports any
        // progress.
        setProgress(10);
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // Only this path passes true, which shows the load-failed view with its refresh
            // button.
            handleLoadedFail(true);
        } else if (!mIsNeedCheckUrl) {
            // 不用分析url是否可跳转直接访问
            loadUrl(isFirstLoad, mCurUrl);
        } else {
            // With url checking on, a record is built locally as shareable and downloadable and
            // handed over synchronously, so the load happens inside this call.
            mAnalyzeUrlCallBackImpl = new AnalyzeUrlCallback(this, url, isFirstLoad);

            // 直接构造分析结果，交由Webview加载
            URLBean bean = new URLBean();
            bean.setUrl(url);
            bean.setShareable(true);
            bean.setDownloadable(true);
            mAnalyzeUrlCallBackImpl.onUrlAnalyzed(bean);
        }
    }

    /**
     * 加载Webview上的url
     */
    private void loadUrl(boolean isFirstLoad, final String url) {
        // Nothing is loaded once the hosting activity is no longer active.
        if (!ActivityStateChecker.isActive(getContext())) {
            return;
        }

        mWebViewHolder.loadUrl(url, null);
    }

    /**
     * Also updates the scrolling address text, so mCurUrl and the shown address always change
     * together.
     */
    public void updateUrl(String url) {
        mCurUrl = url;
        mWebViewHolder.showScrollerText(UrlUtil.formatForDisplay(url));
    }

    /**
     * 处理页面开始加载相关工作
     */
    private void handleLoadedStart() {
        mWebViewHolder.hideLoadFailedView();
        // Clearing the flag makes refresh taps do nothing until this load ends.
        mHasFinished = false;
    }

    /**
     * 处理页面加载成功相关工作
     */
    private void handleLoadedSuccess() {
        this.setProgress(100);
        CommonWebView webView = mWebViewHolder.getWebView();
        if (webView != null) {
            // The page's own title replaces whatever the launcher or the bridge set.
            mWebViewHolder.showTitle(webView.getTitle());
        }
        mWebViewHolder.showCloseBtn();
        mHasFinished = true;
    }

    /**
     * 处理页面加载失败相关工作
     */
    private void handleLoadedFail(boolean netUnavailable) {
        // Skipped when the fragment is leaving or the activity is inactive, since the holder's
        // views may already be going away.
        if (isDetached() || isRemoving()
                || !ActivityStateChecker.isActive(getActivity())) {
            return;
        }
        mWebViewHolder.showTitle("");
        mWebViewHolder.hideProgressBar(false);

        // Page errors pass false, so they only clear the title and hide the progress bar, without
        // showing the failed view.
        if (netUnavailable) {
            mWebViewHolder.showLoadedFailView();
        }
        mHasFinished = true;
    }

    public void handleRefreshContent() {
        // For example, a refresh tap while a page is still loading does nothing.
        if (mHasFinished) {
            requestURL(mCurUrl);
        }
    }

    /**
     * 判断是否允许跳转到外部
     *
     * @param urlModel 网址配置
     * @param url      要跳转的地址
     * @return true可以跳转 false不可以跳转
     */
    private boolean checkCanJumpOut(URLBean urlModel, final String url) {
        // Any non-empty url is allowed; urlModel is not consulted.
        return !TextUtils.isEmpty(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_web_top_bar_left_menu) {
            // The left menu runs onBack before the guard; its id matches no branch below, so
            // nothing else happens for it.
            onBack();
        }
        // 防刷
        if (ProcessingGuard.isProcessing()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_web_top_bar_close) {
            closeWebFragment();
        } else if (id == R.id.tv_web_top_bar_right_menu) {
            if (TextUtils.isEmpty(mCurUrl)) {
                return;
            }
            // Once the page has loaded and a bridge exists, the page is asked to share itself;
            // otherwise the current url and top-bar title are shared natively.
            if (mHasLoadPageSuccess && null != mJsBridgeManager) {
                mJsBridgeManager.callShare();
            } else {
                String url = mCurUrl;
                String title = mWebViewHolder.getTopBarTitle();
                ShareParams params = new ShareParams(url, title);
                if (mShareWorker != null)
                    mShareWorker.share(1, params, null);
            }
        } else if (id == R.id.rl_web_click_refresh) {
            handleRefreshContent();
        }
    }

    public void setProgress(int progress) {
        if (null != mWebChromeClient) {
            // Reuses the chrome client's logic, so manual values get the same clamping and the
            // same hide-at-100 behaviour as real progress.
            mWebChromeClient.onProgressChanged(
                    mWebViewHolder.getWebView(), progress);
        }
    }

    /**
     * 判断是否支持下载文档功能
     *
     * @return t/f
     */
    private boolean checkEnableDownload(URLBean urlModel, String url) {
        // When storage permission is denied, a request is started and this download is refused; a
        // later download can pass once permission is granted.
        if (PermissionHelper.isPermissionDenied(this.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.requestPermission(mHandler, getActivity(), getActivity().getSupportFragmentManager());
            return false;
        }
        boolean isDownload = false;
        if (null != urlModel) {
            isDownload = urlModel.isDownloadable();
        } else {
            LogUtil.logWarning(BaseWebFragment.class, "onDownloadStart no url analyze result");
        }
        // If the current url's record forbids downloads, any earlier url in the sequence whose
        // record allows them still enables the download.
        if (!isDownload && mSequencesUrl != null) {
            for (int i = 0; i < mSequencesUrl.size(); i++) {
                String key = mSequencesUrl.get(i);
                URLBean tempUrlModel = mRequestAnalyzeUrlMap.get(key);
                if (null != tempUrlModel && tempUrlModel.isDownloadable()) {
                    return true;
                }
            }
        }
        return isDownload;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The holder can be null here because these callbacks can arrive before onCreateView.
        if (null != mWebViewHolder) {
            if (isVisibleToUser) {
                mWebViewHolder.onResume();
            } else {
                mWebViewHolder.onPause();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (null != mWebViewHolder) {
            if (hidden) {
                mWebViewHolder.onPause();
            } else {
                mWebViewHolder.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebViewHolder.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mWebViewHolder.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The holder sees the result before the bridge does.
        mWebViewHolder.onActivityResult(requestCode, resultCode, data);

        if (mJsBridgeManager != null) {
            mJsBridgeManager.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Prevents queued callbacks from running against a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        if (mJsBridgeManager != null) {
            mJsBridgeManager.dispatchNewIntent(intent);
        }
    }

    /**
     * 处理后退事件
     */
    public boolean onBack() {
        // True means the back press was handled; WebViewActivity lets the default back handling
        // run only when false comes back.
        if (!ActivityStateChecker.isActive(getActivity())) {
            return true;
        }
        // 防刷
        if (ProcessingGuard.isProcessing()) {
            LogUtil.log(BaseWebFragment.class, "onBack cancel：isProcessing");
            return true;
        }

        //处理加载失败
        if (mWebViewHolder.isShowLoadFailedView()) {
            CommonWebView webView = mWebViewHolder.getWebView();
            if (webView == null || TextUtils.isEmpty(webView.getUrl())) {
                closeWebFragment();
                return false;
            } else {
                handleLoadedStart();
                return true;
            }
        }

        // JSShouldCallBackWhenBack
        if (null != mJsBridgeManager && mJsBridgeManager.dispatchGoBack()) {
            return true;
        }

        //处理Webview后退
        if (mWebViewHolder.goBack()) {
            LogUtil.log(BaseWebFragment.class, "goBack");
            handleGoBack(getCurrentUrl());
            handleLoadedStart();
            return true;
        } else {//Webview未能后退则关闭Fragment
            // Once history can go no further back, the fragment closes, and the method still
            // returns true.
            closeWebFragment();
        }
        return true;
    }

    /**
     * Re-syncs the url, the tip, the load sequence and the cached menu visibility to a url reached
     * by history rather than by requestURL.
     */
    private void handleGoBack(String url) {
        updateUrl(url);
        if (mTipWorker != null) {
            mTipWorker.update(mRequestAnalyzeUrlMap.get(mCurUrl));
        }
        trackToSpecifiedUrl(mCurUrl);
        // 恢复取缓存的右侧分享按钮的状态
        Boolean isShow = mShareableUrlMap.get(mCurUrl);
        if (null != isShow) {
            mWebViewHolder.updateRightMenuVisible(isShow);
        }
    }

    /**
     * 调整历史队列到新的位置
     *
     * @param newUrl 要切换的Url
     */
    private void trackToSpecifiedUrl(String newUrl) {
        // Cuts off every entry after newUrl; for example, [a, b, c, d] with newUrl b gives index
        // 1, so count 4 removes positions 3 and 2, leaving [a, b]. A url not in the list leaves it
        // unchanged.
        if (mSequencesUrl.size() > 0) {
            int index = mSequencesUrl.indexOf(newUrl);
            if (index > -1) {
                int count = mSequencesUrl.size();
                while (count > index + 1) {
                    mSequencesUrl.remove(--count);
                }
            }
        }
    }

    /**
     * Reads the current history item, returning null if the web view, its history or the current
     * item is missing.
     */
    private String getCurrentUrl() {
        String currUrl = null;
        CommonWebView webView = mWebViewHolder.getWebView();
        if (null != webView) {
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            if (null != backForwardList) {
                WebHistoryItem item = backForwardList.getCurrentItem();
                if (null != item) {
                    currUrl = item.getUrl();
                }
            }
        }
        return currUrl;
    }

    /**
     * 关闭Fragment
     */
    private void closeWebFragment() {
        // Does nothing once the activity is gone or finishing, so repeated calls have no further
        // effect.
        if (null != getActivity() && !getActivity().isFinishing()) {
            if (mWebViewHolder != null) {
                mWebViewHolder.hideSoftInput(getActivity());
            }
            // When the fragment sits on the back stack, it pops itself; otherwise it finishes the
            // whole activity.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            } else {
                getActivity().finish();
            }
            if (null != mDismissListener) {
                mDismissListener.onDismiss();
            }
        }
    }

    /**
     * 设置WebviewFragment 销毁回调
     *
     * @param listener 销毁回调
     */
    public void setOnDismissListener(DismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * WebFragment销毁的回调接口类
     */
    public interface DismissListener {
        /**
         * WebFragment销毁方法
         */
        void onDismiss();
    }

    /**
     * Holds the fragment weakly, so a pending callback does not keep a destroyed fragment in
     * memory, and it stops if the fragment is gone or leaving.
     */
    private static class AnalyzeUrlCallback {
        private final String url;
        private final boolean isFirstLoad;
        private final WeakReference<BaseWebFragment> fragmentRef;

        public AnalyzeUrlCallback(BaseWebFragment fragment, String url, boolean isFirstLoad) {
            this.url = url;
            this.isFirstLoad = isFirstLoad;
            fragmentRef = new WeakReference<BaseWebFragment>(fragment);
        }

        public void onUrlAnalyzed(final URLBean urlModel) {
            final BaseWebFragment fragment = fragmentRef.get();
            if (null != fragment) {
                if (fragment.isDetached() || fragment.isRemoving()) {
                    return;
                }
                if (urlModel == null) {//分析URL失败
                    return;
                }
                urlModel.setUrl(url);
                final String currentUrl = url;
                // When a banned redirect is present, mCurUrl becomes that url, and the record and
                // the actual load use it; for example, requesting a with redirect b stores b,
                // appends b and loads b.
                String newUrl = urlModel.getBanned_redirect();
                boolean isShowMenu = urlModel.isShareable();
                if (!TextUtils.isEmpty(newUrl)) {
                    fragment.updateUrl(newUrl);
                } else {
                    newUrl = currentUrl;
                }
                // The menu shows only when the launch options allow it and the record marks the
                // url shareable.
                isShowMenu = fragment.mIsShowMenu && isShowMenu;

                fragment.mWebViewHolder.updateRightMenuVisible(isShowMenu);

                if (fragment.mTipWorker != null) {
                    fragment.mTipWorker.update(urlModel);
                }
                fragment.mRequestAnalyzeUrlMap.put(newUrl, urlModel);
                // The url is appended only once, so going back to it and truncating later still
                // works on a single position.
                if (!fragment.mSequencesUrl.contains(fragment.mCurUrl)) {
                    fragment.mSequencesUrl.add(fragment.mCurUrl);
                }
                fragment.mShareableUrlMap.put(fragment.mCurUrl, isShowMenu);
                fragment.loadUrl(isFirstLoad, fragment.mCurUrl);
            }
        }
    }

    /**
     * jsbridge skd执行结果的回调listener
     */
    private JsBridgeCallback mJsExecuteListener = new JsBridgeCallback() {
        // Script-initiated navigation and closing reuse the same paths as the on-screen buttons.
        @Override
        public void goBack() {
            onBack();//后退
        }

        @Override
        public void close() {
            closeWebFragment();
        }

        @Override
        public void setTitle(String title) {
            mWebViewHolder.showTitle(title);
        }

        @Override
        public void setLoading(boolean isStart, String loadingText) {
            if (isStart) {
                ProgressDialogUtil.show(getActivity(), loadingText);
            } else {
                ProgressDialogUtil.dismiss();
            }
        }

        @Override
        public void setLoadingText(String text) {

        }

        @Override
        public void openUrl(String url) {//打开新页面
            // Goes through requestURL, so pages opened by the script are recorded like any other
            // load.
            requestURL(url);
        }

        @Override
        public void showToast(String text) {
            ErrorToast.show(text);
        }

        @Override
        public void setBouncesEnabled(boolean enable) {
            // The bounce setting applies only when the right menu is enabled for this fragment.
            if (mIsShowMenu) {
                mWebViewHolder.setEnableScroller(enable);
            }
        }

        @Override
        public void share(String url, String title, String content,
                          String imageUrl, boolean showShareList, ShareCallback shareCallBack) {
            if (null == mShareWorker) {
                return;
            }
            ShareParams params = new ShareParams(url, title, content, imageUrl);
            // Share mode 0 is used when a share list is requested and mode 2 otherwise; with no
            // share worker, the request is ignored.
            if (showShareList) {
                mShareWorker.share(0, params, shareCallBack);
            } else {
                mShareWorker.share(2, params, shareCallBack);
            }
        }

        @Override
        public void setOrientation(int orientation) {

        }

        @Override
        public void setShareMenuVisible(boolean visible) {
            mWebViewHolder.updateRightMenuVisible(visible);
        }
    };

    public class ProgressChromeClient extends CommonWebChromeClient {
        // 设置加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Values below 10 are raised to 10, so 3 shows as 10; 100 hides the bar instead of
            // drawing it.
            newProgress = Math.max(newProgress, 10);
            mWebViewHolder.showCloseBtn();
            if (newProgress == 100) {
                mWebViewHolder.hideProgressBar(true);
            } else {
                mWebViewHolder.showProgressBar(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // OPPO 机型且使用系统内核时才在此设置标题
            if (Build.MODEL.contains("OPPO") && ((CommonWebView) view).isSystemCore()) {
                // 标题为空时不设置
                if (!TextUtils.isEmpty(title) && mWebViewHolder != null) {
                    mWebViewHolder.showTitle(title);
                }
            }
        }
    }

    private class UrlInterceptClient extends CommonWebViewClient {
        BaseWebFragment fragment = BaseWebFragment.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Links the base client does not take are consumed either way: http and https links go
            // through requestURL, and other schemes are dropped.
            if(super.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }
            if (URLUtil.isNetworkUrl(url)) {
                fragment.requestURL(url);
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Requests to banned hosts get a response with no mime type, encoding or data, so
            // nothing from those hosts reaches the page.
            if (UrlUtil.isBannedHost(Uri.parse(url).getHost())) {
                return new WebResourceResponse(null, null, null);
            }
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        protected boolean allowInitJsMoreThanOnce() {
            return true;
        }
    }

    private class WebViewCallback extends BaseWebViewListener {

        @Override
        public boolean onInterruptInitJavaScript(CommonWebView view) {
            // Injects the bridge script whenever the holder starts script setup, then reports the
            // setup as handled.
            if (mJsBridgeManager != null) {
                mJsBridgeManager.loadJsBridge(null, false);
            }
            return true;
        }

        @Override
        public boolean onInterruptDownloadStart(String url, String userAgent,
                                                String contentDisposition, String mimetype, long contentLength) {
            // mCurUrl is synced from history first, because the download may come from a page
            // reached without requestURL.
            updateUrl(getCurrentUrl());
            trackToSpecifiedUrl(mCurUrl);
            URLBean urlModel = mRequestAnalyzeUrlMap.get(mCurUrl);
            // 不支持下载时阻止调用内部的下载事件
            return !checkEnableDownload(urlModel, url);
        }

        @Override
        public boolean onInterruptExecuteScript(CommonWebView view, Uri uri) {
            if (uri != null && !TextUtils.isEmpty(mCurUrl)) {
                // The bridge decides only when both a uri and a current url exist; otherwise true
                // is returned.
                return mJsBridgeManager != null && mJsBridgeManager.shouldHandleUrl(mCurUrl, uri);
            }
            return true;
        }

        @Override
        public boolean onExecuteUnKnownScheme(CommonWebView view, Uri uri) {
            URLBean urlModel = mRequestAnalyzeUrlMap.get(mCurUrl);
            // Any non-empty uri is handed to an external activity, and only an empty one is left
            // to default handling.
            if (checkCanJumpOut(urlModel, uri.toString())) {
                WebLauncher.openActivityByScheme(BaseWebFragment.this.getActivity(), uri);
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            mHasLoadPageSuccess = false;
            handleLoadedStart();
        }

        @Override
        public void onPageSuccess(WebView webView, final String url) {
            super.onPageSuccess(webView, url);
            // On API 17 only, each successful page also re-syncs state through handleGoBack.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
                handleGoBack(url);
            }
            mHasLoadPageSuccess = true;
            handleLoadedSuccess();
        }

        @Override
        public void onPageError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onPageError(webView, errorCode, description, failingUrl);
            // The view is cleared before the failure is handled, so the broken page does not stay
            // visible.
            mWebViewHolder.clearView();
            handleLoadedFail(false);
        }
    }
}
