/*
 * Base class for bridge commands. execute always runs handleWork and reports true. The helpers
 * turn result maps or image files into MTJs.postMessage scripts tagged with the request's handler
 * code. Subclasses override the empty hooks to react to activity results, destroy, new intents,
 * back presses and bus events dispatched by the manager.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renvozo.library.util.bitmap.BitmapUtils;
import com.renvozo.mtcpweb.util.ActivityStateChecker;
import com.renvozo.mtcpweb.util.PermissionHelper;
import com.renvozo.mtcpweb.jsbridge.generator.JsScriptBuilder;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.mtscript.MTScriptBase;
import com.renvozo.webview.utils.Base64Utils;
import com.renvozo.webview.utils.WebUtils;

import java.util.HashMap;

public abstract class JavascriptCommand extends MTScriptBase {

    /**
     * The same activity passed to the base script class, kept for subclasses' permission checks
     * and SDK calls.
     */
    public final Activity mActivity;

    public JavascriptCommand(@NonNull Activity activity, @NonNull CommonWebView webView,
                                @NonNull Uri uri) {
        super(activity,webView, uri);
        this.mActivity = activity;
    }

    @Override
    public boolean execute(){
        // Exceptions from handleWork propagate. A true result does not mean the work is finished,
        // since some commands reply later from a receiver or an event.
        handleWork();
        return true;
    }

    /**
     * command实现的入口。
     */
    public abstract void handleWork();

    public String getJsPostMessage(@Nullable HashMap<String, String> resultParams) {
        return JsScriptBuilder.buildPostMessage(getHandlerCode(), resultParams);
    }

    /**
     * 执行JS代码
     *
     * @param js 待执行的代码
     */
    public void load(@NonNull String js) {
        doJsPostMessage(js);
    }

    public boolean isContextValid() {
        return ActivityStateChecker.isActivityValid(mActivity);
    }

    /**
     * Exceptions from size lookup, scaling, saving or encoding are thrown to the caller; nothing
     * is caught here.
     */
    public static String createImageBase64JsResult(String handlerCode, String imagePath) throws Exception {
        StringBuilder js = new StringBuilder();
        int[] widthAndHeight = BitmapUtils.getImageSize(imagePath);

        // Only images above 1,920,000 pixels are scaled. For example, 2000x1500 = 3,000,000 is
        // scaled to fit 1600x1200, while 1600x1200 = 1,920,000 is equal to the limit and is left
        // as it is.
        if (widthAndHeight[0] * widthAndHeight[1] > 1920*1000) {

            // scale the images to max 1600x1200.

            Bitmap bmp = BitmapUtils.loadScaledBitmap(imagePath, 1600, 1200);

            // If scaling returns null, the original path and size are encoded unchanged.
            if (bmp != null) {
                WebUtils.logInfo("MTJavaScriptFactory", "scale image from "+widthAndHeight[0]+"x"+widthAndHeight[1]);
                widthAndHeight[0] = bmp.getWidth();
                widthAndHeight[1] = bmp.getHeight();
                String scaleResolution = widthAndHeight[0]+"x"+widthAndHeight[1];
                // The scaled copy is saved next to the source with the new size appended, for
                // example photo.jpg_1600x1200. It is written as JPEG, and the source file is left
                // in place.
                imagePath = imagePath+"_"+scaleResolution;
                BitmapUtils.saveBitmap(bmp, imagePath, Bitmap.CompressFormat.JPEG);
                // Recycled after saving, because from here on only the saved file is read.
                bmp.recycle();
                WebUtils.logInfo("MTJavaScriptFactory", "scale image to "+scaleResolution);
            }
        }

        js.append("javascript:MTJs.postMessage({")
                .append("data: \"")
                .append(Base64Utils.encodeFileBase64(imagePath))
                .append("\"")
                .append(", status: ")
                .append(0)  // TODO 判断（成功、失败）
                .append(", width: ")
                .append(widthAndHeight[0])
                .append(", height: ")
                .append(widthAndHeight[1])
                .append(", handler: ")
                .append(handlerCode)
                .append("});");
        return js.toString();
    }

    /**
     * Status is 2 when the camera flag is set. Otherwise it is 1 if checkPermission reports
     * storage read permission and 3 if not. The initial 0 is always overwritten.
     */
    public static String createImageBase64JsError(Context context, String handlerCode,boolean isCameraPermission) {
        StringBuilder js = new StringBuilder();

        int status = 0;  // TODO 判断（失败、无权限）
        if(isCameraPermission){
            status = 2;
        }else{
            if(PermissionHelper.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)){
                status = 1;
            }else{
                status = 3;
            }
        }
        // Same shape as the success script, but with empty data and zero width and height.
        js.append("javascript:MTJs.postMessage({")
                .append("data: ")
                .append("\"\"")
                .append(", status: ")
                .append(status)
                .append(", width: 0")
                .append(", height: 0")
                .append(", handler: ")
                .append(handlerCode)
                .append("});");
        return js.toString();
    }

    @Override
    public boolean isNeedProcessInterval(){
       return true;
    }

    /**
     * 处理活动结果时回调。
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回值携带的数据
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 监听activity OnDestroy
     */
    public void handleActivityDestory() {

    }

    /**
     * 监听activity onNewIntent
     */
    public void handleActivityNewIntent(Intent newIntent) {

    }

    /**
     * 处理返回操作
     */
    public boolean handleGoBack(){
        // The default false lets the back press pass through. dispatchGoBack returns true only if
        // some override returns true.
        return false;
    }

    /**
     * 监听事件回调。
     *
     * @param event 事件
     */
    public void handleEvent(@NonNull Object event) {
    }
}
