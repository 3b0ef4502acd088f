package com.renvozo.voicelive.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvozo.voicelive.common.glide.transformation.RoundedCornersTransformation;

import java.io.File;

/**
 * The module's image loads through Glide. A model is a URL, a file or a drawable id.
 */
public class GlideImageLoader {

    public static void loadImage(Context context, ImageView imageView, Object model) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /** Loads the model as a bitmap and hands it to target. */
    public static void loadImage(Context context, Object model, SimpleTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(model).into(target);
    }

    public static void loadCircleImage(Context context, ImageView imageView, Object model) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImage(Context context, ImageView imageView, Object model, @DrawableRes int placeholder) {
        Glide.with(context).load(model)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadLocalImage(Context context, ImageView imageView, @DrawableRes int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadGIfImage(Context context, ImageView imageView, @DrawableRes int resId) {
        Glide.with(context).asGif().load(resId).into(imageView);
    }

    public static void loadRoundCornerImage(Context context, ImageView imageView, String url, int radius) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(1, radius))))
                .into(imageView);
    }

    public static void loadRoundCornerImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder, int radius) {
        loadRoundCornerImage(context, imageView, url, placeholder, radius, RoundedCornersTransformation.CornerType.ALL);
    }

    public static void loadRoundCornerImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder, int radius,
                                            RoundedCornersTransformation.CornerType cornerType) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                        .transform(new RoundedCornersTransformation(radius, cornerType)))
                .into(imageView);
    }

    /** For a picture that was just replaced at the same address (a new cover): no cache. */
    public static void loadRoundCornerImageSkipMemory(Context context, ImageView imageView, String url, int radius) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, radius))))
                .into(imageView);
    }

    /** Downloads the image into Glide's disk cache and hands the file to target. */
    public static void downloadImageToFile(Context context, String url, SimpleTarget<File> target) {
        Glide.with(context).downloadOnly().load(url).into(target);
    }
}
