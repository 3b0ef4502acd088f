/*
 * Base dialog fragment that turns the back key into an overridable onBackPressed hook and removes
 * itself from a FragmentKeyListener host's key listeners on detach.
 */
package com.renvozo.live.common.base.dialog;

import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.renvozo.live.common.base.activity.FragmentKeyListener;
import com.renvozo.live.common.base.activity.KeyDownListener;

public class BaseDialogFragment extends DialogFragment implements KeyDownListener {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key, and only when onBackPressed returns true.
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
