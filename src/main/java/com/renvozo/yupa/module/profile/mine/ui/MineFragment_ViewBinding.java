package com.renvozo.yupa.module.profile.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvozo.yupa.R;

public class MineFragment_ViewBinding implements Unbinder {
	private MineFragment target;

	@UiThread
	public MineFragment_ViewBinding(MineFragment target, View source) {
		this.target = target;

		target.imageViewEdit = Utils.findRequiredViewAsType(source, R.id.io, "field 'imageViewEdit'", ImageView.class);
		target.relativeLayoutChooseAvatar = Utils.findRequiredViewAsType(source, R.id.qa, "field 'relativeLayoutChooseAvatar'", RelativeLayout.class);
		target.relativeLayoutRadioWallet = Utils.findRequiredViewAsType(source, R.id.pz, "field 'relativeLayoutRadioWallet'", RelativeLayout.class);
		target.relativeLayoutRadioLevel = Utils.findRequiredViewAsType(source, R.id.py, "field 'relativeLayoutRadioLevel'", RelativeLayout.class);
		target.relativeMyMessage = Utils.findRequiredViewAsType(source, R.id.pu, "field 'relativeMyMessage'", RelativeLayout.class);
		target.relativeOpinionFeedback = Utils.findRequiredViewAsType(source, R.id.pv, "field 'relativeOpinionFeedback'", RelativeLayout.class);
		target.relativeSetting = Utils.findRequiredViewAsType(source, R.id.q0, "field 'relativeSetting'", RelativeLayout.class);
		target.textViewNickname = Utils.findRequiredViewAsType(source, R.id.wl, "field 'textViewNickname'", TextView.class);
		target.imageViewSex = Utils.findRequiredViewAsType(source, R.id.j0, "field 'imageViewSex'", ImageView.class);
		target.textViewLevelNum = Utils.findRequiredViewAsType(source, R.id.wj, "field 'textViewLevelNum'", TextView.class);
		target.textViewMyRadioId = Utils.findRequiredViewAsType(source, R.id.wk, "field 'textViewMyRadioId'", TextView.class);
		target.textViewBroadcastAttentionValue = Utils.findRequiredViewAsType(source, R.id.wb, "field 'textViewBroadcastAttentionValue'", TextView.class);
		target.textViewBroadcastFansValue = Utils.findRequiredViewAsType(source, R.id.wr, "field 'textViewBroadcastFansValue'", TextView.class);
		target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.ii, "field 'imageViewAvatar'", ImageView.class);
		target.frameLayoutHeaderClick = Utils.findRequiredViewAsType(source, R.id.g0, "field 'frameLayoutHeaderClick'", FrameLayout.class);
		target.textViewCoinValue = Utils.findRequiredViewAsType(source, R.id.wi, "field 'textViewCoinValue'", TextView.class);
		target.textMyLevel = Utils.findRequiredViewAsType(source, R.id.ur, "field 'textMyLevel'", TextView.class);
		target.textBroadcastAttention = Utils.findRequiredViewAsType(source, R.id.t_, "field 'textBroadcastAttention'", TextView.class);
		target.textBroadcastFans = Utils.findRequiredViewAsType(source, R.id.ta, "field 'textBroadcastFans'", TextView.class);
		target.layoutSpecification = Utils.findRequiredView(source, R.id.lw, "field 'layoutSpecification'");
		target.textViewMessageCount = Utils.findRequiredViewAsType(source, R.id.hz, "field 'textViewMessageCount'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MineFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageViewEdit = null;
		target.relativeLayoutChooseAvatar = null;
		target.relativeLayoutRadioWallet = null;
		target.relativeLayoutRadioLevel = null;
		target.relativeMyMessage = null;
		target.relativeOpinionFeedback = null;
		target.relativeSetting = null;
		target.textViewNickname = null;
		target.imageViewSex = null;
		target.textViewLevelNum = null;
		target.textViewMyRadioId = null;
		target.textViewBroadcastAttentionValue = null;
		target.textViewBroadcastFansValue = null;
		target.imageViewAvatar = null;
		target.frameLayoutHeaderClick = null;
		target.textViewCoinValue = null;
		target.textMyLevel = null;
		target.textBroadcastAttention = null;
		target.textBroadcastFans = null;
		target.layoutSpecification = null;
		target.textViewMessageCount = null;
	}
}
