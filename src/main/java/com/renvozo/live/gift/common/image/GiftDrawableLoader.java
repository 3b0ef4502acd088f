package com.renvozo.live.gift.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

/**
 * Loads gift images from local material files: loadDrawable through Glide into a target, the other
 * two on the calling thread. A missing or undecodable file gives null.
 */
public class GiftDrawableLoader {

    public static void loadDrawable(Context context, String path, RequestOptions options, SimpleTarget<Drawable> target) {
        Glide.with(context).load(new File(path)).apply(options).into(target);
    }

    public static Drawable fetchDrawable(Context context, String path) {
        return getDrawable(context, path);
    }

    public static Drawable getDrawable(Context context, String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
