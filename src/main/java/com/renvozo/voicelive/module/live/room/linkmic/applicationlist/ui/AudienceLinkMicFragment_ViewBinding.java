/*
 * ButterKnife binding for AudienceLinkMicFragment. The constructor looks up four views by id and
 * writes them into the fragment's package-visible fields, and unbind sets those fields back to
 * null.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

/**
 * 功能描述：申请连麦fragment的butterknife
 */
public class AudienceLinkMicFragment_ViewBinding implements Unbinder {
    private AudienceLinkMicFragment target;

    @UiThread
    public AudienceLinkMicFragment_ViewBinding(AudienceLinkMicFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the layout or its view has another
        // type, so the layout must contain all four.
        target.imageCandidateExit = Utils.findRequiredViewAsType(source, R.id.image_candidate_exit, "field 'imageCandidateExit'", ImageView.class);
        target.textEmptyView = Utils.findRequiredViewAsType(source, R.id.text_empty_view, "field 'textEmptyView'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_candidate_apply_swipe_refresh_layout, "field 'swipeRefreshLayout'", RefreshLoadingView.class);
        target.textApplyLinkMic = Utils.findRequiredViewAsType(source, R.id.text_apply_link_mic, "field 'textApplyLinkMic'", AudienceApplyLinkMicButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudienceLinkMicFragment target = this.target;
        // target is cleared before the fields, so a second unbind fails with IllegalStateException
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageCandidateExit = null;
        target.textEmptyView = null;
        target.swipeRefreshLayout = null;
        target.textApplyLinkMic = null;
    }
}
