/*
 * Fragment showing a live room's info panel: title, tag, room id, audience count, contribution top
 * three, day rank, diamond total, watermark and live duration. newInstance stores the room model
 * and role as arguments, onCreateView inflates and binds the views and hands those arguments to
 * the presenter, and the presenter pushes data back through the RoomInfoContract.View methods.
 * Clicks on the close button, the online list, the ranking row and the diamond area go to the
 * parent LiveFragment, the presenter or a scheme URL, and each click also posts an analytics
 * event.
 */
package com.renvozo.voicelive.module.live.room.roominfo.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvozo.live.common.base.fragment.MvpBaseFragment;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.SchemeHandler;
import com.renvozo.voicelive.common.utils.format.NumberFormatUtils;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.live.ui.LiveFragment;
import com.renvozo.voicelive.module.live.room.roominfo.contract.RoomInfoContract;
import com.renvozo.voicelive.module.live.room.roominfo.model.ContributionUser;
import com.renvozo.voicelive.module.live.room.roominfo.presenter.LiveRoomInfoPresenter;

import java.util.List;

/**
 * 直播间主播信息界面
 */

public class LiveRoomInfoFragment extends MvpBaseFragment<LiveRoomInfoPresenter, RoomInfoContract.Presenter> implements RoomInfoContract.View {

    @BindView(R.id.text_live_time)
    TextView textLiveTime;
    private View rootView;

    @BindView(R.id.image_close)
    ImageView imageClose;

    @BindView(R.id.textView_title)
    TextView textViewTitle;

    @BindView(R.id.textView_tag)
    TextView textViewTag;

    @BindView(R.id.text_room_id)
    TextView textRoomId;

    @BindView(R.id.text_people_number)
    TextView textPeopleNumber;

    @BindView(R.id.text_online_list)
    TextView textOnlineList;

    @BindView(R.id.text_day_rank)
    TextView textDayRank;

    @BindView(R.id.layout_ranking_list)
    LiveRankingListLayout layoutRankingList;

    @BindView(R.id.image_water_mark)
    ImageView imageWaterMark;

    @BindView(R.id.text_diamond_count)
    TextView textDiamondCount;

    @BindView(R.id.layout_diamond)
    LinearLayout layoutDiamond;

    Unbinder unbinder;

    /**
     * loadFromBundle receives exactly this Bundle, so renaming a key here changes what the
     * presenter can read; the model travels as a Parcelable and the role as a Serializable.
     */
    public static LiveRoomInfoFragment newInstance(LiveInfoModel liveInfoModel, LiveRole role) {
        LiveRoomInfoFragment fragment = new LiveRoomInfoFragment();
        Bundle args = new Bundle();
        // 传入直播间信息及角色
        args.putParcelable("live_stream_info", liveInfoModel);
        args.putSerializable("live_role", role);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept and reused across view recreation. This early return binds the fields again
        // but skips the click listeners and loadFromBundle, because a cached view already went through them.
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            // 缓存的rootView需要判断是否已经被加过parent, 需要先从parent中删除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // Android refuses to add a view that already has a parent, so the cached view is
            // detached before it is returned for the new container.
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.voice_fragment_live_room_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The day rank starts hidden and appears only once showDayRank gets a positive value.
        hideDayRank();
        // Listeners and the bundle load run only for a freshly inflated view, so the presenter
        // reads the arguments once per cached rootView.
        bindClickListeners();
        // 载入传入的bundle参数
        presenter.loadFromBundle(getArguments());

        return rootView;
    }

    private void hideDayRank() {
        textDayRank.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindClickListeners() {
        imageClose.setOnClickListener((view) -> {
            if (getParentFragment() != null) {
                ((LiveFragment) getParentFragment()).onBackPressed();
            }
            AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_roomoff_click");
        });

        textOnlineList.setOnClickListener((view)->{
            AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_onlinelist_click");
            presenter.openOnlineList();
        });

        layoutRankingList.setOnClickListener((view)->{
            presenter.openFansList();
            AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_roomtofanlist_click");
        });

        layoutDiamond.setOnClickListener((view)->{
            SchemeHandler.openUrl(getHostActivity(), SchemeHandler.anchorListUrl, "", false);
            AnalyticsBroadcaster.postEventWithType1(getActivity(), "MTVL_roomtodaylist_click");
        });
    }

    @Override
    public void showUserCount(int peopleCount) {
        textPeopleNumber.setText(String.valueOf(peopleCount));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, while rootView stays cached for the next onCreateView
        // to bind again.
        unbinder.unbind();
    }

    @Override
    public void showLiveInfo(LiveInfoModel liveInfoModel, LiveRole role) {
        textViewTitle.setText(liveInfoModel.getRoomName());
        textViewTag.setText(liveInfoModel.getTagName());
        // The room id is set only when both the live user and its room info exist; otherwise the
        // text keeps its previous value.
        if (liveInfoModel.getLiveUser()!=null&&liveInfoModel.getLiveUser().getRoomInfo()!=null)
        textRoomId.setText(getResources().getString(R.string.voice_live_room_id, liveInfoModel.getLiveUser().getRoomInfo().getRoomId()));
        textOnlineList.setVisibility(liveInfoModel.isShowOnlineList() ? View.VISIBLE : View.GONE);

        // With no watermark URL, the image view is left as it was.
        if (!TextUtils.isEmpty(liveInfoModel.getWaterMark())) {
            GlideImageLoader.loadImage(getHostActivity(), imageWaterMark, liveInfoModel.getWaterMark());
        }

        // Routed through showDiamond, so the positive-only rule there also applies to the initial
        // model.
        showDiamond(liveInfoModel.getTotalDiamond());
    }

    @Override
    public void showDayRank(int dayRank) {
        // A rank of 0 or below hides the line; for a rank of 5, the format string receives the
        // text 5.
        if (dayRank > 0) {
            textDayRank.setVisibility(View.VISIBLE);
            textDayRank.setText(getResources().getString(R.string.voice_live_day_rank_text, String.valueOf(dayRank)));
        } else {
            textDayRank.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContributionRank(List<ContributionUser> top3) {
        // The list is passed as is, and LiveRankingListLayout handles null, short and long lists.
        layoutRankingList.showTopUsers(top3);
    }

    @Override
    public void showDiamond(long diamond) {
        // Only positive totals are formatted; zero or a negative total leaves the old count on
        // screen.
        if (diamond>0)
            textDiamondCount.setText(NumberFormatUtils.formatCount(diamond));
    }

    @Override
    public void showDuration(String duration) {
        // The null check lets this run after onDestroyView has cleared the bound field, in which
        // case the duration is simply dropped.
        if(textLiveTime!=null){
            textLiveTime.setVisibility(View.VISIBLE);
            textLiveTime.setText(duration);
        }

    }


    /**
     * Forwards a newer room model to the presenter instead of touching views directly, so all data
     * handling stays in the presenter.
     */
    public void updateLiveInfo(LiveInfoModel liveInfoModel) {
        presenter.updateLiveInfo(liveInfoModel);
    }
}
