/*
 * Backs the share dialog. init reads a ShareInfo from the bundle key "share_params" and sets the
 * title. Each share action checks that the view is attached, warns when offline, then hands
 * shareInfo and the view's Activity to ShareHelper. attachView registers with the default EventBus
 * and detachView unregisters, so between those calls a ShareResultEvent is delivered on the main
 * thread, shows a toast and closes the dialog. attachView must come before init, because init
 * returns early when no view is attached.
 */
package com.renvozo.yupa.module.share.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.sdk.event.ShareResultEvent;
import com.renvozo.yupa.R;
import com.renvozo.yupa.feature.share.ShareHelper;
import com.renvozo.yupa.module.share.contract.ShareContract;
import com.renvozo.yupa.module.share.model.ShareInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {

    /**
     * Stays null until init finds a bundle. copyShareLink checks it for null; the share actions
     * pass it to ShareHelper as it is.
     */
    private ShareInfo shareInfo;

    @Override
    public void attachView(ShareContract.View view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void init(Bundle bundle) {
        if (!isViewAttached() || bundle == null) {
            return;
        }
        // The key must match the one ShareDialogFragment.newInstance uses.
        shareInfo = bundle.getParcelable("share_params");
        // Passes true only when the role code equals the broadcaster code; the view chooses the
        // title from it.
        view.setShareTitle(shareInfo.getLiveRole() == LiveRole.CLIENT_ROLE_BROADCASTER.code);
    }

    @Override
    public void shareToWxFriends() {
        if (!isViewAttached()) {
            return;
        }
        checkNetwork();
        // false selects WeChat friends and true the circle, passed on as toCircleOfFriends.
        shareByType(false);
    }

    @Override
    public void shareToWxCircle() {
        if (!isViewAttached()) {
            return;
        }
        checkNetwork();
        shareByType(true);
    }

    @Override
    public void shareToQQFriends() {
        if (!isViewAttached()) {
            return;
        }
        checkNetwork();
        // view.getContext() must be an Activity, or this cast throws ClassCastException.
        ShareHelper.shareToQq((Activity) view.getContext(), shareInfo);
    }

    @Override
    public void shareToQQZone() {
        if (!isViewAttached()) {
            return;
        }
        checkNetwork();
        ShareHelper.shareToQzone((Activity) view.getContext(), shareInfo);
    }

    @Override
    public void shareToWeibo() {
        if (!isViewAttached()) {
            return;
        }
        checkNetwork();
        ShareHelper.shareToWeibo((Activity) view.getContext(), shareInfo);
    }

    @Override
    public void copyShareLink() {
        if (!isViewAttached()) {
            return;
        }
        if (shareInfo == null) {
            return;
        }
        String shareLink = shareInfo.getUrl();
        if (TextUtils.isEmpty(shareLink)) {
            // A null or empty url shows this toast and copies nothing.
            ToastUtils.showToast(R.string.f5);
            return;
        }
        // Uses the application's clipboard service, so it does not depend on the view's context.
        ClipboardManager cmb = (ClipboardManager) AppContextHolder.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) {
            // The clip has no label and holds the link as plain text.
            cmb.setPrimaryClip(ClipData.newPlainText(null, shareLink));
            ToastUtils.showToast(R.string.f4);
        }
    }

    private void shareByType(boolean toCircleOfFriends) {
        if (!isViewAttached()) {
            return;
        }
        checkNetwork();
        ShareHelper.shareToWeixin((Activity) view.getContext(), shareInfo, toCircleOfFriends);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareResultEvent event) {
        if (!isViewAttached()) {
            return;
        }
        // The event carries no data; the weibo proxy posts it only on result code 0, and here it
        // always means success.
        ToastUtils.showToast(R.string.g_);
        view.dismissDialog();
    }

    // Only warns; the share still goes on.
    private void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.fx);
        }
    }


    @Override
    public void detachView() {
        super.detachView();
        // Unregistering keeps a detached presenter from receiving later events.
        EventBus.getDefault().unregister(this);
    }

}
