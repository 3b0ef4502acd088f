/*
 * A SwitchCompat with a renamed listener setter and a way to set the state with the thumb placed
 * at once in its end position.
 */
package com.renvozo.voicelive.common.view.button;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch; set from code without the thumb animation by setCheckedImmediately.
 */
public class VoiceSwitchButton extends SwitchCompat {

    public VoiceSwitchButton(Context context) {
        super(context);
    }

    public VoiceSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener);
    }

    /**
     * setChecked still calls the listener when the state changes; jumping the drawables afterwards
     * ends the thumb's move.
     */
    public void setCheckedImmediately(boolean checked) {
        setChecked(checked);
        jumpDrawablesToCurrentState();
    }
}
