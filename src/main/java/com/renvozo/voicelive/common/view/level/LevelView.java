package com.renvozo.voicelive.common.view.level;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.renvozo.voicelive.R;

/**
 * A user's level as a badge: the number on the background of its level band (below 16, 16-29,
 * 30-39, 40 and above), in white, as the level badges in comments are drawn.
 */
public class LevelView extends AppCompatTextView {

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        int level;
        try {
            level = Integer.parseInt(String.valueOf(text).replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return;
        }
        if (level < 16) {
            setBackgroundResource(R.drawable.voice_level_icon_bg_1);
        } else if (level < 30) {
            setBackgroundResource(R.drawable.voice_level_icon_bg_16);
        } else if (level < 40) {
            setBackgroundResource(R.drawable.voice_level_icon_bg_30);
        } else {
            setBackgroundResource(R.drawable.voice_level_icon_bg_40);
        }
    }
}
