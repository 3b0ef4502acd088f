/*
 * Sets the fragment's annotated view fields to the views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fails through findRequiredViewAsType when a view is
 * missing or of another type, and the message names the field. unbind drops its own reference to
 * the fragment before nulling the fields, so a second call throws instead of clearing twice. The
 * fragment gets an instance from ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.renvozo.voicelive.module.live.room.liveend.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.voicelive.R;

public class LiveEndFragment_ViewBinding implements Unbinder {
	private LiveEndFragment target;

	@UiThread
	public LiveEndFragment_ViewBinding(LiveEndFragment target, View source) {
		this.target = target;

		// Each lookup casts to the field's declared type; the quoted field name is used only in
		// the error message.
		target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
		target.textNickname = Utils.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
		target.textLiveUserTime = Utils.findRequiredViewAsType(source, R.id.text_live_user_time, "field 'textLiveUserTime'", TextView.class);
		target.textGetDiamond = Utils.findRequiredViewAsType(source, R.id.text_get_diamond, "field 'textGetDiamond'", TextView.class);
		target.textAudience = Utils.findRequiredViewAsType(source, R.id.text_audience, "field 'textAudience'", TextView.class);
		target.textLiveChat = Utils.findRequiredViewAsType(source, R.id.text_live_chat, "field 'textLiveChat'", TextView.class);
		target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
		target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LiveEndFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so the binding holds no reference to the fragment after
		// unbinding and a repeated call hits the check above.
		this.target = null;

		target.imageAvatar = null;
		target.textNickname = null;
		target.textLiveUserTime = null;
		target.textGetDiamond = null;
		target.textAudience = null;
		target.textLiveChat = null;
		target.imageClose = null;
		target.frameLayout = null;
	}
}
