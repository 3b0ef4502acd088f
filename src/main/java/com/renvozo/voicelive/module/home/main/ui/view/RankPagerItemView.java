/*
 * One rank-carousel page showing an icon, a title, an arrow and a row of overlapping avatars. bind
 * sets the title, then grows or shrinks the avatar container one RankItemView at a time until it
 * matches the user list. It then positions, stacks and fills each avatar and loads the icon.
 */
package com.renvozo.voicelive.module.home.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.module.home.main.model.RankItemBean;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import java.util.List;

public class RankPagerItemView extends LinearLayout {

    ImageView liveRankImage;
    TextView rankNameText;
    ImageView rankArrow;
    FrameLayout avatarContainer;

    public RankPagerItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.voice_rank_list_item, this);

        liveRankImage = findViewById(R.id.img_live_rank);
        rankNameText = findViewById(R.id.txt_rank_name);
        rankArrow = findViewById(R.id.img_live_rank_arrow);
        avatarContainer = findViewById(R.id.fl_live_rank);
    }

    public void bind(RankItemBean data){
        rankNameText.setText(data.getTitle());
        final List<UserModel> users = data.getList();

        int oldCount = avatarContainer.getChildCount();
        // The user list must be non-null, since its size is read directly.
        int currentCount = users.size();

        // Reuses existing avatar views, removing from the end or appending 50 dp squares until the
        // counts match; an empty list removes them all.
        while(oldCount != currentCount){
            if(oldCount > currentCount){
                avatarContainer.removeView(avatarContainer.getChildAt(avatarContainer.getChildCount()-1));
            }else{
                avatarContainer.addView(new RankItemView(getContext()), getAvatarLayoutParams());
            }

            oldCount = avatarContainer.getChildCount();
        }

        // Walks from last to first, so earlier avatars are brought to the front later and the
        // first one ends on top. Each avatar sits 26 dp right of the previous one, so the 50 dp
        // avatars overlap by 24 dp; three users sit at 0, 26 and 52 dp.
        for(int i=avatarContainer.getChildCount()-1; i>=0; i--){
            RankItemView itemView = (RankItemView)avatarContainer.getChildAt(i);
            itemView.bringToFront();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.leftMargin = i* ScreenUtils.dipToPx(26.0F);
            itemView.bind(users.get(i).getAvatar(), i);
        }
        GlideImageLoader.loadImage(getContext(), liveRankImage, data.getIcon());
    }

    private FrameLayout.LayoutParams getAvatarLayoutParams(){
        int itemWidth = ScreenUtils.dipToPx(50.0F);
        return new FrameLayout.LayoutParams(itemWidth, itemWidth);
    }
}
