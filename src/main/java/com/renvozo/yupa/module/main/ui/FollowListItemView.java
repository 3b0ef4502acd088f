/*
 * One cell of the follow list: a vertical 70 dp column holding a circular avatar, a live or
 * offline status label and a nickname. init inflates the layout and caches the three child views,
 * and bind fills them from a FollowListItemModel, loading the avatar with Glide.
 */
package com.renvozo.yupa.module.main.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.yupa.R;
import com.renvozo.yupa.module.main.model.FollowListItemModel;
import com.renvozo.yupa.module.main.model.FollowListUserModel;

public class FollowListItemView extends LinearLayout {
    private Context context;

    private ImageView avatarView;
    private TextView statusView;
    private TextView nicknameView;

    public FollowListItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public FollowListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FollowListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);
        // Fixed width of 70 dp and full parent height, centred, so every cell in the horizontal
        // list has the same width.
        LayoutParams layoutParams = new LayoutParams(ScreenUtils.dipToPx(70f), LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.cb, this);

        avatarView = (ImageView) rootView.findViewById(R.id.i6);
        statusView = (TextView) rootView.findViewById(R.id.vy);
        nicknameView = (TextView) rootView.findViewById(R.id.w4);
    }

    public void bind(FollowListItemModel modelWrapper) {
        // A null wrapper or null user leaves the view showing whatever it was last bound to.
        if (modelWrapper == null) return;

        FollowListUserModel userModel = modelWrapper.getUserModel();
        if (userModel == null) return;

        boolean living = modelWrapper.isUserOpenLive();

        // Selected means the user is not live; the avatar and status label share this flag so
        // their selected-state styling changes together.
        avatarView.setSelected(!living);

        // The same image stands in while loading, on a failed load, and when the avatar value is
        // null, and the result is cropped to a circle.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.dv)
                .error(R.mipmap.dv)
                .fallback(R.mipmap.dv)
                .circleCrop();
        Glide.with(avatarView.getContext()).load(userModel.getAvatar()).apply(options).into(avatarView);

        statusView.setSelected(!living);
        statusView.setText(living ? R.string.fh : R.string.fg);
        nicknameView.setText(userModel.getNickName());
    }
}
