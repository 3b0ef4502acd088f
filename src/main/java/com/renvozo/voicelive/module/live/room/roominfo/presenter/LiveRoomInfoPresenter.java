package com.renvozo.voicelive.module.live.room.roominfo.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.manager.SchemeHandler;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.utils.TimeUtils;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.comment.list.event.CurrentDataMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.DayRankEvent;
import com.renvozo.voicelive.module.live.room.comment.list.event.FansListMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.UserStatsMessage;
import com.renvozo.voicelive.module.live.room.roominfo.contract.RoomInfoContract;
import com.renvozo.voicelive.module.live.room.roominfo.model.ContributionMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.ContributionUser;
import com.renvozo.voicelive.module.live.room.roominfo.model.DayRankMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.DiamondUpdateMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.LiveDurationModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音直播间顶部相关信息组装
 */

public class LiveRoomInfoPresenter extends BasePresenter<RoomInfoContract.View> implements RoomInfoContract.Presenter{

    /**
     * Wait after a successful duration fetch before the next calibration: 300000 ms is five
     * minutes.
     */
    private final int pollIntervalMs = 300000;
    private final int retryIntervalMs = 5000;
    /**
     * Used only as the unit of the first tick delay after a calibration; tickRunnable itself
     * reschedules with a literal 1000 ms.
     */
    private final int tickIntervalMs = 1000;

    private LiveInfoModel liveInfo;
    private LiveRole liveRole;

    @Override
    public void attachView(RoomInfoContract.View view) {
        super.attachView(view);
        // Paired with unregister in detachView; registering again without detaching makes EventBus
        // throw because the subscriber is already registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadFromBundle(Bundle bundle) {
        // Before attachView or with no bundle, nothing is stored, so liveInfo stays null and the
        // list openers return early.
        if (!isViewAttached())return;
        if (bundle == null) return;

        liveInfo = bundle.getParcelable("live_stream_info");
        liveRole = (LiveRole) bundle.getSerializable("live_role");

        if (liveInfo != null) {
            view.showLiveInfo(liveInfo, liveRole);
        }

        // Only the broadcaster role polls, and only once live info exists, since pollDuration
        // reads its voice id.
        if (liveRole == LiveRole.CLIENT_ROLE_BROADCASTER && liveInfo != null) {
            pollDuration();
        }
    }


    @Override
    public void updateLiveInfo(LiveInfoModel liveInfo) {
        this.liveInfo = liveInfo;
        view.showLiveInfo(liveInfo, liveRole);
        List<ContributionUser> rankList = liveInfo.getRankList();
        // An empty or missing ranking leaves the view's current ranking in place, while the day
        // rank is always pushed.
        if (rankList != null && !rankList.isEmpty()) {
            view.showContributionRank(rankList);
        }
        view.showDayRank(liveInfo.getRank());
    }

    @Override
    public void openFansList() {
        if(liveInfo == null || TextUtils.isEmpty(liveInfo.getVoiceId())){
            return;
        }
        // The fans page link is the base URL with the room's voice id appended.
        SchemeHandler.openUrl(view.getContext(), SchemeHandler.fansListUrl + liveInfo.getVoiceId(), "", false);
    }

    /**
     * Bound to the thread that constructs the presenter; ticks, polls and retries all go through
     * it so detachView can cancel them in one place.
     */
    private Handler handler = new Handler();

    /**
     * Live seconds on display: each tick adds one, and polling only ever raises it to the server's
     * value, never lowers it.
     */
    private int elapsedSeconds = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInOutEvent(UserStatsMessage msg){
        if(!isViewAttached()) return;
        view.showUserCount(msg.getOnlineCount());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayRankEvent(DayRankMessage msg){
        if(!isViewAttached()) return;
        view.showDayRank(msg.getRank());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContributionListEvent(ContributionMessage msg){
        if(!isViewAttached()) return;
        view.showContributionRank(msg.getRankList());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContributionListEvent(FansListMessage msg){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayRankEvent(DayRankEvent msg){
    }

    /**
     * 钻石数量更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiamondUpdateEvent(DiamondUpdateMessage msg){
        if(!isViewAttached()) return;
        view.showDiamond(msg.getDiamond());
    }

    /**
     * 正向礼物事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(GiftMessage msg){
        if(!isViewAttached()) return;
        // Gift messages update the same diamond display with the value from getMeiBean.
        view.showDiamond(msg.getMeiBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentDataEvent(CurrentDataMessage msg){
        if(!isViewAttached()) return;
        view.showUserCount(msg.getTotalUserNumber());
    }


    @Override
    public void openOnlineList() {
        if (!isViewAttached()) return;

        // Returns without navigating when the view has no fragment manager or the room has no
        // voice id.
        if (view.getFragmentManager() == null){
            return;
        }
        if(liveInfo == null || TextUtils.isEmpty(liveInfo.getVoiceId())){
            return;
        }
        LiveNavigator.openOnlineList(view.getContext(), liveInfo.getVoiceId());
    }

    private Runnable pollRunnable = () -> {
        pollDuration();
    };

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            // The display update is posted as a separate message, so it shows the counter's value
            // at the time that message runs.
            handler.post(() -> {
                if (!isViewAttached()) {
                    return;
                }
                view.showDuration(TimeUtils.formatSeconds(elapsedSeconds));
            });

            // Reschedules itself every second until pollDuration or detachView removes it.
            handler.postDelayed(this, 1_000L);
        }
    };

    private void pollDuration() {
        // Both callbacks can arrive after detach, so each checks attachment before touching the
        // view or scheduling more work.
        LiveRoomApi.getLiveDuration(liveInfo.getVoiceId(), (LiveDurationModel data) -> {
            if (!isViewAttached() || data == null) {
                return;
            }

            // Removes the running ticker so only one tick chain exists after each calibration.
            handler.removeCallbacks(tickRunnable);

            int serverDuration = data.getDuration();
            int delay;
            //服务端时间比本地还短
            if (elapsedSeconds > serverDuration) {
                // When local time is ahead, for example elapsed 305 and server 300, the next tick
                // waits (305 - 300 + 1) * 1000 = 6000 ms, so the display holds still while server
                // time catches up; otherwise it ticks after 1000 ms.
                delay = (elapsedSeconds - serverDuration + 1) * tickIntervalMs;
            } else {
                //正常状态
                delay = tickIntervalMs;
            }
            // Keeps the larger value so the shown time never moves backwards; in the example above
            // it stays at 305.
            elapsedSeconds = Math.max(serverDuration, elapsedSeconds);
            view.showDuration(TimeUtils.formatSeconds(elapsedSeconds));
            handler.postDelayed(tickRunnable, delay);
            //5分钟本地校准一次
            handler.postDelayed(pollRunnable, pollIntervalMs);

        }, (code, message, data) -> {
            // A detached presenter schedules no retry, so no polling chain outlives the view.
            if (!isViewAttached()) {
                return;
            }
            //5 秒后再次尝试
            handler.postDelayed(pollRunnable, retryIntervalMs);

        });
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(pollRunnable);
        handler.removeCallbacks(tickRunnable);
        // The null token also clears the display updates posted from tickRunnable, which are
        // separate lambdas the two removeCallbacks calls do not match.
        handler.removeCallbacksAndMessages(null);
    }
}
