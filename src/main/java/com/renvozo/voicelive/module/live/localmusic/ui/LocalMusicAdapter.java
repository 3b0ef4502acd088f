/*
 * Backs the music RecyclerView. Each row is a LocalMusicItemView bound from musicList, and a tap
 * toggles the model's membership in selectedMusic, whose order gives the 1-based number shown on
 * selected rows. Once maxSelectNum items are chosen, unselected rows are greyed and further picks
 * only show a toast. The fragment supplies lists through setMusicList, locks taps during a rescan
 * and reads the selection through getSelectedMusic.
 */
package com.renvozo.voicelive.module.live.localmusic.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地单曲信息展示列表适配器
 * <p>
 * 单曲信息展示列表的适配器，负责初始化单曲信息展示控件，传入单曲信息；维护选中的单曲列表
 */
public class LocalMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LocalMusicModel> musicList = new ArrayList<>();
    /**
     * 最多可选中的单曲数，达到后未选中的条目置灰
     */
    private static final int maxSelectNum = 20;
    /**
     * While true, taps are ignored; the fragment sets it during a rescan.
     */
    private boolean selectionLocked = false;
    /**
     * 选中的媒体文件列表
     */
    private ArrayList<LocalMusicModel> selectedMusic = new ArrayList<>();
    private SelectionListener selectionListener;

    LocalMusicAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalMusicAdapter.ItemViewHolder(new LocalMusicItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LocalMusicModel picModel = musicList.get(position);
        LocalMusicItemView view = (LocalMusicItemView) holder.itemView;
        // Example: if this model is the second entry of selectedMusic, the row shows 2; an
        // unselected row is passed -1.
        if (selectedMusic.contains(picModel)) {
            view.bind(picModel,
                      selectedMusic.indexOf(picModel) + 1,
                      selectedMusic.size() >= maxSelectNum);
        } else {
            view.bind(picModel,
                      -1,
                      selectedMusic.size() >= maxSelectNum);
        }
        // The listener is set again on every bind and captures the model rather than the position.
        view.setOnClickListener(v -> {
            if (selectionLocked) {
                return;
            }
            // 已选中则取消选中，未选中则添加；选中数量达到最大值时toast提示
            if (!musicList.contains(picModel)) {
                // A model that is no longer in musicList, for example after setMusicList replaced
                // the list, is ignored.
                return;
            }
            if (selectedMusic.contains(picModel)) {
                selectedMusic.remove(picModel);
            } else {
                if (selectedMusic.size() < maxSelectNum) {
                    selectedMusic.add(picModel);
                } else {
                    ToastUtils.showToast(R.string.voice_select_max_music_hint);
                }
            }
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selectedMusic);
            }
            // A full refresh is needed because adding or removing one item renumbers the others
            // and can change the greyed state of every row.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * Copies the given list into the adapter's own list and drops the selection, since old
     * selections may not be in the new list.
     */
    void setMusicList(List<LocalMusicModel> musicList) {
        this.musicList.clear();
        this.musicList.addAll(musicList);
        selectedMusic.clear();
        notifyDataSetChanged();
    }

    void setSelectionLocked(boolean lock) {
        selectionLocked = lock;
    }

    /**
     * Returns the live list rather than a copy, so later taps change what the caller holds; the
     * listener receives this same list.
     */
    List<LocalMusicModel> getSelectedMusic() {
        return selectedMusic;
    }

    void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }


    interface SelectionListener {
        void onSelectionChanged(ArrayList<LocalMusicModel> selectionMedias);
    }

    private static final class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
