/*
 * Exercises the chat features end to end in Robolectric, against the StandInRule's IM server and
 * store. User B signs in to the app's own chat engine through signIn. User A talks from a raw TLS
 * socket opened by client: it writes frames with write and sendText and reads them back with
 * frame. Assertions inspect the screens, walked with layout and find, and the chat database
 * through ChatDataStore. Background work is awaited by waitFor, which advances the main looper
 * between checks. tearDown closes every screen built through build and logs the chat connection
 * out, so the next test starts with no screen of this one open.
 */
package com.renvozo.yupa.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.PopupWindow;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.dispatch.SocketClient;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.message.NotifyMessage;
import com.renvozo.library.im.message2.TextMsgBody;
import com.renvozo.library.im.protobuf.Message;
import com.renvozo.library.im.protobuf.User;
import com.renvozo.library.im.protobuf.base.PackageEntity;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.manager.account.OauthModel;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.yupa.R;
import com.renvozo.yupa.TestApplication;
import com.renvozo.yupa.chat.database.data.ChatDataStore;
import com.renvozo.yupa.data.database.SystemInfoStore;
import com.renvozo.yupa.common.notification.ChatNotifier;
import com.renvozo.yupa.chat.database.data.DataCallback;
import com.renvozo.yupa.chat.database.model.ChatUserModel;
import com.renvozo.yupa.feature.chat.ChatSocketManager;
import com.renvozo.yupa.module.chat.detail.ui.ChatDetailActivity;
import com.renvozo.yupa.module.chat.list.ChatUnreadManager;
import com.renvozo.yupa.module.chat.list.ui.ChatListActivity;
import com.renvozo.yupa.module.chat.notification.ui.ChatNotificationActivity;
import com.renvozo.yupa.module.chat.list.ui.ChatSystemItemView;
import com.renvozo.yupa.module.profile.mymessage.ui.SystemInfoActivity;
import com.renvozo.yupa.module.profile.user.ui.AppUserPageActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import standin.StandInRule;
import standin.Store;

/**
 * The chat jobs through the app's screens: user B signed in to the app and its chat
 * connection; user A a plain IM client on a socket of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ChatScreensTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    /** The activities a test opened: closed after it, so the app is in the background for the next. */
    private final List<ActivityController<?>> activities = new ArrayList<>();

    /**
     * Runs the full setup lifecycle and records the controller, so every screen a test builds here
     * is taken down in tearDown.
     */
    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : activities) {
            // Screens the app already destroyed itself are left alone. The rest go through pause,
            // stop and destroy in that order.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // With no chat connection there is nothing to log out, disconnect or join.
        if (IMEngine.getInstance().getConnection() == null) {
            return;
        }
        // Logout comes before disconnect. The test then waits up to 5 s for each thread named
        // im.socket to end, so none from this test keeps running into the next.
        ChatSocketManager.logout();
        IMEngine.getInstance().getSocketClient().disconnect();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("im.socket".equals(thread.getName())) {
                thread.join(5000);
            }
        }
    }

    private static Store store() {
        return standIns.standIns().store;
    }

    private static long user(String name) {
        // Each call takes a new id from store().nextId() and adds a users row with that id and
        // screen name. That id is what later sign-ins and messages use.
        long id = store().nextId();
        store().users.put(id, new Store.Row().with("id", id).with("screen_name", name).with("avatar", ""));
        return id;
    }

    /** Signs uid in to the app, as the account's sign-in does, and to the chat server. */
    private static void signIn(long uid, String name) throws Exception {
        // the app's start sets the chat connection up on a pool thread
        waitFor("chat init", () -> IMEngine.getInstance().getState() != null);
        // The account, carrying a fresh token from the store, is set before
        // ChatSocketManager.login runs. The wait then holds until the engine reports a connection,
        // failing after waitFor's 10 s.
        setAccount(uid, name);
        ChatSocketManager.login();
        waitFor("chat login", ChatSocketManager::isConnected);
    }

    private static void setAccount(long uid, String name) {
        UserModel model = new UserModel();
        model.setUserId(uid);
        model.setScreenName(name);
        OauthModel oauth = new OauthModel();
        oauth.setAccess_token(store().newToken(uid));
        oauth.setUser(model);
        AccountManager.setOauthModel(oauth);
    }

    /** Logs uid in on a socket of its own, as another device would. */
    private static SSLSocket client(long uid) throws Exception {
        // The trust store starts empty and holds only the certificate from the im.cer asset, so
        // the handshake accepts just the server certificate in that file.
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        try (InputStream cer = RuntimeEnvironment.getApplication().getAssets().open("im.cer")) {
            trust.setCertificateEntry("im", CertificateFactory.getInstance("X.509").generateCertificate(cer));
        }
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trustManagers.getTrustManagers(), null);
        // address() is read as host:port and split on its colon.
        String[] address = standIns.standIns().im.address().split(":");
        SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(address[0], Integer.parseInt(address[1]));
        // The login frame, with a new token for uid, is written at once and no reply is read here.
        // frame later skips whatever frames do not match what it waits for.
        write(socket, SocketClient.buildPackage((short) 1,
                User.LoginRequest.newBuilder().setTimestamp(uid).setToken(store().newToken(uid)).build(), 1, 1));
        return socket;
    }

    private static void write(SSLSocket socket, PackageEntity pkg) throws Exception {
        // System header, business header and body are joined into one buffer, written in a single
        // call and flushed, so the frame leaves as one write rather than three.
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(pkg.getSystemHeader().toBuffer().toByteArray());
        frame.write(pkg.getBizHeader().toBuffer().toByteArray());
        frame.write(pkg.getBody());
        socket.getOutputStream().write(frame.toByteArray());
        socket.getOutputStream().flush();
    }

    private static void sendText(SSLSocket socket, long from, String name, long to, String text) throws Exception {
        // Builds a text conversation from the sender id to the receiver id, with message id 0 and
        // message type 1. The sender's UserInfo uses name for both name fields and leaves the rest
        // empty or zero.
        Message.Conversation conversation = Message.Conversation.newBuilder().setCreatedAt(from).setReceiverId(to)
                .setFlags(Message.MsgFlags.newBuilder().setMsgId(0).build())
                .setContent(Message.MessageContent.newBuilder().setMsgType(1).setBody(Message.MsgBody.newBuilder()
                        .setText(Message.TextContent.newBuilder().setText(text).setExt("").build()).build()).build())
                .setSender(UserInfo.toProto(new UserInfo(from, name, name, "", "", "", 0, "", "")))
                .build();
        write(socket, SocketClient.buildPackage((short) 2, conversation, 3, 21));
    }

    /** The next text pushed to the client (3/28), skipping its other frames. */
    private static Message.Conversation pushedText(SSLSocket socket) throws Exception {
        return Message.Conversation.parser().parseFrom(frame(socket, 3, 28));
    }

    /** The body of the next frame module/command sent to the client, skipping its other frames. */
    private static byte[] frame(SSLSocket socket, int wantedModule, int wantedCommand) throws Exception {
        // Each blocking read below times out after 10 s, so a frame that never comes fails with a
        // socket timeout instead of hanging the test.
        socket.setSoTimeout(10000);
        DataInputStream in = new DataInputStream(socket.getInputStream());
        while (true) {
            // Reads the fixed header field by field, 28 bytes in all, keeping only the two
            // lengths, the module and the command. The body length is packageLen minus headerLen;
            // e.g. 40 − 28 gives 12 body bytes.
            in.readByte();
            in.readByte();
            int headerLen = in.readShort();
            int packageLen = in.readInt();
            in.readShort();
            in.readInt();
            int module = in.readShort();
            int command = in.readShort();
            in.readLong();
            in.readShort();
            byte[] body = new byte[packageLen - headerLen];
            in.readFully(body);
            // Frames of any other module or command are read in full and dropped, which keeps the
            // stream aligned on the next header.
            if (module == wantedModule && command == wantedCommand) {
                return body;
            }
        }
    }

    /** A, on a socket of its own, sends signed-in B a text, and B's app stores it. */
    private static void receive(long a, String name, long b, String text) throws Exception {
        // The count is taken before sending, so the wait can require exactly one more unread
        // message for b. The socket stays open until then, because the wait runs inside the try.
        int before = unreadInDatabase(b);
        try (SSLSocket sender = client(a)) {
            sendText(sender, a, name, b, text);
            waitFor("the text stored", () -> unreadInDatabase(b) == before + 1);
        }
    }

    private static boolean shows(Activity activity, String text) {
        // Lays out first, because a RecyclerView creates its rows only during layout; without it
        // the search could miss text that is already bound.
        layout(activity);
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private ChatDetailActivity openChatWith(long peer, String name) {
        // Opens the detail directly, with the peer in the chat_user extra, not through the chat
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class)
                .putExtra("chat_user", new ChatUserModel(peer, name, "", 0, 0));
        return build(ChatDetailActivity.class, intent);
    }

    private static int unreadInDatabase(long owner) throws Exception {
        // The callback may come on another thread, so the result goes through an AtomicReference.
        // onFailure stores -1, which ends the wait and makes later count comparisons fail rather
        // than time out.
        AtomicReference<Integer> count = new AtomicReference<>();
        ChatDataStore.countUnreadMessages(owner, new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                count.set(data);
            }

            @Override
            public void onFailure(Exception e) {
                count.set(-1);
            }
        });
        waitFor("unread count", () -> count.get() != null);
        return count.get();
    }

    private static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 s of real time. Each pass advances the main looper by 50 ms so posted
        // and delayed work runs, then sleeps 20 ms so background threads can progress. An
        // exception from the condition ends the wait at once.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The first TextView under root that shows text. */
    private static TextView find(View root, String text) {
        // Searches depth first, parent before children. The match is on the whole text, so "hello"
        // would not find "hello Bob".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures the whole window at exactly 1080×1920 and lays it out at that size, which is
        // what makes lists attach their visible rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private <T extends Activity> T opened(Class<T> type) {
        // Consumes the next start the shadow application recorded, so each call sees a newer one.
        // The started class is asserted before the screen is built through build, so it is torn
        // down with the rest.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent);
    }

    @Test
    public void receivedTextIsListedUnreadAndTheDetailShowsItAndClearsTheUnread() throws Exception {
        long a = user("Ann");
        long b = user("Bob");
        signIn(b, "Bob");
        try (SSLSocket ann = client(a)) {
            sendText(ann, a, "Ann", b, "hello Bob");
            waitFor("the text stored", () -> unreadInDatabase(b) == 1);
        }
        // The app-wide unread count is read after the text is stored, so it includes this message.
        // The end of the test checks that it dropped by exactly one.
        int unread = ChatUnreadManager.getChatUnreadCount();

        ChatListActivity list = build(ChatListActivity.class, null);
        // Each poll lays the list out again, so rows bound since the last pass are searched too.
        waitFor("the chat listed", () -> {
            layout(list);
            return find(list.getWindow().getDecorView(), "hello Bob") != null;
        });
        View root = list.getWindow().getDecorView();
        // Climbs from the text view to the first ancestor that contains R.id.tp and takes it as
        // the row, so the checks below read that row's own views.
        View row = (View) find(root, "hello Bob").getParent();
        while (row.findViewById(R.id.tp) == null) {
            row = (View) row.getParent();
        }
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tq)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tp)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tp).getVisibility());

        // Clicks R.id.bc on that row; opened then asserts that the click started
        // ChatDetailActivity.
        row.findViewById(R.id.bc).performClick();
        ChatDetailActivity detail = opened(ChatDetailActivity.class);
        waitFor("the text shown", () -> {
            layout(detail);
            return find(detail.getWindow().getDecorView(), "hello Bob") != null;
        });
        // Opening the detail must also mark the message read in the database, bringing b's count
        // from 1 to 0.
        waitFor("the unread cleared", () -> unreadInDatabase(b) == 0);
        assertEquals(unread - 1, ChatUnreadManager.getChatUnreadCount());
    }

    @Test
    public void aSignInOnAnotherDeviceKicksThisOneOutAndTheOtherKeepsChatting() throws Exception {
        long a = user("Ann");
        long b = user("Bob");
        signIn(b, "Bob");
        receive(a, "Ann", b, "before");
        // Logging b in from a second socket must end this app's session, which shows as the
        // engine's uid going to 0.
        try (SSLSocket elsewhere = client(b)) {
            waitFor("kicked out", () -> IMEngine.getInstance().getUid() == 0);
            // the retries that a dropped socket would schedule fall due, and one would log in again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            // A second of real time lets background threads act on those retries before uid is
            // checked again.
            Thread.sleep(1000);
            assertEquals(0, IMEngine.getInstance().getUid());
            try (SSLSocket ann = client(a)) {
                sendText(ann, a, "Ann", b, "to the other device");
                // The second socket, logged in as b, must receive Ann's text pushed as module 3,
                // command 28.
                assertEquals("to the other device", ((TextMsgBody) NotifyMessage.fromProto(pushedText(elsewhere)).msgBody).getText());
            }
        }
    }

    @Test
    public void chatStartedFromTheUserPageReachesThePeer() throws Exception {
        long a = user("Ann");
        long b = user("Bob");
        signIn(b, "Bob");
        try (SSLSocket ann = client(a)) {
            // Bob opens Ann's page and starts the chat from its message button
            AppUserPageActivity page = build(AppUserPageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AppUserPageActivity.class).putExtra("voice_user_id", a));
            waitFor("Ann's page", () -> shows(page, "Ann"));
            page.findViewById(R.id.vh).performClick();
            ChatDetailActivity detail = opened(ChatDetailActivity.class);
            // Runs pending main-thread work, then reads the peer's name from R.id.tn.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Ann", ((TextView) detail.findViewById(R.id.tn)).getText().toString());
            ((TextView) detail.findViewById(R.id.ec)).setText("hi Ann");
            detail.findViewById(R.id.tm).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            NotifyMessage pushed = NotifyMessage.fromProto(pushedText(ann));
            assertEquals(b, pushed.sender.userId);
            assertEquals("hi Ann", ((TextMsgBody) pushed.msgBody).getText());
            // The sent text must also appear on b's own detail screen.
            waitFor("the text shown as sent", () -> {
                layout(detail);
                return find(detail.getWindow().getDecorView(), "hi Ann") != null;
            });
        }
    }

    @Test
    public void aRefusedUsersTextIsRefused() throws Exception {
        long a = user("Ann");
        long b = user("Bob");
        signIn(b, "Bob");
        ChatDetailActivity detail = openChatWith(a, "Ann");
        shadowOf(Looper.getMainLooper()).idle();
        // Bob refuses Ann's messages from the detail's menu, and confirms
        detail.findViewById(R.id.h_).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(com.renvozo.voicelive.R.id.list_view_items);
        // Picks position 1 of the dialog's list and then the OK button. The wait below passes once
        // R.id.ba becomes visible.
        items.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(com.renvozo.voicelive.R.id.text_ok).performClick();
        waitFor("the refusal", () -> detail.findViewById(R.id.ba).getVisibility() == View.VISIBLE);

        try (SSLSocket ann = client(a)) {
            sendText(ann, a, "Ann", b, "let me in");
            // Instead of a pushed text, Ann must get a frame of module 3, command 27. frame fails
            // on its 10 s socket timeout if none arrives.
            assertNotNull(frame(ann, 3, 27));
        }
        // Nothing may reach b: no unread message in the database and no text on the open detail.
        assertEquals(0, unreadInDatabase(b));
        assertFalse(shows(detail, "let me in"));
    }

    /** Bob signed in, with the system messages "notice 1" to "notice 12" (the newest) waiting for him. */
    private static void signInWithTwelveNotices() throws Exception {
        long notices = user("Notices");
        long b = user("Bob");
        // created_time runs from 1001 to 1012, so notice 12 is the newest and notice 1 the oldest.
        // The rows are in the store before sign-in.
        for (int i = 1; i <= 12; i++) {
            Store.listOf(store().messages, b).add(new Store.Row().with("id", store().nextId()).with("type", "system")
                    .with("uid", b).with("send_uid", notices).with("content", "notice " + i).with("created_time", 1000L + i));
        }
        signIn(b, "Bob");
    }

    @Test
    public void systemMessagesOpenFromTheChatListAndPageOnScroll() throws Exception {
        signInWithTwelveNotices();
        ChatListActivity list = build(ChatListActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        // The first child of R.id.pf must be the system entry, and clicking it must open
        // SystemInfoActivity.
        View systemRow = ((RecyclerView) list.findViewById(R.id.pf)).getChildAt(0);
        assertEquals(ChatSystemItemView.class, systemRow.getClass());
        systemRow.performClick();

        SystemInfoActivity system = opened(SystemInfoActivity.class);
        waitFor("the first page", () -> {
            layout(system);
            return find(system.getWindow().getDecorView(), "notice 12") != null;
        });
        RecyclerView messages = system.findViewById(R.id.n5);
        // The first page holds 10 of the 12 notices, notice 12 among them, so notice 1 can only
        // come from the next page.
        assertEquals(10, messages.getAdapter().getItemCount());

        scrollToTheEnd(system, messages);
        waitFor("the next page", () -> {
            layout(system);
            // Scrolling to the last item on each poll brings newly loaded rows into the laid-out
            // range, where find can see them.
            messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
            return find(system.getWindow().getDecorView(), "notice 1") != null;
        });
    }

    /** A drag that stops at the list's last row, which asks the system messages for the next page. */
    private static void scrollToTheEnd(Activity screen, RecyclerView messages) throws Exception {
        // setScrollState is private in RecyclerView, so it is called reflectively. Going to
        // DRAGGING and then IDLE notifies scroll listeners the way the end of a real drag does.
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
        layout(screen);
        Method setScrollState = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        setScrollState.setAccessible(true);
        setScrollState.invoke(messages, RecyclerView.SCROLL_STATE_DRAGGING);
        setScrollState.invoke(messages, RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void systemMessagesShownFromTheCacheKeepEveryNetworkPage() throws Exception {
        signInWithTwelveNotices();
        // A first screen, online, loads page one and fills SystemInfoStore; the wait ends at 10
        // cached rows.
        SystemInfoActivity online = build(SystemInfoActivity.class, null);
        waitFor("the first page cached", () -> {
            layout(online);
            return SystemInfoStore.loadAll().size() == 10;
        });

        // offline the screen shows the cached page; back online, scrolling pages from the network
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes getActiveNetworkInfo return null for the next screen.
        // The saved NetworkInfo is put back once the cached page shows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SystemInfoActivity system = build(SystemInfoActivity.class, null);
        RecyclerView messages = system.findViewById(R.id.n5);
        waitFor("the cached page", () -> {
            layout(system);
            return messages.getAdapter().getItemCount() == 10;
        });
        shadowOf(connectivity).setActiveNetworkInfo(network);

        scrollToTheEnd(system, messages);
        // The 10 rows plus the loading footer give 11 right after the scroll.
        assertEquals("the loading footer", 11, messages.getAdapter().getItemCount());
        // The network's first page must replace the 10 cached rows rather than be added after
        // them: 10, not 20.
        waitFor("the network's first page in the cache's place", () -> messages.getAdapter().getItemCount() == 10);
        scrollToTheEnd(system, messages);
        // The second scroll adds the remaining 2 notices: 10 + 2 = 12.
        waitFor("the second page after the first", () -> messages.getAdapter().getItemCount() == 12);
    }

    @Test
    public void historySurvivesARestart() throws Exception {
        long a = user("Ann");
        long b = user("Bob");
        signIn(b, "Bob");
        receive(a, "Ann", b, "kept text");
        // the chat database closes, as at sign-out or the process's end, and opens again on use
        ChatDataStore.clear();

        ChatDetailActivity detail = openChatWith(a, "Ann");
        waitFor("the kept text", () -> shows(detail, "kept text"));
    }

    @Test
    public void aDeletedMessageIsGone() throws Exception {
        long a = user("Ann");
        long b = user("Bob");
        signIn(b, "Bob");
        receive(a, "Ann", b, "delete me");
        receive(a, "Ann", b, "keep me");

        ChatDetailActivity detail = openChatWith(a, "Ann");
        waitFor("the texts", () -> shows(detail, "delete me") && shows(detail, "keep me"));
        // A long press on the text brings up a PopupWindow. Clicking R.id.th in it must remove the
        // row once main-thread work has run.
        find(detail.getWindow().getDecorView(), "delete me").performLongClick();
        PopupWindow actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        actions.getContentView().findViewById(R.id.th).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(detail, "delete me"));

        // A fresh detail reads the history again, so this proves the delete reached storage and
        // not only the screen.
        ChatDetailActivity again = openChatWith(a, "Ann");
        waitFor("the history", () -> shows(again, "keep me"));
        assertFalse(shows(again, "delete me"));
    }

    @Test
    public void aTextInTheBackgroundNotifiesAndItsTapOpensTheChat() throws Exception {
        long a = user("Ann");
        long b = user("Bob");
        signIn(b, "Bob");
        // the user leaves the app: its process no longer in front, its screen stopped
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.os.Process.myPid(), null);
        // Setting IMPORTANCE_CACHED on the app's own process makes ActivityManager report that the
        // app is not in front.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        build(ChatListActivity.class, null);
        // activities holds only this test's screens, since JUnit makes a new instance per test, so
        // index 0 is the chat list just built. It is paused and stopped, not destroyed.
        activities.get(0).pause().stop();
        receive(a, "Ann", b, "while away");

        // the notifier keeps the manager of the Application that first used it (an earlier test's)
        Field manager = ChatNotifier.class.getDeclaredField("notificationManager");
        manager.setAccessible(true);
        NotificationManager notifications = (NotificationManager) manager.get(ChatNotifier.getInstance());
        waitFor("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The first notification must carry the sender's name as title and the text as content.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ann", shadowOf(notification).getContentTitle().toString());
        assertEquals("while away", shadowOf(notification).getContentText().toString());

        // Replays the tap by building the activity from the intent saved in the PendingIntent.
        // ChatNotificationActivity must in turn start ChatDetailActivity, which shows the text.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        build(ChatNotificationActivity.class, tap);
        ChatDetailActivity detail = opened(ChatDetailActivity.class);
        waitFor("the chat", () -> shows(detail, "while away"));
    }
}
