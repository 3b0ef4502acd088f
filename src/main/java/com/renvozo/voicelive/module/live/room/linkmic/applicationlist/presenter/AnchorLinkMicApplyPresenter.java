/*
 * Drives the anchor's list of audience link-mic applications. It pages applicants from
 * LiveRoomApi, accepts them onto a mic seat and toggles whether audiences may apply. Every path
 * shares three pieces of state: applyUserList, seatedUserMap (link-mic ids already accepted) and
 * isMicSeatFull. Most changes end in refreshList, which hands all three to the view. EventBus
 * messages, received between attachView and detachView, remove or mark users when links succeed,
 * fail, are cancelled or are blocked. setLiveInfo must run before loadData or acceptApply, since
 * both read liveInfo.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.ResponseCode;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract.ApplicationListContract;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AccountBlockMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AnchorAcceptAudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceCancelLinkMicApplyMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.FlagHolder;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicApplyListModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicStatusModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicFailedMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicSuccessMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.UserInfoEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnchorLinkMicApplyPresenter extends BasePresenter<ApplicationListContract.View> implements ApplicationListContract.Presenter {

    /**
     * Set by setLiveInfo; while null, loadApplyList shows a parameter error instead of loading.
     */
    private LiveInfoModel liveInfo;

    /**  是否在加载数据状态 */
    private volatile boolean isLoading;

    /**申请列表*/
    private List<LinkMicUserInfoModel> applyUserList = new CopyOnWriteArrayList<>();

    /**上麦列表*/
    private Map<Long, Boolean> seatedUserMap = new HashMap<>();

    /**
     * Updated from each list response, from FlagHolder events and from the seat-full error in
     * acceptApply; while true, acceptApply stops with a toast.
     */
    private boolean isMicSeatFull = false;

    /**
     * Set by onAudienceApplyLinkMicEvent and cleared at the start of each refresh.
     */
    private boolean hasNewAudienceApply = false;

    //send seat request map, key is the link mic id, value is whether send,true is sending,false is sent
    private Map<Long, Boolean> invitingUserMap = new HashMap<>();

    /**
     * attachView and detachView must come in pairs, because EventBus delivery lasts until
     * unregister.
     */
    @Override
    public void attachView(ApplicationListContract.View view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicSuccessEvent(LinkMicSuccessMessage message) {
        if (!isViewAttached()) {
            return;
        }
        removeApplyUser(message.getLinkMicUserInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicFailedEvent(LinkMicFailedMessage message) {
        if (!isViewAttached()) {
            return;
        }
        ToastUtils.showToast(R.string.voice_link_mic_fail_hint);
        removeApplyUser(message.getLinkMicUserInfo());
    }

    /**
     * A finished link, successful or not, drops the user from both seatedUserMap and the applicant
     * list. userInfo must not be null.
     */
    private void removeApplyUser(LinkMicUserInfoModel userInfo) {
        if (!isViewAttached()) {
            return;
        }
        // The map is keyed by link-mic id, while the list removal relies on LinkMicUserInfoModel
        // equality.
        seatedUserMap.remove(userInfo.getLinkMicId());
        applyUserList.remove(userInfo);
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceApplyLinkMicEvent(AudienceApplyLinkMicMessage message) {
        // Only sets a flag; nothing is reloaded, and it runs even with no view attached.
        hasNewAudienceApply = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicSeatFullEvent(FlagHolder event) {
        if (!isViewAttached()) {
            return;
        }
        // FlagHolder carries the seat-full state, which refreshList passes on to the view.
        isMicSeatFull = event.isFull();
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountBlockEvent(AccountBlockMessage message) {
        if (!isViewAttached()) {
            return;
        }
        // Redraws only when a matching applicant was found, so a block for someone not in the list
        // changes nothing.
        if (removeApplyUserById(message.getLinkMicId())) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorAcceptAudienceApplyLinkMicEvent(AnchorAcceptAudienceApplyLinkMicMessage event) {
        // Accepting marks the user seated but keeps them in the applicant list until a success or
        // failure event removes them.
        if (event.getUserInfo() == null) {
            return;
        }
        markSeated(event.getUserInfo().getLinkMicId());
    }

    private void markSeated(long linkMicId) {
        if (!isViewAttached()) {
            return;
        }
        seatedUserMap.put(linkMicId, true);
        refreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudienceCancelLinkMicApplyEvent(AudienceCancelLinkMicApplyMessage message) {
        if (!isViewAttached()) {
            return;
        }
        if (removeApplyUserById(message.getLinkMicId())) {
            refreshList();
        }
    }

    /**
     * Removes at most the first applicant with this id. CopyOnWriteArrayList iterates a snapshot,
     * so removing inside the loop cannot throw ConcurrentModificationException.
     */
    private boolean removeApplyUserById(long linkMicId) {
        for (LinkMicUserInfoModel userInfo : applyUserList) {
            if (userInfo.getLinkMicId() == linkMicId) {
                applyUserList.remove(userInfo);
                return true;
            }
        }
        return false;
    }

    @Override
    public void detachView() {
        // Stops event delivery; callbacks that arrive later still find isViewAttached false and
        // return.
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setLiveInfo(LiveInfoModel liveInfo) {
        if (liveInfo == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            return;
        }
        // A new room clears the old seated marks, but applyUserList and isMicSeatFull stay until
        // the next successful load.
        seatedUserMap.clear();
        this.liveInfo = liveInfo;
        loadPermissionState();
    }

    private void loadPermissionState() {
        if (!NetworkUtils.isNetworkAvailable()) return;
        // Loads only the permission state for setPermissionChecked; applicants load through
        // loadData. With no network it returns without a toast.
        LiveRoomApi.getLinkMicStatus(liveInfo.getVoiceId(), AccountManager.getUserId(), liveInfo.getRoomType(),
                (LinkMicStatusModel response) -> {
                    // A null response leaves the switch as it was.
                    if (!isViewAttached() || response == null) return;
                    view.setPermissionChecked(response.isAnchorOpenApplyLinkMicPermission());
                }, (code, msg, errorModel) -> {
                    if (!isViewAttached()) return;
                    // Errors show the server message and leave the switch unchanged.
                    ToastUtils.showToast(msg);
                });
    }


    @Override
    public void loadData(boolean refresh) {
        // true restarts from the first page; false appends the page after the last applicant.
        loadApplyList(refresh);
    }

    @Override
    public void onPermissionToggled(boolean open) {
        // The button stays disabled until either callback runs, so taps cannot overlap requests.
        // On failure setPermissionChecked gets the opposite of the requested value.
        view.setPermissionButtonEnable(false);
        LiveRoomApi.setLinkMicEnabled(open, data -> {
            if (!isViewAttached()) {
                return;
            }
            if (open) {
                ToastUtils.showToast(R.string.voice_already_open_permission);
            } else {
                ToastUtils.showToast(R.string.voice_already_close_permission);
            }
            view.setPermissionButtonEnable(true);
        }, (code, msg, errorModel) -> {
            if (!isViewAttached()) {
                return;
            }
            view.setPermissionChecked(!open);
            ToastUtils.showToast(msg);
            view.setPermissionButtonEnable(true);
        });
    }

    @Override
    public void acceptApply(int position) {
        // Checks run in order: bounds, already seated, seat full, network, then a request already
        // in flight for this id. Any hit returns without calling the server.
        if (position < 0 || position >= applyUserList.size()) {
            return;
        }
        LinkMicUserInfoModel userInfoModel = applyUserList.get(position);
        if (userInfoModel == null) {
            return;
        }
        long linkMicId = userInfoModel.getLinkMicId();
        // An accepted applicant stays in the list, so this stops a second accept for the same
        // user.
        if (isOnMic(linkMicId)) {
            return;
        }
        if (isMicSeatFull) {
            ToastUtils.showToast(R.string.voice_mic_seat_not_enough_toast);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_net_connect_error);
            return;
        }
        // Guards against double taps while agreeLinkMic is pending; the flag is set back to false
        // in both callbacks.
        if (isInviting(linkMicId)) {
            return;
        }
        //开始发送请求,标记正在发送
        invitingUserMap.put(linkMicId, true);
        LiveRoomApi.agreeLinkMic(liveInfo.getVoiceId(), userInfoModel.getUserId(), liveInfo.getRoomType(),
                linkMicId, true,
                data -> {
                    if (!isViewAttached()) return;
                    // The user is marked seated and the row stays in applyUserList.
                    seatedUserMap.put(linkMicId, true);
                    this.refreshList();
                    invitingUserMap.put(linkMicId, false);
                }, (code, msg, errorModel) -> {
                    if (!isViewAttached()) return;
                    // Rejected or already-seated users leave the list. A seat-full reply sets
                    // isMicSeatFull so that later accepts stop before the network call. The server
                    // message is shown for every error code.
                    if (code == ResponseCode.FAIL_APPLY_LINK_MIC || code == ResponseCode.ALREADY_ON_MIC) {
                        //申请失败或者已经在麦上了，移除当前Model
                        applyUserList.remove(userInfoModel);
                        refreshList();
                    } else if (code == ResponseCode.MIC_SEAT_FULL_BY_ANCHOR_ACCEPT) {
                        isMicSeatFull = true;
                        refreshList();
                    }
                    ToastUtils.showToast(msg);
                    invitingUserMap.put(linkMicId, false);
                });
    }

    @Override
    public void onUserClick(int position) {
        if (position < 0 || position >= applyUserList.size()) {
            return;
        }
        LinkMicUserInfoModel userInfoModel = applyUserList.get(position);
        // Posts UserInfoEvent for another subscriber to show the user; this presenter does not
        // open anything itself.
        if (userInfoModel == null || liveInfo == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            return;
        }
        EventBus.getDefault().post(new UserInfoEvent(userInfoModel.convertToUserModel()));
    }

    private boolean isOnMic(long linkMicId) {
        // An id of 0 never counts as seated.
        if (linkMicId == 0) {
            return false;
        }
        // Calling containsKey first avoids unboxing a null Boolean for an id never added.
        if ((seatedUserMap.containsKey(linkMicId)) && seatedUserMap.get(linkMicId)) {
            return true;
        }
        return false;
    }

    private boolean isInviting(long linkMicId) {
        if (linkMicId == 0) {
            return false;
        }
        if ((invitingUserMap.containsKey(linkMicId)) && invitingUserMap.get(linkMicId)) {
            return true;
        }
        return false;
    }

    /**
     * Sends the list, seated map and seat-full flag together; the empty view updates only when no
     * load is running.
     */
    private void refreshList() {
        view.showApplicants(applyUserList, seatedUserMap, isMicSeatFull);
        refreshEmptyState();
    }

    /**
     * synchronized and isLoading together keep a second load from starting while one request is
     * pending. isLoading is cleared on every callback path.
     */
    private synchronized void loadApplyList(boolean isRefresh) {
        if (liveInfo == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            updateEmptyState();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_net_connect_error);
            updateEmptyState();
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;

        // Paging uses a cursor: if the last applicant has link-mic id 57, load more sends 57. A
        // refresh or an empty list sends 0, and each page asks for 20.
        long lastLinkMicId = 0;
        if (!isRefresh) {
            //加载更多时从列表最后一项的连麦id开始
            if (!applyUserList.isEmpty()) {
                lastLinkMicId = applyUserList.get(applyUserList.size() - 1).getLinkMicId();
            }
        }else {
            //刷新的情况重置
            hasNewAudienceApply = false;
        }
        LiveRoomApi.getLinkMicApplyList(liveInfo.getVoiceId(), lastLinkMicId, 20,
                (LinkMicApplyListModel response) -> {
                    handleApplyList(response, isRefresh);
                }, (code, msg, errorModel) -> {
                    isLoading = false;
                    // isLoading clears before the view check, so a detached view cannot leave
                    // loading stuck.
                    if (!isViewAttached()) return;
                    ToastUtils.showToast(msg);
                    updateEmptyState();
                    isLoading = false;
                });
    }

    private void handleApplyList(LinkMicApplyListModel response ,boolean isRefresh) {
        if (!isViewAttached()) {
            isLoading = false;
            return;
        }
        if (response == null) {
            isLoading = false;
            refreshList();
            return;
        }
        // The seat-full flag follows every successful response, whether from a refresh or a load
        // more.
        isMicSeatFull = response.isMicSeatFull();
        if (isRefresh) {//刷新的先移除数据
            // On refresh the list is emptied and shown empty before the new page is added.
            applyUserList.clear();
            view.showApplicants(applyUserList, seatedUserMap, isMicSeatFull);
        }
        final List<LinkMicUserInfoModel> userInfoModelList = response.getUserInfo();
        if ((userInfoModelList != null) && (!userInfoModelList.isEmpty())) {
            // Old entries with the same user ids are dropped first, so each returning user's new
            // copy goes to the end.
            removeDuplicateUsers(userInfoModelList);
            applyUserList.addAll(userInfoModelList);
        }
        view.showApplicants(applyUserList, seatedUserMap, isMicSeatFull);
        // Besides the empty view, updateEmptyState also ends the view's refresh.
        updateEmptyState();
        isLoading = false;
    }


    /**
     * Matches by user id, not link-mic id, and each new user removes at most one old entry. For
     * example, list [A,B,C] with new page [B,D] becomes [A,C], and appending then gives [A,C,B,D].
     */
    private void removeDuplicateUsers(List<LinkMicUserInfoModel> newUserList) {
        if ((newUserList == null) || (newUserList.isEmpty())) {
            return;
        }
        if (applyUserList.isEmpty()) {
            return;
        }

        //去除列表中已经申请过的重复用户
        for (LinkMicUserInfoModel userInfo : newUserList) {
            long userId = userInfo.getUserId();
            for (int i = 0; i < applyUserList.size(); i++) {
                if (userId == applyUserList.get(i).getUserId()) {
                    applyUserList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * 更新空数据状态
     */
    private void updateEmptyState() {
        if (!isViewAttached()) return;
        // Unlike refreshEmptyState, this also calls finishRefresh on the view and runs even while
        // a load is in progress.
        view.finishRefresh();
        if (applyUserList.isEmpty()) {
            view.showEmptyView(true);
        } else {
            view.showEmptyView(false);
        }
    }

    /**
     * 如果不是正在刷新列表，把列表的空状态触发处理
     */
    private void refreshEmptyState(){
        // Skips while a load runs, so the pending response decides the empty view.
        if (!isViewAttached() || isLoading){
            return;
        }
        if (applyUserList.isEmpty()) {
            view.showEmptyView(true);
        } else {
            view.showEmptyView(false);
        }
    }

}
