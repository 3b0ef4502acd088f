/*
 * AppCompat base activity that adds fragments synchronously and sets a see-through status bar
 * according to API level. It also lets registered listeners handle key presses before the default
 * handling. onKeyDown asks the listeners newest first; the first one that returns true consumes
 * the event.
 */
package com.renvozo.live.common.base.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renvozo.live.common.ResourceIds;
import com.renvozo.live.common.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements FragmentKeyListener {
    private List<KeyDownListener> keyListeners = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void addFragment(@IdRes int containerId, Fragment fragment) {
        // commitNowAllowingStateLoss applies the add before returning and doesn't throw after
        // state is saved. An add made after that point is lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitNowAllowingStateLoss();
    }

    /**
     *
     * @param isStatusBarDark 是否深色状态栏
     */
    public void setStatusBarStyle(boolean isStatusBarDark) {
        setStatusBarStyle(isStatusBarDark, false);
    }

    /**
     * On API 23 and up, isStatusBarDark adds LIGHT_STATUS_BAR. On API 21–22, isStatusBarDark is
     * ignored and isWhiteBitmap adds a placeholder view. On API 19–20 only the translucent flag is
     * set.
     */
    public void setStatusBarStyle(boolean isStatusBarDark, boolean isWhiteBitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isStatusBarDark) {
                    // Each setSystemUiVisibility call replaces the whole flag set, so flags set
                    // earlier on the decor view are dropped.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                if (isWhiteBitmap) {
                    addStatusBarPlaceholder();
                }
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Adds a view sized screenWidth by the status bar height to the decor view. Each call adds
     * another view, and nothing here removes it.
     */
    private void addStatusBarPlaceholder() {
        View statusBarPlaceHolder = new View(this);
        statusBarPlaceHolder
                .setLayoutParams(new ViewGroup.LayoutParams(DeviceUtils.screenWidth, DeviceUtils.getStatusBarHeight()));
        statusBarPlaceHolder.setBackgroundColor(getResources().getColor(ResourceIds.ColorRes.live_tran40_black));
        ((ViewGroup) getWindow().getDecorView()).addView(statusBarPlaceHolder);
    }

    @Override
    public void addKeyListener(KeyDownListener listener) {
        // Index 0 puts the newest listener first, so it can consume a key before listeners added
        // earlier.
        keyListeners.add(0, listener);
    }

    @Override
    public void removeKeyListener(KeyDownListener listener) {
        // remove drops only the first equal entry, so a listener added twice needs two calls.
        if (keyListeners.contains(listener)) {
            keyListeners.remove(listener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (KeyDownListener listener : keyListeners) {
            if (listener.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
