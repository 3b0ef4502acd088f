/*
 * Looks up the fragment's three annotated views in the inflated layout and stores them in its
 * fields, and unbind later clears those fields. A missing view, or a view of another type, makes
 * the lookup fail with an error that names the field.
 */
package com.renvozo.yupa.module.chat.list.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.yupa.R;

public class ChatListFragment_ViewBinding implements Unbinder {
	private ChatListFragment target;

	@UiThread
	public ChatListFragment_ViewBinding(ChatListFragment target, View source) {
		this.target = target;

		target.layout_chat_list_title_bar = Utils.findRequiredViewAsType(source, R.id.kw, "field 'layout_chat_list_title_bar'", FrameLayout.class);
		target.imageChatListBack = Utils.findRequiredViewAsType(source, R.id.hc, "field 'imageChatListBack'", ImageView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pf, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChatListFragment target = this.target;
		// Unbinding twice is an error: the first call nulls target, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.layout_chat_list_title_bar = null;
		target.imageChatListBack = null;
		target.recyclerView = null;
	}
}
