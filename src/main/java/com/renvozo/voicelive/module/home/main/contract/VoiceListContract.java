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
     * Operations for the room list: single item, full list, loading, refresh and empty state.
     */
    public interface VoiceListPresenter extends MvpPresenter {

        void showItem(VoiceLiveItemModel model);

        void showItems(List<VoiceLiveItemModel> items);

        void showLoading(boolean enableRefresh);

        void hideLoading();

        void setRefreshing(boolean enable);

        void showEmpty();
    }

    /**
     * Receives banners, ranks and item pages, and handles load-more, refresh and start/stop calls.
     */
    public interface VoiceListView extends MvpView<VoiceListPresenter> {

        void showBanners(ArrayList<BannerModel> banners);

        void showRanks(List<RankItemBean> ranks);

        void showItemsPage(List<VoiceLiveItemModel> items, boolean isRefresh);

        void setLoading(boolean isAutoShow);

        void showDefaultPage();

        void scrollToTopAndRefresh();

        void loadMore();

        void onRefresh();

        void onStart();

        void onStop();
    }
}
