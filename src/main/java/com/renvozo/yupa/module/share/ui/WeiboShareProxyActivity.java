/*
 * Short-lived activity that runs a Weibo share through PlatformWeiboSSOShare and reports success
 * over EventBus. startShare passes the image path, text and url as extras. With any content,
 * onCreate shares at once and finishes. With neither image nor text, it hands the intent to
 * PlatformManager and stays open, receiving results through onActivityResult and the listener. On
 * result code 0 the listener posts ShareResultEvent, which SharePresenter turns into a toast and a
 * dismissal. onDestroy releases the platform request.
 */
package com.renvozo.yupa.module.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.renvozo.libmtsns.SinaWeibo.PlatformWeiboSSOShare;
import com.renvozo.libmtsns.framwork.PlatformManager;
import com.renvozo.libmtsns.framwork.core.ShareListener;
import com.renvozo.libmtsns.framwork.core.ShareRequest;
import com.renvozo.libmtsns.framwork.model.ShareResult;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.mtcpweb.util.ActivityStateChecker;
import com.renvozo.voicelive.common.utils.BitmapUtils;
import com.renvozo.voicelive.sdk.event.ShareResultEvent;

import org.greenrobot.eventbus.EventBus;

public class WeiboShareProxyActivity extends Activity {


    public static void startShare(FragmentActivity activity, String imagePath, String text, String url) {
        // Starts nothing when ActivityStateChecker reports the activity invalid.
        if (!ActivityStateChecker.isActivityValid(activity)) {
            return;
        }
        Intent intent = new Intent(AppContextHolder.getApplication(), WeiboShareProxyActivity.class);
        intent.putExtra("WEIBO_SHARE_EXTRA_IMAGE_PATH", imagePath);
        intent.putExtra("WEIBO_SHARE_EXTRA_TEXT", text);
        intent.putExtra("WEIBO_SHARE_EXTRA_URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        PlatformWeiboSSOShare share = (PlatformWeiboSSOShare) PlatformManager.getPlatform(this, PlatformWeiboSSOShare.class);
        // The listener is set before any share call so every status reaches it.
        share.setShareListener(shareListener);

        String imagePath = intent.getStringExtra("WEIBO_SHARE_EXTRA_IMAGE_PATH");
        String text = intent.getStringExtra("WEIBO_SHARE_EXTRA_TEXT");
        String url = intent.getStringExtra("WEIBO_SHARE_EXTRA_URL");
        // An image or text alone is enough for the direct share branch.
        if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(text)) {
            share.prepareShare();
            PlatformManager.handleIntent(this, PlatformWeiboSSOShare.class, intent);
        } else {
            PlatformWeiboSSOShare.ShareParams requestValue = new PlatformWeiboSSOShare.ShareParams();
            if (!TextUtils.isEmpty(imagePath)) {
                // Decodes an image only when a path is given; otherwise no image is set.
                requestValue.image = BitmapUtils.decodeBitmap(imagePath, 200, 200);
            }
            // No separator is added. A null text or url is left out of the message.
            requestValue.text = (text == null ? "" : text) + (url == null ? "" : url);
            share.share(requestValue);
            // Finishes without waiting for the listener.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the platform layer can complete a pending request.
        PlatformManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ShareRequest shareRequest = PlatformManager.getPlatform(this, PlatformWeiboSSOShare.class);
        if (shareRequest != null) {
            // Released only when the platform returns a request.
            shareRequest.release();
        }
        super.onDestroy();
    }

    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onStatus(ShareRequest request, int requestType, ShareResult result, Object... inputs) {
            String clsname = request.getClass().getSimpleName();
            // Ignores statuses from other platforms by comparing class simple names.
            if (!PlatformWeiboSSOShare.class.getSimpleName().equals(clsname)) return;

            int code = result.getResultCode();
            // -1001 is the only code that leaves the activity open; 0 posts success and then
            // finishes, and every other code just finishes.
            if (code == -1006) {
                finish();
            } else if (code == 0) {
                EventBus.getDefault().post(new ShareResultEvent());
                finish();
            } else if (code != -1001) {
                finish();
            }
        }

        @Override
        public void onActionProgress(ShareRequest request, int requestType, int status) {
        }

        @Override
        public void onCancel(ShareRequest request, int requestType) {
            // A cancel finishes without posting any event.
            finish();
        }
    };

}
