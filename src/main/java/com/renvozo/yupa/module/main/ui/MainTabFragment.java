/*
 * Hosts a two-tab bar, home and mine, that swaps two child fragments inside one content container,
 * plus an open-live button that also shows the current live room. onCreateView binds the views,
 * puts the home fragment in the container, wires the tab clicks and styles the home tab as
 * selected. Between onStart and onStop the fragment listens to VoiceLiveHelper and mirrors its
 * in-room state into OpenLiveView; onStop and release both clear that display. The presenter
 * reports back through setLoggedOut and setUnreadCount.
 */
package com.renvozo.yupa.module.main.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.ClickDebouncer;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.feature.live.controller.JoinChannelState;
import com.renvozo.voicelive.feature.live.listener.JoinChannelListener;
import com.renvozo.voicelive.feature.live.listener.ReleaseListener;
import com.renvozo.voicelive.module.home.main.state.RefreshHomeTabEvent;
import com.renvozo.voicelive.sdk.lotus.HostAppService;
import com.renvozo.yupa.R;
import com.renvozo.yupa.feature.voice.VoiceLiveHelper;
import com.renvozo.yupa.module.main.contract.MainTabContract;
import com.renvozo.yupa.module.main.presenter.MainTabPresenter;
import com.renvozo.yupa.module.profile.mine.ui.MineFragment;

import org.greenrobot.eventbus.EventBus;

public class MainTabFragment extends MvpBaseFragment<MainTabPresenter, MainTabContract.Presenter>
    implements ReleaseListener, JoinChannelListener, MainTabContract.View {
    @BindView(R.id.fw)
    FrameLayout frameLayoutRoot;
    @BindView(R.id.fu)
    FrameLayout frameLayoutContent;
    @BindView(R.id.vw)
    TextView textViewHomePage;
    @BindView(R.id.a28)
    OpenLiveView viewOpenLive;
    @BindView(R.id.vz)
    TextView textViewMine;
    @BindView(R.id.w3)
    TextView textViewMessageCount;

    private MainFragment mainFragment;
    private MineFragment mineFragment;
    private Unbinder unbinder;
    /**
     * Pixel width and height given to every tab icon; setCompoundDrawables only draws drawables
     * whose bounds are already set, so updateTabStyle applies this size to each icon before
     * attaching it.
     */
    private int iconSize = ScreenUtils.dipToPx(26.0F); // 导航图标尺寸

    public static MainTabFragment newInstance() {
        return new MainTabFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cd, container, false);
        // Binding must come first: the calls below all touch the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        initFragments();
        bindClickListeners();
        applyStatusBarPadding(view);
        updateTabStyle(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The display is refreshed from the helper before listening again, because changes made
        // while the fragment was stopped were not delivered here.
        viewOpenLive.setLiveState(VoiceLiveHelper.isInLiveRoom(), VoiceLiveHelper.getCurrentLiveInfo());
        VoiceLiveHelper.addStateListener(this);
        VoiceLiveHelper.addLiveCallback(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        VoiceLiveHelper.removeStateListener(this);
        VoiceLiveHelper.removeLiveCallback(this);
        // Cleared after the listeners are removed, so nothing can turn it back on until the next
        // onStart reads fresh state.
        viewOpenLive.setLiveState(false, null);
    }

    @Override
    public void release() {
        viewOpenLive.setLiveState(false, null);
    }

    @Override
    public void onJoinChannel(JoinChannelState state) {
        // Only a completed join turns the display on; other states leave it unchanged, and turning
        // it off comes through release or onStop.
        if (state == JoinChannelState.JOINED) {
            viewOpenLive.setLiveState(true, VoiceLiveHelper.getCurrentLiveInfo());
        }
    }

    private void initFragments() {
        mainFragment = MainFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        // Only the home fragment is attached here; the mine fragment is created but first added by
        // switchTab, which checks isAdded. commitAllowingStateLoss lets this run even after state
        // is saved, at the cost that the change may not survive a restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fu, mainFragment)
            .commitAllowingStateLoss();
    }

    private void bindClickListeners() {
        textViewHomePage.setOnClickListener(v -> {
            if (ClickDebouncer.isRapidClick()) return;
            // Tapping home while the home page is already visible also hands the feed its refresh event
            // to the default EventBus, before the tab is restyled.
            if (mainFragment.isVisible()) {
                EventBus.getDefault().post(new RefreshHomeTabEvent());
            }
            updateTabStyle(true);
            switchTab(true);
        });

        textViewMine.setOnClickListener(v -> {
            if (ClickDebouncer.isRapidClick())  return;
            // Without a login the tab is neither shown nor restyled; the host app's login flow
            // opens instead.
            if (AccountManager.isLoggedIn()) {
                updateTabStyle(false);
                switchTab(false);
            } else {
                HostAppService.login(getHostActivity());
            }
        });

        viewOpenLive.setOpenLiveClickListener(v -> {
            if (ClickDebouncer.isRapidClick()) return;
            // Opening a live room starts with the presenter's real-name check rather than
            // navigating directly.
            presenter.verifyRealName();
        });
    }

    /**
     * Both fragments share one container and are shown or hidden rather than replaced, so each
     * keeps its state across switches. A fragment not yet added is added and shown in the same
     * transaction; for example the first tap on mine adds mineFragment, later taps only show it.
     */
    private void switchTab(boolean home) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (home) {
            transaction.hide(mineFragment);
            if (!mainFragment.isAdded()) {
                transaction.add(R.id.fu, mainFragment).show(mainFragment).commitAllowingStateLoss();
            } else {
                transaction.show(mainFragment).commitAllowingStateLoss();
            }
        } else {
            transaction.hide(mainFragment);
            if (!mineFragment.isAdded()) {
                transaction.add(R.id.fu, mineFragment).show(mineFragment).commitAllowingStateLoss();
            } else {
                transaction.show(mineFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Styles both tabs at once, one with the selected icon and colour and the other with the
     * unselected ones, so exactly one tab looks selected; it does not change which fragment shows,
     * so callers pair it with switchTab.
     */
    private void updateTabStyle(boolean home) {
        if (home) {
            Drawable topDrawable = getResources().getDrawable(R.mipmap.ed);
            topDrawable.setBounds(0, 0, iconSize, iconSize);
            textViewHomePage.setCompoundDrawables(null, topDrawable, null, null);
            textViewHomePage.setTextColor(getResources().getColor(R.color.i7));

            topDrawable = getResources().getDrawable(R.mipmap.eg);
            topDrawable.setBounds(0, 0, iconSize, iconSize);
            textViewMine.setCompoundDrawables(null, topDrawable, null, null);
            textViewMine.setTextColor(getResources().getColor(R.color.b_));
        } else {
            Drawable topDrawable = getResources().getDrawable(R.mipmap.ea);
            topDrawable.setBounds(0, 0, iconSize, iconSize);
            textViewHomePage.setCompoundDrawables(null, topDrawable, null, null);
            textViewHomePage.setTextColor(getResources().getColor(R.color.b_));

            topDrawable = getResources().getDrawable(R.mipmap.eh);
            topDrawable.setBounds(0, 0, iconSize, iconSize);
            textViewMine.setCompoundDrawables(null, topDrawable, null, null);
            textViewMine.setTextColor(getResources().getColor(R.color.i7));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields set in onCreateView; by this point in the fragment lifecycle
        // onStop has already removed the VoiceLiveHelper listeners that touch them.
        unbinder.unbind();
    }


    @Override
    public void setLoggedOut(boolean value) {
        if (value) {
            switchTab(true);
            updateTabStyle(true);
        }
    }

    @Override
    public void setUnreadCount(int count) {
        // Badge rule: zero or negative hides it, 1 to 99 shows the number, 100 and above shows
        // 99+. For example 5 shows "5" and 250 shows "99+". The badge is made visible first and
        // hidden again only in the non-positive case.
        textViewMessageCount.setVisibility(View.VISIBLE);
        if (count <= 0) {
            textViewMessageCount.setVisibility(View.GONE);
        } else if (count < 100) {
            textViewMessageCount.setText(count + "");
        } else {
            textViewMessageCount.setText("99+");
        }
    }
}
