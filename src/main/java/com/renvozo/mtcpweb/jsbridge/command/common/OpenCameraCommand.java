/*
 * Lets a page take a photo with the camera and get it back as a Base64 result script. openCamera
 * stores the callback code, the target size and a new photo path in static fields, then starts the
 * capture intent with that file as its output. pickCameraImage later reads those fields and
 * encodes the photo on a background thread. It hands the script to resetAndLoadResult, which
 * clears the request state and loads it. The static state holds one pending request, so openCamera
 * must run before pickCameraImage for the reply to carry the right callback code and size.
 */
package com.renvozo.mtcpweb.jsbridge.command.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.file.FileUtils;
import com.renvozo.library.util.storage.StorageUtils;
import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.mtcpweb.util.MediaFileUtils;
import com.renvozo.mtcpweb.util.PermissionHelper;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.mtscript.MTCommandOpenCameraScript;
import com.renvozo.webview.utils.FilePathUtils;
import com.renvozo.webview.utils.UnProguard;
import com.renvozo.webview.utils.WebUtils;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class OpenCameraCommand extends JavascriptCommand {
    // Parameters of the pending request, kept until the captured photo is delivered
    private static String callbackCode = "0";
    private static String imagePath = null;
    private static int height = 0;
    private static int width = 0;

    public static class Model implements UnProguard {
        public boolean edit;
        public double height;
        public double width;
    }

    public OpenCameraCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri commandUri) {
        super(activity, webView, commandUri);
    }

    @Override
    public void handleWork() {
        requestParams(new ParamReceiver(MTCommandOpenCameraScript.Model.class) {
            @Override
            public void onReceiveValue(UnProguard model) {
                handleModel((MTCommandOpenCameraScript.Model) model);
            }

            public void handleModel(MTCommandOpenCameraScript.Model model) {
                OpenCameraCommand.this.openCamera(model);
            }
        });
    }

    final void openCamera(MTCommandOpenCameraScript.Model model) {
        // Stored before the activity and listener checks, so these values persist even when no
        // camera is started here.
        height = model.height;
        width = model.width;
        callbackCode = getHandlerCode();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A listener returning true takes over the request, and nothing more is done here.
        if (this.mCommandScriptListener != null && this.mCommandScriptListener.onOpenCamera(activity, toJson(model.data))) {
            return;
        }
        // Write permission is required here because the camera saves the photo to a file on
        // external storage.
        if (StorageUtils.isSdCardAvailable() && StorageUtils.isSdCardWritable() && !PermissionHelper.lacksPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            try {
                // Kept in a static field so pickCameraImage can fall back to it when it is given
                // no path.
                imagePath = FilePathUtils.newPhotoPath();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri;
                // From Lollipop on, the camera gets a content Uri from the FileProvider; older
                // versions get a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    uri = FileProvider.getUriForFile(activity, MediaFileUtils.getFileProviderAuthority(activity), new File(imagePath));
                } else {
                    uri = Uri.fromFile(new File(imagePath));
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The photo result is delivered to the activity's result callback for this request
                // code.
                activity.startActivityForResult(intent, 1680);
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                // Any failure while creating the path, Uri or intent answers the page with a
                // non-cancel error.
                resetAndLoadResult(getWebView(), JavascriptCommand.createImageBase64JsError(AppContextHolder.getContext(), callbackCode, false));
            }
        } else {
            WebUtils.logError("MTScript", "无法读写存储卡, 不能启动相机");
            resetAndLoadResult(getWebView(), JavascriptCommand.createImageBase64JsError(AppContextHolder.getContext(), callbackCode, false));
        }
    }

    public static void pickCameraImage(final WebView webView, final String path, boolean isCanceled) {
        if (isCanceled) {
            // A cancel sends an error with the cancel flag set and leaves imagePath untouched.
            resetAndLoadResult(webView, JavascriptCommand.createImageBase64JsError(AppContextHolder.getContext(), callbackCode, true));
        } else {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    return computeImage(params);
                }

                @Override
                protected void onPostExecute(String js) {
                    handleResult(js);
                }

                protected String computeImage(Void... params) {
                    try {
                        String sPath = path;
                        // Without an explicit path, fall back to the photo file handed to the camera
                        if (TextUtils.isEmpty(path)) {
                            sPath = OpenCameraCommand.imagePath;
                            // Cleared so the stored photo path is used only once; a non-empty path
                            // argument leaves it in place.
                            OpenCameraCommand.imagePath = null;
                        }
                        if (FileUtils.isFileExist(sPath)) {
                            return JavascriptCommand.createImageBase64JsResult(OpenCameraCommand.callbackCode, MediaFileUtils.toBase64Image(sPath, OpenCameraCommand.width, OpenCameraCommand.height));
                        }
                        // A missing file gives an empty script, so nothing reaches the page,
                        // though the state is still reset.
                        return "";
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        return JavascriptCommand.createImageBase64JsError(AppContextHolder.getContext(), OpenCameraCommand.callbackCode, false);
                    }
                }

                protected void handleResult(String js) {
                    OpenCameraCommand.resetAndLoadResult(webView, js);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Resets the size and callback code but not imagePath; only the fallback in computeImage
     * clears that.
     */
    private static void resetAndLoadResult(WebView webView, String js) {
        width = 0;
        height = 0;
        callbackCode = "0";
        if (!(webView == null || TextUtils.isEmpty(js))) {
            webView.loadUrl(js);
        }
    }
}
