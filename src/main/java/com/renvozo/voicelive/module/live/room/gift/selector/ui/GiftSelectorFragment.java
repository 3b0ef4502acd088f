/*
 * Bottom dialog for picking a gift from a paged grid, seeing the balance, choosing a guest and
 * sending; for gifts that allow repeated hits, a combo control replaces the send button. Loading,
 * sending and guest lists go through GiftSelectorPresenter, which calls back into methods such as
 * showGiftPages, showBalance, highlightGift and showGuests. Selection is held as a page and item
 * index pair. A click travels from GiftPageAdapter through GiftPageFragment and its presenter to
 * showSelectedGift, which moves the highlight via GiftPagerAdapter. The root view is kept and
 * reused across onCreateView calls.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvozo.live.common.base.dialog.BaseStatusDialogFragment;
import com.renvozo.live.gift.common.view.CircleIndicator;
import com.renvozo.live.gift.common.view.GiftCombosController;
import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.data.sharedpreferences.SharedKey;
import com.renvozo.voicelive.data.sharedpreferences.SharedPreferencesHelper;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.gift.guest.ui.GuestSelectorFragment;
import com.renvozo.voicelive.module.live.room.gift.selector.contract.GiftSelectorContract;
import com.renvozo.voicelive.module.live.room.gift.selector.presenter.GiftSelectorPresenter;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物选择面板
 */
public class GiftSelectorFragment extends BaseStatusDialogFragment<GiftSelectorPresenter, GiftSelectorContract
        .GiftSelectorActions> implements GiftCombosController.ComboListener, GiftSelectorContract.GiftSelectorView {

    /**
     * Converted from dp once when the class loads; GiftItemView reads both values to size its
     * cells.
     */
    public static final int edgeMargin = ScreenUtils.dipToPx(7f);
    public static final int itemGap = ScreenUtils.dipToPx(5f);

    private ViewPager viewPager;
    private CircleIndicator indicator;

    private ProgressBar loadingBar;
    private ViewStub balanceStub;
    private ViewStub combosStub;
    private TextView balanceText;
    private LinearLayout accountInfo;
    private Button sendButton;

    private ViewGroup combosLayout;
    private GiftCombosController comboView;

    private RelativeLayout guestListFrame;
    private GuestSelectorFragment guestFragment;

    private GiftPagerAdapter pagerAdapter;
    private RelativeLayout contentLayout;

    private View rootView;
    private Context context;

    /**
     * The -1 values mean nothing is selected; they persist across resume so restoreSelection can
     * reapply them.
     */
    private int selectedPage = -1;
    private int selectedItem = -1;


    /**
     * @param liveModel    直播间信息
     * @param guestUserId  指定选中的嘉宾User ID
     */
    public static GiftSelectorFragment newInstance(LiveInfoModel liveModel, long guestUserId) {
        // The live info and guest id go into the arguments bundle, which onCreateView hands to
        // presenter.readArguments.
        GiftSelectorFragment fragment = new GiftSelectorFragment();
        Bundle args = new Bundle();
        args.putParcelable("live_info_model", liveModel);
        args.putLong("select_guest_user_id", guestUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.voice_bottom_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the same views are returned, after detaching them from the old parent,
        // since a view can only have one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.voice_gift_dialog_gift_selector, container, false);
        context = getHostActivity();
        bindViews();
        bindListeners();
        // Runs after bindViews so the presenter's callbacks find the views already looked up.
        presenter.readArguments(getArguments());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here because the dialog's window exists by onStart.
        updateWindow();
    }

    private void bindViews() {
        contentLayout = rootView.findViewById(R.id.layout_content);
        viewPager = rootView.findViewById(R.id.viewPager_gift);
        indicator = rootView.findViewById(R.id.indicator_gift);
        sendButton = rootView.findViewById(R.id.button_send);
        loadingBar = rootView.findViewById(R.id.progress_loading);
        balanceStub = rootView.findViewById(R.id.viewStub_balance);
        combosStub = rootView.findViewById(R.id.viewStub_combos);
        guestListFrame = rootView.findViewById(R.id.frame_guest_list);
        sendButton.setVisibility(View.VISIBLE);

        // This selector's pager always uses the GIFT type, so its cells never show package fields.
        pagerAdapter = new GiftPagerAdapter(this, viewPager, GiftType.GIFT);
        viewPager.setAdapter(pagerAdapter);

        indicator.setViewPager(viewPager);

        updatePagerHeight();
    }

    @Override
    public void clearGifts() {
        // A ViewStub loses its parent once inflated, so this body runs at most once. comboView is
        // created only here, and the combo methods below rely on it.
        if (getHostActivity() == null || balanceStub.getParent() == null || combosStub.getParent() == null) {
            return;
        }
        View balanceView = balanceStub.inflate();
        combosLayout = combosStub.inflate().findViewById(R.id.layout_combos);
        comboView = new GiftCombosController(getHostActivity(), false);
        comboView.setListener(this);
        combosLayout.addView(comboView.getView());
        setComboVisible(false);
        setSendVisible(true);

        balanceText = balanceView.findViewById(R.id.text_balance_count);
        accountInfo = balanceView.findViewById(R.id.layout_account_info);
        // Shows the cached balance, defaulting to 0, until showBalance supplies a fresh value.
        balanceText.setText(String.valueOf(SharedPreferencesHelper.getInt(SharedKey.USER_BALANCE, 0)));
        accountInfo.setOnClickListener(v -> presenter.recharge());
    }

    private void updateWindow() {
        if (getDialog() == null) {
            return;
        }

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            // Full screen width, pinned to the bottom, with no dimming of the content behind it.
            lp.dimAmount = 0f;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    private void updatePagerHeight() {
        // Two rows of cells plus four gaps. With item height 257 and itemGap 15, the pager is 257
        // * 2 + 60 = 574 px tall.
        int itemWidth = (ScreenUtils.getScreenWidth() - edgeMargin * 2 - itemGap * 4 * 2) / 4;
        int itemHeight = (int) (itemWidth / 0.8888889f);
        int height = itemHeight * 2 + itemGap * 4;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), height);
        viewPager.setLayoutParams(lp);
    }

    private void bindListeners() {
        // false marks a normal send; the combo path calls sendGift(true).
        sendButton.setOnClickListener(v -> presenter.sendGift(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gifts are reloaded on every resume, and the stored highlight is then reapplied to any
        // cached page.
        presenter.loadGifts();
        restoreSelection();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Guarded because show may be called while presenter is still null.
        if (presenter != null) {
            presenter.refreshGuests();
        }
    }

    @Override
    public void releasePresenter() {
        super.releasePresenter();
        if (guestListFrame != null) {
            guestListFrame.removeAllViews();
        }
        if (guestFragment != null) {
            guestFragment.detachView();
        }
    }

    @Override
    public void showGiftPages(List<ArrayList<GiftMaterialModel>> pages) {
        if (pages.size() > 0) {
            setEmptyState(false);
            pagerAdapter.setPages(pages);
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(viewPager);
            // Setting the offscreen limit to the page count keeps every page alive, so the
            // adapter's cache can find any page by position.
            viewPager.setOffscreenPageLimit(pages.size());
        } else {
            indicator.setVisibility(View.GONE);
            setEmptyState(true);
        }
    }

    private void setEmptyState(boolean isEmpty) {
    }

    @Override
    public void showLoading(boolean display) {
        loadingBar.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectedGift(int page, int index, GiftMaterialModel model) {
        // Clicking the already selected cell is ignored, so the presenter is not told about the
        // same gift twice.
        if (page == selectedPage && index == selectedItem) {
            return;
        }

        // The old page must be cached for its highlight to be cleared; otherwise only the stored
        // indices change.
        if (selectedPage != -1 && pagerAdapter.getPageFragment(selectedPage) != null) {
            pagerAdapter.getPageFragment(selectedPage).clearItemSelection(selectedItem);
        }
        // If the target page is not cached, the indices are still recorded, and restoreSelection
        // applies them later.
        if (pagerAdapter.getPageFragment(page) != null)
            pagerAdapter.getPageFragment(page).setSelectItem(index);
        selectedPage = page;
        selectedItem = index;

        presenter.selectGift(model);
        // Choosing a gift resets the combo control back to the plain send button.
        clearGuestSelection();
    }

    @Override
    public void clearGuestSelection() {
        if (comboView.isActive()) {
            setComboVisible(false);
            setSendVisible(true);
        }
    }

    @Override
    public void showBalance(int balance) {
        if (balanceText != null) {
            balanceText.setText(String.valueOf(balance));
        }
    }

    @Override
    public void highlightGift(GiftMaterialModel model) {
        // Only a positive keepHittingSec switches to the combo control, using that value as its
        // duration; null or zero keeps the send button.
        if (model != null && model.getKeepHittingSec() != null && model.getKeepHittingSec() > 0) {
            comboView.setDuration(model.getKeepHittingSec());
            setComboVisible(true);
            setSendVisible(false);
        } else {
            setComboVisible(false);
            setSendVisible(true);
        }
    }

    private void setComboVisible(boolean visible) {
        comboView.setActive(visible);
    }

    private void setSendVisible(boolean visible) {
        sendButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFinish() {
        // When the combo window ends, the send button returns.
        setComboVisible(false);
        setSendVisible(true);
    }

    @Override
    public void onComboClick() {
        presenter.sendGift(true);
    }

    public void refreshGifts() {
        if (presenter != null) {
            presenter.loadGifts();
        }
    }

    private void restoreSelection() {
        // Both indices must be set, since a page without an item, or an item without a page,
        // cannot be highlighted.
        if (selectedPage == -1 || selectedItem == -1) {
            return;
        }

        if (pagerAdapter != null && pagerAdapter.getPageFragment(selectedPage) != null)
            pagerAdapter.getPageFragment(selectedPage).setSelectItem(selectedItem);
    }

    public void selectGuest(long uid) {
        if (presenter != null) {
            presenter.selectGuest(uid);
        }
    }

    @Override
    public void showGuests(List<LinkMicUserInfoModel> linkUsers, int currentPrice) {
        // context is set in the first onCreateView, so guest updates arriving earlier are ignored.
        if (context == null) {
            return;
        }

        guestListFrame.setVisibility(View.VISIBLE);
        // The guest list view is created once and then only updated, which keeps its click
        // listener and place in the frame.
        if (guestFragment == null) {
            guestFragment = GuestSelectorFragment.newInstance(context, linkUsers, currentPrice);
            guestFragment.setGuestItemClickListener(uid -> presenter.selectGuest(uid));
            guestListFrame.addView(guestFragment);
        } else {
            guestFragment.updateGuestList(linkUsers, currentPrice);
        }
    }
}
