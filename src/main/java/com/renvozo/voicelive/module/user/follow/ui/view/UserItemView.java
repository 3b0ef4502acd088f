/*
 * Renders one user row: it inflates a list-item layout, keeps its child views as public fields,
 * and fills them from a UserModel with bindUser. bindRole adds a role badge from an
 * OnlineUserModel. The two bind methods touch separate views, so they can run in either order on
 * the same row, and each returns at once when given null.
 */
package com.renvozo.voicelive.module.user.follow.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.view.level.LevelView;
import com.renvozo.voicelive.module.live.room.onlinelist.model.OnlineUserModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class UserItemView extends FrameLayout {

    public View rootView;
    public ImageView avatarView;
    public TextView nameView;
    public ImageView sexView;
    public LevelView levelView;
    public RelativeLayout broadcastingLayout;
    public ImageView broadcastingView;
    public TextView roleView;

    public UserItemView(@NonNull Context context) {
        this(context, null);
    }

    public UserItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * defStyleAttr is not used; this delegates to the two-argument constructor, which does the
     * only inflation.
     */
    public UserItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView(Context context) {
        inflate(context, R.layout.voice_layout_list_data_page, this);

        rootView = findViewById(R.id.relative_base_item);
        avatarView = findViewById(R.id.image_recycler_item_header_image);
        nameView = findViewById(R.id.text_recycler_item_username);
        sexView = findViewById(R.id.image_recycler_item_sex);
        levelView = findViewById(R.id.textview_recycler_item_star_num);
        broadcastingLayout = findViewById(R.id.relativelayout_recycler_item_broadcasting);
        broadcastingView = findViewById(R.id.imageview__recycler_item_broadcasting);
        roleView = findViewById(R.id.text_role);
    }

    public void bindUser(UserModel data) {
        if (data == null) {
            return;
        }
        //"f"为女性 "m"为男性
        if (data.getAvatar() != null && !"".equals(data.getAvatar())) {
            GlideImageLoader.loadCircleImage(getContext(), avatarView, data.getAvatar());
        } else {
            GlideImageLoader.loadCircleImage(getContext(), avatarView, R.drawable.voice_fragment_myfollow_noheader);
        }
        nameView.setText(data.getScreenName());
        //判断性别
        if ("f".equals(data.getGender())) {
            sexView.setVisibility(View.VISIBLE);
            sexView.setImageResource(R.drawable.voice_fragment_myfollow_girl_nobg);
        } else if ("m".equals(data.getGender())) {
            sexView.setVisibility(View.VISIBLE);
            sexView.setImageResource(R.drawable.voice_fragment_myfollow_boy_nobg);
        } else {
            sexView.setVisibility(View.GONE);
        }

        // The level is shown as its plain decimal value, so 12 is shown as "12".
        levelView.setText(String.valueOf(data.getLevel()));
        //判断是否在直播,1为直播中
        if (data.getLiveStatus() == 1) {
            broadcastingLayout.setVisibility(View.VISIBLE);
            GlideImageLoader.loadGIfImage(getContext(), broadcastingView, R.drawable.voice_broadcasting);
            //屏幕宽度小于等于640时，昵称最大字数减一
            if (DisplayUtils.getScreenWidth() <= 640) {
                nameView.setMaxEms(getContext().getResources().getInteger(R.integer.voice_fans_nickname_ems) - 1);
            }
        } else {
            broadcastingLayout.setVisibility(View.GONE);
        }
    }

    public void bindRole(OnlineUserModel data) {
        if (data == null) {
            return;
        }

        // Role 3 hides the badge, and 1 and 2 show a host or guest label with its own background.
        // Any other value leaves the badge as an earlier bind set it.
        if (data.getRole() == 3) {
            roleView.setVisibility(View.GONE);
        } else {
            if (data.getRole() == 1) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setText(R.string.voice_house_host);
                roleView.setBackgroundResource(R.drawable.voice_online_corner_anchor_bg);
            } else if (data.getRole() == 2) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setText(R.string.voice_guest);
                roleView.setBackgroundResource(R.drawable.voice_online_corner_guest_bg);
            }
        }
    }
}
