/*
 * Carries newly picked songs to LiveMusicPresenter. The presenter drops those whose files are
 * missing, stores the rest for the current user and appends them to its playlist, editing this
 * list in place.
 */
package com.renvozo.voicelive.module.live.room.music.event;

import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;

import java.util.List;

public class SelectedMusicEvent {
    private List<LocalMusicModel> musicList;

    public SelectedMusicEvent(List<LocalMusicModel> musicList) {
        this.musicList = musicList;
    }

    public List<LocalMusicModel> getMusicList() {
        return musicList;
    }
}
