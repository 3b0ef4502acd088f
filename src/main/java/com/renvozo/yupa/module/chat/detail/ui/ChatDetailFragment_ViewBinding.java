/*
 * Connects ChatDetailFragment's ten view fields to views inside an inflated layout, then clears
 * them again. The constructor looks up each id under the given root and casts it to the field's
 * type, failing with the quoted field name when a view is missing or of another type. unbind nulls
 * the same fields and may run only once: a second call throws IllegalStateException because the
 * target has already been cleared.
 */
package com.renvozo.yupa.module.chat.detail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.support.widget.RecyclerListView;
import com.renvozo.yupa.R;
import com.renvozo.yupa.common.view.LimitEditText;

public class ChatDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and doubles as the already-unbound flag.
     */
    private ChatDetailFragment target;

    /**
     * Annotated for the UI thread, since it reads views and writes the fragment's fields.
     */
    @UiThread
    public ChatDetailFragment_ViewBinding(ChatDetailFragment target, View source) {
        this.target = target;

        target.imageChatDetailBack = Utils.findRequiredViewAsType(source, R.id.h5, "field 'imageChatDetailBack'", ImageView.class);
        target.textChatDetailTitle = Utils.findRequiredViewAsType(source, R.id.tn, "field 'textChatDetailTitle'", TextView.class);
        target.textChatDetailFollow = Utils.findRequiredViewAsType(source, R.id.tf, "field 'textChatDetailFollow'", TextView.class);
        target.imageChatDetailMore = Utils.findRequiredViewAsType(source, R.id.h_, "field 'imageChatDetailMore'", ImageView.class);
        target.recyclerListView = Utils.findRequiredViewAsType(source, R.id.pf, "field 'recyclerListView'", RecyclerListView.class);
        target.editChatDetailSendMessage = Utils.findRequiredViewAsType(source, R.id.ec, "field 'editChatDetailSendMessage'", LimitEditText.class);
        target.imageChatDetailEmoji = Utils.findRequiredViewAsType(source, R.id.h6, "field 'imageChatDetailEmoji'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sj, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.appDetailRejectMessageHint = Utils.findRequiredViewAsType(source, R.id.ba, "field 'appDetailRejectMessageHint'", TextView.class);
        target.textChatDetailSend = Utils.findRequiredViewAsType(source, R.id.tm, "field 'textChatDetailSend'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the views so that any later call fails the null check above.
        this.target = null;

        target.imageChatDetailBack = null;
        target.textChatDetailTitle = null;
        target.textChatDetailFollow = null;
        target.imageChatDetailMore = null;
        target.recyclerListView = null;
        target.editChatDetailSendMessage = null;
        target.imageChatDetailEmoji = null;
        target.swipeRefreshLayout = null;
        target.appDetailRejectMessageHint = null;
        target.textChatDetailSend = null;
    }
}
