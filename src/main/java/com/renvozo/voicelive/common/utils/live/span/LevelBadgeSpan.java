/*
 * Replaces a run of text with a level badge bitmap. The constructor picks a background and a badge
 * drawable by level tier and fixes the span width. draw composes background, badge and white level
 * digits on an off-screen bitmap and then scales it into place. getSize and draw share totalWidth,
 * scale and the rects built in the constructor; the rects exist only when the badge drawable
 * loaded.
 */
package com.renvozo.voicelive.common.utils.live.span;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.View;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.sdk.MTVoiceLive;

public class LevelBadgeSpan extends ReplacementSpan {
    private final Drawable iconDrawable;
    private BitmapDrawable badgeDrawable;
    private View.OnClickListener clickListener;
    private int bubbleSize;
    private Paint textPaint;
    private String levelText;
    private int height;
    private int totalWidth;
    private int startOffset;
    private float scale;
    private Rect iconBounds;

    private RectF badgeRect;

    public LevelBadgeSpan(int level, int startOffset, int extraWidth, float scale, View.OnClickListener onClickListener) {
        this.scale = scale;
        this.startOffset = startOffset;
        this.bubbleSize = com.renvozo.library.util.display.DisplayUtils.dipToPx(18.0F);
        com.renvozo.library.util.display.DisplayUtils.dipToPx(6.0F);
        // Tiers are below 16, 16 to 29, 30 to 39, and 40 or more. The badge resource must be a
        // bitmap drawable, or the cast throws.
        this.badgeDrawable = (BitmapDrawable) loadBadgeDrawable(level);
        this.iconDrawable = loadIconDrawable(level);
        this.levelText = String.valueOf(level);
        this.initPaint();
        if (this.badgeDrawable != null) {
            int width = com.renvozo.library.util.display.DisplayUtils.dipToPx(32.0f);
            this.height = ScreenUtils.dipToPx(14.0f);
            // Advance width before scaling; at density 2 with an extraWidth of 12 px it is 0 + 12
            // + 64 = 76 px.
            this.totalWidth = this.startOffset + extraWidth + width;
            this.iconBounds = new Rect(0, 0, width, this.height);
            // Destination of the final blit: the 32x14 dp bitmap, scaled by scale and shifted down
            // 3 dp.
            this.badgeRect = new RectF(0, com.renvozo.library.util.display.DisplayUtils.dipToPx(3.0f), width * this.scale, this.height * this.scale + com.renvozo.library.util.display.DisplayUtils.dipToPx(3.0f));
        }
        this.clickListener = onClickListener;
    }

    private void initPaint() {
        this.textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        float testSize = 10F;
        testSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, testSize,
                MTVoiceLive.getApplication().getResources().getDisplayMetrics());
        this.textPaint.setTextSize(testSize);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setAntiAlias(true);
    }

    private Drawable loadBadgeDrawable(int level) {
        Resources resources = MTVoiceLive.getApplication().getResources();
        if (level < 16) {
            return resources.getDrawable(R.drawable.voice_level_badge_1);
        } else if (level < 30) {
            return resources.getDrawable(R.drawable.voice_level_badge_16);
        } else if (level < 40) {
            return resources.getDrawable(R.drawable.voice_level_badge_30);
        }

        return resources.getDrawable(R.drawable.voice_level_badge_40);
    }

    private Drawable loadIconDrawable(int level) {
        Resources resources = MTVoiceLive.getApplication().getResources();
        if (level < 16) {
            return resources.getDrawable(R.drawable.voice_level_icon_bg_1);
        } else if (level < 30) {
            return resources.getDrawable(R.drawable.voice_level_icon_bg_16);
        } else if (level < 40) {
            return resources.getDrawable(R.drawable.voice_level_icon_bg_30);
        }
        return resources.getDrawable(R.drawable.voice_level_icon_bg_40);
    }


    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reports the scaled width so the layout reserves room for the badge instead of the
        // replaced characters.
        return (int) (totalWidth * scale);
    }

    private long lastTime = 0L;

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int startMargin, int y, int endMargin, @NonNull Paint paint) {
        if (badgeDrawable == null){
            return;
        }
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Drawing starts from the line's font-metrics top, not from the baseline y.
        float top = y + metricsInt.top;
        float extraX = x + startOffset;
        canvas.save();
        canvas.translate(extraX, top);
        // A new ARGB_4444 bitmap the size of iconBounds is allocated on each draw call.
        Bitmap bmp = Bitmap.createBitmap(this.iconBounds.width(), this.iconBounds.height(), Bitmap.Config.ARGB_4444);
        Canvas iconCanvas = new Canvas(bmp);
        iconDrawable.setBounds(this.iconBounds.left, this.iconBounds.top, this.iconBounds.right, this.iconBounds.bottom);
        iconDrawable.draw(iconCanvas);

        // The badge image sits in a 12x12 dp box at (4, 1) dp over the background.
        badgeDrawable.setBounds(ScreenUtils.dipToPx(4.0f), ScreenUtils.dipToPx(1.0f),
                ScreenUtils.dipToPx(16.0f), ScreenUtils.dipToPx(13.0f));
        badgeDrawable.draw(iconCanvas);

        int totalWidth1 = ScreenUtils.dipToPx(32.0f);
        float textWidth = textPaint.measureText(levelText);
        float startPadding = ScreenUtils.dipToPx(14.0f);
        // Centers the digits in a 16 dp slot starting at 14 dp, clamped so they never start left
        // of 14 dp. Example at density 2 with 12 px of text: 28 + (64 - 32 - 12) / 2 = 38.
        float startPos = startPadding + (totalWidth1 - ScreenUtils.dipToPx(16.0f) - textWidth) / 2.0f;
        startPos = Math.max(startPos, ScreenUtils.dipToPx(14.0f));

        Paint.FontMetrics fm = textPaint.getFontMetrics();

        float textTop = fm.bottom - (fm.top + fm.ascent) / 2.0f;
        // Example: with top -10, ascent -9, bottom 3 and a height of 28 px, textTop is 12.5 and
        // the baseline is 28 - 7.75 - 3 = 17.25.
        float baseline = this.height  - (this.height - textTop) / 2.0f - fm.bottom;

        iconCanvas.drawText(levelText, startPos, baseline, textPaint);

        canvas.drawBitmap(bmp, this.iconBounds, this.badgeRect, null);
        canvas.restore();
    }
}
