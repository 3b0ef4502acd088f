/*
 * Fills and clears the four ViewStub fields of LiveBottomActionFragment. The constructor looks
 * each one up by id in source through ButterKnife's findRequiredViewAsType, which fails when a
 * view is missing or has the wrong type. unbind nulls those fields and drops the target reference.
 * A second unbind call throws, which is why the fragment nulls its Unbinder after use.
 */
package com.renvozo.voicelive.module.live.room.action.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class LiveBottomActionFragment_ViewBinding implements Unbinder {
    private LiveBottomActionFragment target;

    @UiThread
    public LiveBottomActionFragment_ViewBinding(LiveBottomActionFragment target, View source) {
        this.target = target;

        target.viewStubCommentSend = Utils.findRequiredViewAsType(source, R.id.viewStub_comment_send, "field 'viewStubCommentSend'", ViewStub.class);
        target.viewStubAudience = Utils.findRequiredViewAsType(source, R.id.viewStub_audience, "field 'viewStubAudience'", ViewStub.class);
        target.viewStubAnchor = Utils.findRequiredViewAsType(source, R.id.viewStub_anchor, "field 'viewStubAnchor'", ViewStub.class);
        target.viewStubAnchorComment = Utils.findRequiredViewAsType(source, R.id.viewStub_anchor_comment_send, "field 'viewStubAnchorComment'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBottomActionFragment target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewStubCommentSend = null;
        target.viewStubAudience = null;
        target.viewStubAnchor = null;
        target.viewStubAnchorComment = null;
    }
}
