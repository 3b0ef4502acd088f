/*
 * Shows the in-room music panel as a bottom dialog with a track list, play and play-mode buttons,
 * a volume bar and an add-music button. User actions go to the presenter. The presenter answers
 * through showMusicList, showMusicRemoved, updatePlayState, showProgress, showVolume and
 * showPlayMode, which update the widgets and forward list state to LiveMusicAdapter. While the
 * list is empty, a view inflated from a ViewStub replaces the list and the playback controls. The
 * root view is kept across onCreateView calls, so it is inflated, bound and set up only once.
 */
package com.renvozo.voicelive.module.live.room.music.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.dialog.BaseStatusDialogFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;
import com.renvozo.voicelive.module.live.room.music.contract.LiveMusicContract;
import com.renvozo.voicelive.module.live.room.music.presenter.LiveMusicPresenter;

import java.util.List;

/**
 * 直播间音乐播放面板
 */
public class LiveMusicFragment extends BaseStatusDialogFragment<LiveMusicPresenter,
        LiveMusicContract.LiveMusicPresenterContract> implements LiveMusicContract.LiveMusicView {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_music_count)
    TextView textMusicCount;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.viewStub_empty)
    ViewStub viewStubEmpty;
    @BindView(R.id.recyclerView_music)
    RecyclerView recyclerViewMusic;
    @BindView(R.id.view_bottom_line)
    View viewBottomLine;
    @BindView(R.id.seekBar_volume)
    SeekBar seekBarVolume;
    @BindView(R.id.layout_volume)
    LinearLayout layoutVolume;
    @BindView(R.id.image_add_music)
    ImageView imageAddMusic;
    @BindView(R.id.image_play)
    ImageView imagePlay;
    @BindView(R.id.image_play_mode)
    ImageView imagePlayMode;
    @BindView(R.id.layout_playlist_play)
    RelativeLayout layoutPlay;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;

    private Unbinder unbinder;
    private LiveMusicAdapter adapter;
    /**
     * Share of the screen height given to the content layout, e.g. 0.65 of a 2000 px screen gives
     * 1300 px.
     */
    private final float contentHeightRatio = 0.65f;

    private View rootView;
    private View emptyView;

    public static LiveMusicFragment newInstance() {
        LiveMusicFragment fragment = new LiveMusicFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.voice_bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A kept root view is detached from its old parent and returned as is, so binding,
        // listener setup and presenter.init() are not repeated.
        if (null != rootView) {
            ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
            if (null != mViewGroup) {
                mViewGroup.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_live_music, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initListeners();
        // Started only after the views are bound and listeners set, since the view methods the
        // presenter calls use those fields.
        presenter.init();
        return rootView;
    }

    private void initViews() {
        // Without an activity the screen height can't be read, so sizing, the layout manager and
        // the animator setup are all skipped.
        if (getActivity() == null) {
            return;
        }
        int contentHeight = (int) (ScreenUtils.getScreenHeight(getActivity()) * contentHeightRatio);
        FrameLayout.LayoutParams params = new FrameLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
        layoutContent.setLayoutParams(params);
        recyclerViewMusic.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // With no item animator, rows rebound on each progress update redraw without a change
        // animation.
        recyclerViewMusic.setItemAnimator(null);
    }

    private void initListeners() {
        imageClose.setOnClickListener(v -> dismiss());
        imageAddMusic.setOnClickListener(v -> presenter.openLocalMusic());
        imagePlay.setOnClickListener(v -> {
            AnalyticsBroadcaster.postEventWithType1(getHostActivity(), "MTVL_musicplay_click");
            // Passes -1 instead of a row position, unlike a row tap, which passes its index
            // through startPlayback.
            presenter.playOrPause(-1);
        });
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Volume is sent only when the thumb is released, so a whole drag makes one
                // presenter call.
                presenter.setVolume(seekBar.getProgress());
            }
        });
        imagePlayMode.setOnClickListener(v -> presenter.switchPlayMode());
    }

    @Override
    public void showVolume(int volume) {
        if (seekBarVolume != null) {
            seekBarVolume.setProgress(volume);
        }
    }

    @Override
    public void showPlayMode(int playMode) {
        // The bound views are null after unbind, so late calls from the presenter return here.
        if (null == imagePlayMode)
            return;

        // A mode matching none of the three constants leaves the icon unchanged.
        if (playMode == LiveConstants.LiveMusicPlayMode.PLAYLIST_LOOP.value) {
            imagePlayMode.setImageResource(R.drawable.voice_icon_playlist_loop);
        } else if (playMode == LiveConstants.LiveMusicPlayMode.ONE_MUSIC_LOOP.value) {
            imagePlayMode.setImageResource(R.drawable.voice_icon_one_music_loop);
        } else if (playMode == LiveConstants.LiveMusicPlayMode.ONE_MUSIC_PLAY.value) {
            imagePlayMode.setImageResource(R.drawable.voice_icon_one_music_play);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showMusicList(List<LocalMusicModel> models) {
        // With no host activity the count string can't be read from resources, so nothing is
        // updated.
        if (getHostActivity() == null) {
            return;
        }
        showEmpty(models == null || models.isEmpty());
        if (models == null || models.isEmpty()) {
            textMusicCount.setText("");
        } else {
            textMusicCount.setText(getHostActivity().getResources()
                    .getString(R.string.voice_music_count, models.size()));
            // The adapter is created on the first non-empty list; an empty list leaves any
            // existing adapter and its items as they are.
            if (adapter == null) {
                adapter = new LiveMusicAdapter(this);
                recyclerViewMusic.setAdapter(adapter);
            }
            adapter.setData(models);
        }
    }

    @Override
    public void updatePlayState(boolean isPlaying, int index) {
        if (null == imagePlay)
            return;
        imagePlay.setImageResource(isPlaying ? R.drawable.voice_icon_music_playing : R.drawable.voice_icon_music_play);
        // Before the first non-empty list there is no adapter, so only the button icon changes.
        if (adapter != null) {
            adapter.setPlayState(isPlaying, index);
        }
        // Only a non-negative index scrolls the list to that row.
        if (index >= 0) {
            recyclerViewMusic.scrollToPosition(index);
        }
    }

    @Override
    public void showProgress(int progress) {
        if (adapter != null) {
            adapter.setProgress(progress);
        }
    }

    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            // The stub is inflated once, on the first empty list; later calls only toggle the
            // inflated view.
            if (emptyView == null) {
                viewStubEmpty = rootView.findViewById(R.id.viewStub_empty);
                emptyView = viewStubEmpty.inflate();
                TextView textAddMusic = emptyView.findViewById(R.id.text_add_music);
                // The empty view's own add link opens local music, the same as the add button.
                textAddMusic.setOnClickListener(v -> presenter.openLocalMusic());
            }
            emptyView.setVisibility(View.VISIBLE);
            // The list, the volume bar, the play controls and the divider are hidden together
            // while the list is empty and shown together otherwise.
            recyclerViewMusic.setVisibility(View.GONE);
            layoutVolume.setVisibility(View.GONE);
            layoutPlay.setVisibility(View.GONE);
            viewBottomLine.setVisibility(View.GONE);
        } else {
            if (emptyView != null) {
                viewStubEmpty.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
            recyclerViewMusic.setVisibility(View.VISIBLE);
            layoutVolume.setVisibility(View.VISIBLE);
            layoutPlay.setVisibility(View.VISIBLE);
            viewBottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, so the window attributes are applied here on
        // each start.
        setupWindow();
    }

    private void setupWindow() {
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width, no dimming behind the panel, and anchored to the bottom edge.
            params.width = ScreenUtils.getScreenWidth();
            params.dimAmount = 0.0f;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * Called by LiveMusicAdapter when a row is tapped.
     */
    void startPlayback(int index) {
        presenter.playOrPause(index);
    }

    @Override
    public void releasePresenter() {
        super.releasePresenter();
        // Unbinding sets every bound field to null, which the null checks in the show and update
        // methods allow for.
        presenter.unregisterPhoneListener();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Called by LiveMusicItemView's delete button with the model that row shows.
     */
    void deleteMusic(LocalMusicModel item) {
        presenter.removeMusic(item);
    }

    @Override
    public void showMusicRemoved(List<LocalMusicModel> models, int index) {
        if (getHostActivity() == null) {
            return;
        }
        if (adapter != null) {
            adapter.removeItem(index);
        }
        showEmpty(models == null || models.isEmpty());
        if (models == null || models.isEmpty()) {
            textMusicCount.setText("");
        } else {
            textMusicCount.setText(getHostActivity().getResources()
                    .getString(R.string.voice_music_count, models.size()));
        }
    }
}
