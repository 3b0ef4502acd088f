/*
 * Stacks two children in one FrameLayout: a fixed-size open-live image button anchored at bottom
 * centre, and a LivingView added after it, so drawn above it, that starts hidden. setLiveState
 * passes in-room state and room info to the LivingView, and setOpenLiveClickListener lets the host
 * handle button taps. A tap on the living view enters the shown room, and its dismiss posts a room
 * event through VoiceLiveHelper.
 */
package com.renvozo.yupa.module.main.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.yupa.R;
import com.renvozo.yupa.feature.voice.VoiceLiveHelper;

public class OpenLiveView extends FrameLayout {
    private LivingView livingView;
    private ImageView openButton;
    /**
     * Side length of the square button in pixels, also given to LivingView as its scale target
     * size.
     */
    private int buttonSize = ScreenUtils.dipToPx(52.0F);
    /**
     * Zero padding, so the image fills the whole button square.
     */
    private int buttonPadding = ScreenUtils.dipToPx(0.0F);

    public OpenLiveView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public OpenLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OpenLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so the children exist however the view is created; the
     * context argument goes unused and getContext() is read instead.
     */
    private void initView(Context context) {
        openButton = createOpenButton();
        livingView = new LivingView(getContext());
        livingView.setScaleTargetSize(buttonSize);
        livingView.setVisibility(GONE);
        addView(openButton);
        addView(livingView);
        livingView.setClickListener(new LiveInfoListener() {
            @Override
            public void onDismiss() {
                VoiceLiveHelper.postRoomEvent();
            }

            @Override
            public void onItemClick(View view, LiveInfoModel model) {
                // Passes the tapped view along with the room model, using this view's own context.
                LiveNavigator.enterLiveFromDrag(OpenLiveView.this.getContext(), model, true, view);
            }
        });
    }

    public void setOpenLiveClickListener(OnClickListener onClickListener) {
        openButton.setOnClickListener(onClickListener);
    }

    public void setLiveState(boolean isLiving, LiveInfoModel model) {
        livingView.bind(isLiving, model);
    }

    private ImageView createOpenButton() {
        LayoutParams layoutParams = new LayoutParams(buttonSize, buttonSize);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ImageView button = new ImageView(getContext());
        button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        button.setScaleType(ImageView.ScaleType.CENTER_CROP);
        button.setImageResource(R.mipmap.ei);
        button.setLayoutParams(layoutParams);
        return button;
    }
}
