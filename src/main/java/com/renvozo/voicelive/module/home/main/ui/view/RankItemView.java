/*
 * Single circular rank avatar. The constructor inflates voice_layout_rank and keeps its avatar
 * image and ring view. bind loads the avatar and picks the ring decoration by rank position.
 */
package com.renvozo.voicelive.module.home.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;

public class RankItemView extends FrameLayout {
    /**
     * Ring backgrounds for first, second and third place; bind cycles through them with index
     * modulo 3, so index 4 selects the second.
     */
    public static final int RANK_ICONS[] = {
            R.drawable.voice_icon_rank_first,
            R.drawable.voice_icon_rank_second,
            R.drawable.voice_icon_rank_third,
    };
    private ImageView avatarFirst;
    private View rankCircle;

    public RankItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.voice_layout_rank, this);
        avatarFirst = findViewById(R.id.image_avatar_first);
        rankCircle = findViewById(R.id.view_rank_circle);
    }

    public void bind(String url, int index){
        // An empty or null URL falls back to the default circular avatar resource.
        if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.loadCircleImage(getContext(), avatarFirst, url);
        } else {
            GlideImageLoader.loadCircleImage(getContext(), avatarFirst, Integer.valueOf(R.drawable.voice_default_bg_avatar_circle));
        }

        rankCircle.setBackgroundResource(RANK_ICONS[index%3]);
    }
}
