/*
 * Backs the music list with a RecyclerView adapter that holds the track list, the index of the
 * selected track, whether the player is playing, and the current playback progress.
 * LiveMusicFragment pushes new lists, play states and progress into it. Each push stores the value
 * and asks the RecyclerView to rebind only the rows it affects. onBindViewHolder then reads these
 * fields to style each row. A row tap goes back to the fragment, which hands the index to the
 * presenter.
 */
package com.renvozo.voicelive.module.live.room.music.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;

import java.util.ArrayList;
import java.util.List;

public class LiveMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LiveMusicFragment fragment;
    private List<LocalMusicModel> items = new ArrayList<>();
    /**
     * Row of the track being played or paused; -1 means no row is selected, so no row shows the
     * playing style.
     */
    private int selectedIndex = -1;
    private boolean playing = false;
    /**
     * Progress for the selected row only, passed with the track duration to the row view; 0 hides
     * the progress fill.
     */
    private int progress = 0;

    LiveMusicAdapter(LiveMusicFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row view holds the fragment so that its delete button can call back into it.
        LiveMusicItemView musicItem = new LiveMusicItemView(parent.getContext(), fragment);
        return new MusicItemHolder(musicItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LocalMusicModel item = items.get(position);
        LiveMusicItemView musicItemView = (LiveMusicItemView) holder.itemView;
        musicItemView.bind(item);

        // Only the selected row gets the highlighted style and the progress fill; other rows are
        // reset because views are recycled.
        if (position == selectedIndex) {
            musicItemView.setPlaying(true, playing);
            musicItemView.setProgress(item.getDuration(), progress);
        } else {
            musicItemView.setPlaying(false, false);
        }
        // The listener captures the position at bind time, so rows must be rebound when their
        // positions shift.
        musicItemView.setOnClickListener(v -> {
            AnalyticsBroadcaster.postEventWithType1(fragment.getHostActivity(), "MTVL_onetrackmusic_click");
            fragment.startPlayback(position);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void setData(List<LocalMusicModel> musics) {
        items.clear();
        items.addAll(musics);
        // All items are replaced, so every row is rebound.
        notifyDataSetChanged();
    }

    void setPlayState(boolean isPlaying, int index) {
        playing = isPlaying;
        // For the same row only the play or pause look changes, so one rebind is enough; for a new
        // row both rows are rebound, e.g. moving from 2 to 5 returns row 2 to plain and highlights
        // row 5.
        if (selectedIndex == index) {
            notifyItemChanged(selectedIndex);
        } else {
            int oldIndex = selectedIndex;
            selectedIndex = index;
            notifyItemChanged(oldIndex);
            notifyItemChanged(selectedIndex);
        }
    }

    void setProgress(int progress) {
        this.progress = progress;
        if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex);
        }
    }

    void removeItem(int index) {
        items.remove(index);
        // The selected row moves up with the rows after the removed one.
        if (index < selectedIndex) {
            selectedIndex--;
        }
        notifyItemRemoved(index);
        // Rows after the removed one are rebound so their click listeners get their new positions,
        // e.g. removing index 1 from five items rebinds rows 1 to 3 of the remaining four.
        notifyItemRangeChanged(index, items.size() - index);
    }

    private static final class MusicItemHolder extends RecyclerView.ViewHolder {

        MusicItemHolder(View itemView) {
            super(itemView);
        }
    }
}
