/*
 * Builds the live room screen out of child fragments and moves the comment area around the
 * keyboard. onCreateView inflates the layout once, binds the views and starts the presenter. The
 * presenter then drives the screen through the LiveRoomContract.LiveRoomView methods.
 * setLiveInfoWithRole adds the bottom actions, room info, link-mic or multi-talk panel, comments
 * and gift display; showLiveInfo swaps the panel when the room type changes; setLiveInfo pushes
 * fresh data to each child. updateCommentLayout and a layout listener on the panel container
 * resize the comment area, and back presses reach the children before the presenter is asked to
 * close the room.
 */
package com.renvozo.voicelive.module.live.room.live.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.base.activity.BaseVoiceLiveActivity;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.utils.KeyboardUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.view.loading.LoadingDialog;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.action.ui.LiveBottomActionFragment;
import com.renvozo.voicelive.module.live.room.comment.list.ui.LiveCommentFragment;
import com.renvozo.voicelive.module.live.room.gift.show.ui.GiftShowFragment;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.ui.LinkMicUserInfoFragment;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.ui.MultiTalkInfoFragment;
import com.renvozo.voicelive.module.live.room.live.contract.LiveRoomContract;
import com.renvozo.voicelive.module.live.room.live.presenter.LivePresenter;
import com.renvozo.voicelive.module.live.room.roominfo.ui.LiveRoomInfoFragment;

/**
 * 直播间 fragment
 */
public class LiveFragment extends MvpBaseFragment<LivePresenter, LiveRoomContract.LiveRoomPresenter>
        implements LiveRoomContract.LiveRoomView {
    /**
     * Pixels kept free under the comment area. updateCommentLayout adds its move to this, and
     * updateCommentHeight subtracts it from the visible height.
     */
    private static final int commentBottomMargin = ScreenUtils.dipToPx(58.0F);
    private final static int smallGap = ScreenUtils.dipToPx(15.0F);

    @BindView(R.id.layout_comment)
    FrameLayout layoutComment;

    @BindView(R.id.layout_room_info)
    FrameLayout layoutRoomInfo;

    @BindView(R.id.layout_content)
    View layoutContent;

    @BindView(R.id.layout_anchor_link_info)
    FrameLayout layoutAnchorLinkInfo;

    @BindView(R.id.view_loading)
    TextView viewLoading;

    Unbinder unbinder;

    /**
     * Last seen height of the link panel container, so the comment area is reset only when that
     * height really changes.
     */
    private int anchorLinkHeight = 0;

    /**
     * Kept after the view is destroyed, so a later onCreateView can return the same view tree
     * instead of inflating again.
     */
    private View rootView;

    private LiveRoomInfoFragment roomInfoFragment;

    private LinkMicUserInfoFragment linkMicInfoFragment;

    private MultiTalkInfoFragment multiTalkInfoFragment;

    private LiveBottomActionFragment bottomActionFragment;

    private LiveCommentFragment commentFragment;

    private GiftShowFragment giftShowFragment;

    /**
     * Starts as radio and is overwritten from the room info in setLiveInfoWithRole and
     * showLiveInfo.
     */
    private LiveConstants.RoomType roomType = LiveConstants.RoomType.VOICE_TYPE_RADIO;

    private LoadingDialog loadingDialog;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first creation inflates, runs initViews and starts the presenter, so the
        // listeners are registered once and presenter.start runs once for this fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.voice_fragment_live, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
            ApmReporter.getInstance().log("voice-room", "LiveFragment onCreateView:" + hashCode());
            presenter.start();
        } else {
            // 复用已创建的根视图，先从旧的父布局中移除
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null) {
                vg.removeView(rootView);
            }
            // onDestroyView clears the bindings, so a reused view must be bound again before the
            // fields are touched.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void initViews() {
        applyStatusBarPadding(layoutRoomInfo);
        applyStatusBarPadding(layoutAnchorLinkInfo);

        // Fires on every layout pass of the panel container, and the height check skips passes
        // that change nothing. Passing 0 restores the full-height comment layout below the panel.
        layoutAnchorLinkInfo.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (anchorLinkHeight != layoutAnchorLinkInfo.getHeight()) {
                anchorLinkHeight = layoutAnchorLinkInfo.getHeight();
                updateCommentHeight(0);
            }
        });
        registerKeyListener();
    }

    @Override
    public boolean onBackPressed() {
        // Each child may consume the press, and the first one that returns true stops the chain.
        if (bottomActionFragment != null && bottomActionFragment.onBackPressed()) {
            return true;
        }
        if (linkMicInfoFragment != null && linkMicInfoFragment.onBackPressed()) {
            return true;
        }
        if (multiTalkInfoFragment != null && multiTalkInfoFragment.onBackPressed()) {
            return true;
        }
        // When no child consumes the press, the presenter is asked to close the room; this method
        // returns true on every path.
        closeRoom();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ApmReporter.getInstance().log("voice-room", "live room resume");
        if (getActivity() != null) {
            ((BaseVoiceLiveActivity) getActivity()).setStatusBarDark(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard on pause, passing layoutComment as the view KeyboardUtils works
        // from.
        KeyboardUtils.hideKeyboard(layoutComment);
        ApmReporter.getInstance().log("voice-room", " live room pause");
    }


    @Override
    public void setLiveInfoWithRole(@NonNull LiveInfoModel infoModel, LiveRole role) {
        // Only the multi-talk type sets a background here; any other type keeps the layout's own
        // background.
        roomType = infoModel.getRoomType();
        if (roomType == LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK) {
            layoutContent.setBackgroundResource(R.drawable.voice_multi_talk_live_bg);
        }
        bottomActionFragment = LiveBottomActionFragment.newInstance(infoModel, role);
        addChildFragment(R.id.layout_bottom_action, bottomActionFragment);

        roomInfoFragment = LiveRoomInfoFragment.newInstance(infoModel, role);
        addChildFragment(R.id.layout_room_info, roomInfoFragment);

        // Any type other than radio gets the multi-talk panel, so this method sets just one of the
        // two panel fields.
        if (infoModel.getRoomType() == LiveConstants.RoomType.VOICE_TYPE_RADIO) {
            linkMicInfoFragment = LinkMicUserInfoFragment.newInstance(infoModel, role);
            addChildFragment(R.id.layout_anchor_link_info, linkMicInfoFragment);
        } else {
            multiTalkInfoFragment = MultiTalkInfoFragment.newInstance(infoModel, role);
            addChildFragment(R.id.layout_anchor_link_info, multiTalkInfoFragment);
        }

        commentFragment = LiveCommentFragment.newInstance(infoModel, role);
        addChildFragment(R.id.layout_comment, commentFragment);

        // Both gift areas are passed by id, while the fragment itself is added to the top area.
        giftShowFragment = GiftShowFragment.newInstance(infoModel, role, R.id.layout_gift_show_top, R.id.layout_gift_show_bottom);
        addChildFragment(R.id.layout_gift_show_top, giftShowFragment);
    }

    @Override
    public void showLiveInfo(LiveInfoModel info, LiveRole role) {
        roomType = info.getRoomType();
        // Unlike setLiveInfoWithRole, radio also resets the background here, so switching back
        // from multi-talk restores it. Other types leave the background unchanged.
        if (roomType == LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK) {
            layoutContent.setBackgroundResource(R.drawable.voice_multi_talk_live_bg);
        } else if (roomType == LiveConstants.RoomType.VOICE_TYPE_RADIO) {
            layoutContent.setBackgroundResource(R.drawable.voice_bg_live);
        }
        // The panel is replaced only when the type switches to one whose panel is missing: the old
        // panel is removed and its field cleared, then the new one goes into the same container. A
        // repeated call with the same type adds nothing.
        if (info.getRoomType() == LiveConstants.RoomType.VOICE_TYPE_RADIO && linkMicInfoFragment == null) {
            if (multiTalkInfoFragment != null) {
                removeChildFragment(multiTalkInfoFragment);
                multiTalkInfoFragment = null;
            }
            linkMicInfoFragment = LinkMicUserInfoFragment.newInstance(info, role);
            addChildFragment(R.id.layout_anchor_link_info, linkMicInfoFragment);
        } else if (info.getRoomType() == LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK && multiTalkInfoFragment == null) {
            if (linkMicInfoFragment != null) {
                removeChildFragment(linkMicInfoFragment);
                linkMicInfoFragment = null;
            }
            multiTalkInfoFragment = MultiTalkInfoFragment.newInstance(info, role);
            addChildFragment(R.id.layout_anchor_link_info, multiTalkInfoFragment);
        }
    }

    @Override
    public void hideLinkMicGuard() {
        if (bottomActionFragment != null) {
            bottomActionFragment.updateLinkMicGuard(false, false);
        }
    }

    @Override
    public void updateCommentLayout(int move) {
        // updateCommentHeight fetches this same params object and reapplies it, so the new margin
        // takes effect through its setLayoutParams call when an activity is attached.
        RelativeLayout.LayoutParams commentParam = (RelativeLayout.LayoutParams)
                layoutComment.getLayoutParams();
        // Raises the bottom of the comment area. For example, move 500 with a 174 px base (58 dp
        // at density 3) gives 674, and move 0 restores the base.
        commentParam.bottomMargin = commentBottomMargin + move;
        updateCommentHeight(move);
        // The room info and link panels show only when there is no offset, which frees their space
        // while the comment area is raised.
        layoutRoomInfo.setVisibility((move == 0) ? View.VISIBLE : View.GONE);
        layoutAnchorLinkInfo.setVisibility((move == 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        viewLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is created on first use and then reused. If it is already showing, the call
     * returns early, so messageVisible is not applied. It is not cancelable, so only a call with
     * show false hides it.
     */
    @Override
    public void showLoadingDialog(boolean show, boolean messageVisible) {
        if (show) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getHostActivity());
                loadingDialog.setMessageRes(R.string.voice_download_loading);
                loadingDialog.setCancelable(false);
            }
            loadingDialog.setMessageVisible(messageVisible);
            loadingDialog.show();
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    // 无偏移时评论区铺满连麦信息下方，否则按可见屏幕高度计算
    private void updateCommentHeight(int move) {
        // Returns early when detached, since the visible screen height needs the activity.
        if (getActivity() == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutComment.getLayoutParams();
        if (move == 0) {
            // MATCH_PARENT together with the BELOW rule fills from under the link panel down to
            // the bottom margin.
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_anchor_link_info);
        } else {
            // For example, a visible height of 1200, a status bar of 60 and a margin of 174 give
            // 966 px.
            layoutParams.height = ScreenUtils.getVisibleScreenHeight(getActivity())
                    - ScreenUtils.getStatusBarHeight() - commentBottomMargin;
        }
        // Reapplying the params requests a new layout, which also picks up any bottom margin set
        // in updateCommentLayout.
        layoutComment.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed while the view goes away so the dialog does not outlive the window showing it;
        // no bound view is used, so order against unbind does not matter.
        showLoadingDialog(false, false);
        // Nulls the bound views, and onCreateView binds them again if the kept rootView is reused.
        unbinder.unbind();
    }

    public void closeRoom() {
        presenter.requestCloseRoom();
    }

    @Override
    public void setLiveInfo(LiveInfoModel liveInfo) {
        if (roomInfoFragment != null) {
            roomInfoFragment.updateLiveInfo(liveInfo);
        }
        if (bottomActionFragment != null) {
            bottomActionFragment.updateLiveInfo(liveInfo);
        }
        if (liveInfo.getRoomType() == LiveConstants.RoomType.VOICE_TYPE_RADIO && linkMicInfoFragment != null) {
            linkMicInfoFragment.forwardLiveInfo(liveInfo);
        } else if (liveInfo.getRoomType() == LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK && multiTalkInfoFragment != null) {
            multiTalkInfoFragment.onLiveInfoChanged(liveInfo);
        }
        if (commentFragment != null) {
            commentFragment.setLiveInfo(liveInfo);
        }
        if (giftShowFragment != null) {
            giftShowFragment.setLiveInfo(liveInfo);
        }
    }

    @Override
    public Bitmap getCover() {
        // The cache is switched on for this snapshot, passed to createBitmap, and switched off
        // only after that call. The method returns null when no cache could be built.
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap drawingCache = rootView.getDrawingCache();
        if (drawingCache != null) {
            Bitmap bitmap = Bitmap.createBitmap(drawingCache);
            rootView.setDrawingCacheEnabled(false);
            return bitmap;
        }
        return null;
    }

    public void removeChildFragment(Fragment childFragment) {
        // Skips the transaction when the fragment is detached.
        if (getActivity() == null || getFragmentManager() == null) {
            return;
        }
        // commitAllowingStateLoss lets the removal run even after the host state has been saved,
        // though the removal is then not part of that saved state.
        getChildFragmentManager().beginTransaction().remove(childFragment).commitAllowingStateLoss();
    }

    public void handleNewIntent(Intent intent) {
        // Called from LiveActivity.onNewIntent, and the presenter decides what the new intent
        // means for the current room.
        presenter.handleIntent(intent);
    }
}
