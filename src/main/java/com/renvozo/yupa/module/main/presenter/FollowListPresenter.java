package com.renvozo.yupa.module.main.presenter;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.yupa.R;
import com.renvozo.yupa.data.http.api.UserApi;
import com.renvozo.yupa.module.main.contract.FollowListContract;
import com.renvozo.yupa.module.main.event.FollowRedPointEvent;
import com.renvozo.yupa.module.main.model.FollowListItemModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowListPresenter extends BasePresenter<FollowListContract.View> implements FollowListContract.Presenter {

    private List<FollowListItemModel> followList = new ArrayList<>();

    private boolean loading = false;

    @Override public void refresh() {
        if (!isViewAttached()) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.po);
            return;
        }

        //关注列表为刷新状态
        EventBus.getDefault().post(new FollowRedPointEvent(false));

        if (loading) {
            return;
        }

        loading = true;
        view.setRotateAnimate(0);

        if (followList.isEmpty()) {
            view.showState(2, true);
        }

        UserApi.fetchFollowList(50,
                list1 -> {
                    loading = false;

                    if (!isViewAttached()) {
                        return;
                    }

                    view.setRotateAnimate(2);

                    followList.clear();
                    followList.addAll(list1);
                    view.showFollowList(followList);

                    if (followList.isEmpty()) {
                        view.showState(0, true);
                    } else {
                        view.showState(0, false);
                    }
                },
                (responseCode, msg, list1) -> {
                    loading = false;

                    if (!isViewAttached()) {
                        return;
                    }
                    view.setRotateAnimate(1);
                    ToastUtils.showToast(msg);

                    if (followList.isEmpty()) {
                        view.showState(1, true);
                    }
                });
    }

    @Override public void onItemClick(int position) {
        if (position < 0 || position >= followList.size()) {
            return;
        }

        FollowListItemModel item = followList.get(position);
        if(item == null){
            ToastUtils.showToast(R.string.qd);
            return;
        }
        LiveNavigator.enterLiveById(view.getContext(),
                item.getLiveId(), LiveConstants.RequestLiveInfoIDType.LIVE_ID, LiveRole
                        .CLIENT_ROLE_AUDIENCE);

    }
}
