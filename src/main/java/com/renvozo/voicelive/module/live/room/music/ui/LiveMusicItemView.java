/*
 * Shows one row of the music list. It inflates the row layout, shows a track's title and formatted
 * duration, and styles itself either as the current track or as a plain row. The adapter calls
 * bind for the content, then setPlaying, and setProgress for the selected row only. The delete
 * button sends the bound model to the fragment.
 */
package com.renvozo.voicelive.module.live.room.music.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.utils.TimeUtils;
import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;

public class LiveMusicItemView extends FrameLayout {
    TextView titleView;
    TextView durationView;
    ImageView deleteImage;
    View playHeader;
    View playBackground;
    ImageView playFlagImage;

    /**
     * Set only by the constructor that takes the fragment, which is the one the adapter uses; the
     * delete click calls into it.
     */
    private LiveMusicFragment fragment;

    public LiveMusicItemView(Context context, LiveMusicFragment fragment) {
        super(context);
        initView(context);
        this.fragment = fragment;
    }

    public LiveMusicItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveMusicItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated straight into this FrameLayout, and the child views are looked up
        // once and kept.
        inflate(context, R.layout.voice_layout_live_music_item, this);

        titleView = findViewById(R.id.text_title);
        durationView = findViewById(R.id.text_duration);
        deleteImage = findViewById(R.id.image_delete);
        playHeader = findViewById(R.id.view_play_header);
        playBackground = findViewById(R.id.view_play_background);
        playFlagImage = findViewById(R.id.image_play_flag);
    }

    @SuppressLint("SetTextI18n")
    public void bind(LocalMusicModel model) {
        // A null or empty artist shows the title alone; otherwise the row shows the artist, a dash
        // and the title.
        if (TextUtils.isEmpty(model.getArtist())) {
            titleView.setText(model.getTitle());
        } else {
            titleView.setText(model.getArtist() + " - " + model.getTitle());
        }
        durationView.setText(TimeUtils.formatMillis(model.getDuration()));

        // The listener is replaced on each bind, so a recycled row deletes the model it currently
        // shows.
        deleteImage.setOnClickListener(v -> fragment.deleteMusic(model));
    }

    /**
     * isPlaying marks the current row; isPlayerPlaying picks an animated GIF flag while playback
     * runs and a still flag when paused.
     */
    public void setPlaying(boolean isPlaying, boolean isPlayerPlaying) {
        if (isPlaying) {
            titleView.setTextColor(getResources().getColor(R.color.voice_color_A18FFF));
            durationView.setTextColor(getResources().getColor(R.color.voice_color_A18FFF));
            playHeader.setVisibility(VISIBLE);
            playFlagImage.setVisibility(VISIBLE);
            if (isPlayerPlaying) {
                GlideImageLoader.loadGIfImage(getContext(), playFlagImage, R.drawable.voice_icon_music_play_flag_gif);
            } else {
                GlideImageLoader.loadImage(getContext(), playFlagImage, R.drawable.voice_icon_music_play_flag);
            }
        } else {
            titleView.setTextColor(getResources().getColor(R.color.voice_color_1D212C));
            durationView.setTextColor(getResources().getColor(R.color.voice_color_A6B0BD));
            playHeader.setVisibility(GONE);
            playFlagImage.setVisibility(GONE);
            // Plain rows also hide the progress fill here, since the adapter calls setProgress
            // only for the selected row.
            playBackground.setVisibility(GONE);
        }
    }

    public void setProgress(int totalDuration, int progress) {
        if (progress == 0) {
            playBackground.setVisibility(GONE);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playBackground.getLayoutParams();
            // The fill width is the row width less 5 dp, times the played fraction, e.g. a 1000 px
            // row with 5 dp as 15 px and progress 30000 of 120000 gives 985 × 0.25 = 246 px.
            params.width = (int) ((getWidth() - DisplayUtils.dipToPx(5.0F)) * (progress / ((float) totalDuration)));
            playBackground.setLayoutParams(params);

            playBackground.setVisibility(VISIBLE);
        }
    }
}
