/*
 * Singleton that loads gift images by file path through GiftDrawableLoader and serves the
 * combo-number glyph drawables by index. It caches each glyph's scaled pixel size after a first
 * bounds-only decode.
 */
package com.renvozo.live.gift.animation.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.gift.R;
import com.renvozo.live.gift.common.image.GiftDrawableLoader;

import java.util.HashMap;

/**
 * 礼物的 bitmap 资源文件缓存工具
 *
 */
public class GiftBitmapCache {
    private static GiftBitmapCache instance;
    /**
     * The combo glyphs: digits 0 to 9, then the leading "x" that index -1 selects.
     */
    private static final int[] resIds = new int[]{R.drawable.gift_live_combo_num_0, R.drawable.gift_live_combo_num_1,
            R.drawable.gift_live_combo_num_2, R.drawable.gift_live_combo_num_3, R.drawable.gift_live_combo_num_4,
            R.drawable.gift_live_combo_num_5, R.drawable.gift_live_combo_num_6, R.drawable.gift_live_combo_num_7,
            R.drawable.gift_live_combo_num_8, R.drawable.gift_live_combo_num_9, R.drawable.gift_live_combo_num_x};
    private HashMap<String, int[]> drawableCache = new HashMap<>();
    /**
     * Index i uses slot 2i for width and slot 2i+1 for height, so 11 glyphs take 22 slots; a 0
     * marks a glyph not yet measured.
     */
    private int[] sizeCache = new int[22]; //资源图片宽高的缓存，每个资源占两项

    private GiftBitmapCache() {

    }

    public static GiftBitmapCache getInstance() {
        if (instance == null) {
            instance = new GiftBitmapCache();
        }
        return instance;
    }

    /**
     * The result arrives in target, with Glide's disk cache turned off for this request.
     */
    public void loadDrawable(String filePath, SimpleTarget<Drawable> target) {
        GiftDrawableLoader.loadDrawable(GiftContext.getApplication(), filePath, RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE), target);
    }

    public Bitmap getBitmap(String filePath) {
        Drawable result = GiftDrawableLoader.fetchDrawable(GiftContext.getApplication(), filePath);
        if (result == null) {
            return null;
        }

        // A drawable that is not a BitmapDrawable makes this cast throw ClassCastException.
        return ((BitmapDrawable) result).getBitmap();
    }

    private Bitmap loadResourceBitmap(int resId) {
        Drawable result = GiftContext.getApplication().getResources().getDrawable(resId);
        if (result == null) {
            return null;
        }

        return ((BitmapDrawable) result).getBitmap();
    }

    private int[] getResourceSize(Integer resId) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth, outHeight and the density fields without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(GiftContext.getApplication().getResources(), resId, options);

        int[] size = new int[2];
        size[0] = scaleDimension(options.outWidth, options.inDensity, options.inTargetDensity);
        size[1] = scaleDimension(options.outHeight, options.inDensity, options.inTargetDensity);

        return size;

    }

    public Bitmap getBitmapByIndex(int index) {
        // Any negative index picks the last glyph; indexes above 10 fall outside the array.
        if (index < 0) {
            index = resIds.length - 1;
        }

        return loadResourceBitmap(resIds[index]);
    }

    public int[] getSize(int index) {
        if (index < 0) {
            index = resIds.length - 1;
        }
        int[] size = new int[2];
        // Measures only on a miss; for example, index 3 reads slots 6 and 7. The caller gets a
        // fresh array either way, so changing it does not touch the cache.
        if (sizeCache[index * 2] <= 0 || sizeCache[index * 2 + 1] <= 0) {
            size = getResourceSize(resIds[index]);
            sizeCache[index * 2] = size[0];
            sizeCache[index * 2 + 1] = size[1];
        }
        size[0] = sizeCache[index * 2];
        size[1] = sizeCache[index * 2 + 1];

        return size;
    }

    private int scaleDimension(int value, int from, int to) {
        if (from != 0 && to != 0 && from != to) {
            // Rounds to nearest by adding half the divisor: 25 px from density 240 to 160 gives
            // (4000 + 120) / 240 = 17. Zero or equal densities return the value unchanged.
            return (value * to + (from >> 1)) / from;
        }
        return value;
    }
}
