/*
 * ButterKnife binding for the fragment's three views. The constructor looks each one up by id as a
 * required view of the given type and assigns it to the fragment's package-visible field. unbind
 * nulls those fields and drops the target, so each binding can be unbound only once; the fragment
 * makes a new binding on every onCreateView.
 */
package com.renvozo.voicelive.module.live.room.linkmic.multitalk.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class MultiTalkInfoFragment_ViewBinding implements Unbinder {
    private MultiTalkInfoFragment target;

    @UiThread
    public MultiTalkInfoFragment_ViewBinding(MultiTalkInfoFragment target, View source) {
        this.target = target;

        // Required lookups throw when the id is missing or the view has a different type, so a
        // layout without these ids fails at bind time.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content,
                "field 'layoutContent'", RelativeLayout.class);
        target.layoutAnchorInfo = Utils.findRequiredViewAsType(source, R.id.layout_anchor_info,
                "field 'layoutAnchorInfo'", MultiTalkUserLayout.class);
        target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user,
                "field 'recyclerViewUser'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiTalkInfoFragment target = this.target;
        // A second unbind on the same binding throws, which is why the fragment creates a fresh
        // binding whenever it rebinds the cached view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null until the next bind.
        target.layoutContent = null;
        target.layoutAnchorInfo = null;
        target.recyclerViewUser = null;
    }
}
