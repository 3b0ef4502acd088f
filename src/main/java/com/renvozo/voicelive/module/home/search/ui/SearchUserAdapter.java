/*
 * Binds one user per list row, showing the avatar, name, gender icon, level, user id and, when
 * present, the room id. Row layout, item handling and the empty view come from the
 * MultiItemAdapter base.
 */
package com.renvozo.voicelive.module.home.search.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.view.adapter.MultiItemAdapter;
import com.renvozo.voicelive.common.view.recycler.ItemHolder;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.user.userpage.model.RoomInfoModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import java.util.List;

public class SearchUserAdapter extends MultiItemAdapter<UserModel> {
    private Context context;
    /**
     * The row views are held in shared fields and looked up again on every bind, so they always
     * point at the row currently being bound.
     */
    private View itemView;

    private ImageView avatarView;
    private TextView nameView;
    private ImageView sexView;
    private TextView levelView;
    private TextView idView;
    private TextView roomIdView;

    SearchUserAdapter(Context context, List<UserModel> items, boolean columnModeDisabled) {
        super(context, items, columnModeDisabled);
        this.context = context;
    }

    @Override
    protected void bindData(ItemHolder holder, UserModel model, int pos) {
        itemView = holder.getItemView();
        // The views are looked up before the null check, so a null model leaves the row with
        // whatever it showed before.
        initViews();

        if (model == null) {
            return;
        }

        if (!TextUtils.isEmpty(model.getAvatar())) {
            GlideImageLoader.loadCircleImage(context, avatarView, model.getAvatar());
        } else {
            // With no avatar URL, the default avatar drawable is loaded through the same circular
            // loader.
            GlideImageLoader.loadCircleImage(context, avatarView, Integer.valueOf(R.drawable.voice_default_avatar));
        }
        nameView.setText(model.getScreenName());
        // Any user for whom isMale is false gets the female icon.
        if (model.isMale()) {
            sexView.setImageResource(R.drawable.voice_live_user_male);
        } else {
            sexView.setImageResource(R.drawable.voice_live_user_female);
        }
        // The numeric user id is turned into a string and placed into the localized id template.
        String idStr = String.format(context.getString(R.string.voice_user_id_search), Long.toString(model.getUserId()));
        idView.setText(idStr);

        levelView.setText(String.valueOf(model.getLevel()));

        RoomInfoModel infoModel = model.getRoomInfo();
        // The room id line is shown only when the user has room info; otherwise it is GONE and
        // takes no space.
        if (infoModel != null) {
            roomIdView.setVisibility(View.VISIBLE);
            String roomIdStr = String.format(context.getString(R.string.voice_user_roomid_search), infoModel.getRoomId());
            roomIdView.setText(roomIdStr);
        } else {
            roomIdView.setVisibility(View.GONE);

        }
    }

    /**
     * Must run before any field is used in bindData, because it repoints every view field at the
     * current row.
     */
    private void initViews() {
        avatarView = (ImageView) itemView.findViewById(R.id.ivw_cover);
        nameView = (TextView) itemView.findViewById(R.id.tv_user_screen_name);
        sexView = (ImageView) itemView.findViewById(R.id.img_user_sex);
        levelView = (TextView) itemView.findViewById(R.id.img_user_level);
        idView = (TextView) itemView.findViewById(R.id.img_user_id);
        roomIdView = (TextView) itemView.findViewById(R.id.img_user_room_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.voice_search_list_item_view;
    }

}
