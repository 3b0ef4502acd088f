/*
 * Hosts the system message fragment below the status bar and sets the system unread count to zero
 * whenever the screen pauses. Vertical swipes that reach the activity's touch handling are
 * forwarded to the fragment's auto-load check.
 */
package com.renvozo.yupa.module.profile.mymessage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.yupa.R;
import com.renvozo.yupa.module.chat.list.ChatUnreadManager;

public class SystemInfoActivity extends BaseVoiceLiveActivity{

    private SystemInfoFragment messageFragment;

    private float downY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bx);
        setStatusBarDark(true);
        // Top padding equal to the status bar height keeps the content below it.
        findViewById(R.id.fr).setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        messageFragment = SystemInfoFragment.newInstance();
        // commitNow attaches the fragment synchronously, so it exists before onCreate returns;
        // state loss is allowed.
        getSupportFragmentManager().beginTransaction().add(R.id.sl, messageFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when the activity finishes.
        ChatUnreadManager.setSystemUnreadCount(0);
    }

    // a vertical swipe lets the fragment check whether the next page should be loaded
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only moves larger than the platform touch slop count; for example, with a slop
                // of 24 px a 20 px move does nothing.
                if (Math.abs(event.getY() - downY) > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    if (messageFragment != null) {
                        messageFragment.checkAutoLoad();
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }


}
