/*
 * Lets a page pick an image from the gallery and get it back as a Base64 result script. openAlbum
 * stores the callback code and target size in static fields, then either lets a script listener
 * take over or launches a chooser for images. The static pickAlbumImage methods later read those
 * fields and encode the chosen file off the main thread. They pass the script to
 * resetAndLoadResult, which clears the fields and loads it. Because the state is static it holds
 * one pending request, and a new openAlbum overwrites the previous one.
 */
package com.renvozo.mtcpweb.jsbridge.command.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.file.FileUtils;
import com.renvozo.library.util.storage.StorageUtils;
import com.renvozo.library.util.file.UriUtils;
import com.renvozo.mtcpweb.R;
import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.mtcpweb.util.MediaFileUtils;
import com.renvozo.mtcpweb.util.PermissionHelper;
import com.renvozo.webview.core.CommonWebView;
import com.renvozo.webview.mtscript.MTCommandOpenAlbumScript;
import com.renvozo.webview.utils.UnProguard;
import com.renvozo.webview.utils.WebUtils;
import com.tencent.smtt.sdk.WebView;

public class OpenAlbumCommand extends JavascriptCommand {
    // Parameters of the pending request, kept until the picked image is delivered
    private static String callbackCode = "0";
    private static int height = 0;
    private static int width = 0;

    public static class Model implements UnProguard {
        public boolean edit;
        public double height;
        public double width;
    }

    public OpenAlbumCommand(@NonNull Activity activity, @NonNull CommonWebView webView, @NonNull Uri commandUri) {
        super(activity, webView, commandUri);
    }

    @Override
    public void handleWork() {
        requestParams(new ParamReceiver(MTCommandOpenAlbumScript.Model.class) {
            @Override
            public void onReceiveValue(UnProguard model) {
                handleModel((MTCommandOpenAlbumScript.Model) model);
            }

            public void handleModel(MTCommandOpenAlbumScript.Model model) {
                OpenAlbumCommand.this.openAlbum(model);
            }
        });
    }

    final void openAlbum(MTCommandOpenAlbumScript.Model model) {
        // The fields are written before any early return, so even a listener-handled request, or
        // one with no activity, leaves them set for a later pick.
        height = model.height;
        width = model.width;
        callbackCode = getHandlerCode();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A listener that returns true owns the request; no chooser is started and nothing is
        // posted from here.
        if (this.mCommandScriptListener != null && this.mCommandScriptListener.onOpenAlbum(activity, toJson(model.data))) {
            return;
        }
        // The chooser starts only when external storage is present, writable and granted read
        // permission; otherwise the page gets an error script straight away.
        if (StorageUtils.isSdCardAvailable() && StorageUtils.isSdCardWritable() && !PermissionHelper.lacksPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // The picked image is delivered to the activity's result callback for this request
            // code, not to this command.
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.web_choose_file)), 1681);
            return;
        }
        WebUtils.logError("MTScript", "无法读写存储卡, 不能启动相册");
        resetAndLoadResult(getWebView(), JavascriptCommand.createImageBase64JsError(AppContextHolder.getContext(), callbackCode, false));
    }

    /**
     * Resolves the content Uri to a file path first, then follows the same steps as
     * pickAlbumImage.
     */
    public static void pickAlbumImageFromUri(WebView webView, Uri uri, boolean isCanceled) {
        pickAlbumImage(webView, UriUtils.getFilePath(webView.getContext(), uri), isCanceled);
    }

    public static void pickAlbumImage(final WebView webView, final String path, boolean isCanceled) {
        if (isCanceled) {
            // A cancel posts an error built with the cancel flag set and skips encoding.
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
                        if (FileUtils.isFileExist(path)) {
                            // Width and height are read from the static fields, so they must still
                            // hold the values set by openAlbum.
                            return JavascriptCommand.createImageBase64JsResult(OpenAlbumCommand.callbackCode, MediaFileUtils.toBase64Image(path, OpenAlbumCommand.width, OpenAlbumCommand.height));
                        }
                        // A missing file yields an empty script, which resetAndLoadResult skips,
                        // so the page gets no reply but the state is still cleared.
                        return "";
                    } catch (Exception e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        return JavascriptCommand.createImageBase64JsError(AppContextHolder.getContext(), OpenAlbumCommand.callbackCode, false);
                    }
                }

                protected void handleResult(String js) {
                    OpenAlbumCommand.resetAndLoadResult(webView, js);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Clears the pending state even when there is nothing to load, so the next request starts from
     * callback code "0" and size 0.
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
