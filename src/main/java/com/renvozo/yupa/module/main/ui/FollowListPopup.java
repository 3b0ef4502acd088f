/*
 * Hosts a FollowListFragmentLayout in a full-screen popup. The layout can close the popup itself,
 * and its rotation values are passed on to a listener the caller sets. refresh and stopAnimation
 * go straight to the layout. showAsDropDown is turned into a bottom-gravity placement worked out
 * from the anchor's position on screen.
 */
package com.renvozo.yupa.module.main.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.renvozo.yupa.common.view.FullScreenPopupWindow;

public class FollowListPopup extends FullScreenPopupWindow {

    private FollowListFragmentLayout layout;

    /**
     * Read at each rotation event, so it can be set or replaced after construction; while null,
     * rotation values are dropped.
     */
    private FollowListFragmentLayout.RotateAnimateListener rotateCallback;
    public FollowListPopup(Context context) {
        super(false);
        layout = new FollowListFragmentLayout(context);
        layout.setDismissListener(() -> {
            this.dismiss();
        });
        layout.setRotateAnimateListener(rotateVal -> {
            if (rotateCallback != null) {
                rotateCallback.onRotateAnimate(rotateVal);
            }
        });
        setContentView(layout);
    }

    public void refresh(){
        if(layout != null){
            layout.refresh();
        }
    }

    public void setRotateCallback(FollowListFragmentLayout.RotateAnimateListener rotateCallback) {
        this.rotateCallback = rotateCallback;
    }

    public void stopAnimation() {
        if (layout != null) {
            layout.detachView();
        }
    }

    @Override
    public void showAsDropDown(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The x offset is the anchor's left edge, and the y offset is the negative of its top plus
        // its height. Example: an anchor at screen y=300 with height 100 gives a y offset of -400.
        super.showAtLocation(v, Gravity.BOTTOM, location[0], -location[1] - v.getHeight());
    }
}
