/*
 * Shows a tip string in a transparent, non-touchable popup centred above an anchor view. The
 * constructor inflates the layout and sets the text. showWithDelay posts showAtAnchor on the
 * handler after 2000 ms. showAtAnchor measures the text, works out the popup's size and position,
 * then shows the popup and resizes it.
 */
package com.renvozo.voicelive.module.live.room.linkmic.linkinfo.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.StaticLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvozo.voicelive.R;

public class LinkMicGuardPopup extends PopupWindow {
	
	private Context context;
	private View contentView;
	private String tips;
	private TextView tipsText;
	/**
	 * Built with the no-argument constructor, so the handler posts to the looper of the thread
	 * that creates the popup.
	 */
	private Handler handler = new Handler();
	private int popupWidth;
	private int popupHeight;
	private int popupX;
	private int popupY;
	private View anchorView;

	public LinkMicGuardPopup(Activity context, View anchorView, String tips) {
		super(context);

		this.context = context;
		this.tips = tips;
		this.anchorView = anchorView;

		initView();
	}

	private void initView() {
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = mLayoutInflater.inflate(R.layout.voice_layout_linkmic_guard, null);
		tipsText = contentView.findViewById(R.id.text_linkmic_guard);
		tipsText.setText(tips);

		setContentView(contentView);
		setInputMethodMode(LinkMicGuardPopup.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// A colour of 0 gives a fully transparent background.
		setBackgroundDrawable(new ColorDrawable(0));
		setTouchable(false);
	}
	
	public void showWithDelay() {
		handler.postDelayed(() -> showAtAnchor(), 2000);
	}

	public void showAtAnchor() {

		// A finishing activity is skipped so no window is added for it.
		if (context != null && !((Activity) context).isFinishing()) {
			int[] location = new int[2];
			if (anchorView == null) return;
			anchorView.getLocationInWindow(location);
			// 中心点的位置
			int centerXOfView = anchorView.getWidth();

			float desiredWidth = StaticLayout.getDesiredWidth(
					anchorView.getContext().getResources().getString(R.string.voice_mic_guard_tips), tipsText.getPaint());
			
			int padding = context.getResources().getDimensionPixelOffset(R.dimen.voice_linkmic_tips_text_margin);
			popupHeight = context.getResources().getDimensionPixelOffset(R.dimen.voice_linkmic_tips_height);
			popupHeight *= 2;
			// The width is the measured text width plus the text margin on both sides.
			popupWidth = (int) (desiredWidth + padding * 2);
			
			// Centres the popup horizontally on the anchor. For example, anchor x 100, anchor
			// width 60 and popup width 200 give 100 + 30 - 100 = 30.
			popupX = location[0] + centerXOfView / 2 - popupWidth / 2;
			padding = context.getResources().getDimensionPixelOffset(R.dimen.voice_linkmic_tips_text_margin);
			// popupHeight was doubled above, so half of it is one tip-height dimension. The popup
			// therefore sits that height plus the margin above the anchor's top: top 500, height
			// 40 and margin 8 give 452.
			popupY = location[1] - popupHeight / 2 - padding;
			showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);
			// The popup was built without a size, so the computed width and height are applied
			// once it is showing.
			update(popupWidth, popupHeight);
		}
	}
}
