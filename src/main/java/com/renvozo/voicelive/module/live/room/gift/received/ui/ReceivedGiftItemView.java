/*
 * Draws one received-gift row: the sender's avatar, the name with a gender icon, the gift caption,
 * the bean amount with a diamond icon, and a bottom divider. Every constructor inflates the layout
 * into this FrameLayout. bind then fills the row from a ReceivedGiftModel each time the adapter
 * binds it.
 */
package com.renvozo.voicelive.module.live.room.gift.received.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.live.common.utils.DeviceUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.module.live.room.gift.received.model.ReceivedGiftModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class ReceivedGiftItemView extends FrameLayout {

    private ImageView avatar;
    private ImageView verifyIcon;
    private TextView screenName;
    private TextView caption;
    private TextView coins;
    /**
     * Divider under the row, hidden on the last row.
     */
    private View footLine;

    public ReceivedGiftItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ReceivedGiftItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReceivedGiftItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.voice_list_item_received_gift, this);
        avatar = findViewById(R.id.image_avatar);
        verifyIcon = findViewById(R.id.image_verify_icon);
        screenName = findViewById(R.id.text_user_screen_name);
        caption = findViewById(R.id.text_caption);
        coins = findViewById(R.id.text_coins);
        footLine = findViewById(R.id.view_foot_line);
    }

    public void bind(ReceivedGiftModel item, boolean isLast) {
        // Both branches set visibility because a recycled view may carry the state of its previous
        // row.
        if (isLast) {
            footLine.setVisibility(GONE);
        } else {
            footLine.setVisibility(VISIBLE);
        }
        caption.setText(item.getCaption());
        // A highlight above zero picks the highlight colour; zero or a negative value uses the
        // translucent white.
        caption.setTextColor(item.getHighLight() > 0
                ? getResources().getColor(R.color.voice_color_fff89a_80)
                : getResources().getColor(R.color.live_tran40_white));
        UserModel user = item.getUser();
        if (user != null) {
            // An empty avatar URL falls back to the default circular drawable.
            if (TextUtils.isEmpty(user.getAvatar())) {
                GlideImageLoader.loadCircleImage(getContext(), avatar, R.drawable.voice_default_bg_avatar_circle);
            } else {
                GlideImageLoader.loadCircleImage(getContext(), avatar, user.getAvatar());
            }

            screenName.setText(user.getScreenName());
            // Gender is compared with f ignoring case; null or any other value shows the male
            // icon.
            if (user.getGender() != null && user.getGender().equalsIgnoreCase("f")) {
                screenName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_live_user_female, 0);
            } else {
                screenName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_live_user_male, 0);
            }
            // A 3 dp gap, converted by DeviceUtils.dpToPx, sits between the name and its icon.
            screenName.setCompoundDrawablePadding(DeviceUtils.dpToPx(3.0F));
        }

        if (!TextUtils.isEmpty(item.getBean())) {
            coins.setText(item.getBean());
        } else {
            // Setting null clears text left from a previous row when the amount is null or empty.
            coins.setText(null);
        }
        coins.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.voice_icon_diamond, 0);
    }
}
