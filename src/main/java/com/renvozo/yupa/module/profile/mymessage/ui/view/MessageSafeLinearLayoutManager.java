/*
 * Supplies a vertical or horizontal linear layout manager for message lists that changes only the
 * default layout params given to child views.
 */
package com.renvozo.yupa.module.profile.mymessage.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renvozo.voicelive.common.view.layoutmanager.SafeLinearLayoutManager;

public class MessageSafeLinearLayoutManager extends SafeLinearLayoutManager {

    public MessageSafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Used for any child that arrives without LayoutParams: it fills the parent's width and
        // wraps its height, whatever the orientation.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
