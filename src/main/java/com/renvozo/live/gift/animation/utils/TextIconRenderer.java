/*
 * Draws a label whose letters are filled with a repeating dot texture, followed by a silhouette of
 * an icon, into one bitmap. Set the base height and text before renderTextWithIcon; getBitmap and
 * getWidth then read the result, and recycle or a new text frees it.
 */
package com.renvozo.live.gift.animation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;

public class TextIconRenderer {

    private Bitmap resultBitmap;
    private int resultWidth;
    private int resultHeight;

    private String text;
    /**
     * 3 dp, converted to pixels in initPaints; for example, 6 px at density 2.
     */
    private int padding = 3;
    private int color = Color.WHITE;
    private float radiusRatio = 0.33f; //圆点纹理的半径比例

    private Paint textPaint;
    private Paint circlePaint;
    private Paint.FontMetrics fontMetrics;

    private int baseHeight;

    public TextIconRenderer(Context context) {
        initPaints(context);
    }

    private void initPaints(Context context) {
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint();

        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding,
                context.getResources().getDisplayMetrics());
    }

    //设置用于计算缩放比例的基准高度
    public void setBaseHeight(int baseHeight) {
        this.baseHeight = baseHeight;
    }

    //设置字和圆点纹理的颜色
    public void setColor(int textColor, int backgroundColor) {
        color = textColor;
    }

    //设置文字
    public void setText(String text) {
        // Empty text is ignored and keeps the previous text and bitmap; otherwise the old bitmap
        // is freed, so getBitmap returns null until the next render.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        this.text = text;
    }

    public void renderTextWithIcon(int contentWidth, int rangeHeight, Bitmap maskBmp) {
        int textSize = (rangeHeight - padding * 2);
        float circleRoundness = rangeHeight;
        // Dot tile edge in pixels: rangeHeight 60, baseHeight 20 and padding 6 give text size 48,
        // a 3 x 3 tile and a dot radius of 0.99.
        float factor = circleRoundness / baseHeight; //按比例缩放整个大小
        float circleRadius = factor * radiusRatio;

        textPaint.setTextSize(textSize);
        textPaint.setColor(color);

        //生成圆点纹理
        Bitmap circleBitmap = Bitmap.createBitmap((int) Math.ceil(factor),
                (int) Math.ceil(factor), Bitmap.Config.ARGB_8888);
        Canvas circleCanvas = new Canvas(circleBitmap);
        circlePaint.setShader(null);
        circlePaint.setColor(color);
        float offset = factor / 2;
        circleCanvas.drawCircle(offset, offset,
                circleRadius, circlePaint);

        //用圆点纹理填充文字
        textPaint.setShader(new BitmapShader(circleBitmap, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT));
        // This width includes one padding, and the full bitmap adds two more plus the icon width.
        // The icon is 85% of the text size, with its width kept to the mask's ratio: text size 48
        // gives height 40, so an 80 x 40 mask becomes 80 x 40.
        int textWidth = (int) Math.ceil(textPaint.measureText(text)) + padding;
        int iconHeight = (int) (textSize * 0.85f);
        int iconWidth = (int) ((float) iconHeight / maskBmp.getHeight() * maskBmp.getWidth());
        maskBmp = scaleToAlpha(maskBmp, iconWidth, iconHeight);

        //拼接文字和图标
        resultBitmap = Bitmap.createBitmap(textWidth + padding * 2 + iconWidth,
                rangeHeight, Bitmap.Config.ARGB_8888);
        resultWidth = resultBitmap.getWidth();
        resultHeight = resultBitmap.getHeight();
        Canvas textCanvas = new Canvas(resultBitmap);
        fontMetrics = textPaint.getFontMetrics();
        // Centers the font box vertically (half the height, plus half of bottom minus top, minus
        // bottom), then lifts it by a quarter of the descent.
        float textY = resultBitmap.getHeight() / 2 - fontMetrics.bottom - fontMetrics.bottom / 4 + (fontMetrics.bottom - fontMetrics.top) / 2;
        // The paint centers text on x, so textWidth / 2 places it in the middle of its area.
        textCanvas.drawText(text, textWidth / 2, textY, textPaint);
        int iconY = (resultHeight - iconHeight) / 2 ;
        // The mask is alpha-only, so the canvas colors it with textPaint's shader, and the icon
        // gets the same dot fill as the text.
        textCanvas.drawBitmap(maskBmp, textWidth + padding , iconY, textPaint);
    }

    private Bitmap scaleToAlpha(Bitmap origin, int width, int height) {
        Bitmap scaledBmp = Bitmap.createScaledBitmap(origin, width, height, false);
        Bitmap alphaBmp = scaledBmp.extractAlpha();
        // Recycles the scaled intermediate only when it is a new bitmap, never the caller's origin
        // or the returned mask.
        if (alphaBmp != scaledBmp && scaledBmp != origin) {
            scaledBmp.recycle();
        }
        return alphaBmp;
    }

    public Bitmap getBitmap() {
        return (resultBitmap != null && !resultBitmap.isRecycled()) ? resultBitmap : null;
    }

    public int getWidth() {
        return resultWidth;
    }

    public void recycle() {
        if (resultBitmap != null) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
    }
}
