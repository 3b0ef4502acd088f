/*
 * Wires the three seat layouts of LinkMicUserInfoFragment from a view tree and clears them again.
 * The constructor looks up each layout by id and stores it in the fragment's fields, and unbind
 * sets those fields back to null.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class LinkMicUserInfoFragment_ViewBinding implements Unbinder {
    private LinkMicUserInfoFragment target;

    @UiThread
    public LinkMicUserInfoFragment_ViewBinding(LinkMicUserInfoFragment target, View source) {
        this.target = target;

        // Fails with an error that names the field if the id is missing or the view is not a
        // LiveUserInfoLayout.
        target.layoutLinkUserInfoLeft = Utils.findRequiredViewAsType(source, R.id.layout_link_user_info_left, "field 'layoutLinkUserInfoLeft'", LiveUserInfoLayout.class);
        target.layoutAnchorInfo = Utils.findRequiredViewAsType(source, R.id.layout_anchor_info, "field 'layoutAnchorInfo'", LiveUserInfoLayout.class);
        target.layoutLinkUserInfoRight = Utils.findRequiredViewAsType(source, R.id.layout_link_user_info_right, "field 'layoutLinkUserInfoRight'", LiveUserInfoLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkMicUserInfoFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutLinkUserInfoLeft = null;
        target.layoutAnchorInfo = null;
        target.layoutLinkUserInfoRight = null;
    }
}
