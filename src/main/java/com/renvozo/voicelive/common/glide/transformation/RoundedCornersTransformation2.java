/*
 * Glide transformation that center-crops the decoded image to the requested size and then redraws
 * it with rounded corners. transform crops first, then roundCorners paints the cropped bitmap
 * through a clamped BitmapShader onto an ARGB_8888 bitmap, taken from Glide's pool when one of
 * that size is available.
 */
package com.renvozo.voicelive.common.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation2 extends BitmapTransformation {

    /**
     * Corner radius in pixels, used for both the x and y radius; the int constructor widens it to
     * float.
     */
    private float radius = 0F;

    public RoundedCornersTransformation2(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the rounded rect drawn
        // later spans the whole visible image.
        bitmap = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight);
        return roundCorners(pool, bitmap);
    }


    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // The pool may have no bitmap of this size and config; in that case a new one is allocated
        // below.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only the area inside the rounded rect is painted from the shader, with anti-aliasing
        // smoothing the curved edges.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
