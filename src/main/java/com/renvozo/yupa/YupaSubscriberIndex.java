/*
 * Supplies EventBus with precomputed subscriber metadata, so registration reads handler methods
 * from this table instead of scanning annotations. A static block fills one shared map, keyed by
 * subscriber class, with each class's handler names, event types and delivery threads, plus
 * priority and sticky flag where set; nothing changes the map afterwards. EventBus calls
 * getSubscriberInfo while registering each class it inspects. A class missing here gets null, and
 * EventBus then falls back to reflective scanning.
 */
package com.renvozo.yupa;

import com.renvozo.iap.core.event.WalletSDKEvent;
import com.renvozo.library.account.event.SafetyVerifySubmitEvent;
import com.renvozo.library.account.event.LoginSuccessEvent;
import com.renvozo.library.account.event.LogoutEvent;
import com.renvozo.library.account.event.AccountEvent;
import com.renvozo.library.account.event.RefreshTokenSuccessEvent;
import com.renvozo.library.account.event.RegisterSuccessEvent;
import com.renvozo.library.account.event.ReLoginEvent;
import com.renvozo.library.account.event.ShowWebViewEvent;
import com.renvozo.library.account.event.WebViewStartEvent;
import com.renvozo.library.account.event.AccountSdkActivityFinishEvent;
import com.renvozo.library.account.event.SafetyVerifyIgnoredEvent;
import com.renvozo.library.account.event.SafetyVerifiedEvent;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.event.AccountLoginEvent;
import com.renvozo.voicelive.sdk.event.AccountLogoutEvent;
import com.renvozo.voicelive.sdk.event.ShareResultEvent;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.voicelive.module.home.main.state.ToggleState;
import com.renvozo.library.account.event.AccountResultEvent;
import com.renvozo.yupa.feature.account.AccountManager;
import com.renvozo.yupa.feature.push.PushManager;
import com.renvozo.yupa.feature.wallet.WalletManager;
import com.renvozo.yupa.feature.chat.event.ChatMessageEvent;
import com.renvozo.yupa.feature.chat.event.ChatListUserEvent;
import com.renvozo.yupa.feature.chat.event.ChatUserIdEvent;
import com.renvozo.yupa.feature.chat.event.KickedOutEvent;
import com.renvozo.yupa.feature.push.payload.PushMessageHolder;
import com.renvozo.yupa.module.main.event.UnreadCountEvent;
import com.renvozo.yupa.module.main.event.FollowRedPointEvent;
import com.renvozo.yupa.module.chat.detail.presenter.ChatDetailPresenter;
import com.renvozo.yupa.module.chat.list.presenter.ChatListPresenter;
import com.renvozo.yupa.module.main.presenter.MainPresenter;
import com.renvozo.yupa.module.main.presenter.MainTabPresenter;
import com.renvozo.yupa.module.main.ui.SdkMainFragment;
import com.renvozo.yupa.module.profile.mine.presenter.MinePresenter;
import com.renvozo.yupa.module.profile.mymessage.presenter.SystemInfoPresenter;
import com.renvozo.yupa.module.profile.user.presenter.AppUserPagePresenter;
import com.renvozo.yupa.module.share.presenter.SharePresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus subscriber index: maps each subscriber class to its subscriber methods.
 */
public class YupaSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Only the static block fills this map, during class initialization, which the JVM finishes
     * before other threads can use the class, so the later unsynchronized reads see every entry. A
     * class indexed twice would keep only its last entry, since put replaces by key.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        // Each SubscriberMethodInfo is resolved by method name and parameter type against the
        // class when it registers, so renaming a handler or changing its event type without
        // updating this table breaks registration. The true flag makes EventBus continue to
        // superclasses, using this index or reflection for them.
        putIndex(new SimpleSubscriberInfo(WalletManager.WalletEventListener.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginSucc", AccountLoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", WalletSDKEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", AccountLogoutEvent.class, ThreadMode.MAIN),
        }));

        // Entries without a ThreadMode get EventBus's default POSTING mode, so onEventReLogin,
        // onEventRefreshTokenSuccess and the web view and safety verify handlers run synchronously
        // on whatever thread posts, possibly a background one, while the rest are switched to the
        // main thread.
        putIndex(new SimpleSubscriberInfo(AccountManager.AccountEventSubscriber.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventLoginSuccess", LoginSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventLogout", LogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventReLogin", ReLoginEvent.class),
                new SubscriberMethodInfo("onEventRegisterSuccess", RegisterSuccessEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventRefreshTokenSuccess", RefreshTokenSuccessEvent.class),
                new SubscriberMethodInfo("onEventWebViewStart", WebViewStartEvent.class),
                new SubscriberMethodInfo("onEventShowWebView", ShowWebViewEvent.class),
                new SubscriberMethodInfo("onEventAccountSdkActivityFinish", AccountSdkActivityFinishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventSafetyVerifyIgnored", SafetyVerifyIgnoredEvent.class),
                new SubscriberMethodInfo("onEventSafetyVerified", SafetyVerifiedEvent.class),
                new SubscriberMethodInfo("onEventSafetyVerifySubmit", SafetyVerifySubmitEvent.class),
                new SubscriberMethodInfo("onEventNotice", AccountResultEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", AccountEvent.class, ThreadMode.MAIN),
        }));

        // Priority 1 delivers FollowStateChangeEvent here before default-priority (0) subscribers on the same
        // delivery thread. False means it is not handed the last sticky FollowStateChangeEvent when it
        // registers.
        putIndex(new SimpleSubscriberInfo(ChatDetailPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageArrivedEvent", ChatMessageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUserFollowStateChangeEvent", FollowStateChangeEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // ChatMessageEvent also reaches ChatDetailPresenter on the main thread; at equal priority
        // 0 their order follows registration order. PushMessageHolder is shared the same way with
        // MainTabPresenter and SystemInfoPresenter.
        putIndex(new SimpleSubscriberInfo(ChatListPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageArrivedEvent", ChatMessageEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageSendEvent", ChatListUserEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageReadEvent", ChatUserIdEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSystemMessageEvent", PushMessageHolder.class, ThreadMode.MAIN),
        }));

        // This FollowStateChangeEvent handler shares priority 1 with ChatDetailPresenter and
        // AppUserPagePresenter, so all three run before priority-0 subscribers, and among
        // themselves the one registered first runs first.
        putIndex(new SimpleSubscriberInfo(MinePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onUnreadMessageCountChangeEvent", UnreadCountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", FollowStateChangeEvent.class, ThreadMode.MAIN, 1, false),
        }));

        // Any posted UserModel instance reaches this fragment's onEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(SdkMainFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", UserModel.class, ThreadMode.MAIN),
        }));

        // Login and logout here use the sdk AccountLoginEvent and AccountLogoutEvent, not the
        // account library's LoginSuccessEvent and LogoutEvent that AccountEventSubscriber handles,
        // so only posts of the sdk events reach this presenter.
        putIndex(new SimpleSubscriberInfo(MainTabPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onAccountLogoutEvent", AccountLogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginSuccessEvent", AccountLoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSystemMessageEvent", PushMessageHolder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onKickedOutEvent", KickedOutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onUnreadMessageCountChangeEvent", UnreadCountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventNotice", AccountResultEvent.class, ThreadMode.MAIN),
        }));

        // Any posted ToggleState instance is routed to onRefreshFollowRedPointEvent on the main
        // thread.
        putIndex(new SimpleSubscriberInfo(MainPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onFollowRedPointEvent", FollowRedPointEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onRefreshFollowRedPointEvent", ToggleState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onAccountLogoutEvent", AccountLogoutEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLoginSuccessEvent", AccountLoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SharePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", ShareResultEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SystemInfoPresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", PushMessageHolder.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AppUserPagePresenter.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", FollowStateChangeEvent.class, ThreadMode.MAIN, 1, false),
        }));

        putIndex(new SimpleSubscriberInfo(PushManager.PushEventSubscriber.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLoginSucc", AccountLoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", AccountLogoutEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Keys by the info's own subscriber class, so that class is the one EventBus must later ask
     * for; registering a subclass instance looks up the subclass first, then walks up.
     */
    private static void putIndex(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    /**
     * Called with the class being registered and then each superclass in turn; returning null
     * means this index holds nothing for that class. Both branches return the looked-up value, so
     * the result equals a plain map get.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
