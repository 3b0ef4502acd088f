package com.renvozo.voicelive.module.home.main.contract;

import com.renvozo.live.common.base.mvp.MvpPresenter;
import com.renvozo.live.common.base.mvp.MvpView;
import com.renvozo.voicelive.module.home.main.model.BannerModel;
import com.renvozo.voicelive.module.home.main.model.RankItemBean;
import com.renvozo.voicelive.module.home.main.model.VoiceLiveItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表合同类
 */
public class VoiceListContract {

    /**
     * Operations for the room list: open an item, keep the shown list, and load banners, ranks and
     * list pages (a full reload or the next page).
     */
    public interface VoiceListPresenter extends MvpPresenter {

        void enterLiveRoom(VoiceLiveItemModel model);

        void setItems(List<VoiceLiveItemModel> items);

        void loadLiveList(boolean isLoadMore);

        void loadBanners();

        void loadData(boolean isLoadMore);

        void loadRanks();
    }

    /**
     * Receives banners, ranks and item pages, and handles load-more, refresh and start/stop calls.
     */
    public interface VoiceListView extends MvpView<VoiceListPresenter> {

        void showBanners(ArrayList<BannerModel> banners);

        void showRanks(List<RankItemBean> ranks);

        void showItemsPage(List<VoiceLiveItemModel> items, boolean isLoadMore);

        void setEmptyState(boolean empty);

        void showDefaultPage();

        void scrollToTopAndRefresh();

        void onLoadMoreFailed();

        void stopRefreshing();

        void onStart();

        void onStop();
    }
}
