/*
 * Turns each gift message received on EventBus into an animation on the view's two layouts. A
 * background subscriber fills in the message's level and name position from the stored gift
 * materials and attaches a child message when an egg id is present. It then posts the drawing step
 * through a Handler. The live info, read from the arguments or set directly, supplies the anchor's
 * name, and detachView undoes registration, drops pending posts and resets the dispatcher.
 */
package com.renvozo.voicelive.module.live.room.gift.show.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.gift.animation.queue.ArGiftDecoder;
import com.renvozo.live.gift.animation.target.GiftTarget;
import com.renvozo.live.gift.data.database.GiftMaterialStore;
import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.live.gift.dispatch.GiftMessageDispatcher;
import com.renvozo.voicelive.common.utils.user.UserModelConverter;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.gift.show.contract.GiftShowContract;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.UserInfoEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows incoming gift messages as animations on the two layouts the view binds. It listens on
 * EventBus from attachView until detachView.
 */
public class GiftShowPresenter extends BasePresenter<GiftShowContract.View> implements GiftShowContract.Presenter, GiftTarget.OnGiftClickListener {
    private LiveInfoModel liveInfo;
    /**
     * Created with no argument, so it posts to the Looper of the thread that constructs the
     * presenter; onGiftEvent uses it to leave the EventBus background thread.
     */
    private Handler handler = new Handler();
    /**
     * Created lazily by the first animation and kept for later messages; detachView clears its
     * listener and resets it.
     */
    private GiftMessageDispatcher giftAnimator;
    /**
     * Cached gift materials; fillGiftInfo reloads them from the store whenever the cache is null
     * or empty.
     */
    private List<GiftMaterialModel> giftMaterials;

    public GiftShowPresenter() {
    }

    @Override
    public void attachView(GiftShowContract.View view) {
        super.attachView(view);
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadArguments(Bundle bundle) {
        // Nothing is read unless the view is attached, so attachView must run first.
        if (!isViewAttached() || bundle == null) {
            return;
        }

        liveInfo = bundle.getParcelable("live_stream_info");
        // A missing id reads as 0; the live role that newInstance also stores is not read here.
        int topLayoutId = bundle.getInt("gift_top_layout_id", 0);
        int bottomLayoutId = bundle.getInt("gift_bottom_layout_id", 0);
        view.bindLayouts(topLayoutId, bottomLayoutId);
    }

    public void setLiveInfo(LiveInfoModel liveInfo) {
        this.liveInfo = liveInfo;
    }

    private void loadGiftMaterials() {
        giftMaterials = GiftMaterialStore.loadAll();
    }


    /*===========================================================================================
                                    事件方法处理的地方
      ===========================================================================================*/

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onGiftEvent(GiftMessage message) {
        if (liveInfo.getLiveUser() == null) {
            return;
        }

        message.setComboTo(message.getDoubleHit());
        message.setAnchorName(liveInfo.getLiveUser().getScreenName());

        fillGiftInfo(message);
        createEggMessage(message);

        // Filling happens on the background thread; only the dispatch is posted, with the same
        // message object the steps above changed.
        handler.post(() -> showGiftAnimation(message));
    }


    /*===========================================================================================
                                        具体方法实现
    ===========================================================================================*/

    private void showGiftAnimation(GiftMessage message) {
        if (giftAnimator == null) {
            giftAnimator = new GiftMessageDispatcher();
        }
        giftAnimator.dispatch(view.getContext(), view.getGiftTopLayout(), view.getGiftBottomLayout(), message, this);
    }

    private void createEggMessage(GiftMessage message) {
        // Example: egg id 7 yields a child message with gift id "7", the egg name, type -11, and
        // the parent's double-hit id and sender; an egg id of 0 or less adds nothing.
        if (message.getEggId() > 0) {
            String eggId = String.valueOf(message.getEggId());
            GiftMessage eggMessage = new GiftMessage();
            eggMessage.setGiftId(eggId);
            eggMessage.setGiftName(message.getEggName());
            eggMessage.setGiftType(-11);
            eggMessage.setDoubleHitId(message.getDoubleHitId());
            eggMessage.setMessageUser(message.getMessageUser());
            message.setEggMessage(eggMessage);
        }
    }

    /**
     * 给礼物消息补充信息, 包括(礼物等级, 昵称位置)
     *
     * @param message 礼物消息
     */
    private void fillGiftInfo(GiftMessage message) {
        if (giftMaterials == null || giftMaterials.isEmpty()) {
            loadGiftMaterials();
        }

        String giftId;
        // An empty gift id skips the lookup and sets level 0.
        if (TextUtils.isEmpty(giftId = message.getGiftId())) {
            message.setLevel(0);
            return;
        }

        // Only the first material whose id equals the gift id is used; if none matches, the level
        // and name position keep whatever the message already held.
        for (GiftMaterialModel giftMaterial : giftMaterials) {
            if (giftId.equals(giftMaterial.getId())) {
                if (giftMaterial.getScreen_name_x() != null) {
                    message.setScreenNameX(giftMaterial.getScreen_name_x());
                }

                if (giftMaterial.getScreen_name_y() != null) {
                    message.setScreenNameY(giftMaterial.getScreen_name_y());
                }

                // A null level in the material is stored as 0.
                message.setLevel(giftMaterial.getLevel() != null ? giftMaterial.getLevel() : 0);
                break;
            }
        }
    }

    @Override
    public void onGiftAvatarClick(GiftMessage message) {
        if (view.getFragmentManager() == null) {
            return;
        }
        EventBus.getDefault().post(new UserInfoEvent(UserModelConverter.convert(message.getMessageUser())));
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending post, so no showGiftAnimation runs after detach.
        handler.removeCallbacksAndMessages(null);
        if (giftAnimator != null) {
            // The cast fixes the parameter type the null is passed as.
            giftAnimator.setListener((ArGiftDecoder.ArFilter) null);
            giftAnimator.reset();
        }
    }


}
