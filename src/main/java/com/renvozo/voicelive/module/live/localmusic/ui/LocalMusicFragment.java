/*
 * Screen that shows the scanned local music and lets the user pick songs to add. onCreateView
 * inflates the root once, binds views and asks the presenter for the cached or scanned list, and
 * the presenter answers through showMusicList and showScanningHint. setScanning switches the scan
 * button, hint and add button between the scanning and idle states, while showEmptyState swaps the
 * list for a lazily inflated empty layout. The adapter is created when the first list arrives, and
 * its selection listener enables the add button only while something is selected.
 */
package com.renvozo.voicelive.module.live.localmusic.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.layoutmanager.SafeLinearLayoutManager;
import com.renvozo.voicelive.module.live.localmusic.contract.LocalMusicContract;
import com.renvozo.voicelive.module.live.localmusic.model.LocalMusicModel;
import com.renvozo.voicelive.module.live.localmusic.presenter.LocalMusicPresenter;

import java.util.ArrayList;

public class LocalMusicFragment
        extends MvpBaseFragment<LocalMusicPresenter, LocalMusicContract.Presenter>
        implements LocalMusicContract.View {

    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_add)
    TextView textAdd;
    @Nullable
    @BindView(R.id.viewStub_empty)
    ViewStub viewStubEmpty;
    @BindView(R.id.text_scanning_hint)
    TextView textScanningHint;
    @BindView(R.id.text_scan)
    TextView textScan;
    @BindView(R.id.recyclerView_music)
    RecyclerView recyclerViewMusic;

    /**
     * Replaced on every bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * 根布局
     */
    private View rootView;
    /**
     * 空布局
     */
    private View emptyView;
    /**
     * 列表适配器
     */
    private LocalMusicAdapter adapter;

    public static LocalMusicFragment newInstance() {
        return new LocalMusicFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A cached root view is reused. It must be removed from its old parent because a View can
        // only have one parent. The views are bound again, and returning early skips starting
        // another scan.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_local_music, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Status-bar padding is applied only on the first inflation, because the reuse path
        // returns early.
        applyStatusBarPadding(layoutContent);

        setupScanView();
        setupClickListeners();
        // false means the cached list is used if one exists; otherwise a scan runs.
        presenter.startScan(false);
        return rootView;
    }

    /**
     * 设置扫描控件
     */
    private void setupScanView() {
        textScan.setText(R.string.voice_music_scanning);
        textScan.setSelected(true);
        textScan.setEnabled(false);

        recyclerViewMusic.setLayoutManager(new SafeLinearLayoutManager(getHostActivity()));
        setScanning(true);
    }

    /**
     * 设置控件点击监听
     */
    private void setupClickListeners() {
        // A rescan ignores the cache. Selection stays locked until showMusicList delivers the new
        // list, which also clears the old selection.
        textScan.setOnClickListener(v -> {
            if (!isViewActive()) {
                return;
            }
            setScanning(true);
            presenter.startScan(true);
            if (adapter != null) {
                adapter.setSelectionLocked(true);
            }
        });
        // Sends the current selection; the presenter either broadcasts it and closes the page or
        // shows a toast.
        textAdd.setOnClickListener(v -> presenter.addSelectedMusic(adapter.getSelectedMusic()));
        imageBack.setOnClickListener(v -> closePage());
    }

    @Override
    public void showMusicList(ArrayList<LocalMusicModel> list) {
        // A null list from a failed scan, or an empty list, shows the empty layout; a null list
        // also leaves the adapter untouched.
        setScanning(false);
        showEmptyState(list == null || list.isEmpty());
        if (list != null) {
            if (adapter == null) {
                initAdapter();
            }
            adapter.setMusicList(list);
            // Unlocks the selection that a rescan locked.
            adapter.setSelectionLocked(false);
            // 默认显示第一页
            recyclerViewMusic.scrollToPosition(0);
        }
    }

    /**
     * 初始化列表适配器，并监听选中状态的改变
     */
    private void initAdapter() {
        adapter = new LocalMusicAdapter();
        // setScanning(true) disables the add button and setScanning(false) leaves it off, so only
        // this listener turns it back on.
        adapter.setSelectionListener(list -> {
            if (list.isEmpty()) {
                textAdd.setEnabled(false);
                textAdd.setSelected(false);
            } else {
                textAdd.setEnabled(true);
                textAdd.setSelected(true);
            }
        });
        recyclerViewMusic.setAdapter(adapter);
    }

    /**
     * Receives throttled file paths while a scan runs.
     */
    @Override
    public void showScanningHint(String message) {
        textScanningHint.setText(message);
    }

    /**
     * 显示或隐藏空状态界面
     */
    private void showEmptyState(boolean emptyState) {
        if (emptyState) {
            if (emptyView == null) {
                // Inflated only when first needed; afterwards emptyView is reused, because the
                // stub is gone from the hierarchy once inflated.
                emptyView = viewStubEmpty.inflate();
            }
            emptyView.setVisibility(View.VISIBLE);
            textScanningHint.setVisibility(View.GONE);
            recyclerViewMusic.setVisibility(View.GONE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            textScanningHint.setVisibility(View.VISIBLE);
            recyclerViewMusic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置扫描状态
     */
    private void setScanning(boolean isScanning) {
        // Text sizes differ: 12 while file paths are shown, 14 for the idle hint.
        if (isScanning) {
            showEmptyState(false);
            textScanningHint.setTextSize(12);
            textScan.setText(R.string.voice_music_scan_again_scanning);
            textScan.setSelected(true);
            textScan.setEnabled(false);

            textAdd.setEnabled(false);
            textAdd.setSelected(false);
        } else {
            textScanningHint.setTextSize(14);
            textScanningHint.setText(R.string.voice_local_music_empty_hint);
            textScan.setText(R.string.voice_music_scan_again);
            textScan.setSelected(false);
            textScan.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the views are unbound; rootView is kept so a recreated view reuses it and binds
        // again.
        unbinder.unbind();
    }
}
