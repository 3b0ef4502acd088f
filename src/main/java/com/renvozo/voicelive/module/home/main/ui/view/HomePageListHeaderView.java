/*
 * Vertical header for the home list that stacks a banner carousel, a rank carousel, an empty-state
 * text and a feed background, all bound by ButterKnife from voice_homepage_list_header during
 * construction. Callers push data through setBanners and setRankList. Each of these hides its
 * carousel on null or empty input. Otherwise it enables looping only for more than one item, hands
 * over the list, installs a click listener that posts an analytics event and opens the item's
 * scheme, and sizes the carousel. setEmptyState switches between the empty text and the feed
 * background.
 */
package com.renvozo.voicelive.module.home.main.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvozo.library.util.display.DisplayUtils;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.SchemeHandler;
import com.renvozo.voicelive.module.home.main.model.BannerModel;
import com.renvozo.voicelive.module.home.main.model.RankItemBean;
import com.renvozo.voicelive.sdk.MTVoiceLive;

import java.util.ArrayList;

public class HomePageListHeaderView extends LinearLayout{

    @BindView(R.id.banner_homepage_list_top)
    BannerLoopView bannerChannelTop;
    @BindView(R.id.rank_banner)
    RankLoopView rankBanner;
    @BindView(R.id.text_view_empty)
    TextView textViewEmpty;
    @BindView(R.id.view_feed_bg)
    FeedBgView viewFeedBg;
    /**
     * Kept from construction for analytics posts and scheme opening inside the click listeners.
     */
    private Context context;

    public HomePageListHeaderView(Context context) {
        this(context,null);
    }

    public HomePageListHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomePageListHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initViews(Context context) {
        this.context = context;
        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.color.voice_white);
        View view = LayoutInflater.from(context).inflate(R.layout.voice_homepage_list_header, this);
        // Binding must follow inflation, since the fields are looked up among the inflated
        // children.
        ButterKnife.bind(this, view);
    }

    public void setBanners(ArrayList<BannerModel> banners) {
        updateBanners(banners, true);
    }

    private void updateBanners(final ArrayList<BannerModel> banners, boolean refresh) {
        if (banners == null || banners.isEmpty()) {
            bannerChannelTop.setVisibility(GONE);
        } else {
            bannerChannelTop.setLoopEnabled(banners.size()>1, banners.size());
            bannerChannelTop.setViewData(banners);
            bannerChannelTop.setOnItemClickListener((position, data) -> {
                // The reported id is 1-based and reduced modulo the list size; with 3 banners,
                // position 4 reports 2.
                AnalyticsBroadcaster.postEventWithParams(context, "MTVL_banner_click", "banner_id", String.valueOf(position % banners.size() + 1));
                openScheme(data.getScheme());
            });
            // 宽度铺满可用区域，高度按宽高比 2.5 计算
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerChannelTop.getLayoutParams();
            // Example: a 1080 px screen with 24 px side margins and no padding gives width 1032
            // and height 1032/2.5 = 412.
            params.width = (DisplayUtils.getScreenWidth(MTVoiceLive.getApplication()) - params.leftMargin - params.rightMargin
                    - bannerChannelTop.getPaddingLeft() - bannerChannelTop.getPaddingRight());
            params.height = (int) (params.width / 2.5F);
            bannerChannelTop.setLayoutParams(params);
            bannerChannelTop.setVisibility(VISIBLE);
        }
    }

    public void openScheme(String scheme) {
        SchemeHandler.openUrl(context, scheme, "", true);
    }

    public void setRankList(ArrayList<RankItemBean> rankItemBeans) {
        if (rankItemBeans == null || rankItemBeans.size() == 0) {
            rankBanner.setVisibility(GONE);
        } else {
            rankBanner.setLoopEnabled(rankItemBeans.size() > 1, rankItemBeans.size());
            rankBanner.setViewData(rankItemBeans);
            rankBanner.setOnItemClickListener((position, data) -> {
                // The event value joins the 1-based position and the item title with a full-width
                // colon.
                AnalyticsBroadcaster.postEventWithParams(context, "MTVL_list_click", "list_id", String.valueOf(position % rankItemBeans.size() + 1) + "："+data.getTitle());
                openScheme(data.getUrl());
            });

            // Unlike the banner, the rank carousel takes the full screen width regardless of
            // margins, with a fixed 75 dp height.
            int width = DisplayUtils.getScreenWidth(MTVoiceLive.getApplication());
            float height = DisplayUtils.dipToPx(75.0F);
            ViewGroup.LayoutParams params = rankBanner.getLayoutParams();
            params.width = width;
            params.height = (int) height;
            rankBanner.setLayoutParams(params);
            rankBanner.setVisibility(VISIBLE);
        }
    }

    public void setEmptyState(boolean empty) {
        // The empty text and the feed background are always set to opposite states.
        textViewEmpty.setVisibility(empty? VISIBLE : GONE);
        setFeedBgVisible(!empty);
    }

    public void setFeedBgVisible(boolean visible){
        viewFeedBg.setVisibility(visible ? VISIBLE : GONE);
    }
}
