/*
 * One music row: every constructor inflates the row layout into this FrameLayout and caches the
 * title, duration and selection-number views. bind fills them from a LocalMusicModel and sets
 * either the selected look or the greyed look.
 */
package com.renvozo.voicelive.module.live.localmusic.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.TimeUtils;
import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;

/**
 * 本地单曲信息展示控件
 */
public class LocalMusicItemView extends FrameLayout {

    TextView titleText;
    TextView durationText;
    TextView selectStateText;

    public LocalMusicItemView(Context context) {
        super(context);
        initViews(context);
    }

    public LocalMusicItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LocalMusicItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors end here, so the child views exist before bind can be called.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.voice_layout_local_music_item, this);

        titleText = (TextView) findViewById(R.id.text_title);
        durationText = (TextView) findViewById(R.id.text_duration);
        selectStateText = (TextView) findViewById(R.id.text_select_state);
    }

    /**
     * 绑定数据信息
     *
     * @param music            歌曲信息
     * @param selectedIndex    选中状态，大于0表示选中
     * @param exceedMaxNumbers 控制控件的置灰状态
     */
    @SuppressLint("SetTextI18n")
    public void bind(LocalMusicModel music, int selectedIndex, boolean exceedMaxNumbers) {
        // The title reads "artist - title" when an artist is present, for example "A - Song". The
        // presenter clears the artist when it replaces a garbled title with the file name, so
        // those rows show the file name alone.
        if (TextUtils.isEmpty(music.getArtist())) {
            titleText.setText(music.getTitle());
        } else {
            titleText.setText(music.getArtist() + " - " + music.getTitle());
        }
        // The duration is held in milliseconds, and TimeUtils turns it into the display text.
        durationText.setText(TimeUtils.formatMillis((long) music.getDuration()));
        /*
        是否选中单曲
         */
        if (selectedIndex > 0) {
            // A selected row always stays fully opaque and shows its order number, even when the
            // limit is reached.
            selectStateText.setSelected(true);
            selectStateText.setText(String.valueOf(selectedIndex));
            titleText.setAlpha(1f);
            durationText.setAlpha(1f);
            selectStateText.setAlpha(1f);
        } else {
            selectStateText.setSelected(false);
            selectStateText.setText("");
            // Once the limit is hit, unselected rows drop to 30% opacity to show they cannot be
            // picked.
            titleText.setAlpha(exceedMaxNumbers ? 0.3f : 1f);
            durationText.setAlpha(exceedMaxNumbers ? 0.3f : 1f);
            selectStateText.setAlpha(exceedMaxNumbers ? 0.3f : 1f);
        }
    }
}
