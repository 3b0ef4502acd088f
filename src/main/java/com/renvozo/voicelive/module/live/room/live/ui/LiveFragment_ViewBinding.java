/*
 * Connects LiveFragment's five view fields to views in its root layout and clears them again. The
 * constructor finds each view by id in source and writes it straight into the field, throwing if a
 * required view is missing or has the wrong type. unbind sets the same fields back to null and
 * drops its link to the fragment.
 */
package com.renvozo.voicelive.module.live.room.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class LiveFragment_ViewBinding implements Unbinder {
    private LiveFragment target;

    @UiThread
    public LiveFragment_ViewBinding(LiveFragment target, View source) {
        this.target = target;

        // layoutContent is declared as a plain View, so it is fetched without a type check.
        target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
        target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", FrameLayout.class);
        target.layoutRoomInfo = Utils.findRequiredViewAsType(source, R.id.layout_room_info, "field 'layoutRoomInfo'", FrameLayout.class);
        target.layoutAnchorLinkInfo = Utils.findRequiredViewAsType(source, R.id.layout_anchor_link_info, "field 'layoutAnchorLinkInfo'", FrameLayout.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContent = null;
        target.layoutComment = null;
        target.layoutRoomInfo = null;
        target.layoutAnchorLinkInfo = null;
        target.viewLoading = null;
    }
}
