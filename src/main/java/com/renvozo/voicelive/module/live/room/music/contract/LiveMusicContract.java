/*
 * Declares the view and presenter sides of the in-room music player. The presenter owns the
 * playlist, current index, volume and play mode, and reports them through the view's show and
 * update calls. init must be called once the view is attached, to load the saved settings, the
 * stored songs and the phone-call listener.
 */
package com.renvozo.voicelive.module.live.room.music.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;

import java.util.List;

public interface LiveMusicContract {

    interface LiveMusicView extends MvpView<LiveMusicPresenterContract> {

        void showVolume(int volume);

        void showPlayMode(int playMode);

        void showMusicList(List<LocalMusicModel> musicList);

        /**
         * The second argument carries the position the removed song had before removal.
         */
        void showMusicRemoved(List<LocalMusicModel> musicList, int currentIndex);

        /**
         * currentIndex is -1 when no song is selected.
         */
        void updatePlayState(boolean active, int currentIndex);

        void showProgress(int progress);
    }

    interface LiveMusicPresenterContract extends MvpPresenter {

        void openLocalMusic();

        /**
         * index -1 stands for the selected song, or for the first song when none is selected.
         */
        void playOrPause(int index);

        void init();

        void removeMusic(LocalMusicModel localMusicModel);

        void setVolume(int volume);

        void unregisterPhoneListener();

        void switchPlayMode();
    }

}
