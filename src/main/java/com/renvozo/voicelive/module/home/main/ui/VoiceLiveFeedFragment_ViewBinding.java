/*
 * Generated ButterKnife binding that looks up the fragment's swipe layout and list by id on bind
 * and clears both fields on unbind.
 */
package com.renvozo.voicelive.module.home.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.voicelive.R;

public class VoiceLiveFeedFragment_ViewBinding implements Unbinder {
    private VoiceLiveFeedFragment target;

    @UiThread
    public VoiceLiveFeedFragment_ViewBinding(VoiceLiveFeedFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, so a wrong layout fails at bind time.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerListView = Utils.findRequiredViewAsType(source, R.id.rl_search_list, "field 'recyclerListView'", RecyclerListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VoiceLiveFeedFragment target = this.target;
        // A binding can be released only once; the fragment creates a new binding on each
        // onCreateView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.recyclerListView = null;
    }
}
