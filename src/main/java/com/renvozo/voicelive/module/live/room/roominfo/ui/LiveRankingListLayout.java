/*
 * Custom LinearLayout that shows the first three entries of a ContributionUser list as circular
 * avatars, one slot per rank. Each constructor routes to initView, which inflates the slot layout,
 * looks up the containers and images once, and calls showTopUsers(null) so every slot starts
 * hidden. Later showTopUsers calls reuse those cached views and set each slot's visibility from
 * the list size.
 */
package com.renvozo.voicelive.module.live.room.roominfo.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.module.live.room.roominfo.model.ContributionUser;

import java.util.List;

public class LiveRankingListLayout extends LinearLayout {

    /**
     * Avatar image views for ranks one to three, each inside the matching layout container below.
     */
    private ImageView imageFirst;
    private ImageView imageSecond;
    private ImageView imageThird;

    /**
     * Containers whose visibility is toggled per slot, so hiding one hides its avatar too.
     */
    private View layoutFirst;
    private View layoutSecond;
    private View layoutThird;

    public LiveRankingListLayout(Context context) {
        super(context);
        initView(context);
    }

    public LiveRankingListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveRankingListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the children to this view, which is what the
        // findViewById calls below search.
        View view = inflate(context, R.layout.voice_layout_live_ranking_list, this);

        layoutFirst = view.findViewById(R.id.layout_user_first);
        layoutSecond = view.findViewById(R.id.layout_user_second);
        layoutThird = view.findViewById(R.id.layout_user_third);

        imageFirst = view.findViewById(R.id.image_avatar_first);
        imageSecond = view.findViewById(R.id.image_avatar_second);
        imageThird = view.findViewById(R.id.image_avatar_third);

        showTopUsers(null);
    }

    /**
     * Slot n is shown only when the list has more than n entries. For example, a list of two shows
     * the first and second slots and hides the third, and a null or empty list hides all three.
     * Entries past the third are ignored.
     */
    public void showTopUsers(List<ContributionUser> users) {
        if (users == null || users.isEmpty()) {
            layoutFirst.setVisibility(View.GONE);
            layoutSecond.setVisibility(View.GONE);
            layoutThird.setVisibility(View.GONE);
        } else {
            layoutFirst.setVisibility(View.VISIBLE);
            // An empty avatar string falls back to the default circle drawable resource instead of
            // a URL.
            GlideImageLoader.loadCircleImage(getContext(), imageFirst, TextUtils.isEmpty(users.get(0).getAvatar()) ? R.drawable.voice_default_bg_avatar_circle: users.get(0).getAvatar());

            if (users.size() > 1) {
                layoutSecond.setVisibility(View.VISIBLE);
                GlideImageLoader.loadCircleImage(getContext(), imageSecond, TextUtils.isEmpty(users.get(1).getAvatar()) ? R.drawable.voice_default_bg_avatar_circle: users.get(1).getAvatar());
            } else {
                layoutThird.setVisibility(View.GONE);
                layoutSecond.setVisibility(View.GONE);
            }

            if (users.size() > 2) {
                layoutThird.setVisibility(View.VISIBLE);
                GlideImageLoader.loadCircleImage(getContext(), imageThird, TextUtils.isEmpty(users.get(2).getAvatar()) ? R.drawable.voice_default_bg_avatar_circle: users.get(2).getAvatar());
            } else {
                layoutThird.setVisibility(View.GONE);
            }
        }
    }
}
