/*
 * Links the local music screen with its presenter: the presenter scans for songs or loads the
 * saved list, and adds a selection, while the view shows the list or a scanning hint.
 */
package com.renvozo.voicelive.module.live.localmusic.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;

import java.util.ArrayList;
import java.util.List;

public interface LocalMusicContract {

    interface View extends MvpView<Presenter> {

        void showMusicList(ArrayList<LocalMusicModel> musicList);

        void showScanningHint(String message);
    }

    interface Presenter extends MvpPresenter {

        void startScan(boolean needRescan);

        void addSelectedMusic(List<LocalMusicModel> musicModels);
    }
}
