/*
 * Stand-in for the chat (IM) server that the IM library (com.renvozo.library.im) connects to: a
 * TLS socket on loopback with the library's framing (8-byte system header, 20-byte business
 * header, protobuf body; big-endian) and the commands it sends and handles, with its state in
 * memory:
 *   1/1 login -> 1/2 (status 0 for a token the backend stand-in issued to that user, 2 otherwise);
 *       a second login of the same user kicks the first session out (1/62) and takes it off the
 *       user, its socket left open;
 *       then the unread push (3/32) of the messages kept for the user;
 *   1/3 logout -> 1/4;  4/61 heartbeat -> 4/61;
 *   3/21 send -> 3/22 to the sender (3/27 when not logged in, or refused by the receiver:
 *       ChatEndpoints.refuses) and 3/28 to the receiver if online,
 *       else kept until the receiver logs in;  3/29 ack: the message delivered (read=true: it and
 *       the earlier ones from that peer read);
 *   3/35 fetch -> 3/33 the messages from the peer between two message ids.
 * Replies echo the request's seq; pushes use seq 0. The route answer (GET <host>/im_server on the
 * backend) names it. Its key pair is made at build time by scripts/im-cert.sh (standin/im.p12 on
 * the test class path), whose certificate the app ships as the asset im.cer.
 */
package standin;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class ImServer implements Closeable {
    // Message.Conversation and MsgFlags field numbers
    private static final int CONV_RECEIVER = 2, CONV_FLAGS = 3, FLAG_MSG_ID = 1, FLAG_TIME = 6;

    private final SSLServerSocket server;
    private final Store store;
    private final Map<Long, Session> online = new ConcurrentHashMap<>();
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();
    private final List<Stored> messages = new ArrayList<>();
    private final Map<Long, Integer> heartbeats = new ConcurrentHashMap<>();
    private long nextMsgId = 1000;

    /** Starts the server and answers the route request with its address. */
    static ImServer start(StandIns standIns) throws Exception {
        final ImServer im = new ImServer(standIns.store);
        standIns.backend.register("/im_server", request -> {
            Map<String, Object> data = new HashMap<>();
            data.put("im_server", java.util.Collections.singletonList(im.address()));
            data.put("RecentCertVersion", "1.0");
            data.put("RecentCertUrl", "");
            return Reply.im(Reply.OK, data);
        });
        return im;
    }

    private ImServer(Store store) throws Exception {
        char[] password = "stand-in".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = ImServer.class.getResourceAsStream("im.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        this.store = store;
        server = (SSLServerSocket) ssl.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        Session session = new Session(server.accept());
                        sessions.add(session);
                        Thread thread = new Thread(session, "im-stand-in-session");
                        thread.setDaemon(true);
                        thread.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "im-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** host:port, as the route answer lists it. */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    public int heartbeatsOf(long uid) {
        Integer n = heartbeats.get(uid);
        return n == null ? 0 : n;
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Session session : sessions) {
            session.close();
        }
    }

    private static final class Stored {
        final long msgId, from, to;
        final byte[] conversation;
        boolean delivered, read;

        Stored(long msgId, long from, long to, byte[] conversation) {
            this.msgId = msgId;
            this.from = from;
            this.to = to;
            this.conversation = conversation;
        }
    }

    private final class Session implements Runnable {
        private final Socket socket;
        private final DataOutputStream out;
        private volatile long uid;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    if (in.readByte() != (byte) 0xAA) {
                        throw new IOException("bad magic");
                    }
                    in.readByte();
                    int headerLen = in.readShort();
                    int packageLen = in.readInt();
                    in.skipBytes(headerLen - 28);
                    in.readShort();
                    int appId = in.readInt();
                    int module = in.readShort();
                    int command = in.readShort();
                    in.readLong();
                    short seq = in.readShort();
                    byte[] body = new byte[packageLen - headerLen];
                    in.readFully(body);
                    handle(appId, module, command, seq, body);
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            sessions.remove(this);
            if (uid != 0) {
                online.remove(uid, this);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        synchronized void send(int appId, int module, int command, short seq, byte[] body) throws IOException {
            out.writeByte(0xAA);
            out.writeByte(2);
            out.writeShort(28);
            out.writeInt(28 + body.length);
            out.writeShort(1);
            out.writeInt(appId);
            out.writeShort(module);
            out.writeShort(command);
            out.writeLong(uid);
            out.writeShort(seq);
            out.write(body);
            out.flush();
        }

        private void handle(int appId, int module, int command, short seq, byte[] body) throws IOException {
            Map<Integer, List<Object>> in = fields(body);
            long now = System.currentTimeMillis();
            if (module == 1 && command == 1) {
                long user = number(in, 1);
                Long owner = store.tokens.get(string(in, 2));
                int status = owner != null && owner == user ? 0 : 2;
                // takes turns with a send, whose message is then either kept for the unread push or pushed live
                synchronized (messages) {
                    if (status == 0) {
                        uid = user;
                        Session old = online.put(user, this);
                        if (old != null && old != this) {
                            old.send(appId, 1, 62, (short) 0, new Pb().int64(1, user).int64(2, 1)
                                    .string(3, "logged in on another device").int64(4, now).bytes());
                            // its socket stays open, taken off the user: no more messages, pushes or kick-outs
                            old.uid = 0;
                        }
                    }
                    send(appId, 1, 2, seq, new Pb().int64(1, status == 0 ? user : 0).int64(2, now + 86400000L)
                            .int64(3, now).int64(4, status).string(5, status == 0 ? "" : "token invalid").bytes());
                    if (status == 0) {
                        pushUnread(appId);
                    }
                }
            } else if (module == 1 && command == 3) {
                online.remove(uid, this);
                uid = 0;
                send(appId, 1, 4, seq, new byte[0]);
            } else if (module == 4 && command == 61) {
                heartbeats.merge(uid, 1, Integer::sum);
                send(appId, 4, 61, seq, new Pb().int64(1, now).bytes());
            } else if (module == 3 && command == 21) {
                onSend(appId, seq, body, in, now);
            } else if (module == 3 && command == 29) {
                onAck(number(in, 1), number(in, 2) != 0);
            } else if (module == 3 && command == 35) {
                onFetch(appId, seq, in);
            }
        }

        private void onSend(int appId, short seq, byte[] body, Map<Integer, List<Object>> in, long now) throws IOException {
            if (uid == 0) {
                send(appId, 3, 27, seq, new Pb().int64(1, 3).string(2, "not logged in").bytes());
                return;
            }
            long to = number(in, CONV_RECEIVER);
            if (ChatEndpoints.refuses(store, to, uid)) {
                send(appId, 3, 27, seq, new Pb().int64(1, 8).string(2, "{\"code\":" + ChatEndpoints.REJECTED
                        + ",\"msg\":\"the receiver does not take your messages\"}").bytes());
                return;
            }
            Stored stored;
            Session receiver;
            synchronized (messages) {
                // appended fields merge into the sent conversation: the server's id and time
                byte[] flags = new Pb().int64(FLAG_MSG_ID, ++nextMsgId).int64(FLAG_TIME, now).bytes();
                ByteArrayOutputStream conversation = new ByteArrayOutputStream();
                conversation.write(body);
                conversation.write(new Pb().message(CONV_FLAGS, flags).bytes());
                stored = new Stored(nextMsgId, uid, to, conversation.toByteArray());
                messages.add(stored);
                receiver = online.get(to);
            }
            send(appId, 3, 22, seq, new Pb().int64(1, stored.msgId).int64(3, now).bytes());
            if (receiver != null) {
                receiver.send(appId, 3, 28, (short) 0, stored.conversation);
            }
        }

        private void onAck(long msgId, boolean read) {
            synchronized (messages) {
                Stored acked = null;
                for (Stored m : messages) {
                    if (m.msgId == msgId && m.to == uid) {
                        acked = m;
                    }
                }
                if (acked == null) {
                    return;
                }
                for (Stored m : messages) {
                    if (m.to == uid && m.from == acked.from && m.msgId <= msgId) {
                        m.delivered |= m.msgId == msgId || read;
                        m.read |= read;
                    }
                }
            }
        }

        private void onFetch(int appId, short seq, Map<Integer, List<Object>> in) throws IOException {
            long peer = number(in, 1);
            long limit = number(in, 2);
            long since = number(in, 3);
            long until = number(in, 4);
            Pb list = new Pb();
            boolean hasMore = false;
            int count = 0;
            synchronized (messages) {
                for (Stored m : messages) {
                    if (m.from == peer && m.to == uid && m.msgId > since && m.msgId <= until) {
                        if (limit > 0 && count == limit) {
                            hasMore = true;
                            break;
                        }
                        list.message(1, m.conversation);
                        m.delivered = true;
                        count++;
                    }
                }
            }
            send(appId, 3, 33, seq, list.bool(2, hasMore).bytes());
        }

        /** The messages kept for this user, per sender: the latest, the id before the first, the count. */
        private void pushUnread(int appId) throws IOException {
            Map<Long, List<Stored>> bySender = new LinkedHashMap<>();
            synchronized (messages) {
                for (Stored m : messages) {
                    if (m.to == uid && !m.delivered) {
                        List<Stored> list = bySender.get(m.from);
                        if (list == null) {
                            bySender.put(m.from, list = new ArrayList<>());
                        }
                        list.add(m);
                    }
                }
            }
            if (bySender.isEmpty()) {
                return;
            }
            Pb map = new Pb();
            for (Map.Entry<Long, List<Stored>> e : bySender.entrySet()) {
                List<Stored> list = e.getValue();
                byte[] meta = new Pb().message(1, list.get(list.size() - 1).conversation)
                        .int64(2, list.get(0).msgId - 1).int64(3, list.size()).bytes();
                map.message(1, new Pb().int64(1, e.getKey()).message(2, meta).bytes());
            }
            send(appId, 3, 32, (short) 0, map.bytes());
        }
    }

    /** A protobuf body's fields by number: varints as Long, length-delimited as ByteString. */
    static Map<Integer, List<Object>> fields(byte[] body) throws IOException {
        Map<Integer, List<Object>> fields = new HashMap<>();
        CodedInputStream in = CodedInputStream.newInstance(body);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            Object value;
            switch (tag & 7) {
                case 0:
                    value = in.readInt64();
                    break;
                case 1:
                    value = in.readFixed64();
                    break;
                case 2:
                    value = in.readBytes();
                    break;
                case 5:
                    value = (long) in.readFixed32();
                    break;
                default:
                    throw new IOException("wire type " + (tag & 7));
            }
            List<Object> values = fields.get(tag >>> 3);
            if (values == null) {
                fields.put(tag >>> 3, values = new ArrayList<>());
            }
            values.add(value);
        }
        return fields;
    }

    static long number(Map<Integer, List<Object>> fields, int field) {
        List<Object> values = fields.get(field);
        return values == null || !(values.get(values.size() - 1) instanceof Long) ? 0 : (Long) values.get(values.size() - 1);
    }

    static String string(Map<Integer, List<Object>> fields, int field) {
        List<Object> values = fields.get(field);
        return values == null ? "" : ((ByteString) values.get(values.size() - 1)).toStringUtf8();
    }

    /** Writes a protobuf body field by field. */
    static final class Pb {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

        Pb int64(int field, long value) throws IOException {
            out.writeInt64(field, value);
            return this;
        }

        Pb bool(int field, boolean value) throws IOException {
            out.writeBool(field, value);
            return this;
        }

        Pb string(int field, String value) throws IOException {
            out.writeString(field, value);
            return this;
        }

        Pb message(int field, byte[] value) throws IOException {
            out.writeByteArray(field, value);
            return this;
        }

        byte[] bytes() throws IOException {
            out.flush();
            return bytes.toByteArray();
        }
    }
}
