package com.renvozo.voicelive.module.live.room.linkmic.applicationlist.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;

import java.util.List;
import java.util.Map;

/**
 * Contract for the link-mic applicant list. User operations address users by list position, and
 * permission changes arrive as booleans.
 */
public class ApplicationListContract {
    public interface View extends MvpView<Presenter> {
        void finishRefresh();

        void showApplicants(List<LinkMicUserInfoModel> users, Map<Long, Boolean> seatedUserMap, boolean micSeatFull);

        void showEmptyView(boolean empty);

        void setPermissionChecked(boolean open);

        /**
         * 根据权限的打开与关闭的结果, 设置按钮的enable状态
         *
         * @param enable true:可用, false:不可用
         */
        void setPermissionButtonEnable(boolean enable);
    }


    public interface Presenter extends MvpPresenter {
        void setLiveInfo(LiveInfoModel liveInfo);

        void loadData(boolean refresh);

        void onUserClick(int position);

        void onPermissionToggled(boolean open);

        void acceptApply(int position);
    }
}
