/*
 * Base fragment with helpers for adding child fragments, removing itself, and padding under the
 * status bar, plus back-key routing to an overridable onBackPressed. Key delivery starts only
 * after registerKeyListener adds it to a FragmentKeyListener host and ends in onDetach.
 */
package com.renvozo.live.common.base.fragment;

import android.os.Build;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.renvozo.live.common.base.activity.FragmentKeyListener;
import com.renvozo.live.common.base.activity.KeyDownListener;
import com.renvozo.live.common.utils.DeviceUtils;

public class BaseFragment extends Fragment implements KeyDownListener {

    public void addChildFragment(@IdRes int containerViewId, Fragment fragment) {
        // commitNow runs the add synchronously, and the AllowingStateLoss form does not throw
        // after the host has saved its state.
        getChildFragmentManager().beginTransaction().add(containerViewId, fragment).commitNowAllowingStateLoss();
    }

    public void removeSelf() {
        // Without a host or fragment manager there is nothing to remove from, so the call does
        // nothing.
        if (getActivity() == null || getFragmentManager() == null) {
            return;
        }

        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /***
     * View是初始化时候增加布局的paddingTopValue
     * */
    public void applyStatusBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Replaces all padding: left, right and bottom become 0 and top becomes the status bar
            // height.
            view.setPadding(0, DeviceUtils.getStatusBarHeight(), 0, 0);
        }
    }

    public void registerKeyListener(){
        if (getActivity() instanceof FragmentKeyListener) {
            ((FragmentKeyListener) getActivity()).addKeyListener(this);
        } else {
            // A host that is not a FragmentKeyListener cannot deliver key events, so registration
            // fails at once.
            throw new RuntimeException("Activity must implement OnKeyDownListener");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && onBackPressed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(getActivity() instanceof FragmentKeyListener){
            ((FragmentKeyListener)getActivity()).removeKeyListener(this);
        }
    }

    public boolean onBackPressed(){
        return false;
    }
}
