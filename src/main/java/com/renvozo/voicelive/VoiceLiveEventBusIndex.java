/*
 * Gives EventBus a prebuilt table of which methods on each subscriber class receive which event
 * types. An EventBus built with this index can then look handlers up instead of scanning each
 * class by reflection for annotated methods. A static block fills one HashMap once, when the class
 * is initialized, keyed by subscriber class, and getSubscriberInfo only reads it afterwards. Each
 * entry gives a method name, its event parameter type and its ThreadMode, and for some entries a
 * priority and sticky flag. Several event types go to many classes, so a single post can run
 * handlers on the main thread and on a background thread.
 */
package com.renvozo.voicelive;

import com.renvozo.library.account.event.AccountResultEvent;
import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.voicelive.common.manager.LiveManager;
import com.renvozo.voicelive.common.manager.live.service.VoiceLiveService;
import com.renvozo.voicelive.common.manager.live.service.event.LiveClosedEvent;
import com.renvozo.voicelive.common.manager.live.service.event.LiveRoleEvent;
import com.renvozo.voicelive.common.manager.network.NetworkStatus;
import com.renvozo.voicelive.module.home.main.state.RefreshHomeTabEvent;
import com.renvozo.voicelive.module.home.main.presenter.HomePresenter;
import com.renvozo.voicelive.module.home.main.presenter.LiveStatusPresenter;
import com.renvozo.voicelive.module.home.main.presenter.VoiceLiveFeedPresenter;
import com.renvozo.voicelive.module.home.main.ui.HomePageFragment;
import com.renvozo.voicelive.module.live.room.action.event.OpenLinkMicFragmentEvent;
import com.renvozo.voicelive.module.live.room.action.event.GuestGiftEvent;
import com.renvozo.voicelive.module.live.room.action.presenter.LiveBottomActionPresenter;
import com.renvozo.voicelive.module.live.room.announcement.event.AnnouncementContentEvent;
import com.renvozo.voicelive.module.live.room.announcement.event.AnnouncementVisibilityEvent;
import com.renvozo.voicelive.module.live.room.announcement.event.NewAnnouncement;
import com.renvozo.voicelive.module.live.room.comment.list.event.CommentMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.CurrentDataMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.DayRankEvent;
import com.renvozo.voicelive.module.live.room.comment.list.event.ShareActionEvent;
import com.renvozo.voicelive.module.live.room.comment.list.event.FansListMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.FollowMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.LiveManagerMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.SystemMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.TextMessage;
import com.renvozo.voicelive.module.live.room.comment.list.event.UserStatsMessage;
import com.renvozo.voicelive.module.live.room.comment.list.presenter.LiveCommentPresenter;
import com.renvozo.voicelive.module.live.room.comment.send.presenter.CommentSendPresenter;
import com.renvozo.voicelive.module.live.room.gift.selector.event.GuestListEvent;
import com.renvozo.voicelive.module.live.room.gift.selector.presenter.GiftSelectorPresenter;
import com.renvozo.voicelive.module.live.room.gift.show.presenter.GiftShowPresenter;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AccountBlockMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AnchorAcceptAudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AnchorInviteAudienceLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceAgreeAnchorLinkMicInviteMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceApplyLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.AudienceCancelLinkMicApplyMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.FlagHolder;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.event.MuteMessage;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter.AnchorLinkMicApplyPresenter;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter.AnchorLinkMicInvitePresenter;
import com.renvozo.voicelive.module.live.room.linkmic.applicationlist.presenter.AudienceLinkMicPresenter;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.CloseLiveClickEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicFailedMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.LinkMicSuccessMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.StopLinkMicMessage;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.InviteLinkMicEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.event.UserInfoEvent;
import com.renvozo.voicelive.module.live.room.linkmic.linkinfo.presenter.LinkMicUserInfoPresenter;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.event.ClearGuestCharmMessage;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.event.GuestCharmMessage;
import com.renvozo.voicelive.module.live.room.linkmic.multitalk.presenter.MultiTalkInfoPresenter;
import com.renvozo.voicelive.module.live.room.live.event.FunctionalConfigsEvent;
import com.renvozo.voicelive.module.live.room.live.event.LiveLinkMicActionEvent;
import com.renvozo.voicelive.module.live.room.live.event.LinkMicApplyCancelEvent;
import com.renvozo.voicelive.module.live.room.live.event.LinkMicApplySuccessEvent;
import com.renvozo.voicelive.module.live.room.live.event.LinkMicGuardEvent;
import com.renvozo.voicelive.module.live.room.live.event.LiveInfoEvent;
import com.renvozo.voicelive.module.live.room.live.event.LiveRoomTipsMessage;
import com.renvozo.voicelive.module.live.room.live.event.PushStreamClosedEvent;
import com.renvozo.voicelive.module.live.room.live.event.RoomEvent;
import com.renvozo.voicelive.module.live.room.live.event.RoomShareMessage;
import com.renvozo.voicelive.module.live.room.live.event.ViewerCountEvent;
import com.renvozo.voicelive.module.live.room.live.presenter.LivePresenter;
import com.renvozo.voicelive.module.live.room.liveend.event.BackgroundEvent;
import com.renvozo.voicelive.module.live.room.liveend.presenter.LiveEndPresenter;
import com.renvozo.voicelive.module.live.room.music.event.SelectedMusicEvent;
import com.renvozo.voicelive.module.live.room.music.presenter.LiveMusicPresenter;
import com.renvozo.voicelive.module.live.room.roominfo.model.AnchorMicrophoneStateMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.ContributionMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.DayRankMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.DiamondUpdateMessage;
import com.renvozo.voicelive.module.live.room.roominfo.model.RoomSwitchState;
import com.renvozo.voicelive.module.live.room.roominfo.presenter.LiveRoomInfoPresenter;
import com.renvozo.voicelive.module.live.room.userinfo.presenter.UserInfoDialogPresenter;
import com.renvozo.voicelive.module.user.follow.presenter.MyFollowPresenter;
import com.renvozo.voicelive.module.user.myradiostation.presenter.MyRadioStationPresenter;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.module.user.userpage.presenter.UserPageFragmentPresenter;
import com.renvozo.voicelive.module.user.userpage.status.FollowStateChangeEvent;
import com.renvozo.voicelive.sdk.event.AccountLoginEvent;
import com.renvozo.voicelive.sdk.event.AccountLogoutEvent;
import com.renvozo.voicelive.sdk.event.ShareResultEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBus subscriber index: maps each subscriber class to its subscriber methods. */
public class VoiceLiveEventBusIndex implements SubscriberInfoIndex {
    /**
     * Filled only from the static initializer through putIndex, which is private, so the map is
     * only read after class initialization. Keys are exact Class objects. A subclass or anonymous
     * subclass of a listed presenter has no key of its own, and lookups for it miss.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {
        // Each entry is resolved by exact method name and event parameter type on
        // UserPageFragmentPresenter itself, so renaming onEvent or changing its parameter type
        // breaks registration of this class. The fourth and fifth arguments are priority 1 and
        // sticky false. A FollowStateChangeEvent post is handed to these priority-1 subscribers before the
        // default priority-0 ones, such as onFollowAnchorSuccessEvent.
        putIndex(new SimpleSubscriberInfo(UserPageFragmentPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", FollowStateChangeEvent.class, ThreadMode.MAIN, 1, false)}));
        // Both entries use the three-argument SubscriberMethodInfo constructor, which means
        // priority 0 and not sticky. With ThreadMode.MAIN, a RefreshHomeTabEvent or
        // AccountLogoutEvent posted from a worker thread is still delivered on the Android main
        // thread. If it is posted from the main thread, the handler runs directly inside post.
        putIndex(new SimpleSubscriberInfo(VoiceLiveFeedPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onRefreshHomeTabEvent", RefreshHomeTabEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAccountLogoutEvent", AccountLogoutEvent.class, ThreadMode.MAIN)}));
        // Also at priority 1. Among subscribers with equal priority for the same event type,
        // EventBus keeps registration order, so whichever of these presenters registers first is
        // called first.
        putIndex(new SimpleSubscriberInfo(MyRadioStationPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", FollowStateChangeEvent.class, ThreadMode.MAIN, 1, false)}));
        // The event type is UserModel itself, so any post of a UserModel object reaches onEvent on
        // a registered HomePageFragment. EventBus matches subclasses of the event type by default,
        // so a post of a UserModel subclass would reach it too.
        putIndex(new SimpleSubscriberInfo(HomePageFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", UserModel.class, ThreadMode.MAIN)}));
        // No other class in this table takes SelectedMusicEvent.
        putIndex(new SimpleSubscriberInfo(LiveMusicPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onSelectMusicEvent", SelectedMusicEvent.class, ThreadMode.MAIN)}));
        // Eight handlers, all MAIN and priority 0. ViewerCountEvent also goes to
        // LiveBottomActionPresenter under the same method name. PushStreamClosedEvent also goes to
        // LiveManager and LiveStatusPresenter, and CurrentDataMessage to LiveRoomInfoPresenter.
        // One post therefore updates all of them on the main thread, in registration order. The
        // method name strings are not checked at compile time, so a typo only shows up when the
        // class registers.
        putIndex(new SimpleSubscriberInfo(LivePresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onCommentMarginBottomChangeEvent", ViewerCountEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLoginEvent", AccountLoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onNetworkStateChangedEvent", NetworkStatus.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLiveInfoEvent", LiveInfoEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onCurrentDataMessageEvent", CurrentDataMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAnchorCloseEditNoticeEvent", AnnouncementContentEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLiveClosePushEvent", PushStreamClosedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLiveTipsEvent", LiveRoomTipsMessage.class, ThreadMode.MAIN)}));
        // Of the six priority-1 FollowStateChangeEvent handlers in this table, four are onEvent
        // entries like this one and two are onUserFollowStateChangeEvent. All six, like the three
        // priority-0 ones, use MAIN, so for one post all six run before any priority-0 handler.
        putIndex(new SimpleSubscriberInfo(MyFollowPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", FollowStateChangeEvent.class, ThreadMode.MAIN, 1, false)}));
        // Takes both RoomEvent and PushStreamClosedEvent. LiveStatusPresenter is listed with the
        // same two method names and event types, so while both are registered, both receive every
        // post of either type.
        putIndex(new SimpleSubscriberInfo(LiveManager.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onCloseLiveSuccess", RoomEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLiveClosePushEvent", PushStreamClosedEvent.class, ThreadMode.MAIN)}));
        // Nine handlers. AudienceApplyLinkMicMessage is also taken by MultiTalkInfoPresenter,
        // LinkMicUserInfoPresenter and AnchorLinkMicApplyPresenter, and LinkMicSuccessMessage by
        // five other classes in this table. A single link-mic message therefore drives several
        // presenters in turn.
        putIndex(new SimpleSubscriberInfo(LiveBottomActionPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onSendGiftToGuestEvent", GuestGiftEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAudienceApplyLinkMicEvent", AudienceApplyLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onOpenLinkMicFragmentEvent", OpenLinkMicFragmentEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onGuestMicrophoneStateEvent", RoomSwitchState.class, ThreadMode.MAIN), new SubscriberMethodInfo("onShareActionEvent", ShareActionEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLiveLinkMicActionEvent", LiveLinkMicActionEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onCommentMarginBottomChangeEvent", ViewerCountEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLinkMicSuccessEvent", LinkMicSuccessMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAudienceAgreeAnchorLinkMicInviteMessageEvent", AudienceAgreeAnchorLinkMicInviteMessage.class, ThreadMode.MAIN)}));
        // Two methods here take FollowStateChangeEvent with different priorities. One post therefore reaches
        // onUserFollowStateChangeEvent (priority 1) before onFollowAnchorSuccessEvent (priority 0)
        // on this same object. Merging or reordering them changes which runs first.
        putIndex(new SimpleSubscriberInfo(MultiTalkInfoPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onUserFollowStateChangeEvent", FollowStateChangeEvent.class, ThreadMode.MAIN, 1, false), new SubscriberMethodInfo("onLiveFunctionConfigEvent", FunctionalConfigsEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onClickCloseLiveEvent", CloseLiveClickEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onInviteLinkMicEvent", InviteLinkMicEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onShowUserInfoDialogEvent", UserInfoEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onNewAnnouncementArrived", NewAnnouncement.class, ThreadMode.MAIN), new SubscriberMethodInfo("onMicrophoneStateEvent", AnchorMicrophoneStateMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAnchorInviteAudienceLinkMicEvent", AnchorInviteAudienceLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onBindPhoneEvent", AccountResultEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLinkMicSuccessEvent", LinkMicSuccessMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAnchorAcceptApplyLinkMessageEvent", AnchorAcceptAudienceApplyLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAudienceApplyLinkMicEvent", AudienceApplyLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAudienceCancelLinkMicApplyEvent", AudienceCancelLinkMicApplyMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onMuteMessageEvent", MuteMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onStopLinkMicEvent", StopLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onGuestCharmEvent", GuestCharmMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onClearGuestCharmEvent", ClearGuestCharmMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onFollowAnchorSuccessEvent", FollowStateChangeEvent.class, ThreadMode.MAIN)}));
        // Fifteen handlers with mixed delivery: nine use ThreadMode.BACKGROUND and six use MAIN.
        // When posted from the main thread, the BACKGROUND handlers run one after another on
        // EventBus's background thread; when posted from a worker thread, they run on that thread.
        // Android views may only be touched on the main thread, so those nine must not update
        // views directly. The same split applies across classes: GiftMessage and UserStatsMessage
        // run here off the main thread, while LiveRoomInfoPresenter receives them on it.
        putIndex(new SimpleSubscriberInfo(LiveCommentPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEventLogin", AccountLoginEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onUserInOutEvent", UserStatsMessage.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo("onFollowAnchorSuccessEvent", FollowStateChangeEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onSystemMessageEvent", SystemMessage.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo("onAnnouncementEvent", NewAnnouncement.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo("onUserCommentEvent", CommentMessage.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo("onLiveManagerEvent", LiveManagerMessage.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo("onFollowAnchorEvent", FollowMessage.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo("onLiveLinkMicGuardEvent", LinkMicGuardEvent.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo("onRoomShareMessage", RoomShareMessage.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo("onGiftEvent", GiftMessage.class, ThreadMode.BACKGROUND), new SubscriberMethodInfo("onSendCommentEvent", TextMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onShareResultEvent", ShareResultEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLiveLinkMicActionApplySuccessEvent", LinkMicApplySuccessEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLiveLinkMicActionApplyCancelEvent", LinkMicApplyCancelEvent.class, ThreadMode.MAIN)}));
        // This list covers most of the event types on MultiTalkInfoPresenter, including the
        // priority-1 FollowStateChangeEvent handler. Each class still needs its own entry because the map is
        // keyed by exact class.
        putIndex(new SimpleSubscriberInfo(LinkMicUserInfoPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onUserFollowStateChangeEvent", FollowStateChangeEvent.class, ThreadMode.MAIN, 1, false), new SubscriberMethodInfo("onClickCloseLiveEvent", CloseLiveClickEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onInviteLinkMicEvent", InviteLinkMicEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onShowUserInfoDialogEvent", UserInfoEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onMicrophoneStateEvent", AnchorMicrophoneStateMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAnchorInviteAudienceLinkMicEvent", AnchorInviteAudienceLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onBindPhoneEvent", AccountResultEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLinkMicSuccessEvent", LinkMicSuccessMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAnchorAcceptApplyLinkMessageEvent", AnchorAcceptAudienceApplyLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAudienceApplyLinkMicEvent", AudienceApplyLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAudienceCancelLinkMicApplyEvent", AudienceCancelLinkMicApplyMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onMuteMessageEvent", MuteMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onStopLinkMicEvent", StopLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLiveFunctionConfigEvent", FunctionalConfigsEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onNewAnnouncementArrived", NewAnnouncement.class, ThreadMode.MAIN), new SubscriberMethodInfo("onFollowAnchorSuccessEvent", FollowStateChangeEvent.class, ThreadMode.MAIN)}));
        // AccountResultEvent goes to onBindPhoneEvent here, while HomePresenter receives the
        // same event type as onEventNotice. The name listed must match the method declared in this
        // class.
        putIndex(new SimpleSubscriberInfo(AudienceLinkMicPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLinkMicSuccessEvent", LinkMicSuccessMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLinkMicFailedEvent", LinkMicFailedMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onStopLinkMicSuccessEvent", StopLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAudienceAgreeAnchorLinkMicInviteMessageEvent", AudienceAgreeAnchorLinkMicInviteMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAnchorAcceptAudienceApplyLinkMicEvent", AnchorAcceptAudienceApplyLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAudienceCancelLinkMicApplyEvent", AudienceCancelLinkMicApplyMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onBindPhoneEvent", AccountResultEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAccountBlockEvent", AccountBlockMessage.class, ThreadMode.MAIN)}));
        // AccountBlockMessage and FlagHolder reach this presenter only on the main thread.
        putIndex(new SimpleSubscriberInfo(AnchorLinkMicApplyPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLinkMicSuccessEvent", LinkMicSuccessMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLinkMicFailedEvent", LinkMicFailedMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAudienceApplyLinkMicEvent", AudienceApplyLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onMicSeatFullEvent", FlagHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAccountBlockEvent", AccountBlockMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAnchorAcceptAudienceApplyLinkMicEvent", AnchorAcceptAudienceApplyLinkMicMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onAudienceCancelLinkMicApplyEvent", AudienceCancelLinkMicApplyMessage.class, ThreadMode.MAIN)}));
        // Receives AccountResultEvent on the main thread at priority 0, as do
        // MultiTalkInfoPresenter, LinkMicUserInfoPresenter and AudienceLinkMicPresenter. With
        // equal priority, registration order decides which runs first.
        putIndex(new SimpleSubscriberInfo(HomePresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEventNotice", AccountResultEvent.class, ThreadMode.MAIN)}));
        // The fifth argument, true, makes onStartVoiceLiveEvent sticky. When this service
        // registers, EventBus at once delivers the most recent LiveRoleEvent posted with
        // postSticky, even if that post came before registration, and still on the main thread. A
        // normal LiveRoleEvent post reaches it only while registered. LiveClosedEvent uses
        // default, non-sticky delivery.
        putIndex(new SimpleSubscriberInfo(VoiceLiveService.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLiveClosedEvent", LiveClosedEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onStartVoiceLiveEvent", LiveRoleEvent.class, ThreadMode.MAIN, 0, true)}));
        // Handles only the success and failure results of a link-mic attempt.
        // AudienceLinkMicPresenter and AnchorLinkMicApplyPresenter also receive both types, under
        // the same method names.
        putIndex(new SimpleSubscriberInfo(AnchorLinkMicInvitePresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLinkMicSuccessEvent", LinkMicSuccessMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLinkMicFailedEvent", LinkMicFailedMessage.class, ThreadMode.MAIN)}));
        // Two names are overloaded. onDayRankEvent takes DayRankMessage and DayRankEvent, and
        // onContributionListEvent takes ContributionMessage and FansListMessage. Each entry is
        // resolved by name plus parameter type, so a DayRankEvent post calls
        // onDayRankEvent(DayRankEvent) and never the DayRankMessage overload. Removing one
        // overload from the class while keeping its entry here makes registration fail.
        putIndex(new SimpleSubscriberInfo(LiveRoomInfoPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onUserInOutEvent", UserStatsMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onDayRankEvent", DayRankMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onDayRankEvent", DayRankEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onContributionListEvent", ContributionMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onContributionListEvent", FansListMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onDiamondUpdateEvent", DiamondUpdateMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onGiftEvent", GiftMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("onCurrentDataEvent", CurrentDataMessage.class, ThreadMode.MAIN)}));
        // GuestListEvent goes only to this class among those in the table, on the main thread.
        putIndex(new SimpleSubscriberInfo(GiftSelectorPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onGuestListUpdateEvent", GuestListEvent.class, ThreadMode.MAIN)}));
        // A single main-thread handler for AnnouncementVisibilityEvent, at priority 0 and not
        // sticky.
        putIndex(new SimpleSubscriberInfo(CommentSendPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onAnchorEditAnnounceDialogShowing", AnnouncementVisibilityEvent.class, ThreadMode.MAIN)}));
        // Sticky like VoiceLiveService's LiveRoleEvent handler. If LiveEndPresenter registers
        // after a BackgroundEvent was posted with postSticky, it still receives that last
        // BackgroundEvent at once. EventBus keeps a sticky event until it is removed or replaced,
        // so each later registration receives it again.
        putIndex(new SimpleSubscriberInfo(LiveEndPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onBackgroundEvent", BackgroundEvent.class, ThreadMode.MAIN, 0, true)}));
        // GiftMessage goes to three classes in this table: here and LiveCommentPresenter with
        // BACKGROUND, and LiveRoomInfoPresenter with MAIN. All three are priority 0. Because
        // delivery happens on different threads, there is no fixed order between the main-thread
        // call and the background calls.
        putIndex(new SimpleSubscriberInfo(GiftShowPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onGiftEvent", GiftMessage.class, ThreadMode.BACKGROUND)}));
        // Same two subscriptions as LiveManager. Each registered object gets its own call per
        // post. With LiveManager, LiveStatusPresenter and LivePresenter all registered, one
        // PushStreamClosedEvent causes three onLiveClosePushEvent calls.
        putIndex(new SimpleSubscriberInfo(LiveStatusPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onCloseLiveSuccess", RoomEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onLiveClosePushEvent", PushStreamClosedEvent.class, ThreadMode.MAIN)}));
        // Same priority-1, non-sticky FollowStateChangeEvent pattern as the other onEvent subscribers.
        putIndex(new SimpleSubscriberInfo(UserInfoDialogPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onEvent", FollowStateChangeEvent.class, ThreadMode.MAIN, 1, false)}));
    }

    /**
     * Stores an entry under the class it describes. HashMap.put keeps one value per key, so a
     * second entry for the same class would replace the first. Each class in the static block
     * appears once.
     */
    private static void putIndex(SubscriberInfo info) {
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this while finding subscriber methods for a class being registered, and again
     * for each superclass it walks up to. A null result makes EventBus fall back to reflection for
     * that class, so an unlisted class still registers, just without the index.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // This is an exact-class lookup. For a subclass of LivePresenter, say, the first call
        // returns null, and the entry is found only when EventBus moves up to LivePresenter
        // itself.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Reached for any class without an entry. The caller treats null as having no index
            // data for that class.
            return null;
        }
    }
}
