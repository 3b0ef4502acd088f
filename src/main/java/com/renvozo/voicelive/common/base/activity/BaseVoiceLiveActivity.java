package com.renvozo.voicelive.common.base.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.renvozo.live.common.base.activity.BaseActivity;
import com.renvozo.voicelive.common.manager.live.LiveFloatingBall;
import com.renvozo.voicelive.common.utils.KeyboardUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the module's (and the host app's) screens: status-bar styles, fragment transactions,
 * hiding the keyboard on a touch outside the focused field, back handlers, and the floating live
 * ball, which shows the running live on every screen but the room.
 */
public class BaseVoiceLiveActivity extends BaseActivity {

    /** Asked on back, newest first; returning true consumes the back press. */
    public interface BackHandler {
        boolean onBackPressed();
    }

    private final List<BackHandler> backHandlers = new ArrayList<>();
    private LiveFloatingBall liveBall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useImmersiveStatusBar()) {
            setTranslucentStatusBar(true);
        }
    }

    /** A page drawn under a translucent status bar says so here; false keeps the plain bar. */
    protected boolean useImmersiveStatusBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLiveBall().refreshState();
    }

    @Override
    protected void onDestroy() {
        if (liveBall != null) {
            liveBall.removeBall();
        }
        backHandlers.clear();
        super.onDestroy();
    }

    /** Dark status-bar icons (for a light page) or light ones; content is laid out under the bar. */
    public void setStatusBarDark(boolean dark) {
        setStatusBarStyle(dark);
    }

    /** A transparent status bar over the content; the page pads its own top (setStatusBarPadding). */
    public void setTranslucentStatusBar(boolean translucent) {
        if (translucent) {
            setStatusBarStyle(false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Moves the view's content below the status bar. */
    public void setStatusBarPadding(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setScreenRotatable(boolean rotatable) {
        setRequestedOrientation(rotatable ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void replaceFragment(@IdRes int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNowAllowingStateLoss();
    }

    public void addBackHandler(BackHandler handler) {
        backHandlers.add(0, handler);
    }

    @Override
    public void onBackPressed() {
        for (BackHandler handler : new ArrayList<>(backHandlers)) {
            if (handler.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /** Whether a touch outside the focused text field hides the keyboard; off unless a page asks. */
    protected boolean shouldHideKeyboardOnTouch() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && shouldHideKeyboardOnTouch()) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                Rect bounds = new Rect();
                focused.getGlobalVisibleRect(bounds);
                if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                    KeyboardUtils.hideKeyboard(focused);
                    focused.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** Shows the running live's ball (after a join). */
    public void showLiveWindow() {
        getLiveBall().refreshState();
    }

    public void hideLiveWindow() {
        getLiveBall().hide();
    }

    /** Shows the ball with a "go live" action for when no live is running. */
    public void setLiveClickListener(View.OnClickListener openLiveListener) {
        getLiveBall().show(openLiveListener);
    }

    private LiveFloatingBall getLiveBall() {
        if (liveBall == null) {
            liveBall = new LiveFloatingBall(this, (FrameLayout) findViewById(android.R.id.content));
        }
        return liveBall;
    }
}
