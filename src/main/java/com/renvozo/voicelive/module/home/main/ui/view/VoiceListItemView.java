/*
 * Card for one voice-live room in the home list, inflated from
 * voice_staggered_live_type_view_model. It holds a cover, tag, host name, popularity, room name,
 * room-type badge and wave animation. bind either hides the whole card for a placeholder model or
 * fills every part from the model. setImageSize lets the list size the cover square, and the
 * popularity count uses a bold typeface loaded from assets when the view is built.
 */
package com.renvozo.voicelive.module.home.main.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.utils.NumberFormatUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.view.RoundCornerImageView;
import com.renvozo.voicelive.module.home.main.model.UserInternal;
import com.renvozo.voicelive.module.home.main.model.VoiceLiveItemModel;

public class VoiceListItemView extends LinearLayout {

    private TextView screenNameText;
    private Context context;
    /**
     * Its parent must be a FrameLayout, as setImageSize casts its layout params.
     */
    public RoundCornerImageView coverImage;
    private TextView liveTagText;
    private TextView popularityText;
    private TextView roomNameText;
    private TextView roomTypeText;
    private ImageView waveImage;

    public VoiceListItemView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VoiceListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView() {
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.voice_staggered_live_type_view_model, this);

        coverImage = findViewById(R.id.ivw_cover);
        liveTagText = findViewById(R.id.ivw_live_tag);
        screenNameText = findViewById(R.id.tv_screen_name);
        popularityText = findViewById(R.id.txt_popularity);
        roomNameText = findViewById(R.id.tvw_room_name);
        roomTypeText = findViewById(R.id.text_room_type);
        waveImage = findViewById(R.id.image_view_wave);

        //  Create a typeface from the Assets folder
        Typeface typeface=Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-Bold.TTF");
        // Change the font of a TextView
        popularityText.setTypeface(typeface);
    }

    public void bind(VoiceLiveItemModel model) {
        // Placeholders become INVISIBLE rather than GONE, so the card still holds its space in the
        // list, and they lose any click listener left from an earlier bind.
        if (model.isPlaceHolder()) {
            setItemViewVisible(INVISIBLE);
            this.setOnClickListener(null);
            return;
        }

        // Visibility is restored on each real bind because the same view may have shown a
        // placeholder before.
        setItemViewVisible(VISIBLE);
        GlideImageLoader.loadImage(getContext(), coverImage, model.getCover_pic(), R.drawable.voice_list_item_placehodler);
        // An empty room name clears the room name text, as does a null user for the screen name.
        if (!TextUtils.isEmpty(model.getRoom_name())) {
            roomNameText.setText(model.getRoom_name());
        } else {
            roomNameText.setText("");
        }
        roomTypeText.setVisibility(model.isMultiChatRoom() ? VISIBLE : GONE);
        // The count is shown in compact form followed by the unit character 人.
        popularityText.setText(NumberFormatUtils.formatCompactCount(Integer.valueOf(model.getPlays_count())) + "人");
        UserInternal user = model.getUser();
        if (user != null) {
            screenNameText.setText(user.getScreen_name());
        } else {
            screenNameText.setText("");
        }
        // The tag is hidden entirely when empty, rather than showing a blank label.
        if (!TextUtils.isEmpty(model.getTag_name())) {
            liveTagText.setVisibility(VISIBLE);
            liveTagText.setText(model.getTag_name());
        } else {
            liveTagText.setVisibility(GONE);
        }
        // The wave animation is loaded again from a local drawable on every bind.
        GlideImageLoader.loadLocalImage(context, waveImage, R.drawable.voice_gif_live_feed_item_wave);
    }

    public void setImageSize(int size){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        // Adds 0.5 dp to both sides; for example, size 300 at density 2 adds 1 px, giving a 301
        // square.
        layoutParams.width = size + ScreenUtils.dipToPx(0.5f);
        layoutParams.height = size + ScreenUtils.dipToPx(0.5f);
        coverImage.setLayoutParams(layoutParams);
    }

    private void setItemViewVisible(int visible) {
        // Changes the visibility of the whole card, not just its child views.
        setVisibility(visible);
    }
}
