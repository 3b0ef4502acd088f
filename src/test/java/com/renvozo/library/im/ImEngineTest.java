/*
 * Drives the process-wide IMEngine singleton against the IM server and store of the class rule,
 * and feeds hand-built frames straight into the inbound handler chain. Every listener set in setUp
 * adds what it receives to one queue, and each test reads login replies, pushes and notifications
 * from it in arrival order through next. The engine and its socket thread outlive a single test.
 * So setUp re-initialises the engine with this instance's queue, and tearDown stops the heartbeat,
 * disconnects and waits for the socket thread before the next test opens a socket of its own.
 */
package com.renvozo.library.im;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.google.protobuf.ByteString;
import com.im.kit.ImKitConfig;
import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.dispatch.SocketClient;
import com.renvozo.library.im.dispatch2.PackageDispatcher;
import com.renvozo.library.im.login.Envelope;
import com.renvozo.library.im.login.HeartbeatRequest;
import com.renvozo.library.im.login.LoginRequest;
import com.renvozo.library.im.login.LoginResponse;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.message.FetchMessagesRequest;
import com.renvozo.library.im.message.FetchMessagesResponse;
import com.renvozo.library.im.message.NotifyListener;
import com.renvozo.library.im.message.NotifyMessage;
import com.renvozo.library.im.message.NotifyUnreadMessage;
import com.renvozo.library.im.message.SendMessageRequest;
import com.renvozo.library.im.message.SendMessageResponse;
import com.renvozo.library.im.message2.TextMsgBody;
import com.renvozo.library.im.protobuf.Event;
import com.renvozo.library.im.protobuf.Message;
import com.renvozo.library.im.protobuf.User;
import com.renvozo.library.im.protobuf.base.PackageEntity;
import com.renvozo.library.im.pull.SyncResult;
import com.renvozo.library.im.rtv.notify.NotifyRtvEvent;
import com.renvozo.library.im.rtv.notify.NotifyRtvOperation;
import com.renvozo.library.im.rtv.notify.NotifyRtvUnreadSession;
import com.renvozo.library.im.rtv.session.SessionPush;
import com.renvozo.library.im.rtv.session.SessionPushListener;
import com.renvozo.library.im.rtv.session.UnreadPush;
import com.renvozo.library.im.socket.ImChannelHandler;
import com.renvozo.library.im.socket.SocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import standin.StandInRule;
import standin.Store;

/**
 * The chat connection as ChatSocketManager drives it: init with its listeners, login, the
 * heartbeat, reconnect, texts from one user to another (kept and fetched, or pushed), the kick-out,
 * a refused login, against the IM and route stand-ins; and the inbound frame handling.
 */
@RunWith(RobolectricTestRunner.class)
public class ImEngineTest {
    /**
     * One rule for the whole class, so the IM server, its address and the store are shared by
     * every test here; each test creates its own users through user().
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();
    /**
     * Ignores socket errors and the connected event; used for the engine's login path and for the
     * embedded channel, where no test checks those callbacks.
     */
    private static final SocketListener NO_SOCKET_EVENTS = new SocketListener() {
        @Override
        public void onError(Throwable error) {
        }

        @Override
        public void onConnected() {
        }
    };
    /**
     * The queue is thread-safe, so engine callbacks can add to it from any thread while the test
     * thread blocks in next.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private Application app;
    private Store store;

    @Before
    public void setUp() throws Exception {
        // Robolectric's application, also used below for assets, the alarm manager and the main
        // looper.
        app = RuntimeEnvironment.getApplication();
        // Re-initialising on every test points each listener at this test's events queue: the
        // envelope, session-push and notify listeners and the login callback all add their
        // argument there, while RTV notifications are dropped.
        store = standIns.standIns().store;
        // as ChatSocketManager.init
        IMEngine.getInstance().init(new ImKitConfig(app, null)
                .setHost("https://gateway.example/")
                .setDispatcher(new PackageDispatcher())
                .setAppId(158)
                .setEnvironment(2))
                .setReleaseChannel(false)
                .setEnvelopeListener(events::add)
                .setSessionPushListener(new SessionPushListener() {
                    @Override
                    public void onSessionPush(SessionPush data) {
                        events.add(data);
                    }

                    @Override
                    public void onUnreadPush(List<UnreadPush> data) {
                        events.add(data);
                    }
                })
                .setRtvNotifyListener(new com.renvozo.library.im.rtv.notify.NotifyListener() {
                    @Override
                    public void onNotifyEvent(NotifyRtvEvent data) {
                    }

                    @Override
                    public void onNotifyOperation(NotifyRtvOperation data) {
                    }

                    @Override
                    public void onUnreadSessions(List<NotifyRtvUnreadSession> data) {
                    }
                })
                .setNotifyListener(new NotifyListener() {
                    @Override
                    public void onNotifyMessage(NotifyMessage message) {
                        events.add(message);
                    }

                    // This list and the one from onUnreadPush are both Lists, so next(List.class)
                    // returns whichever of the two arrives first.
                    @Override
                    public void onUnreadMessages(List<NotifyUnreadMessage> unreadList) {
                        events.add(unreadList);
                    }

                    @Override
                    public void onSyncResult(SyncResult result) {
                        // SyncResult is what frameSplitAcrossReadsIsDecodedWhole waits for.
                        events.add(result);
                    }
                })
                .setLoginCallback((ImCallback<LoginRequest, LoginResponse>) (success, req, resp) -> events.add(resp))
                .setBusinessType("live");
    }

    @After
    public void tearDown() throws InterruptedException {
        IMEngine engine = IMEngine.getInstance();
        // A uid above zero means a login is still in effect; after a kick-out or a refused login
        // it is 0 and this step is skipped.
        if (engine.getUid() > 0) {
            new HeartbeatRequest(engine.getUid()).detachCallback();
        }
        engine.stopHeartbeat();
        engine.getSocketClient().disconnect();
        awaitSocketThreadEnd();
    }

    /** Until the closed socket's thread has reported its end, which would otherwise hit the next socket. */
    private static void awaitSocketThreadEnd() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("im.socket".equals(thread.getName())) {
                // At most 5 s per matching thread, so a thread that never ends cannot hang the
                // run; the name must match exactly.
                thread.join(5000);
            }
        }
    }

    /** As ChatSocketManager.login. */
    private LoginResponse login(long uid, String token) throws InterruptedException {
        // Same order as the app: the socket listener is set before the request goes out, and the
        // heartbeat starts after the login is sent; the reply comes back through the login
        // callback set in setUp, so next takes it off the queue.
        IMEngine.getInstance().setSocketListener(NO_SOCKET_EVENTS);
        new LoginRequest(uid, token).detachCallback();
        IMEngine.getInstance().startHeartbeat();
        return next(LoginResponse.class);
    }

    private long user() {
        // A new id from the store, given a row so the server knows the user; tokens for it come
        // from store.newToken.
        long uid = store.nextId();
        store.users.put(uid, new Store.Row().with("id", uid));
        return uid;
    }

    /** Logs uid in on a socket of its own, as another device would. */
    private SSLSocket loginElsewhere(long uid, String token) throws Exception {
        // The trust store holds only the certificate from the im.cer asset, so the handshake
        // succeeds only if the server's certificate chains to it.
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        try (InputStream cer = app.getAssets().open("im.cer")) {
            trust.setCertificateEntry("im", CertificateFactory.getInstance("X.509").generateCertificate(cer));
        }
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trustManagers.getTrustManagers(), null);
        // The server address is host:port, split into the host and the port number.
        String[] address = standIns.standIns().im.address().split(":");
        SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(address[0], Integer.parseInt(address[1]));
        // Sends a login for uid with the given token and returns without reading a reply; the
        // tests watch only what the engine then receives.
        write(socket, SocketClient.buildPackage((short) 1,
                User.LoginRequest.newBuilder().setTimestamp(uid).setToken(token).build(), 1, 1));
        return socket;
    }

    private static void write(SSLSocket socket, PackageEntity pkg) throws Exception {
        // Flushing pushes the frame out of the socket's buffers before the caller goes on to wait.
        socket.getOutputStream().write(frame(pkg));
        socket.getOutputStream().flush();
    }

    private static byte[] frame(PackageEntity pkg) throws Exception {
        // System header, business header and body in that order, with no extra length prefix: the
        // package length inside the system header is what the receiver frames on.
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(pkg.getSystemHeader().toBuffer().toByteArray());
        frame.write(pkg.getBizHeader().toBuffer().toByteArray());
        frame.write(pkg.getBody());
        return frame.toByteArray();
    }

    /** The socket's handlers as ImSocketThread sets them up after TLS. */
    private static EmbeddedChannel inbound() {
        // Max frame 409600 bytes; the 4-byte length at offset 4 is the system header's package
        // length, and with the -8 adjustment the frame spans 4 + 4 + length - 8 = length bytes, so
        // that length counts both headers. Nothing is stripped, so ImChannelHandler gets the whole
        // frame.
        return new EmbeddedChannel(new LengthFieldBasedFrameDecoder(409600, 4, 4, -8, 0),
                new ImChannelHandler(NO_SOCKET_EVENTS));
    }

    /**
     * The sender id goes both into createdAt and into the sender's UserInfo, msgId into the flags,
     * and the body is a text with msgType 1 and an empty ext.
     */
    private static Message.Conversation text(long from, long to, long msgId, String text) {
        return Message.Conversation.newBuilder().setCreatedAt(from).setReceiverId(to)
                .setFlags(Message.MsgFlags.newBuilder().setMsgId(msgId).build())
                .setContent(Message.MessageContent.newBuilder().setMsgType(1).setBody(Message.MsgBody.newBuilder()
                        .setText(Message.TextContent.newBuilder().setText(text).setExt("").build()).build()).build())
                .setSender(UserInfo.toProto(new UserInfo(from, "", "", "", "", "", 0, "", "")))
                .build();
    }

    private <T> T next(Class<T> type) throws InterruptedException {
        // One 10 s deadline covers the whole wait; events of other types are taken off the queue
        // and dropped, so a later next call cannot see them.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        for (Object event; (event = events.poll(end - System.nanoTime(), TimeUnit.NANOSECONDS)) != null; ) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void loginAndHeartbeatKeepTheConnection() throws Exception {
        long uid = user();
        LoginResponse response = login(uid, store.newToken(uid));
        assertEquals(0, response.errorCode);
        assertEquals(ConnectionMonitor.CONNECTED, IMEngine.getInstance().getState().getStatus());

        // the heartbeat alarm fires: one heartbeat goes out and its reply is matched
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // startHeartbeat scheduled this alarm; sending its PendingIntent and idling the main
        // looper runs the heartbeat as the alarm would.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(app.getMainLooper()).idle();
        // Polls up to 100 × 50 ms = 5 s until the server has counted a heartbeat for uid.
        for (int i = 0; i < 100 && standIns.standIns().im.heartbeatsOf(uid) == 0; i++) {
            Thread.sleep(50);
        }
        // Exactly one: firing the alarm once sends a single heartbeat.
        assertEquals(1, standIns.standIns().im.heartbeatsOf(uid));
        // past the 10 s a request may wait: an unanswered heartbeat would now drop the socket
        Thread.sleep(10500);
        // The heartbeat's reply was already matched, so no pending request has passed its limit
        // and the state stays CONNECTED.
        IMEngine.getInstance().getRequestManager().checkTimeouts();
        assertEquals(ConnectionMonitor.CONNECTED, IMEngine.getInstance().getState().getStatus());
    }

    @Test
    public void droppedSocketReconnectsAndLogsInAgain() throws Exception {
        long uid = user();
        assertEquals(0, login(uid, store.newToken(uid)).errorCode);

        // as a failed heartbeat does
        IMEngine.getInstance().getSocketClient().disconnect();
        // The status is DISCONNECTED as soon as disconnect returns, before the socket thread has
        // ended.
        assertEquals(ConnectionMonitor.DISCONNECTED, IMEngine.getInstance().getState().getStatus());
        awaitSocketThreadEnd();
        // Advancing the main looper's clock by 2 s lets the engine's scheduled reconnect run; a
        // fresh LoginResponse then reaches the login callback without the test calling login
        // again.
        shadowOf(app.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(0, next(LoginResponse.class).errorCode);
        assertEquals(ConnectionMonitor.CONNECTED, IMEngine.getInstance().getState().getStatus());
        // The reconnect keeps the uid of the dropped session.
        assertEquals(uid, IMEngine.getInstance().getUid());
    }

    @Test
    public void textFromAReachesB() throws Exception {
        long a = user();
        long b = user();
        assertEquals(0, login(a, store.newToken(a)).errorCode);
        UserInfo sender = new UserInfo(a, "a", "a", "", "", "", 0, "", "");
        // Only the sender's uid and the receiver b matter to the asserts; the other UserInfo
        // fields are placeholders.
        SendMessageRequest.createTextRequest(sender, b, 0, "hello b", "").send(
                (ImCallback<SendMessageRequest, SendMessageResponse>) (success, req, resp) -> events.add(resp));
        SendMessageResponse sent = next(SendMessageResponse.class);
        assertEquals(0, sent.errorCode);
        // A positive id shows the server stored the text; b's unread notice and fetch are later
        // matched against it.
        assertTrue(sent.sentMsgId > 0);
        new HeartbeatRequest(a).detachCallback();

        // B logs in and hears of the kept message
        assertEquals(0, login(b, store.newToken(b)).errorCode);
        // The first List on the queue; its first entry is b's conversation with a, whose latestMsg
        // is the stored text.
        @SuppressWarnings("unchecked")
        List<NotifyUnreadMessage> unread = next(List.class);
        NotifyMessage latest = unread.get(0).latestMsg;
        assertEquals(sent.sentMsgId, latest.msgId);
        assertEquals(a, latest.sender.userId);
        assertEquals("hello b", ((TextMsgBody) latest.msgBody).getText());

        // and fetches it, as ChatPushListener does
        new FetchMessagesRequest(latest.createdAt, latest.sender.userId, 50, unread.get(0).sinceMsgId, latest.msgId, 0)
                .send((ImCallback<FetchMessagesRequest, FetchMessagesResponse>) (success, req, resp) -> events.add(resp));
        // a sent b one text, so the fetch up to latest.msgId returns exactly that one.
        FetchMessagesResponse fetched = next(FetchMessagesResponse.class);
        assertEquals(1, fetched.messages.size());
        assertEquals("hello b", ((TextMsgBody) fetched.messages.get(0).msgBody).getText());
    }

    @Test
    public void textToAnOnlineUserIsPushed() throws Exception {
        long a = user();
        long b = user();
        // b is the engine's logged-in user, while a sends from a raw socket of its own.
        assertEquals(0, login(b, store.newToken(b)).errorCode);
        try (SSLSocket sender = loginElsewhere(a, store.newToken(a))) {
            // Written right after the login frame on the same socket, without waiting for the
            // login reply.
            write(sender, SocketClient.buildPackage((short) 2, text(a, b, 0, "hello online b"), 3, 21));

            NotifyMessage message = next(NotifyMessage.class);
            assertEquals(a, message.sender.userId);
            assertEquals("hello online b", ((TextMsgBody) message.msgBody).getText());
        }
    }

    @Test
    public void secondLoginElsewhereKicksTheFirstOut() throws Exception {
        long uid = user();
        String token = store.newToken(uid);
        assertEquals(0, login(uid, token).errorCode);

        try (SSLSocket elsewhere = loginElsewhere(uid, token)) {
            // The kick-out arrives through the envelope listener, and its createdAt carries the
            // uid that logged in again.
            Envelope envelope = next(Envelope.class);
            assertEquals(uid, envelope.createdAt);
            // The engine clears its uid on the kick-out, which also makes tearDown skip its
            // heartbeat.
            assertEquals(0, IMEngine.getInstance().getUid());
        }
    }

    @Test
    public void refusedLoginIsReportedAsRefused() throws Exception {
        long uid = user();
        // store.newToken never produced this token, so the server refuses the login.
        LoginResponse response = login(uid, "not-issued");
        assertEquals(2, response.errorCode);
        // A refused login leaves no uid set.
        assertEquals(0, IMEngine.getInstance().getUid());
    }

    @Test
    public void frameSplitAcrossReadsIsDecodedWhole() throws Exception {
        byte[] payload = "sync payload".getBytes("UTF-8");
        Event.EventInfo info = Event.EventInfo.newBuilder().setTimestamp(7).setSequenceId(8)
                .setPayload(ByteString.copyFrom(payload)).build();
        byte[] bytes = frame(SocketClient.buildPackage((short) 0, info, 4, 63));

        EmbeddedChannel channel = inbound();
        // The first read holds 13 bytes: the 8-byte system header and 5 of the 20-byte business
        // header. The decoder learns the length from it but must buffer until the second read
        // brings the rest.
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 0, 13));
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 13, bytes.length - 13));

        // The handler reports the EventInfo's payload as a SyncResult through the notify listener
        // set in setUp.
        SyncResult result = next(SyncResult.class);
        assertArrayEquals(payload, result.payload);
    }

    @Test
    public void messagePushedTwiceIsDeliveredOnce() throws Exception {
        // One frame with msgId 4242, written twice as two separate reads.
        byte[] push = frame(SocketClient.buildPackage((short) 0, text(5, 6, 4242, "once"), 3, 28));
        EmbeddedChannel channel = inbound();
        channel.writeInbound(Unpooled.wrappedBuffer(push));
        channel.writeInbound(Unpooled.wrappedBuffer(push));

        assertEquals(4242, next(NotifyMessage.class).msgId);
        // Nothing else arrives within 500 ms, so the second copy of msgId 4242 produced no event.
        assertNull(events.poll(500, TimeUnit.MILLISECONDS));
    }
}
