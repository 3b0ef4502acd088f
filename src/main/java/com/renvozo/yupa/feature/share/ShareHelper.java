package com.renvozo.yupa.feature.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.renvozo.libmtsns.SinaWeibo.PlatformSinaWeiboConfig;
import com.renvozo.libmtsns.SinaWeibo.PlatformWeiboSSOShare;
import com.renvozo.libmtsns.Tencent.PlatformTencent;
import com.renvozo.libmtsns.Weixin.PlatformWeixin;
import com.renvozo.libmtsns.framwork.PlatformManager;
import com.renvozo.libmtsns.framwork.core.ShareListener;
import com.renvozo.libmtsns.framwork.core.ShareRequest;
import com.renvozo.libmtsns.framwork.model.ShareResult;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.voicelive.common.utils.BitmapUtils;
import com.renvozo.voicelive.sdk.event.ShareResultEvent;
import com.renvozo.yupa.MTVoiceLiveApplication;
import com.renvozo.yupa.R;
import com.renvozo.yupa.common.util.AppInstallChecker;
import com.renvozo.yupa.module.share.model.ShareInfo;
import com.renvozo.yupa.module.share.ui.ShareDialogFragment;
import com.renvozo.yupa.module.share.ui.WeiboShareProxyActivity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享面板及分享到微信、微博、QQ、QQ空间
 */

public class ShareHelper {

    /**
     * One listener is shared by every share request. Only result code 0 (success) leads to a
     * ShareResultEvent, and all other codes are ignored.
     */
    private static ShareListener shareListener = new ShareListener() {
        @Override
        public void onStatus(ShareRequest shareRequest, int action, ShareResult result, Object... objects) {
            int errorCode = result.getResultCode();
            switch (errorCode) {

                case 0:
                    // 分享成功
                    EventBus.getDefault().post(new ShareResultEvent());
                    break;

            }
        }
    };

    /**
     * 分享面板
     *
     * @param context
     */
    public static void showShareDialog(Context context, String shareTitle, String shareContent, String shareImageUrlOnline, String shareImageUrlLocal, String shareUrl, int liveRole) {
        // A FragmentActivity is needed to host the dialog fragment; null or any other context
        // returns without showing anything.
        if (context == null || !(context instanceof FragmentActivity)) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setText(shareTitle);
        shareInfo.setDescription(shareContent);
        shareInfo.setImagePath(shareImageUrlLocal);
        shareInfo.setImageOnlinePath(shareImageUrlOnline);
        shareInfo.setUrl(shareUrl);
        shareInfo.setLiveRole(liveRole);
        ShareDialogFragment fragment = ShareDialogFragment.newInstance(shareInfo);
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), fragment.getClass().getSimpleName());
    }

    /**
     * 分享到微信或微信朋友圈
     *
     * @param shareInfo
     */
    public static void shareToWeixin(Activity activity, ShareInfo shareInfo, boolean isMoment) {
        if (shareInfo == null) {
            return;
        }
        // Returns without sharing when WeChat is not installed.
        if (!AppInstallChecker.isWeChatInstalled(true)) {
            return;
        }
        PlatformWeixin.ShareLinkParams weixinShareParams = new PlatformWeixin.ShareLinkParams();
        weixinShareParams.title = shareInfo.getText();
        weixinShareParams.content = shareInfo.getDescription();
        weixinShareParams.showLoading = true;
        weixinShareParams.isMoment = isMoment;
        //设置标题的链接
        weixinShareParams.linkUrl = shareInfo.getUrl();
        weixinShareParams.compressImage = true;
        // The thumbnail is decoded from the local image path with a 200 by 200 bound. When
        // decoding gives null, for example with a missing or unreadable path, the launcher icon is
        // used.
        Bitmap tempBmp = BitmapUtils.decodeScaledBitmap(shareInfo.getImagePath(), 200, 200);
        if (tempBmp == null) {
            tempBmp = BitmapFactory.decodeResource(activity.getResources(),
                    R.mipmap.ic_launcher, null);
        }
        weixinShareParams.thumbBitmap = tempBmp;
        weixinShareParams.imagePath = shareInfo.getImagePath();
        ShareRequest shareRequest = PlatformManager.getPlatform(activity, PlatformWeixin.class);
        shareRequest.setShareListener(shareListener);
        shareRequest.share(weixinShareParams);
    }

    /**
     * 分享到微博
     */
    public static void shareToWeibo(Activity activity, ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        // The Weibo SDK is installed on every share, before the proxy activity starts.
        initWeiboSdk(MTVoiceLiveApplication.getInstance());
        shareWeiboWithProxy(shareInfo, activity);
    }

    /**
     * 分享到QQ好友
     */
    public static void shareToQq(Activity activity, ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        PlatformTencent.ShareToQQParams localQQShareParams = new PlatformTencent.ShareToQQParams();
        localQQShareParams.shareType = 1;
        localQQShareParams.title = shareInfo.getText();
        localQQShareParams.summary = shareInfo.getDescription();
        localQQShareParams.targetUrl = shareInfo.getUrl();
        // QQ uses the online image URL, while WeChat uses the local path.
        localQQShareParams.imageUrl = shareInfo.getImageOnlinePath();
        if (localQQShareParams != null) {
            ShareRequest shareRequest = PlatformManager.getPlatform(activity, PlatformTencent.class);
            shareRequest.setShareListener(shareListener);
            shareRequest.share(localQQShareParams);
        }
    }

    /**
     * 分享到QQ空间
     */
    public static void shareToQzone(Activity activity, ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        PlatformTencent.ShareToQzoneParams localQZoneShareParams = new PlatformTencent.ShareToQzoneParams();
        ArrayList<String> imageUrlList = new ArrayList<>();
        localQZoneShareParams.title = shareInfo.getText();
        localQZoneShareParams.showLoading = true;
        localQZoneShareParams.summary = shareInfo.getDescription();
        localQZoneShareParams.targetUrl = shareInfo.getUrl();
        // The online path is added even when null, so the list always has one element.
        imageUrlList.add(shareInfo.getImageOnlinePath());
        localQZoneShareParams.imageUrls = imageUrlList;
        if (localQZoneShareParams != null) {
            ShareRequest shareRequest = PlatformManager.getPlatform(activity, PlatformTencent.class);
            shareRequest.setShareListener(shareListener);
            shareRequest.share(localQZoneShareParams);
        }
    }

    /**
     * 拉起微博分享界面
     *
     * @param shareInfo
     */
    private static void shareWeiboWithProxy(@NonNull ShareInfo shareInfo, Activity context) {
        String path = shareInfo.getImagePath();
        String text = shareInfo.getDescription();
        // 检查微博客户端是否存在
        if (!PlatformWeiboSSOShare.isClientInstalled(AppContextHolder.getContext())) {
            // Without the client installed the image is dropped, and only text and URL are shared.
            path = null;
        }
        // Nothing is launched when text and path are both empty. The activity must be a
        // FragmentActivity for this cast.
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(path)) {
            WeiboShareProxyActivity.startShare((FragmentActivity) context, path, text,shareInfo.getUrl());
        }
    }

    /**
     * 初始化微博SDK，未配置scope时使用默认scope
     */

    private static void initWeiboSdk(Context context) {
        PlatformSinaWeiboConfig weiboConfig = (PlatformSinaWeiboConfig) PlatformManager.getPlatformConfig(context, PlatformWeiboSSOShare.class);
        String mScope;
        mScope =
                "email,"
                        + "direct_messages_read,"
                        + "direct_messages_write,"
                        + "friendships_groups_read,"
                        + "friendships_groups_write,"
                        + "statuses_to_me_read,"
                        + "invitation_write";

        // The configured scope wins, and the built-in list is used only when it is null or empty.
        String scope = weiboConfig.getScope();
        if (TextUtils.isEmpty(scope))
            scope = mScope;


        WbSdk.install(
                context,
                new AuthInfo(context,
                        weiboConfig.getAppKey(),
                        weiboConfig.getRediretUrl(),
                        scope));

    }
}
