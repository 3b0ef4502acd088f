/*
 * Text view that shows the audience's link-mic button in one of several states, chosen by an int
 * code. Each setState call sets both the text and the background, so moving between states leaves
 * nothing over from the previous state.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ViewUtils;

public class AudienceApplyLinkMicButton extends AppCompatTextView {
    /**
     * Set to 100 by every constructor and passed as the corner radius for the rounded backgrounds.
     */
    private int cornerRadius;

    public AudienceApplyLinkMicButton(Context context) {
        super(context);
        initDefaults();
    }

    public AudienceApplyLinkMicButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public AudienceApplyLinkMicButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    private void initDefaults() {
        this.cornerRadius = 100;
    }

    /**
     * The branches test the state parameter. 1 shows apply with a drawable
     * background. 2 shows cancel with applyCount as a format argument. 3 shows connect. 4 shows
     * finish. Any other value shows the apply text on the E4E8EE rounded background.
     */
    public void setState(int state, int applyCount) {
        if (state == 1) {
            setText(getResources().getString(R.string.voice_audience_apply_link_mic));
            // Only state 1 uses a drawable resource; the other states draw a rounded background in
            // code.
            setBackgroundResource(R.drawable.voice_audience_apply_link_mic_button_background);
        } else if (state == 2) {
            // applyCount is read only here, as the format argument, and the other states ignore
            // it; for example, state 2 with applyCount 3 formats the string with 3.
            setText(getResources().getString(R.string.voice_audience_cancel_link_mic, applyCount));
            // The second argument is the corner radius set in initDefaults.
            ViewUtils.setRoundedBackground(this, this.cornerRadius, getResources().getColor(R.color.voice_color_ffff677d), 0, 0);
        } else if (state == 3) {
            setText(getResources().getString(R.string.voice_audience_connect_link_mic));
            // State 3 and the fallback share the E4E8EE color resource, while states 2 and 4 share
            // ffff677d.
            ViewUtils.setRoundedBackground(this, this.cornerRadius, getResources().getColor(R.color.voice_color_E4E8EE), 0, 0);
        } else if (state == 4) {
            setText(getResources().getString(R.string.voice_audience_finish_link_mic));
            ViewUtils.setRoundedBackground(this, this.cornerRadius, getResources().getColor(R.color.voice_color_ffff677d), 0, 0);
        } else {
            setText(getResources().getString(R.string.voice_audience_apply_link_mic));
            ViewUtils.setRoundedBackground(this, this.cornerRadius, getResources().getColor(R.color.voice_color_E4E8EE), 0, 0);
        }
    }
}
