/*
 * Shows one fragment whose class comes from the intent extras. It is placed in a code-built
 * container padded below the translucent status bar. The whole extras bundle becomes the
 * fragment's arguments. The activity finishes when no class is given or the fragment cannot be
 * created.
 */
package com.renvozo.yupa.module.profile.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.live.common.utils.DeviceUtils;
import com.renvozo.yupa.R;

public class LoadFragmentActivity extends BaseVoiceLiveActivity {

    @Override 
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar(true);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.b9);
        container.setBackgroundColor(getResources().getColor(R.color.lg));
        // Padding by the status bar height keeps the fragment below the translucent bar set above.
        container.setPadding(0, DeviceUtils.getStatusBarHeight(), 0, 0);
        setContentView(container);
        try {
            Bundle bundle = getIntent().getExtras();
            // The fragment class to show is passed as a serializable extra
            if (bundle != null && bundle.getSerializable("fragment_name") != null) {
                // Needs a no-arg constructor. A class that is not a Fragment throws here, is
                // caught below, and finishes the activity.
                Fragment fragment = (Fragment) ((Class) bundle.getSerializable("fragment_name")).newInstance();
                fragment.setArguments(bundle);
                addFragment(R.id.b9, fragment);
            } else {
                finish();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            finish();
        }
    }

    @Override 
    protected boolean useImmersiveStatusBar() {
        return true;
    }
}
