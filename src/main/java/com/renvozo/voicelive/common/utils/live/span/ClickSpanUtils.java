/*
 * Decorates a TextView's current text with spans: a colored span over its leading characters, and
 * a level badge drawn in place of digits inserted at the start, which clearBadges can strip again.
 */
package com.renvozo.voicelive.common.utils.live.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvozo.voicelive.R;

public class ClickSpanUtils {
    public static void setClickableSpan(TextView textView, String clickText, View.OnClickListener clickListener) {
        if (TextUtils.isEmpty(clickText)) return;
        SpannableStringBuilder span = SpannableStringBuilder.valueOf(textView.getText());
        // Only the length of clickText is used: the span covers that many leading characters of
        // whatever the view shows, clamped to the text length; for clickText "abc" on "hello" it
        // covers 0..3.
        int clickableSpanLength = 0 + clickText.length() + 0;
        if (clickableSpanLength > span.length()) {
            clickableSpanLength = span.length();
        }
        int start = 0;
        int end = clickableSpanLength;
        int defaultColor = com.renvozo.library.util.res.ResourcesUtils.getColor(R.color.voice_color_85DDEF);
        int pressedColor = com.renvozo.library.util.res.ResourcesUtils.getColor(R.color.voice_color_fa3e4b);
        span.setSpan(new ClickableForegroundColorSpan(defaultColor, pressedColor, clickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static void prependLevelBadge(TextView textView, int level, View.OnClickListener onClickListener) {
        // Removes earlier badge spans together with the digits they replaced.
        clearBadges(textView);
        if (level <= 0) {
            return;
        }
        SpannableStringBuilder span = new SpannableStringBuilder(textView.getText());
        String levelStr = String.valueOf(level);
        // The digits are real text that LevelBadgeSpan draws over with a badge, so clearBadges
        // deletes them along with the span, and repeated calls do not stack badges.
        span.insert(0, levelStr);
        int length = levelStr.length();

        span.setSpan(new LevelBadgeSpan(level, 0, com.renvozo.library.util.display.DisplayUtils.dipToPx(6.0f), 1f, onClickListener), 0, 0 + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    public static void clearBadges(TextView textView) {
        if (textView == null) return;
        final SpannableStringBuilder skuInfo = SpannableStringBuilder.valueOf(textView.getText());
        LevelBadgeSpan[] badges = skuInfo.getSpans(0, skuInfo.length(), LevelBadgeSpan.class);
        if (null != badges && badges.length > 0) {
            for (LevelBadgeSpan span : badges) {
                // Positions are read per span after earlier deletions, because the builder shifts
                // the remaining spans when text is removed.
                int start = skuInfo.getSpanStart(span);
                int end = skuInfo.getSpanEnd(span);
                skuInfo.removeSpan(span);
                if (start >= 0 && end > start) skuInfo.delete(start, end);
            }
        }
        textView.setText(skuInfo);
    }

}
