/*
 * Hosts one fragment chosen at run time. onCreate builds a white FrameLayout container and creates
 * the fragment class named by the "fragment_name" extra through reflection. It hands that fragment
 * the "common_activity_arguments" bundle and adds it to the container. If the extras or the name
 * are missing, or any step of that path throws, the activity finishes itself. The keyboard flag
 * read from the extras is what shouldHideKeyboardOnTouch later returns.
 */
package com.renvozo.voicelive.module.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;

/**
 * Activity承载Fragment
 */

public class CommonFragmentActivity extends BaseVoiceLiveActivity {

    /**
     * Stays false when the activity finishes early or the extra is absent, since getBoolean
     * defaults to false.
     */
    private boolean hideKeyboardOnTouchOutside = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar(true);
        FrameLayout lay = new FrameLayout(this);
        lay.setId(R.id.voice_activity_load_fragment_id);
        lay.setBackgroundColor(getResources().getColor(R.color.voice_white));
        setStatusBarPadding(lay);
        setContentView(lay);
        try {
            Intent intent = getIntent();
            Bundle args = intent.getExtras();
            if (args != null && args.getSerializable("fragment_name") != null) {
                // newInstance needs a public no-argument constructor; a missing class or a
                // non-Fragment class throws and ends in finish below.
                Fragment loadFragment = (Fragment) Class.forName(args.getString("fragment_name")).newInstance();
                hideKeyboardOnTouchOutside = args.getBoolean("common_activity_hide_key_board_touch_outside");
                final Bundle argument = args.getParcelable("common_activity_arguments");
                if (argument != null) {
                    loadFragment.setArguments(argument);
                }
                addFragment(R.id.voice_activity_load_fragment_id, loadFragment);
                // Returning here is the only way to skip the finish call.
                return;
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);

        }
        // Reached when there are no extras, no fragment name, or an exception was caught above.
        finish();
    }

    @Override
    protected boolean shouldHideKeyboardOnTouch() {
        return hideKeyboardOnTouchOutside;
    }
}
