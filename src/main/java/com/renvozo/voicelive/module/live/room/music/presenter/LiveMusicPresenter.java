/*
 * Runs a live room's background music through the mixing calls of LiveViewManager's view. State is
 * a playlist loaded from LocalMusicStore for the current user, a current index (-1 for none), a
 * play state, and a play mode that decides what follows a finished track. init loads the settings,
 * songs and call listener; attachView and detachView add and drop the event bus, the
 * mixing-finished callback and the progress polling. New songs arrive through SelectedMusicEvent
 * and are checked on a worker thread, while list changes and view updates are posted to a Handler.
 * A ringing or active phone call stops playback and clears the selection.
 */
package com.renvozo.voicelive.module.live.room.music.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.annimon.stream.Stream;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.data.database.LocalMusicStore;
import com.renvozo.voicelive.data.sharedpreferences.SharedKey;
import com.renvozo.voicelive.data.sharedpreferences.SharedPreferencesHelper;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.feature.live.listener.StartListener;
import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;
import com.renvozo.voicelive.module.live.localmusic.ui.LocalMusicActivity;
import com.renvozo.voicelive.module.live.room.music.contract.LiveMusicContract;
import com.renvozo.voicelive.module.live.room.music.event.SelectedMusicEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveMusicPresenter extends BasePresenter<LiveMusicContract.LiveMusicView>
        implements StartListener, LiveMusicContract.LiveMusicPresenterContract {

    /**
     * Used until init reads the saved volume, and as that preference's default.
     */
    private final int defaultVolume = 70;
    /**
     * Bound to the looper of the thread that constructs the presenter; the playlist is changed and
     * the view updated through it.
     */
    private Handler handler = new Handler();
    private int volume = defaultVolume;
    /**
     * One of IDLE, PLAYING or PAUSE; only PLAYING keeps progressRunnable rescheduling itself.
     */
    private LiveConstants.LiveMusicPlayState playState;
    private List<LocalMusicModel> musicList;
    /**
     * Position in musicList of the selected song, or -1 for none; it must shift down whenever an
     * earlier song is removed.
     */
    private int currentIndex;
    /**
     * Milliseconds between progress polls, so about 20 updates a second while playing.
     */
    private final int progressInterval = 50;
    /**
     * Holds the int value of a LiveMusicPlayMode, saved under LIVE_MUSIC_PLAY_MODE.
     */
    private int playMode;
    /**
     * Set by init; attachView restores the listeners and polling only once it is true.
     */
    private boolean active;
    private PhoneStateListener phoneStateListener;
    private TelephonyManager telephonyManager;

    public LiveMusicPresenter() {
        musicList = new ArrayList<>();
        playState = LiveConstants.LiveMusicPlayState.IDLE;
        currentIndex = -1;
        playMode = LiveConstants.LiveMusicPlayMode.PLAYLIST_LOOP.value;
        active = false;

        // Posts the current mixing position to the view, then re-posts itself every
        // progressInterval while the state is PLAYING; a pause or stop ends the loop at the next
        // tick.
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isViewAttached()) {
                    return;
                }

                handler.post(() -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    int progress = LiveViewManager.getView().getAudioMixingCurrentPosition();
                    view.showProgress(progress);
                });

                if (playState == LiveConstants.LiveMusicPlayState.PLAYING) {
                    handler.postDelayed(progressRunnable, progressInterval);
                }
            }
        };

        // The incoming number is not used; only the call state matters.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (!isViewAttached()) {
                    return;
                }
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        //来电或通话中，停止播放
                        if (currentIndex != -1) {
                            LiveViewManager.getView().stopAudioMixing();
                            playState = LiveConstants.LiveMusicPlayState.IDLE;
                            currentIndex = -1;
                            view.showProgress(0);
                            view.updatePlayState(false, currentIndex);
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        //电话挂机
                        break;
                }
            }
        };
    }

    @Override
    public void attachView(LiveMusicContract.LiveMusicView liveMusicView) {
        super.attachView(liveMusicView);

        // EventBus throws when the same subscriber registers twice, which a repeated attach on
        // this presenter would do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Only after init: re-adds the finished listener that detachView removed, restarts polling
        // for a selected song and re-syncs the play button.
        if (active) {
            LiveViewManager.getView().addAudioMixingFinishedListener(this);
            // Removing first keeps at most one polling loop queued.
            handler.removeCallbacks(progressRunnable);

            if (currentIndex != -1) {
                handler.postDelayed(progressRunnable, progressInterval);
            }

            view.updatePlayState(playState == LiveConstants.LiveMusicPlayState.PLAYING, currentIndex);
        }
    }

    /**
     * Assigned once in the constructor, whose runnable re-posts itself through this field.
     */
    private final Runnable progressRunnable;

    @Override
    public void init() {
        active = true;

        // The saved values replace the defaults each time init runs.
        volume = SharedPreferencesHelper.getInt(SharedKey.LIVE_MUSIC_VOLUME, defaultVolume);
        playMode = SharedPreferencesHelper.getInt(SharedKey.LIVE_MUSIC_PLAY_MODE, LiveConstants.LiveMusicPlayMode.PLAYLIST_LOOP.value);
        view.showVolume(volume);
        view.showPlayMode(playMode);

        // Makes onAudioMixingFinished apply the play mode when a track ends.
        LiveViewManager.getView().addAudioMixingFinishedListener(this);

        loadLocalMusic();
        registerPhoneListener();
    }

    @Override
    public void openLocalMusic() {
        if (!isViewAttached()) {
            return;
        }
        final Intent intent = new Intent(view.getContext(), LocalMusicActivity.class);
        view.getContext().startActivity(intent);
    }

    @Override
    public void playOrPause(int index) {
        // Example: with currentIndex 2, index -1 or 2 counts as the current song; with
        // currentIndex -1 and index -1 it does not, so playback starts from the first song.
        boolean isCurrentIndex = (index == -1 && currentIndex != -1) || (currentIndex == index);

        // 正在播放当前歌曲则暂停
        if (playState == LiveConstants.LiveMusicPlayState.PLAYING && isCurrentIndex) {
            playState = LiveConstants.LiveMusicPlayState.PAUSE;
            LiveViewManager.getView().pauseAudioMixing();
        } else {
            // 没有歌曲不用播放
            if (musicList.isEmpty()) {
                return;
            }

            // 只是短暂停了,继续播放
            if (playState == LiveConstants.LiveMusicPlayState.PAUSE && currentIndex != -1 && isCurrentIndex) {
                // When resuming fails the state stays PAUSE, and the view shows it as not playing.
                if (LiveViewManager.getView().resumeAudioMixing()) {
                    playState = LiveConstants.LiveMusicPlayState.PLAYING;
                }
            } else {
                // Reached when idle, when another song is chosen, or when a different song than
                // the paused one is picked.
                startPlayback(index);
            }
        }

        // Posted because this method is also reached from the worker thread in playNext.
        handler.post(() -> {
            view.updatePlayState(playState == LiveConstants.LiveMusicPlayState.PLAYING, currentIndex);
        });

        // Restarts polling even after a pause; the runnable then posts one progress value and
        // stops, as the state is not PLAYING.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, progressInterval);
    }

    private void startPlayback(int selectedIndex) {
        // Stops the song that was selected before a new one starts.
        if (currentIndex != -1) {
            LiveViewManager.getView().stopAudioMixing();
            playState = LiveConstants.LiveMusicPlayState.IDLE;
        }

        // 确认选择的是否存在
        if (selectedIndex != -1) {
            // selectedIndex must lie within musicList; it is not bounds-checked here.
            final LocalMusicModel selectedMusicModel = musicList.get(selectedIndex);
            if (!isFileExists(selectedMusicModel.getPath())) {
                deleteMusic(selectedMusicModel);
                // deleteMusic may already have cleared the index; it is cleared here for a song
                // outside the list too.
                currentIndex = -1;

                new HintDialog.Builder(view.getContext())
                        .setTitle(R.string.voice_play_music_failed)
                        .setMessage(view.getContext().getResources().getString(R.string.voice_song_is_not_exist, selectedMusicModel.getTitle()))
                        .setOkButton(R.string.voice_i_know, v -> {
                        })
                        .build()
                        .show();
                return;
            }
        }

        //播放所选的或者歌曲列表中第一首
        if (selectedIndex == -1 && currentIndex == -1) {
            currentIndex = 0;
        } else {
            if (selectedIndex != -1) {
                currentIndex = selectedIndex;
            }
        }

        final LocalMusicModel musicModel = musicList.get(currentIndex);
        // The state becomes PLAYING only when startAudioMixing returns true for the path. Otherwise
        // it stays as it was.
        if (LiveViewManager.getView().startAudioMixing(musicModel.getPath(), 1)) {
            playState = LiveConstants.LiveMusicPlayState.PLAYING;
        }
        // Applies the stored volume whether or not the start succeeded.
        LiveViewManager.getView().adjustAudioMixingVolume(volume);

        // Resets the progress shown for the new track.
        handler.post(() -> {
            view.showProgress(0);
        });
    }

    @Override
    public void setVolume(int volume) {
        // Saved so that the next init restores this volume.
        SharedPreferencesHelper.put(SharedKey.LIVE_MUSIC_VOLUME, volume);
        this.volume = volume;
        LiveViewManager.getView().adjustAudioMixingVolume(volume);
    }

    @Override
    public void switchPlayMode() {
        if (!isViewAttached()) {
            return;
        }
        // Cycles PLAYLIST_LOOP, then ONE_MUSIC_LOOP, then ONE_MUSIC_PLAY, then back; an unknown
        // value is saved and shown unchanged.
        if (playMode == LiveConstants.LiveMusicPlayMode.PLAYLIST_LOOP.value) {
            //所有歌曲循环
            playMode = LiveConstants.LiveMusicPlayMode.ONE_MUSIC_LOOP.value;
            ToastUtils.showToast(R.string.voice_switch_one_music_loop);
        } else if (playMode == LiveConstants.LiveMusicPlayMode.ONE_MUSIC_LOOP.value) {
            //单曲循环
            playMode = LiveConstants.LiveMusicPlayMode.ONE_MUSIC_PLAY.value;
            ToastUtils.showToast(R.string.voice_switch_one_music_play);
        } else if (playMode == LiveConstants.LiveMusicPlayMode.ONE_MUSIC_PLAY.value) {
            //仅播放一次
            playMode = LiveConstants.LiveMusicPlayMode.PLAYLIST_LOOP.value;
            ToastUtils.showToast(R.string.voice_switch_playlist_loop);
        }
        SharedPreferencesHelper.put(SharedKey.LIVE_MUSIC_PLAY_MODE, playMode);
        view.showPlayMode(playMode);
    }

    @Override
    public void onAudioMixingFinished() {
        if (!isViewAttached()) {
            return;
        }
        // The finished track is stopped and the state set to IDLE before the play mode picks what
        // follows.
        LiveViewManager.getView().stopAudioMixing();
        playState = LiveConstants.LiveMusicPlayState.IDLE;
        if (playMode == LiveConstants.LiveMusicPlayMode.PLAYLIST_LOOP.value) {
            // 所有歌曲循环
            TaskExecutor.execute(() -> {
                playNext(currentIndex);
            });
        } else if (playMode == LiveConstants.LiveMusicPlayMode.ONE_MUSIC_LOOP.value) {
            // 单曲循环
            int index = currentIndex;
            // With currentIndex cleared, startPlayback skips its own stop call and takes index as
            // a new selection, restarting it from the beginning.
            currentIndex = -1;
            playOrPause(index);
        } else if (playMode == LiveConstants.LiveMusicPlayMode.ONE_MUSIC_PLAY.value) {
            // 仅播放一次
            handler.post(() -> {
                // Runs on the handler thread, leaving no song selected and the play button off.
                currentIndex = -1;
                view.showProgress(0);
                view.updatePlayState(playState == LiveConstants.LiveMusicPlayState.PLAYING, currentIndex);
            });
        }
    }

    @Override
    public void unregisterPhoneListener() {
        // Does nothing if registerPhoneListener never found a TelephonyManager.
        if (telephonyManager != null && phoneStateListener != null && view != null && view.getContext() != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void registerPhoneListener() {
        if (!isViewAttached()) {
            return;
        }
        // Kept in a field so unregisterPhoneListener can stop the same listener.
        telephonyManager = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void loadLocalMusic() {
        TaskExecutor.execute(() -> {
            // The database is read on a worker thread; the rows are appended on the handler
            // thread, where the list is changed.
            final List<LocalMusicModel> netModels = LocalMusicStore.queryByUserId(String.valueOf(AccountManager.getUserId()));
            handler.post(() -> {
                musicList.addAll(netModels);
                view.showMusicList(musicList);
            });
        });
    }

    private void playNext(int currentIndex) {
        // Wraps from the last song to the first. Example: with 3 songs, index 2 gives 0, index 0
        // gives 1, and index -1 gives 0.
        int nextIndex = currentIndex >= musicList.size() - 1 ? 0 : currentIndex + 1;

        //列表没有歌曲则不播放
        if (musicList.isEmpty()) {
            nextIndex = -1;
        }

        if (nextIndex != -1) {
            LocalMusicModel nextSong = musicList.get(nextIndex);
            //如果下一首存在
            if (isFileExists(nextSong.getPath())) {
                // Cleared so that playOrPause starts nextIndex fresh instead of pausing or
                // resuming.
                this.currentIndex = -1;
                playOrPause(nextIndex);
            } else {
                deleteMusic(nextSong);
                // Retries from the same index over the shortened list. Example: [A, B, C] at 0
                // with B missing becomes [A, C] and tries C; if every file is missing the list
                // empties and the search stops.
                playNext(currentIndex);
            }
        }
    }

    @Override
    public void removeMusic(LocalMusicModel musicModel) {
        if (!isViewAttached()) {
            return;
        }
        // Deletion runs on the handler's thread, where the list and index are read.
        handler.post(() -> {
            deleteMusic(musicModel);
        });
    }

    private void deleteMusic(LocalMusicModel musicModel) {
        // The stored row is deleted even when the song is not in the in-memory list.
        LocalMusicStore.delete(musicModel);
        if (musicList.contains(musicModel)) {
            // Taken before removal, so the view and the index checks below use the song's old
            // position.
            int deleteIndex = musicList.indexOf(musicModel);
            musicList.remove(musicModel);
            handler.post(() -> {
                view.showMusicRemoved(musicList, deleteIndex);
            });
            // Removing the selected song stops the mixer and clears the selection. Example: with
            // currentIndex 3, deleting index 1 gives 2, and deleting index 5 leaves 3.
            if (currentIndex == deleteIndex) {
                currentIndex = -1;
                LiveViewManager.getView().stopAudioMixing();
                playState = LiveConstants.LiveMusicPlayState.IDLE;
                handler.post(() -> {
                    view.updatePlayState(false, currentIndex);
                });
            } else if (deleteIndex < currentIndex) {
                // The songs after the removed one move up a place, the current one with them.
                currentIndex--;
            }
        }
    }

    /**
     * Called on the main thread; filtering and saving move to a worker thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMusicEvent(SelectedMusicEvent event) {
        if (!isViewAttached()) {
            return;
        }
        TaskExecutor.execute(() -> {
            if (!isViewAttached()) {
                return;
            }

            final List<LocalMusicModel> musicModels = event.getMusicList();

            // The filter sets the user id on every song, kept or dropped, before testing its file.
            final List<LocalMusicModel> invalidMusicList = Stream.of(musicModels).filter(localMusicModel -> {
                // 记录当前用户，并筛出文件已不存在的歌曲
                localMusicModel.setUserId(String.valueOf(AccountManager.getUserId()));
                return !isFileExists(localMusicModel.getPath());
            }).toList();

            if (!invalidMusicList.isEmpty()) {
                handler.post(() -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ToastUtils.showToast(view.getContext().getResources().getString(R.string.voice_some_music_was_deleted, invalidMusicList.size()));
                });

                // Edits the event's own list, so only songs with existing files are saved and
                // appended.
                musicModels.removeAll(invalidMusicList);
            }

            //保存到本地
            LocalMusicStore.saveAll(musicModels);

            // Appended on the handler thread, as in loadLocalMusic.
            handler.post(() -> {
                musicList.addAll(musicModels);
                view.showMusicList(musicList);
            });
        });
    }

    private boolean isFileExists(String path) {
        File sourceFile = new File(path);
        // A directory or a missing path gives false.
        return sourceFile.isFile() && sourceFile.exists();
    }

    @Override
    public void detachView() {
        // Stops polling and drops the event bus and finished callbacks, but neither stops the song
        // nor the phone listener; active stays true so attachView can restore them.
        handler.removeCallbacks(progressRunnable);
        EventBus.getDefault().unregister(this);
        LiveViewManager.getView().removeAudioMixingFinishedListener(this);
        super.detachView();
    }
}
