/*
 * Writes the decoded bytes to a fresh photo path, passes the file to the media scan only when the
 * write succeeded, and shows a success or failure toast either way.
 */
package com.renvozo.webview.mtscript;

import android.util.Base64;

import com.renvozo.webview.R;
import com.renvozo.webview.utils.FilePathUtils;
import com.renvozo.webview.utils.WebUtils;
import com.renvozo.library.app.AppContextHolder;

import java.io.FileOutputStream;

/**
 * Saves a picture from a page (base64 data) to the photo folder, has it scanned and says so.
 */
public class SaveImageScript {

    public static void saveToClientWithToast(String base64) {
        String path = FilePathUtils.newPhotoPath();
        boolean saved = false;
        // Any failure, including base64 that does not decode, is logged and leaves saved false;
        // the stream closes in both cases.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
            saved = true;
        } catch (Exception e) {
            WebUtils.logError("SaveImageScript", "save failed: " + e);
        }
        if (saved) {
            WebUtils.scanMediaFile(path);
        }
        // The toast is shown in both outcomes, chosen by saved.
        WebUtils.showToast(AppContextHolder.getContext().getString(
                saved ? R.string.meitu_webview_pic_saved : R.string.meitu_webview_pic_save_failed));
    }
}
