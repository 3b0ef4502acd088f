package com.renvozo.library.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.renvozo.library.util.Debug.Debug;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /** A bitmap drawable's own bitmap, else the drawable drawn at its intrinsic size (1x1 at least). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** {width, height} of the image file without decoding its pixels; -1 each when unreadable. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        return new int[]{opts.outWidth, opts.outHeight};
    }

    /**
     * Decodes the image scaled down, aspect kept, to fit maxWidth x maxHeight (never scaled up).
     * Null when the file can't be decoded or memory runs out.
     */
    public static Bitmap loadScaledBitmap(String path, int maxWidth, int maxHeight) {
        int[] size = getImageSize(path);
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / size[0], (float) maxHeight / size[1]));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // decode at the largest power-of-two reduction that still leaves the target size
        opts.inSampleSize = 1;
        while (size[0] / (opts.inSampleSize * 2) >= size[0] * scale && size[1] / (opts.inSampleSize * 2) >= size[1] * scale) {
            opts.inSampleSize *= 2;
        }
        try {
            Bitmap decoded = BitmapFactory.decodeFile(path, opts);
            if (decoded == null) {
                return null;
            }
            int width = Math.max(1, Math.round(size[0] * scale));
            int height = Math.max(1, Math.round(size[1] * scale));
            if (decoded.getWidth() == width && decoded.getHeight() == height) {
                return decoded;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
            if (scaled != decoded) {
                decoded.recycle();
            }
            return scaled;
        } catch (OutOfMemoryError e) {
            Debug.e(TAG, "out of memory decoding " + path);
            return null;
        }
    }

    /** Writes the bitmap to path at full quality; false when it can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Debug.printStackTrace(e);
            return false;
        }
    }
}
