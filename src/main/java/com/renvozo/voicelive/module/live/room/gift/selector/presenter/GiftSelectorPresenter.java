/*
 * Drives the gift picker. It loads gifts from the local GiftMaterialStore, or from the server when
 * that is empty, and splits them into pages of eight. It tracks the selected gift and guest and
 * sends gifts against a locally kept coin balance, deducting before the reply and restoring on
 * failure. attachView registers with EventBus and detachView unregisters, so guest events arrive
 * only while a view is attached. readArguments supplies liveInfo, which the fetches and sends
 * read. Results from TaskExecutor threads reach the view through the main-looper handler, and
 * callbacks check isViewAttached first.
 */
package com.renvozo.voicelive.module.live.room.gift.selector.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.renvozo.live.common.base.mvp.BasePresenter;
import com.renvozo.live.gift.data.database.GiftMaterialStore;
import com.renvozo.live.gift.data.database.dao.GiftMaterialModelDao;
import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.manager.AnalyticsBroadcaster;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.live.common.utils.thread.TaskExecutor;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.data.http.api.LiveRoomApi;
import com.renvozo.voicelive.data.sharedpreferences.SharedKey;
import com.renvozo.voicelive.data.sharedpreferences.SharedPreferencesHelper;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.gift.selector.contract.GiftSelectorContract;
import com.renvozo.voicelive.module.live.room.gift.selector.event.GuestListEvent;
import com.renvozo.voicelive.module.live.room.gift.selector.model.SendGiftResultModel;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.model.LinkMicUserInfoModel;
import com.renvozo.voicelive.module.live.room.roominfo.model.DiamondUpdateMessage;
import com.renvozo.voicelive.sdk.lotus.HostAppService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftSelectorPresenter extends BasePresenter<GiftSelectorContract.GiftSelectorView> implements GiftSelectorContract.GiftSelectorActions {

    /**
     * Page size for setGiftList; for example, 20 gifts become pages of 8, 8 and 4.
     */
    private static final int GIFT_PAGE_MAX_SIZE = 8;

    /**
     * loadGifts treats null as "fetch needed". Once the field is set, later loads only refresh the
     * balance.
     */
    private List<GiftMaterialModel> giftList;
    private LiveInfoModel liveInfo;
    private List<LinkMicUserInfoModel> guests = new ArrayList<>();
    private GiftMaterialModel selectedGift;
    /**
     * Seeded from SharedPreferences so the last known balance shows before the network reply.
     */
    private int balance;
    private Handler handler;
    /**
     * Start time of the current combo. A non-combo send resets it, and it travels with each
     * request beside that request's own time.
     */
    private long sendTime;
    /**
     * -1 means no guest chosen, which also covers choosing the room owner; any other value is the
     * user id sent with the gift.
     */
    private long selectedGuestId;
    /**
     * Index into guests; 0 is the first entry, which is the owner entry when updateGuestList could
     * add one.
     */
    private int selectedGuestIndex;
    private HintDialog rechargeDialog;
    private GuestPositionComparator guestComparator;

    public GiftSelectorPresenter() {
        this.balance = SharedPreferencesHelper.getInt(SharedKey.USER_BALANCE, 0);
        // Uses the main looper so posts from worker threads run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        selectedGuestId = -1;
        selectedGuestIndex = 0;
        guestComparator = new GuestPositionComparator();
    }

    @Override
    public void attachView(GiftSelectorContract.GiftSelectorView giftView) {
        super.attachView(giftView);
        EventBus.getDefault().register(this);
    }

    public void readArguments(Bundle args) {
        liveInfo = args.getParcelable("live_info_model");
        // -1 when the caller preselects no guest.
        selectedGuestId = args.getLong("select_guest_user_id", -1);
    }

    //礼物
    public void loadGifts() {
        // The first call shows the spinner and fetches after 200 ms. Later calls skip the gift
        // fetch, since fetchGifts already refreshes the balance itself.
        if(giftList == null) {
            view.showLoading(true);
            handler.postDelayed(() -> fetchGifts(), 200);
        } else {
            fetchBalance();
        }
        // Runs on every call; fetchGuests returns early once guests are loaded.
        fetchGuests();
    }

    private void fetchGifts()
    {
        if(!isViewAttached()) {
            return;
        }
        view.clearGifts();
        TaskExecutor.execute(()-> {
            // Runs on a worker thread and reads the cached gifts in ascending VoiceSort order.
            List<GiftMaterialModel> gifts = GiftMaterialStore.getDao().queryBuilder().orderAsc(GiftMaterialModelDao.Properties.VoiceSort).list();
            // A null or empty cache falls back to the server list for this room.
            if(gifts != null && !gifts.isEmpty()) {
                handler.post(()->{
                    if(!isViewAttached()) {
                        return;
                    }
                    view.showLoading(false);
                });
                // setGiftList posts its view work to the handler, so it can be called here off the
                // main thread.
                setGiftList(gifts);
            } else {
                LiveRoomApi.getGiftList(liveInfo.getVoiceId(), giftListResponseModel -> {
                    if(!isViewAttached()) {
                        return;
                    }
                    handler.post(()->{
                        if(!isViewAttached()) {
                            return;
                        }
                        view.showLoading(false);
                    });
                    //防止出现返回数据为null
                    if(giftListResponseModel != null) {
                        setGiftList(giftListResponseModel.getList());
                    }

                }, (errorCode, msg, b)-> handler.post(()->{
                    if(!isViewAttached()) {
                        return;
                    }
                    view.showLoading(false);
                    ToastUtils.showToast(msg);
                }));
            }
            // Runs once either branch has been started, so the balance does not wait for a server
            // gift reply.
            fetchBalance();
        });
    }

    private void fetchBalance() {
        // Skipped when logged out. On success, the coin count goes to SharedPreferences, the field
        // and the view.
        if(AccountManager.isLoggedIn()) {
            LiveRoomApi.getBalance(balanceModel -> {
                if(!isViewAttached()) {
                    return;
                }
                if(balanceModel != null) {
                    SharedPreferencesHelper.put(SharedKey.USER_BALANCE, balanceModel.getCoins());
                    balance = balanceModel.getCoins();
                    view.showBalance(balanceModel.getCoins());
                }
            }, (errorCode, msg, b)-> {
                //不提示
            });
        }
    }

    private void setGiftList(List<GiftMaterialModel> gifts) {
        if(gifts == null) {
            return;
        }
        giftList = gifts;

        List<ArrayList<GiftMaterialModel>> list = new ArrayList<>();
        // Loops size/8 + 1 times. For 16 gifts that gives slices 0–8, 8–16 and 16–16, and the
        // empty third slice is dropped by the isEmpty check.
        for(int i = 0; i < gifts.size() / GIFT_PAGE_MAX_SIZE + 1; i++) {
            int start = GIFT_PAGE_MAX_SIZE * i;
            int end = GIFT_PAGE_MAX_SIZE * (i + 1);
            //防止出错,不过list.subList方法也会校验出错
            end = gifts.size()  < end ? gifts.size() : end;
            // Copies each slice so a page does not stay a view onto gifts.
            ArrayList<GiftMaterialModel> list1 = new ArrayList<>(gifts.subList(start, end));
            if(!list1.isEmpty()) {
                list.add(list1);
            }
        }
        handler.post(()-> {
            if(!isViewAttached()) {
                return;
            }
            // Pages are shown first, then gift 0 on page 0 becomes the selection.
            view.showGiftPages(list);

            //默认选中第一个
            if(!gifts.isEmpty()) {
                selectedGift = gifts.get(0);
                view.showSelectedGift(0, 0, selectedGift);
            }
        });

    }

    public void selectGift(GiftMaterialModel giftMaterialModel) {
        // Only stores the model; canSendGift and sendGift read it.
        selectedGift = giftMaterialModel;
    }

    public void sendGift(boolean goOnSend) {
        if(!isViewAttached()) {
            return;
        }
        if(canSendGift()) {
            AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_giftsend_click");
            view.highlightGift(selectedGift);
            long time = System.currentTimeMillis();
            // A non-combo send starts a new combo by resetting sendTime. Combo sends keep it, so
            // each request in a run carries the same first value and its own current time.
            if (!goOnSend)
                sendTime = time;
            LiveRoomApi.sendGift(
                    String.valueOf(selectedGift.getId()),
                    liveInfo.getVoiceId(),
                    String.valueOf(sendTime),
                    String.valueOf(time),
                    selectedGuestId,
                    this::onSendGiftResult,

                    (errorCode, msg, b)-> {
                        if(!isViewAttached()) {
                            return;
                        }
                        // The error path then adds the gift's price back to whatever balance is
                        // current at that moment.
                        ToastUtils.showToast(msg);
                        //提前扣款，那么失败的时候需要复原
                        view.showBalance(balance = (int) (balance + selectedGift.getPrice()));
                    });
            //当余额不足一个礼物时，返回余额为0
            balance = balance - selectedGift.getPrice() > 0 ? (int) (balance - selectedGift.getPrice()) : 0;
            // The deduction shows at once. For example, balance 100 and price 30 shows 70, and an
            // equal price clamps to 0.
            view.showBalance(balance);
        }
    }


    private void onSendGiftResult(SendGiftResultModel sendGiftResultModel) {
        if(!isViewAttached() || sendGiftResultModel == null) {
            return;
        }
        //当余额大于服务器返回的余额时，才使用服务器的余额
        if(balance > sendGiftResultModel.getBalance()){
            balance = sendGiftResultModel.getBalance();
            view.showBalance(balance);
        }
        // Subscribers receive the room's voice id and the server's meiBean value.
        EventBus.getDefault().post(new DiamondUpdateMessage(liveInfo.getVoiceId(), sendGiftResultModel.getMeiBean()));
    }

    //检查礼物发送，如果余额不足，提示用户充值
    private boolean canSendGift() {
        // With no gift selected, nothing happens, not even a login prompt.
        if(selectedGift == null) {
            return false;
        }
        // A logged-out user is sent to login instead of sending.
        if(!AccountManager.isLoggedIn()) {
            HostAppService.login(view.getContext());
            return false;
        }
        if(selectedGift == null) {
            ToastUtils.showToast(R.string.live_gift_please_select_gift);
            return false;
        }
        // A price above the balance opens the recharge prompt; an equal price is allowed.
        if(selectedGift.getPrice() > balance) {
            showRechargeDialog();
            return false;
        }
        return true;
    }

    private void showRechargeDialog() {
        // The dialog is kept in a field so detachView can dismiss it if it is still showing. OK
        // opens recharge on the view's context cast to Activity.
        rechargeDialog = new HintDialog.Builder(view.getContext())
                .setMessage(R.string.live_gift_balance_is_not_enough_need_recharge)
                .setOkButton(R.string.live_gift_is_not_enough_need_recharge_ok, view -> HostAppService.gotoRecharge((Activity) this.view.getContext()))
                .setCancelButton(R.string.voice_cancel, view1 -> {})
                .build();
        rechargeDialog.show();
    }

    public void recharge() {
        // Logs the click, then routes to login or recharge depending on login state.
        AnalyticsBroadcaster.postEventWithType1(view.getContext(), "MTVL_giftcharge_click");
        if(!AccountManager.isLoggedIn()) {
            HostAppService.login(this.view.getContext());
        } else {
            HostAppService.gotoRecharge((Activity) this.view.getContext());
        }
    }

    @Override
    public void detachView() {
        // Resets the guest selection for the next attach. guests and giftList are kept, so
        // fetchGuests and fetchGifts will not run again.
        selectedGuestId = -1;
        selectedGuestIndex = 0;
        if(rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.detachView();
    }



    /**
     * Delivered on the main thread and ignored outside multi-talk rooms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuestListUpdateEvent(GuestListEvent event) {
        if(!isViewAttached()) {
            return;
        }

        if(liveInfo.getRoomType() != LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK) {
            return;
        }
        List<LinkMicUserInfoModel> linkMicUsers = event.getGuests();
        TaskExecutor.execute(()-> {
            // Sorts the event's own list in place by position on a worker thread. updateGuestList
            // is synchronized, so this rebuild and the fetch rebuild run one at a time.
            Collections.sort(linkMicUsers, guestComparator);
            updateGuestList(linkMicUsers);
        });

    }

    //麦位，列表为空时才请求
    private void fetchGuests() {
        // Skips when arguments have not been read or guests are already present.
        if(liveInfo == null || !guests.isEmpty()) {
            return;
        }
        if(liveInfo.getRoomType() != LiveConstants.RoomType.VOICE_TYPE_MULTI_TALK) {
            return;
        }
        LiveRoomApi.getLinkMicUsers(liveInfo.getVoiceId(), liveInfo.getRoomType(),
                linkMicUserInfoModels -> {
                    if(!isViewAttached()) {
                        return;
                    }
                    // The server list is used in its returned order; only the event path sorts by
                    // position.
                    TaskExecutor.execute(()->updateGuestList(linkMicUserInfoModels));

                }, (errorCode, msg,b) -> {
                    if(!isViewAttached()) {
                        return;
                    }
                    ToastUtils.showToast(msg);
                    // On error, the list is rebuilt with just the owner entry, if there is one.
                    updateGuestList(null);
                });
    }

    //后台
    private synchronized void updateGuestList(List<LinkMicUserInfoModel> linkMicUsers) {
        // Builds a fresh list, then swaps it in on the main thread, so readers there never see a
        // half-built list.
        List<LinkMicUserInfoModel> newGuests = new ArrayList<>();
        //默认索定位为第一个，也就是房间人
        int index = 0;
        // The owner entry carries only the avatar and gender copied from the live user.
        LinkMicUserInfoModel linkMicUserInfoModel = new LinkMicUserInfoModel();
        if(liveInfo != null && liveInfo.getLiveUser() != null) {
            linkMicUserInfoModel.setAvatar(liveInfo.getLiveUser().getAvatar());
            linkMicUserInfoModel.setGender(liveInfo.getLiveUser().getGender());
            newGuests.add(linkMicUserInfoModel);
        }
        if(linkMicUsers != null) {
            newGuests.addAll(linkMicUsers);
            if(selectedGuestId != -1) {
                // The search starts at 1 to skip the owner entry. A repeated id takes the last
                // match, and no match keeps index 0.
                for(int i = 1; i < newGuests.size(); i++) {
                    if(selectedGuestId == newGuests.get(i).getUserId()) {
                        index = i;
                    }
                }
            }
        }
        final int newIndex = index;
        handler.post(()-> {
            // Both fields are assigned even when detached, so refreshGuests can reuse them later.
            guests = newGuests;
            selectedGuestIndex = newIndex;
            if(!isViewAttached()) {
                return;
            }
            view.showGuests(guests, selectedGuestIndex);
        });
    }

    public void selectGuest(long guestId) {
        // An id of 0 is ignored and changes nothing.
        if(guestId == 0) {
            return;
        }
        if(selectedGuestId != guestId) {
            // Switching to a different guest clears the view's current highlight first.
            view.clearGuestSelection();
        }
        // The room owner is stored as -1, the same as no guest chosen.
        if(guestId == liveInfo.getUserId()) {
            selectedGuestId = -1;
        } else {
            selectedGuestId = guestId;
        }
    }

    @Override
    public void refreshGuests() {
        // Recomputes the index the same way updateGuestList does, but on the current list and
        // synchronously on the caller's thread.
        if(guests.isEmpty()) {
            return;
        }
        selectedGuestIndex = 0;
        if(selectedGuestId != -1) {
            for(int i = 1; i < guests.size(); i++) {
                if(selectedGuestId == guests.get(i).getUserId()) {
                    selectedGuestIndex = i;
                }
            }
        }
        view.showGuests(guests, selectedGuestIndex);
    }

}
