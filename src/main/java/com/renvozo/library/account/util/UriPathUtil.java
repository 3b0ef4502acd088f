/*
 * Turns an image Uri, such as one from a picker, into a file system path. getFilePath picks a
 * route by the Uri's form: image Uris from the media documents provider go to getMediaStorePath,
 * file Uris return their own path, other content Uris go to getContentDataPath, and anything else
 * gives null. Both lookups read the DATA column through the content resolver and close their
 * cursor in finally.
 */
package com.renvozo.library.account.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class UriPathUtil {
    public static String getFilePath(Context context, Uri selectedImage) {
        if (selectedImage == null)
            return null;
        String scheme = selectedImage.getScheme();
        // A Uri with no scheme, such as a bare relative path, returns null.
        if (TextUtils.isEmpty(scheme))
            return null;
        if (selectedImage.toString().startsWith("content://com.android.providers.media.documents/document/image")) {
            return getMediaStorePath(context, selectedImage);
        } else if ("file".equals(scheme)) {
            String path = selectedImage.getPath();
            // An empty path is returned as null rather than as an empty string.
            return TextUtils.isEmpty(path) ? null : path;
        } else if (selectedImage.toString().startsWith("content://")) {
            return getContentDataPath(context, selectedImage);
        } else
            return null;
    }

    private static String getMediaStorePath(Context context, Uri imageUri) {
        String imgPath = null;
        Cursor cursor = null;
        try {
            String uriStr = imageUri.toString();
            // Takes the text after the last '%', then the text after the last 'A' in that. A Uri
            // ending in image%3A42 gives "3A42" and then "42", which is used as the MediaStore row
            // ID.
            String id = uriStr.substring(uriStr.lastIndexOf("%") + 1,
                    uriStr.length());

            String idString = id.substring(id.lastIndexOf("A") + 1,
                    id.length());
            String[] selectionArgs = new String[]{idString};
            String selection = MediaStore.Images.Media._ID + " = ?";

            // Queries the external images table for the row whose _ID equals the extracted value.
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    selection, selectionArgs, null);
            if (cursor != null) {
                int imgPathColumn = cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA);
                // The loop keeps the last row's value, and no matching row leaves the result null.
                // A null cursor gives an empty string instead.
                while (cursor.moveToNext()) {
                    imgPath = cursor.getString(imgPathColumn);
                }
            } else {
                imgPath = "";
            }
        } catch (Exception e) {
            // After a failure the stack trace is printed and imgPath keeps its prior value,
            // normally null.
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return imgPath;
    }


    public static String getContentDataPath(Context context, Uri aUri) {
        if (aUri == null)
            return null;
        String result = null;
        Cursor cursor = null;
        try {
            String[] MEDIA_DATA = new String[]{MediaStore.MediaColumns.DATA};
            cursor = context.getContentResolver().query(aUri,
                    MEDIA_DATA, null, null, null);
            if (cursor != null) {
                // getColumnIndexOrThrow throws when the provider has no DATA column; the catch
                // below swallows this, and null is returned.
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                // A count of zero returns null instead of reading from an empty cursor.
                cursor.moveToFirst();
                result = cursor.getCount() == 0 ? null : cursor
                        .getString(column_index);
            } else {
                // When the provider returns no cursor, the Uri's own path component is used as the
                // result.
                result = aUri.getPath();
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }
}
