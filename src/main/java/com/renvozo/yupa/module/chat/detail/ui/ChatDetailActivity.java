/*
 * Hosts the chat detail screen. When no account is logged in, it asks the host app to log in and
 * closes itself at once. Otherwise it sets its layout, makes the status bar translucent, sizes a
 * placeholder view to the status bar height, and adds a ChatDetailFragment that does all of the
 * chat work.
 */
package com.renvozo.yupa.module.chat.detail.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.sdk.lotus.HostAppService;
import com.renvozo.yupa.R;

public class ChatDetailActivity extends BaseVoiceLiveActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AccountManager.isLoggedIn()) {
            // Finishing and returning here comes before setContentView, so the view lookups below
            // never run without a layout.
            HostAppService.login(this);
            finish();
            return;
        }

        setContentView(R.layout.bt);

        this.setTranslucentStatusBar(true);

        // Placeholder view sized to the status bar
        View statusView = findViewById(R.id.a2g);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight();

        addFragment(R.id.b_, ChatDetailFragment.newInstance());
    }
}
