/*
 * Drives the anchor's invite list: it pages users from LiveRoomApi by page number, keeps them in
 * inviteUserList and shows them on the view. EventBus messages for link success or failure remove
 * that user from the list; delivery runs from attachView to detachView. setLiveInfo must come
 * before loadData, which otherwise shows a parameter error. The load and its callbacks share
 * pageIndex and isLoading, and the callbacks undo the page step on failure or on an empty page.
 */
package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract.UserListContract;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.model.LinkMicInviteListModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicFailedMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicSuccessMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.UserInfoEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnchorLinkMicInvitePresenter extends BasePresenter<UserListContract.View> implements UserListContract.Presenter {

    private LiveInfoModel liveInfo;

    /**  是否在加载数据状态 */
    private volatile boolean isLoading;

    /**邀请列表*/
    private List<LinkMicUserInfoModel> inviteUserList = new CopyOnWriteArrayList<>();

    /**
     * Last page requested, counting from 1; 0 means none loaded yet.
     */
    private int pageIndex = 0;

    @Override
    public void attachView(UserListContract.View view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicSuccessEvent(LinkMicSuccessMessage message) {
        // Checks only for a null message here; removeInviteUser checks the view.
        if (message == null){
            return;
        }
        removeInviteUser(message.getLinkMicUserInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMicFailedEvent(LinkMicFailedMessage message) {
        if (!isViewAttached()) {
            return;
        }
        removeInviteUser(message.getLinkMicUserInfo());
    }
    private void removeInviteUser(LinkMicUserInfoModel userInfo) {
        if (!isViewAttached()) {
            return;
        }

        // Removal relies on LinkMicUserInfoModel equality; a user not in the list leaves it
        // unchanged, but the view is still redrawn.
        inviteUserList.remove(userInfo);
        view.showLinkMicUsers(inviteUserList);
        refreshEmptyState();
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setLiveInfo(LiveInfoModel liveInfo) {
        if (liveInfo == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            return;
        }
        // Only stores the room; nothing loads until loadData calls loadInviteList.
        this.liveInfo = liveInfo;
    }

    @Override
    public void loadData(boolean isRefresh) {
        loadInviteList(isRefresh);
    }
    @Override
    public void onUserClick(int position) {
        if (position < 0 || position >= inviteUserList.size()) {
            return;
        }
        LinkMicUserInfoModel userInfoModel = inviteUserList.get(position);
        if (userInfoModel == null || liveInfo == null) {
            ToastUtils.showToast(R.string.voice_params_error);
            return;
        }
        EventBus.getDefault().post(new UserInfoEvent(userInfoModel.convertToUserModel()));
    }

    /**
     * synchronized and isLoading together keep one request in flight; every callback path clears
     * isLoading.
     */
    private synchronized void loadInviteList(boolean isRefresh) {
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

        // A refresh resets to 0 and then increments, so it asks for page 1. Load more asks for the
        // next page; after pages 1 and 2 it asks for 3.
        if (isRefresh) {
            pageIndex = 0;
        }
        pageIndex += 1;

        LiveRoomApi.getLinkMicInviteList(liveInfo.getVoiceId(), pageIndex, 20,
                (LinkMicInviteListModel response) -> {
                    handleInviteList(response, isRefresh);
                }, (code, msg, errorModel) -> {
                    isLoading = false;
                    // Undoes the increment, so a retry asks for the same page again.
                    pageIndex -= 1;
                    if (!isViewAttached()) return;
                    ToastUtils.showToast(msg);
                    updateEmptyState();
                });
    }

    private void handleInviteList(LinkMicInviteListModel response ,boolean isRefresh) {
        if (!isViewAttached()) {
            isLoading = false;
            return;
        }
        // A null response leaves the list and page count unchanged and skips finishRefresh.
        if (response == null) {
            isLoading = false;
            return;
        }
        // A refresh clears the list even when the new page turns out empty.
        if (isRefresh) {//刷新的先移除数据
            inviteUserList.clear();
            view.showLinkMicUsers(inviteUserList);
        }
        final List<LinkMicUserInfoModel> userInfoModelList = response.getUserInfo();
        // For example, if page 3 comes back empty, pageIndex drops to 2, so the next load asks for
        // 3 again.
        if ((userInfoModelList == null) || userInfoModelList.isEmpty()) {
            //没有新数据时保持当前页码
            pageIndex -= 1;
        }
        if ((userInfoModelList != null) && (!userInfoModelList.isEmpty())) {
            removeDuplicateUsers(userInfoModelList);
            inviteUserList.addAll(userInfoModelList);
        }
        view.showLinkMicUsers(inviteUserList);
        updateEmptyState();
        isLoading = false;
    }


    /**
     * Matches by user id and drops at most one existing entry per new user, so each new copy ends
     * up appended at the end.
     */
    private void removeDuplicateUsers(List<LinkMicUserInfoModel> newUserList) {
        if ((newUserList == null) || (newUserList.isEmpty())) {
            return;
        }
        if (inviteUserList.isEmpty()) {
            return;
        }

        //去除列表中已有的重复用户
        for (LinkMicUserInfoModel userInfo : newUserList) {
            long userId = userInfo.getUserId();
            for (int i = 0; i < inviteUserList.size(); i++) {
                if (userId == inviteUserList.get(i).getUserId()) {
                    inviteUserList.remove(i);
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

        // finishRefresh is called on every update, whether or not the list is empty.
        view.finishRefresh();
        if (inviteUserList.isEmpty()) {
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
        if (inviteUserList.isEmpty()) {
            view.showEmptyView(true);
        } else {
            view.showEmptyView(false);
        }
    }

}
