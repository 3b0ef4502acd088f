/*
 * Small view helpers: rounded-rectangle backgrounds built as GradientDrawables, tinted images, the
 * largest value of an int array, and layout inflation without a parent.
 */
package com.renvozo.voicelive.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

/**
 * View 相关工具类
 */
public class ViewUtils {

    public static void setRoundedBackground(final View view,
                                            int cornerRadius,
                                            @ColorInt int solidColor,
                                            int strokeWidth,
                                            int strokeColor) {
        // Uses the same radius for top and bottom so both variants share one drawable setup.
        setRoundedBackgroundCorners(view, cornerRadius, cornerRadius, solidColor, strokeWidth, strokeColor);
    }

    public static void setRoundedBackgroundCorners(final View view,
                                                   int topCornerRadius,
                                                   int bottomCornerRadius,
                                                   @ColorInt int solidColor,
                                                   int strokeWidth,
                                                   int strokeColor) {
        // Radii are given in dip and converted to pixels here, while strokeWidth is used as pixels
        // unchanged.
        float topRadius = ScreenUtils.dipToPx(topCornerRadius);
        float bottomRadius = ScreenUtils.dipToPx(bottomCornerRadius);

        final GradientDrawable gradientDrawable = new GradientDrawable();
        // GradientDrawable reads eight values as x/y radius pairs for top-left, top-right,
        // bottom-right and bottom-left. So the first four set the top corners and the last four
        // the bottom ones.
        gradientDrawable.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius});
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setSize(-1, -1);
        gradientDrawable.setColor(solidColor);
        // A strokeWidth of 0 or less draws no border, and strokeColor is then ignored.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the view is clipped to the outline its background provides.
            view.setClipToOutline(true);
        }
        view.setBackground(gradientDrawable);
    }

    /***
     * 给图片注入tintColor
     *
     * @param context
     * @param view
     * @param drawableResId
     * @param tintColor
     */
    public static void setTintedImage(Context context, ImageView view, int drawableResId, @ColorInt int tintColor) {
        if (context == null) {
            return;
        }

        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable != null) {
            Drawable wrapped = DrawableCompat.wrap(drawable);
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            Drawable tinted = wrapped.mutate();
            DrawableCompat.setTint(tinted, tintColor);
            view.setImageDrawable(tinted);
        }
    }

    /**
     * 检测最大值
     * @param a
     * @return
     */
    public static int findMax(int[] a) {
        // The array must hold at least one element: an empty array throws
        // ArrayIndexOutOfBoundsException here and null throws NullPointerException. For {3, 9, 2}
        // the result is 9.
        int result = a[0];
        int len = a.length;
        for (int i = 0; i < len; i++){
            if (a[i] > result)
                result = a[i];
        }
        return  result;
    }

    public static View inflateLayout(Context context, int rid) {
        // Ids of 0 or below return null instead of inflating.
        if (rid <= 0) {
            return null;
        }
        // With a null parent, the root's layout_ attributes in the XML are not applied, so the
        // container the view is later added to supplies its layout parameters.
        return LayoutInflater.from(context).inflate(rid, null);
    }
}
