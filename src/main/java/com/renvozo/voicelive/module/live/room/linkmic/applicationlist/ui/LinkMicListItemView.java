/*
 * Row view for the link mic list: it sizes itself, inflates its children into itself and keeps
 * references to the serial number, avatar, name, gender and level views. bind fills these from a
 * LinkMicUserInfoModel, and setBackgroundStyle recolors them for the logged-in user.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

/**
 * 功能描述：连麦的列表item
 */

public class LinkMicListItemView extends RelativeLayout {

    TextView serialNumView;
    ImageView avatarView;
    TextView nameView;
    ImageView genderView;
    TextView levelView;

    /**
     * Kept for the Glide loads in bind.
     */
    private Context context;

    public LinkMicListItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LinkMicListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LinkMicListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Every row is full width and 64 dp high, and the size is set here by the row itself
        // rather than by its parent.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dipToPx(64f));
        params.addRule(CENTER_VERTICAL);
        setLayoutParams(params);

        // Inflating with this as root attaches the layout's views under this RelativeLayout, so
        // the lookups below search the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.voice_fragment_link_mic_list_item, this);
        serialNumView = view.findViewById(R.id.text_item_serial_num);
        avatarView = view.findViewById(R.id.image_item_avatar);
        nameView = view.findViewById(R.id.text_item_name);
        genderView = view.findViewById(R.id.image_item_gender);
        levelView = view.findViewById(R.id.level_view_item_level_show);
    }

    public void bind(LinkMicUserInfoModel user, int position) {
        // A null user leaves every view as it was.
        if (user == null) return;

        // Positions start at 0 but the shown number starts at 1, so position 0 displays "1".
        serialNumView.setText(position + 1 + "");
        GlideImageLoader.loadCircleImage(context, avatarView, user.getAvatar(), R.mipmap.voice_default_bg_avatar_circle);
        nameView.setText(user.getNickName());

        // Any gender for which isMale is false gets the girl icon.
        if (user.getGender().isMale()) {
            GlideImageLoader.loadImage(context, genderView, R.mipmap.voice_fragment_myfollow_boy_nobg);
        } else {
            GlideImageLoader.loadImage(context, genderView, R.mipmap.voice_fragment_myfollow_girl_nobg);
        }

        // The level is shown as plain digits, for example level 12 as "12".
        levelView.setText(String.valueOf(user.getLevel()));
    }

    /**
     * 设置背景样式，是否是当前登录用户。如果是需要单独处理背景样式
     */
    public void setBackgroundStyle(boolean isLoginUser) {
        // The false branch writes the default colors and a transparent background back, so one
        // view can be switched between the two looks.
        if (isLoginUser) {
            serialNumView.setTextColor(getContext().getResources().getColor(R.color.voice_color_A18FFF));
            nameView.setTextColor(getContext().getResources().getColor(R.color.voice_color_A18FFF));
            setBackgroundResource(R.drawable.voice_fragment_audience_link_mic_current_user_background_style);
        } else {
            serialNumView.setTextColor(getContext().getResources().getColor(R.color.voice_color_8E9095));
            nameView.setTextColor(getContext().getResources().getColor(R.color.voice_color_1D212C));
            setBackgroundColor(getContext().getResources().getColor(R.color.voice_transparent));
        }
    }
}
