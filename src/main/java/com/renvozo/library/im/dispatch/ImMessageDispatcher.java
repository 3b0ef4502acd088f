/*
 * Each post method wraps its work in a Runnable on one handler, so results, pushes and timeout
 * checks reach listeners one at a time, in the order they were posted. Listeners are looked up
 * through IMEngine when the task runs, not when it is posted, so a listener set or cleared in
 * between is the one used. init must run before any post, because it creates the handler that
 * every post uses.
 */
package com.renvozo.library.im.dispatch;

import android.os.Handler;
import android.os.HandlerThread;

import com.renvozo.library.im.IMEngine;
import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.base.ImRequest;
import com.renvozo.library.im.base.ImResponse;
import com.renvozo.library.im.login.Envelope;
import com.renvozo.library.im.login.EnvelopeListener;
import com.renvozo.library.im.message.NotifyListener;
import com.renvozo.library.im.message.NotifyMessage;
import com.renvozo.library.im.pull.SyncResult;
import com.renvozo.library.im.rtv.notify.NotifyRtvEvent;
import com.renvozo.library.im.rtv.notify.NotifyRtvOperation;
import com.renvozo.library.im.rtv.session.SessionPush;
import com.renvozo.library.im.rtv.session.SessionPushListener;

import java.util.List;

/**
 * Slot 8: hands results, pushes and the request timeout check to the app's listeners on one
 * thread of its own ("im.dispatch"), so the socket thread never waits for a listener.
 */
public class ImMessageDispatcher extends BaseClient {
    /** How long after a request is registered its timeout is checked; checks repeat while any is pending. */
    private static final long TIMEOUT_CHECK_MS = 1000L;

    /**
     * Null until init sets it; every post method relies on it.
     */
    private Handler handler;

    private final Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            IMEngine.getInstance().getRequestManager().checkTimeouts();
        }
    };

    @Override
    public void init() {
        // A thread with its own looper, so queued tasks run off both the main thread and the
        // socket thread.
        HandlerThread thread = new HandlerThread("im.dispatch");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void postTimeoutCheck() {
        // Removing first keeps at most one check queued: calls at 0 ms and 400 ms give a single
        // check at 1400 ms, not two.
        handler.removeCallbacks(timeoutCheck);
        handler.postDelayed(timeoutCheck, TIMEOUT_CHECK_MS);
    }

    public void postResult(final ImResponse response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An errorCode of 0 counts as success; the callback comes from the request the
                // response carries.
                deliver(response.errorCode == 0, response.request, response);
            }
        });
    }

    public void postFailure(final int errorCode, final List<ImRequest> requests) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // requests must not be null. Each request gets its own failure response, built
                // with the same code and the message "failed".
                for (ImRequest request : requests) {
                    deliver(false, request, request.buildResponse(errorCode, "failed"));
                }
            }
        });
    }

    public void postCheckCertVersion(final String version, final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs the connection's certificate check on this thread rather than the caller's.
                IMEngine.getInstance().getConnection().checkCertVersion(version, url);
            }
        });
    }

    public void postEnvelope(final Envelope envelope) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                EnvelopeListener listener = IMEngine.getInstance().getLoginClient().getEnvelopeListener();
                if (listener != null) {
                    listener.onEnvelope(envelope);
                }
            }
        });
    }

    public void postSessionPush(final SessionPush push) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SessionPushListener listener = IMEngine.getInstance().getLoginClient().getSessionPushListener();
                if (listener != null) {
                    listener.onSessionPush(push);
                }
            }
        });
    }

    /**
     * Unread lists by the command they came with: 15 relation sessions, 32 chat messages, 87 RTV
     * sessions.
     */
    @SuppressWarnings("unchecked")
    public void postUnread(final int command, final List list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any command other than 15, 32 or 87 is dropped without a call.
                if (command == 15) {
                    SessionPushListener listener = IMEngine.getInstance().getLoginClient().getSessionPushListener();
                    if (listener != null) {
                        listener.onUnreadPush(list);
                    }
                } else if (command == 32) {
                    NotifyListener listener = IMEngine.getInstance().getMessageDispatcher().getCallback();
                    if (listener != null) {
                        listener.onUnreadMessages(list);
                    }
                } else if (command == 87) {
                    // Fully qualified because the RTV listener shares its simple name with the
                    // imported message NotifyListener.
                    com.renvozo.library.im.rtv.notify.NotifyListener listener = IMEngine.getInstance().getRealtimeVideoDispatcher().getCallback();
                    if (listener != null) {
                        listener.onUnreadSessions(list);
                    }
                }
            }
        });
    }

    public void postNotifyMessage(final NotifyMessage message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                NotifyListener listener = IMEngine.getInstance().getMessageDispatcher().getCallback();
                if (listener != null) {
                    listener.onNotifyMessage(message);
                }
            }
        });
    }

    public void postSyncResult(final SyncResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                NotifyListener listener = IMEngine.getInstance().getMessageDispatcher().getCallback();
                if (listener != null) {
                    listener.onSyncResult(result);
                }
            }
        });
    }

    public void postRtvEvent(final NotifyRtvEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                com.renvozo.library.im.rtv.notify.NotifyListener listener = IMEngine.getInstance().getRealtimeVideoDispatcher().getCallback();
                if (listener != null) {
                    listener.onNotifyEvent(event);
                }
            }
        });
    }

    public void postRtvOperation(final NotifyRtvOperation operation) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                com.renvozo.library.im.rtv.notify.NotifyListener listener = IMEngine.getInstance().getRealtimeVideoDispatcher().getCallback();
                if (listener != null) {
                    listener.onNotifyOperation(operation);
                }
            }
        });
    }

    /**
     * Unchecked because ImCallback is used raw here.
     */
    @SuppressWarnings("unchecked")
    private static void deliver(boolean success, ImRequest request, ImResponse response) {
        // A response without a request, or a request without a callback, is dropped quietly.
        ImCallback callback = request == null ? null : request.getCallback();
        if (callback != null) {
            callback.onResult(success, request, response);
        }
    }
}
