/*
 * Shows a draggable floating ball over an activity's container that stands for the running voice
 * live. show() creates the ball lazily in its idle state with an open-live handler, and
 * refreshState() switches it to the living state with the host's avatar once LiveViewManager
 * reports a live and LiveManager has its info. hide() and the close button run animateOut(), which
 * either pulses the ball back to idle or fades it and calls removeBall() to detach it and clear
 * the cached live.
 */
package com.renvozo.voicelive.common.manager.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.LiveManager;
import com.renvozo.voicelive.common.manager.navigation.LiveNavigator;
import com.renvozo.voicelive.common.utils.ScreenUtils;
import com.renvozo.voicelive.common.view.button.DragFrameLayout;
import com.renvozo.voicelive.feature.live.LiveViewManager;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.live.event.RoomEvent;
import com.renvozo.voicelive.module.live.room.live.ui.LiveActivity;

import org.greenrobot.eventbus.EventBus;

public class LiveFloatingBall {

    private final Activity activity;
    private LiveInfoModel liveInfo;
    private DragFrameLayout ballView;
    /**
     * Starts false and only show() sets it, and nothing here clears it. So after show(),
     * animateOut() pulses instead of removing, and removeBall() keeps the view on
     * HomePageActivity.
     */
    private boolean isLiveShown = false;
    private FrameLayout container;
    /**
     * Read by createBall(). If refreshState() creates the ball before show() has run, the
     * open-live listener it attaches is null.
     */
    private View.OnClickListener openLiveListener;

    public LiveFloatingBall(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }
    /**
     * 显示直播浮窗球
     */
    public void show(View.OnClickListener openLiveListener) {
        this.openLiveListener = openLiveListener;
        isLiveShown = true;
        if (ballView == null) {
            createBall();
        }

        // 填充数据
        ballView.updateState(activity, false, null);
        refreshState();
    }

    /**
     * 隐藏浮窗球
     */
    public void hide() {
        if (ballView == null) {
            return;
        }
        animateOut();
    }

    /**
     * 根据直播状态刷新浮窗球
     */
    public void refreshState() {
        //如果是直播页面, 或者正在开播/连麦，浮窗球不显示
        if (activity.getClass() == LiveActivity.class || LiveNavigator.living || LiveNavigator.linkingMic) {
            return;
        }

        // With no live running, a ball that show() displayed drops back to idle, and a ball that
        // was never shown is left alone.
        if(!LiveViewManager.getView().isLiving()) {
            if (ballView != null && isLiveShown) {
                ballView.updateState(activity, false, null);
            }
            return;
        }

        final LiveInfoModel model = LiveManager.getInstance().getLiveInfo();
        if (model == null) {
            return;
        }

        if (ballView == null) {
            createBall();
        }

        // 如果仍是同一场直播且处于直播中，则只刷新状态，不重新设置点击事件
        if (liveInfo != null
                && ballView.getLivingState()
                && (liveInfo == model || liveInfo.getVoiceId().equals(model.getVoiceId()))) {
            // The handlers already set capture an equal live, so only the avatar is redrawn.
            ballView.updateState(activity, true, model.getLiveUser().getAvatar());
            return;
        }

        // 填充数据
        liveInfo = model;
        ballView.updateState(activity, true, model.getLiveUser().getAvatar());

        // 设置点击事件
        ballView.setOnLivingClickListener(v -> {
            // The lambda captures this model, so a tap enters the live that was current when the
            // handler was set.
            LiveNavigator.enterLiveFromDrag(activity, model, true, ballView.dragLayout);
            AnalyticsBroadcaster.postEventWithType1(activity, "MTVL_minballphoto_click");
        });
        ballView.setOnCloseClickListener(v -> {
            // 通知关闭直播
            EventBus.getDefault().post(new RoomEvent());
            animateOut();
            AnalyticsBroadcaster.postEventWithType1(activity, "MTVL_minballoff_click");
        });
    }

    /**
     * 移除直播浮窗球
     */
    public void removeBall() {
        if (ballView == null){
            return;
        }
        // On HomePageActivity after show(), the ball only stops rotating and stays attached with
        // its liveInfo. Elsewhere it is detached and both fields are cleared, so the next show()
        // or refreshState() rebuilds it with fresh handlers.
        if (activity.getClass().getSimpleName().equals("HomePageActivity") && isLiveShown) {
            ballView.stopRotation();
        } else {
            ballView.stopRotation();
            container.removeView(ballView);
            ballView = null;
            liveInfo = null;
        }
    }

    /**
     * 创建浮窗球
     */
    private void createBall() {
        // 布局参数
        ballView = new DragFrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The view fills the width. Its height is the whole screen, less the status bar below
        // KitKat, inside 12 dp side margins and 5 dp top and bottom margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.height = ScreenUtils.getScreenHeight(activity);
        } else {
            params.height = ScreenUtils.getScreenHeight(activity) - ScreenUtils.getStatusBarHeight();

        }
        params.leftMargin = ScreenUtils.dipToPx(12.0F);
        params.rightMargin = ScreenUtils.dipToPx(12.0F);
        params.topMargin = ScreenUtils.dipToPx(5.0F);
        params.bottomMargin = ScreenUtils.dipToPx(5.0F);
        ballView.setLayoutParams(params);
        container.addView(ballView);

        // 设置点击事件
        ballView.setOnOpenLiveListener(openLiveListener);
    }

    /**
     * 浮窗球退出动画
     */
    private void animateOut() {
        final ValueAnimator animator;
        // After show(), the ball pulses from 1 to 0.2 and back over 500 ms and stays. Otherwise it
        // shrinks to 0.2 over 250 ms, and removeBall() runs at the end.
        if (isLiveShown) {
            animator = ValueAnimator.ofFloat(1f, 0.2f, 1f);
            animator.setDuration(500);
        } else {
            animator = ValueAnimator.ofFloat(1f, 0.2f);
            animator.setDuration(250);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeBall();
                }
            });
        }
        animator.addUpdateListener(animation -> {
            // removeBall() may null the field while frames are still arriving, and those frames
            // are skipped.
            if (ballView == null){
                return;
            }
            float value = (float) animation.getAnimatedValue();
            ballView.dragLayout.setAlpha(value);
            ballView.dragLayout.setScaleX(value);
            ballView.dragLayout.setScaleY(value);
            // From 250 ms on, around the low point of the pulse, a living ball is switched to
            // idle, so it grows back as the non-living ball.
            if (animator.getCurrentPlayTime() > 250 && ballView.getLivingState()) {
                ballView.updateState(activity, false, null);
            }
        });
        animator.start();
    }
}
