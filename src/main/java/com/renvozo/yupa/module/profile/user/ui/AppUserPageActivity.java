/*
 * Hosts the user page fragment and hands it the launching intent's extras as its arguments. It
 * closes at once when there are no extras, or when "voice_user_id" is missing, which getLong reads
 * as 0, or is not positive.
 */
package com.renvozo.yupa.module.profile.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.yupa.R;

public class AppUserPageActivity extends BaseVoiceLiveActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarDark(false);
        setContentView(R.layout.el);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || bundle.getLong("voice_user_id") <= 0) {
            finish();
            return;
        }

        AppUserPageFragment fragment = AppUserPageFragment.newInstance();
        fragment.setArguments(bundle);
        addFragment(R.id.fz, fragment);

    }
}
