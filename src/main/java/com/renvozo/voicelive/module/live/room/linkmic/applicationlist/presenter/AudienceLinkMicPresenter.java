/*
 * Runs the audience side of linking a viewer's mic into a live room. It loads a paged list of
 * applicants and this user's link-mic status from LiveRoomApi, then folds both into one integer
 * state that is pushed to the view together with the user's queue position. After attachView
 * registers the presenter, EventBus messages for success, failure, stop, cancel, accept, invite,
 * account block and phone binding arrive on the main thread and edit the shared userInfoList,
 * currentLinkMicId and linkMicState. Button taps go through onApplyClick, and the apply, cancel
 * and stop requests refresh the list and the status when they finish. loadArguments has to run
 * first, because the requests read liveInfo.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvozo.library.account.event.AccountResultEvent;
import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.VoiceConstants;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.account.AccountState;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract.LinkMicApplyContract;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AccountBlockMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AnchorAcceptAudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceAgreeAnchorLinkMicInviteMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceCancelLinkMicApplyMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicApplyListModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicStatusModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicFailedMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicSuccessMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.StopLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.UserInfoEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.module.live.room.live.event.LinkMicQuitEvent;
import com.renvozo.voicelive.module.live.room.live.event.LinkMicJoinEvent;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 观众连麦Presenter
 */

public class AudienceLinkMicPresenter extends BasePresenter<LinkMicApplyContract.View>
        implements LinkMicApplyContract.Presenter {

    /**
     * Room passed in through loadArguments. Its voice id and room type go into every LiveRoomApi
     * call.
     */
    private LiveInfoModel liveInfo;
    /**
     * Id of this user's own application or active link. Handlers compare incoming ids with it to
     * tell this user's messages from those of other applicants, and cancel and stop send it to the
     * server.
     */
    private long currentLinkMicId;

    /**
     * Applicants on screen. The view is handed this same list object, and the copy-on-write list
     * lets it be iterated while entries are being removed.
     */
    private List<LinkMicUserInfoModel> userInfoList = new CopyOnWriteArrayList<>();
    /**
     * This user's queue position as reported by the server. setState refuses state 2 while it is
     * zero or less.
     */
    private int myPosition;

    // 0 不可申请，1 可申请，2 申请中，3 主播已同意，4 连麦中
    private int linkMicState;

    /**
     * Each dialog is kept so that its show method can skip a second copy while one is open, and so
     * that detachView can dismiss it.
     */
    private HintDialog bindPhoneDialog;
    private HintDialog cancelApplyDialog;
    private HintDialog stopLinkMicDialog;

    /**
     * Keeps at most one status request in flight. The status callbacks clear it.
     */
    private boolean requestingStatus;
    /**
     * Same guard for list paging. The list callbacks clear it.
     */
    private volatile boolean loadingUserList;

    /**
     * Registering here pairs with unregistering in detachView, so the subscribers below only
     * receive messages while a view is attached.
     */
    @Override
    public void attachView(LinkMicApplyContract.View view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    /**
     * The finished applicant always leaves the waiting list. The state becomes 4 (linked) only
     * when the message carries this user's own link-mic id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicSuccessEvent(LinkMicSuccessMessage message) {
        if (!isViewAttached()) {
            return;
        }
        if (message.getLinkMicUserInfo() == null) {
            return;
        }

        long linkMicId = message.getLinkMicUserInfo().getLinkMicId();
        removeUserByLinkMicId(linkMicId);

        if (isCurrentLinkMic(linkMicId)) {
            setState(4);
            setCurrentLinkMicId(linkMicId);
        }
    }

    /**
     * The failed entry is removed for any applicant. The toast and the return to state 1 (can
     * apply) happen only when the id is this user's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicFailedEvent(LinkMicFailedMessage message) {
        if (!isViewAttached()) {
            return;
        }
        if (message.getLinkMicUserInfo() == null) {
            return;
        }

        long linkMicId = message.getLinkMicUserInfo().getLinkMicId();
        removeUserByLinkMicId(linkMicId);

        if (isCurrentLinkMic(linkMicId)) {
            ToastUtils.showToast(R.string.voice_link_mic_fail_hint);
            setState(1);
        }
    }

    private boolean isCurrentLinkMic(long linkMicId) {
        return currentLinkMicId == linkMicId;
    }

    /**
     * Stops of other links are ignored. For this user's link, the list is redrawn and the state is
     * asked of the server again instead of being set here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopLinkMicSuccessEvent(StopLinkMicMessage message) {
        if (!isViewAttached()) {
            return;
        }
        if (!isCurrentLinkMic(message.getLinkMicId())) {
            return;
        }
        updateView();
        requestLinkMicStatus();
    }

    /**
     * The message is matched on the signed-in user's id rather than the link-mic id. The message's
     * link-mic id is then adopted, so later success or failure messages match isCurrentLinkMic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceAgreeAnchorLinkMicInviteMessageEvent(AudienceAgreeAnchorLinkMicInviteMessage message) {
        if (!isViewAttached()) {
            return;
        }
        if (message.getUserInfo() == null) {
            return;
        }
        if (message.getUserInfo().getUserId() != AccountManager.getUserId()) {
            return;
        }

        setState(3);
        setCurrentLinkMicId(message.getUserInfo().getLinkMicId());
    }

    /**
     * The message is matched on the link-mic id. It posts LinkMicJoinEvent and then moves to state
     * 3 (accepted), where setState blocks any fall back to state 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorAcceptAudienceApplyLinkMicEvent(AnchorAcceptAudienceApplyLinkMicMessage message) {
        if (!isViewAttached()) {
            return;
        }
        if (message.getUserInfo() == null) {
            return;
        }
        if (!isCurrentLinkMic(message.getUserInfo().getLinkMicId())) {
            return;
        }

        EventBus.getDefault().post(new LinkMicJoinEvent());
        setState(3);
        setCurrentLinkMicId(message.getUserInfo().getLinkMicId());
    }

    /**
     * Another applicant's cancellation only shrinks the list. This user's own cancellation also
     * re-enables applying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceCancelLinkMicApplyEvent(AudienceCancelLinkMicApplyMessage message) {
        if (!isViewAttached()) {
            return;
        }

        removeUserByLinkMicId(message.getLinkMicId());
        if (isCurrentLinkMic(message.getLinkMicId())) {
            setState(1);
        }
    }

    /**
     * Removes the first entry with the given link-mic id and returns its index, or -1 if none
     * matched. If someone else's entry is removed ahead of this user while applying, the position
     * moves up. For example, with state 2 and myPosition 5, removing index 2 leaves myPosition at
     * 4.
     */
    private int removeUserByLinkMicId(long linkMicId) {
        int position = -1;
        for (int i = 0; i < userInfoList.size(); i++) {
            LinkMicUserInfoModel user = userInfoList.get(i);
            if (user != null && user.getLinkMicId() == linkMicId) {
                position = i;
                // The break stops after the first match, so a duplicate id would stay in the list.
                userInfoList.remove(user);
                break;
            }
        }

        // The position is not adjusted when the removed entry is this user's own, or when nothing
        // was removed.
        if (position != -1 && !isCurrentLinkMic(linkMicId)) {
            if (linkMicState == 2) {
                if (position < myPosition) {
                    myPosition--;
                }
            }
        }

        // If the list is now empty, updateView also reloads the first page.
        updateView();

        // 刷新UI
        setState(linkMicState);

        return position;
    }

    /**
     * 绑定手机号成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(AccountResultEvent event) {
        // Reacts only when the result code is numeric and bindPhoneRequestCode still holds 101,
        // the marker that showBindPhoneDialog sets. On success the marker is reset to -1, so a
        // later account result cannot trigger a second application, and applyLinkMic is retried.
        if (!isViewAttached()) return;
        // Checking for digits first keeps Integer.valueOf from throwing on a non-numeric code.
        if (!TextUtils.isEmpty(event.code) && TextUtils.isDigitsOnly(event.code)) {
            if (AccountState.bindPhoneRequestCode != 101) {
                return;
            }
            if (Integer.valueOf(event.code) == VoiceConstants.successCode) {
                AccountState.bindPhoneRequestCode = -1;
                applyLinkMic();
            }
        }
    }

    /**
     * 观众账号被封禁
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountBlockEvent(AccountBlockMessage message) {
        // Handled like a cancellation: the blocked applicant is removed, and the state returns to
        // 1 if the blocked application was this user's.
        if (!isViewAttached()) {
            return;
        }

        removeUserByLinkMicId(message.getLinkMicId());
        if (isCurrentLinkMic(message.getLinkMicId())) {
            setState(1);
        }
    }

    @Override
    public void detachView() {
        // Unregisters and dismisses any dialog still showing, because the dialogs were built on
        // the view's context.
        super.detachView();
        EventBus.getDefault().unregister(this);
        if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
            bindPhoneDialog.dismiss();
        }

        if (stopLinkMicDialog != null && stopLinkMicDialog.isShowing()) {
            stopLinkMicDialog.dismiss();
        }

        if (cancelApplyDialog != null && cancelApplyDialog.isShowing()) {
            cancelApplyDialog.dismiss();
        }
    }

    @Override
    public void loadArguments(Bundle arguments) {
        // The state is reset to 0 first, so missing arguments leave the button unable to apply.
        setState(0);

        if (arguments == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            return;
        }
        liveInfo = arguments.getParcelable("live_info_model");
        if (liveInfo == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            return;
        }

        // true loads the first page and also asks for the status.
        loadData(true);
    }

    /**
     * Both synchronized and the requestingStatus flag drop the call while a request is
     * outstanding. A failed request sets state 0.
     */
    private synchronized void requestLinkMicStatus() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_net_connect_error);
            return;
        }

        if (requestingStatus) {
            return;
        }
        requestingStatus = true;
        LiveRoomApi.getLinkMicStatus(
                liveInfo.getVoiceId(), AccountManager.getUserId(), liveInfo.getRoomType(),
                model -> applyLinkMicStatus(model),
                (code, msg, data) -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    ToastUtils.showToast(msg);
                    setState(0);
                    requestingStatus = false;
                });
    }

    /**
     * Derives the state from the server reply and from the state held before it. An anchor with an
     * invalid version gives 0. Otherwise, if the old state was 2, 3 or 4, or the anchor allows
     * applications, the result is 2 when applying, 4 when linked and 1 otherwise. For example, old
     * state 1 with applications closed gives 0, while old state 4 with applications closed and no
     * active link gives 1.
     */
    private void applyLinkMicStatus(LinkMicStatusModel data) {
        if (!isViewAttached()) {
            return;
        }
        if (data == null) {
            requestingStatus = false;
            return;
        }

        int linkMicFlag = linkMicState;

        // myPosition is assigned before any setState call, because setState(2) checks it.
        myPosition = data.getMyPosition();
        if (!data.isValidAnchorVersion()) { // 主播的版本过低
            setState(0);
        } else if ((linkMicFlag != 0 && linkMicFlag != 1) || data.isAnchorOpenApplyLinkMicPermission()) {
            if (data.isApplyLinkMicing()) {
                setState(2);
            } else if (data.isLinkMicing()) {
                setState(4);
            } else {
                setState(1);
            }
        } else {
            setState(0);
        }
        requestingStatus = false;
    }

    /**
     * Two transitions are dropped: 3 to 2, so an applying status from the server cannot undo an
     * acceptance, and 2 with no positive queue position. Every other state is stored and sent to
     * the view with the position.
     */
    private void setState(int state) {
        if (linkMicState == 3 && state == 2) {
            return;
        }

        if (state == 2 && myPosition <= 0) {
            return;
        }

        linkMicState = state;
        view.updateApplyState(linkMicState, myPosition);
    }

    @Override
    public void loadData(boolean isClearScreen) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_net_connect_error);
            updateEmptyState("");
            return;
        }
        loadUserList(isClearScreen, false);
        if (isClearScreen) {
            requestLinkMicStatus();
        }
    }

    @Override
    public void onApplyClick() {
        // The apply button's action depends on the state: 0 and 1 ask for the mic before applying,
        // 2 offers to cancel the application, 4 offers to stop the link, 3 does nothing.
        switch (linkMicState) {
            case 0:
            case 1:
                view.requestAudioPermission();
                break;
            case 2:
                showCancelApplyDialog();
                break;
            case 3:
                break;
            case 4:
                showStopLinkMicDialog();
                break;
            default:
                break;
        }
    }

    private void setCurrentLinkMicId(long currentLinkMicId) {
        this.currentLinkMicId = currentLinkMicId;
    }

    /**
     * Confirming the dialog calls stopLinkMic, while the cancel button only closes it.
     */
    private void showStopLinkMicDialog() {
        if (!isViewAttached()) {
            return;
        }

        if (stopLinkMicDialog != null && stopLinkMicDialog.isShowing()) {
            return;
        }

        stopLinkMicDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.voice_stop_link_mic_hint)
                .setCancelButton(R.string.voice_button_no, null)
                .setOkButton(R.string.voice_button_yes, view -> stopLinkMic())
                .build();

        stopLinkMicDialog.show();
    }

    /**
     * Sends currentLinkMicId to end this user's link. Success posts LinkMicQuitEvent and sets
     * state 1. On failure, ALREADY_NOT_ON_MIC also sets state 1, and other codes leave the state
     * unchanged.
     */
    private void stopLinkMic() {
        LiveRoomApi.stopLinkMic(
                liveInfo.getVoiceId(), currentLinkMicId, liveInfo.getRoomType(), true,
                data -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    updateView();

                    EventBus.getDefault().post(new LinkMicQuitEvent());

                    setState(1);
                },
                (code, msg, data) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    updateView();

                    if (code == ResponseCode.ALREADY_NOT_ON_MIC) {
                        setState(1);
                    }

                    ToastUtils.showToast(msg);
                });
    }

    /**
     * Confirming calls cancelApply.
     */
    private void showCancelApplyDialog() {
        if (!isViewAttached()) {
            return;
        }

        if (cancelApplyDialog != null && cancelApplyDialog.isShowing()) {
            return;
        }

        cancelApplyDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.voice_cancel_apply_link_mic_confirm_hint)
                .setCancelButton(R.string.voice_button_no, null)
                .setOkButton(R.string.voice_button_ok, view -> cancelApply())
                .build();
        cancelApplyDialog.show();
    }

    private void cancelApply() {
        // The id is copied so that both callbacks remove the application that was actually
        // cancelled, even if currentLinkMicId changes before the reply arrives.
        long linkMicId = currentLinkMicId;
        LiveRoomApi.cancelLinkMic(
                liveInfo.getVoiceId(), linkMicId, liveInfo.getRoomType(),
                data -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    ToastUtils.showToast(R.string.voice_audience_cancel_apply_link_mic_toast);
                    EventBus.getDefault().post(new LinkMicQuitEvent());

                    removeUserByLinkMicId(linkMicId);

                    // The state after cancelling is taken from the server rather than set here.
                    requestLinkMicStatus();
                },
                (code, msg, data) -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // This code is treated locally like a completed cancellation: the entry is
                    // removed and applying is enabled again.
                    if (code == ResponseCode.FAIL_CANCEL_APPLY_LINK_MIC) {
                        removeUserByLinkMicId(linkMicId);
                        setState(1);
                    }

                    ToastUtils.showToast(msg);
                });
    }

    @Override
    public void applyLinkMic() {
        if (liveInfo == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_net_connect_error);
            return;
        }

        LiveRoomApi.applyLinkMic(
                liveInfo.getVoiceId(), liveInfo.getUserId(), ScreenUtils.getDeviceId(),
                liveInfo.getRoomType(),
                model -> onLinkMicStarted(model),
                (code, msg, data) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    if (code == ResponseCode.NO_BIND_PHONE) {
                        showBindPhoneDialog();
                    } else {
                        ToastUtils.showToast(msg);
                    }
                    requestLinkMicStatus();
                });
    }

    @Override
    public long getApplyingLinkMicId() {
        // Gives -1 unless the state is 2 (applying), so callers only receive an id while an
        // application is pending.
        if (linkMicState != 2) {
            return -1L;
        }
        return currentLinkMicId;
    }

    @Override
    public void onUserClick(int position) {
        // Indexes outside the list are ignored instead of throwing.
        if (position < 0 || position >= userInfoList.size()) {
            return;
        }

        LinkMicUserInfoModel userInfo = userInfoList.get(position);
        if (userInfo == null || liveInfo == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            return;
        }

        // Opening the user card is left to whichever subscriber handles UserInfoEvent.
        EventBus.getDefault().post(new UserInfoEvent(userInfo.convertToUserModel()));
    }

    private void showBindPhoneDialog() {
        if (!isViewAttached()) {
            return;
        }

        if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
            return;
        }

        // The okay button stores 101 before opening the host app's bind page, and onBindPhoneEvent
        // checks for that value.
        bindPhoneDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.voice_bind_phone_hint_toast)
                .setCancelButton(R.string.voice_button_no, null)
                .setOkButton(R.string.voice_go_bind, (dialog) -> {
                    AccountState.bindPhoneRequestCode = 101;
                    // The cast assumes the view's context is an Activity.
                    HostAppService.startBindPhonePage((Activity) view.getContext());
                })
                .build();
        bindPhoneDialog.show();
    }

    /**
     * Adopts the new link-mic id, reloads the list from the first page so that this user's entry
     * shows up, and refreshes the status.
     */
    private void onLinkMicStarted(LinkMicModel data) {
        if (!isViewAttached() || data == null) {
            return;
        }

        EventBus.getDefault().post(new LinkMicJoinEvent());
        setCurrentLinkMicId(data.getLinkMicId());

        loadUserList(true, true);
        requestLinkMicStatus();
    }

    /**
     * Loads pages by cursor, 20 at a time. The first page uses 0, and later pages pass the
     * link-mic id of the last shown entry; for example, a last entry with id 812 requests the page
     * after 812. The flag drops overlapping loads.
     */
    private synchronized void loadUserList(boolean isClearScreen, boolean isLinkMic) {
        if (liveInfo == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            updateEmptyState("");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_net_connect_error);
            updateEmptyState("");
            return;
        }
        if (loadingUserList) {
            return;
        }
        loadingUserList = true;

        long loadId = 0;
        if (!isClearScreen) {
            if (!userInfoList.isEmpty()) {
                loadId = userInfoList.get(userInfoList.size() - 1).getLinkMicId();
            }
        }
        LiveRoomApi.getLinkMicApplyList(
                liveInfo.getVoiceId(), loadId, 20,
                data -> onUserListLoaded(data, isClearScreen, isLinkMic),
                (code, msg, data) -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    ToastUtils.showToast(msg);
                    updateEmptyState("");
                    loadingUserList = false;
                });
    }

    /**
     * Updates myPosition and re-pushes the state before touching the list. On a clear, the view is
     * shown an empty list first, then the new page is merged and shown. The loading flag is
     * cleared last.
     */
    private void onUserListLoaded(LinkMicApplyListModel data, boolean isClearScreen, boolean isLinkMic) {
        if (!isViewAttached()) {
            return;
        }

        if (data == null) {
            loadingUserList = false;
            return;
        }

        myPosition = data.getMyPosition();
        setState(linkMicState);

        if (isClearScreen) {
            userInfoList.clear();
            view.showUsers(userInfoList, myPosition);
        }
        // A link-mic id of 0 means the server sent none, so the current one is kept.
        if (data.getLinkMicId() != 0) {
            setCurrentLinkMicId(data.getLinkMicId());
        }

        List<LinkMicUserInfoModel> userList = data.getUserInfo();
        if (userList != null && !userList.isEmpty()) {
            // Entries already on screen for users in the new page are removed, so those users move
            // to the page's place at the end instead of appearing twice.
            removeDuplicateUsers(userList);
            userInfoList.addAll(userList);
        }

        view.showUsers(userInfoList, myPosition);
        updateEmptyState(data.getShowMsg());
        loadingUserList = false;
    }

    /**
     * Removes entries from the shown list, not from the incoming page, deleting at most one entry
     * per incoming user id. For example, shown [A,B,C] with page [B,D] becomes [A,C], and addAll
     * then gives [A,C,B,D].
     */
    private void removeDuplicateUsers(List<LinkMicUserInfoModel> userList) {
        if (userList == null || userList.isEmpty()) {
            return;
        }
        if (userInfoList.isEmpty()) {
            return;
        }

        int positionToRemove = -1;
        for (LinkMicUserInfoModel user : userList) {
            long userId = user.getUserId();
            for (int i = 0; i < userInfoList.size(); i++) {
                if (userId == userInfoList.get(i).getUserId()) {
                    positionToRemove = i;
                    break;
                }
            }
            if (positionToRemove != -1) {
                userInfoList.remove(positionToRemove);
                positionToRemove = -1;
            }
        }
    }

    /**
     * Redraws the list. An empty list triggers a first-page reload, which the loadingUserList
     * guard drops if a load is already running.
     */
    private void updateView() {
        view.showUsers(userInfoList, myPosition);
        if (userInfoList.isEmpty()) {
            loadUserList(true, false);
        }
    }

    /**
     * Ends the pull-to-refresh and shows the empty view only when no applicants remain. msg is the
     * server's display text after a successful load and an empty string on errors.
     */
    private void updateEmptyState(String msg) {
        if (!isViewAttached()) {
            return;
        }

        view.finishRefresh();

        if (userInfoList.isEmpty()) {
            view.showEmptyView(true, msg);
        } else {
            view.showEmptyView(false, msg);
        }
    }
}
