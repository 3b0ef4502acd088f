/*
 * Keeps an EditText within a weighted length budget. A TextWatcher recomputes the length after
 * every edit. Once the text runs over, an optional counter view shows the negative remainder. When
 * the text runs over by more than the configured slack, it is cut back. When a URL pattern is
 * compiled, each matched URL is charged a flat 10 units instead of its own weight, and the cut
 * length is widened to make room for URLs and half-width characters.
 */
package com.renvozo.voicelive.common.utils.live;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvozo.library.util.StringLengthUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLimitWatcher {

    private EditText editText;
    private long maxCount;
    private TextView counterView;
    private Pattern p;
    /**
     * Slack allowed past maxCount before the text is truncated; between maxCount and maxCount plus
     * this slack, only the counter shows the overrun.
     */
    private int limit = 100;

    private TextLimitWatcher(EditText editText, TextView counterView, long maxCount, int limit, boolean needUrl) {
        this.editText = editText;
        this.counterView = counterView;
        this.maxCount = maxCount;
        this.limit = limit;
        if (needUrl) {
            p = Pattern.compile("(http|https):\\/\\/[a-zA-Z0-9\\-]+(\\.[a-zA-Z0-9]+)+([-A-Z0-9a-z_\\$\\.\\+\\!\\*\\(\\)\\/\\,\\:;@&=\\?~#%]*)*",
                    Pattern.CASE_INSENSITIVE);
        }
    }


    public TextLimitWatcher(EditText editText, TextView counterView, long maxCount) {
        this(editText, counterView, maxCount, 100, false);
    }

    public void attach() {
        // A null EditText or a zero maxCount leaves the field unwatched; a negative maxCount
        // attaches, but refreshCount then does nothing.
        if (editText == null || maxCount == 0) return;
        editText.addTextChangedListener(new TextChangeListener());
    }

    @SuppressLint("SetTextI18n")
    private void refreshCount() {
        if (maxCount > 0) {
            String content = editText.getText().toString();
            long length = StringLengthUtils.getTextLength(content);

            float urlLen = 0;
            List<Float> urlLenList = new ArrayList<>();
            if (p != null) {
                Matcher matcher = p.matcher(content);
                while (matcher.find()) {
                    String group = matcher.group();
                    float l = measureLength(group);
                    urlLenList.add(l);
                    urlLen += l;
                }

                length = Math.round(measureLength(content) - urlLen) + urlLenList.size() * 10;
            }

            long leftCount = maxCount - length;
            if (leftCount < 0 - limit && editText != null) {
                // Extra weight the URLs carry above their 10-unit charge, added back to the cut
                // length so the cut keeps the URLs' real characters.
                float lastUrlLen = urlLen - urlLenList.size() * 10;
                long lastExtraNum = TextLengthUtils.countWeightedLength(content, this.maxCount + limit + lastUrlLen);
                int limitLen = (int) (this.maxCount + limit + lastUrlLen + lastExtraNum);
                content = TextLengthUtils.truncateText(content, limitLen);
                // setText fires this watcher again, so the count and counter are recomputed on the
                // shortened text.
                editText.setText(content);
                editText.setSelection(editText.getText().length());
            } else if (counterView != null) {
                if (leftCount < 0) {
                    counterView.setText(leftCount + "");
                    counterView.setVisibility(View.VISIBLE);
                } else {
                    counterView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Weighs characters 0x01 to 0x7E as 0.5 and every other UTF-16 unit as 1.0, so "ab" plus one
     * CJK character gives 2.0.
     */
    private static float measureLength(CharSequence source) {
        float length = 0.0f;

        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (c > 0x00 && c < 0x7F) {
                length += 0.5;
            } else {
                length += 1.0;
            }
        }

        return length;
    }

    private final class TextChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshCount();
        }
    }
}
