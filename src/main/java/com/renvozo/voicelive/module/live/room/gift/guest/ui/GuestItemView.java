/*
 * Shows one guest as a circular avatar with a label, colored by gender and dimmed when not
 * selected. bind fills in the avatar, the label text and the label background. It calls
 * setGrayEffect last so the dimming filter lands on the background it has just set.
 */
package com.renvozo.voicelive.module.live.room.gift.guest.ui;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.sdk.MTVoiceLive;

public class GuestItemView extends FrameLayout {

    private ImageView avatarView;
    private TextView descriptionView;
    private View foregroundView;

    public GuestItemView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * defStyleAttr is not passed on. This constructor and the one-argument constructor both end in
     * the two-argument one, which inflates the layout.
     */
    public GuestItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public GuestItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.voice_item_guest_view, this);
        avatarView = findViewById(R.id.image_header);
        descriptionView = findViewById(R.id.text_description);
        foregroundView = findViewById(R.id.text_forgound);
    }

    /**
     * A null model returns before anything is touched, so a recycled view keeps whatever it showed
     * before.
     */
    public void bind(boolean isGrey, LinkMicUserInfoModel guestUserInfoModel) {
        if (guestUserInfoModel == null) {
            return;
        }

        if (TextUtils.isEmpty(guestUserInfoModel.getAvatar())) {
            //无法拿到头像 显示默认头像
            GlideImageLoader.loadCircleImage(getContext(), avatarView, R.drawable.voice_default_bg_avatar_circle);
        } else {
            GlideImageLoader.loadCircleImage(getContext(), avatarView, guestUserInfoModel.getAvatar());
        }

        // Position 0 is labeled as the host. Any other position is formatted into the guest
        // sequence string; for example, position 3 fills that string with "3".
        if (guestUserInfoModel.getPosition() == 0) {
            //主播
            descriptionView.setText(MTVoiceLive.getApplication().getString(R.string.voice_house_host));
        } else {
            descriptionView.setText(MTVoiceLive.getApplication().getString(R.string.voice_guest_sequence_number,String.valueOf(guestUserInfoModel.getPosition())));
        }
        // Male gets the blue label background, and every other gender value gets the red one.
        if (guestUserInfoModel.getGender().isMale()) {
            descriptionView.setBackgroundResource(R.drawable.voice_guest_text_bg_blue);
        } else {
            descriptionView.setBackgroundResource(R.drawable.voice_guest_text_bg_red);
        }
        setGrayEffect(isGrey);
    }

    /**
     * When gray, a color matrix with saturation 0.5 is set on the avatar and the label background,
     * and the avatar drops to half alpha. When not gray, alpha returns to 1 and the filters are
     * cleared. The foreground overlay shows only in the gray state.
     */
    public void setGrayEffect(boolean gray) {
        if (gray) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.5f);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            avatarView.clearColorFilter();
            avatarView.setColorFilter(colorMatrixColorFilter);
            avatarView.setAlpha(0.5f);
            descriptionView.getBackground().clearColorFilter();
            descriptionView.getBackground().setColorFilter(colorMatrixColorFilter);
        } else {
            avatarView.setAlpha(1f);
            avatarView.clearColorFilter();
            descriptionView.setAlpha(1f);
            descriptionView.getBackground().clearColorFilter();
        }
        foregroundView.setVisibility(gray ? VISIBLE : GONE);
    }
}
