/*
 * Fills the fragment's two bound view fields from a view tree and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails when the view is missing
 * or of another type. unbind nulls both fields and throws if called a second time, so each binding
 * supports exactly one unbind.
 */
package com.renvozo.voicelive.module.live.room.comment.list.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.DynamicWidthTextView;

public class LiveCommentFragment_ViewBinding implements Unbinder {
    private LiveCommentFragment target;

    @UiThread
    public LiveCommentFragment_ViewBinding(LiveCommentFragment target, View source) {
        this.target = target;

        target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_stream_event_list, "field 'messageRecyclerView'", RecyclerView.class);
        target.newMessageTipView = Utils.findRequiredViewAsType(source, R.id.tv_live_event_new_msg_tip, "field 'newMessageTipView'", DynamicWidthTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveCommentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind call hits the exception above.
        this.target = null;

        target.messageRecyclerView = null;
        target.newMessageTipView = null;
    }
}
