/*
 * Sends a text chat message as the logged-in user and hands the outcome back on the main thread.
 * sendTextMessage builds a request from the current account's profile and sends it through the IM
 * library. The library's reply is reposted to the main looper, where SendMessageCallback.onResult
 * receives a ChatMessageInfo built from the request and the response. When no one is logged in the
 * call returns at once and the callback is never invoked.
 */
package com.renvozo.yupa.feature.chat;

import android.os.Handler;
import android.os.Looper;

import com.renvozo.library.im.base.ImCallback;
import com.renvozo.library.im.login.UserInfo;
import com.renvozo.library.im.message.SendMessageRequest;
import com.renvozo.library.im.message.SendMessageResponse;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.common.utils.LogUtils;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;
import com.renvozo.voicelive.sdk.MTVoiceLiveAccount;
import com.renvozo.yupa.common.util.DateFormatter;
import com.renvozo.yupa.feature.chat.callback.SendMessageCallback;
import com.renvozo.yupa.feature.chat.message.ChatMessageInfo;

public class ChatSessionPusher {

    /**
     * One handler shared by all sends; posting to it moves IM replies onto the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 发送文本消息
     */
    public static void sendTextMessage(String text, long receiverId, SendMessageCallback callback) {
        // On this path no callback is ever invoked.
        if (!isLoggedIn()) {
            return;
        }

        // A text request with an empty ext. toImUser reads the current user's fields, which
        // isLoggedIn has already checked.
        SendMessageRequest request = SendMessageRequest.createTextRequest(toImUser(AccountManager.getCurrentUser()), receiverId, 0, text, "");
        request.setRetryCount(2);
        LogUtils.logError("socket   sendTextMessage  --  thread:" + Thread.currentThread());

        request.setRetryCount(2);
        // The cast gives the lambda its target type, ImCallback<SendMessageRequest,
        // SendMessageResponse>, so its three parameters match what send expects.
        request.send((ImCallback<SendMessageRequest, SendMessageResponse>) (boolean success, SendMessageRequest req, SendMessageResponse resp) -> {
            mainHandler.post(() -> {
                callback.onResult(success, toSendResult(req, resp));
            });
        });
    }

    private static boolean isLoggedIn() {
        // Both checks are needed: the SDK login flag and a non-null current user, because toImUser
        // dereferences that user.
        return MTVoiceLiveAccount.isLogin() && AccountManager.getCurrentUser() != null;
    }

    private static UserInfo toImUser(UserModel user) {
        // The screen name fills both name slots, the birthday string is parsed into a date, and
        // the last field is left empty.
        return new UserInfo(user.getUserId(), user.getScreenName(), user.getScreenName(), user.getAvatar(), user.getCityName(), user.getGender(), DateFormatter.parseDate(user.getBirthday()), user.getAssocPhone(), "");
    }

    /**
     * The response is read without a null check, so the send reply must carry a response even when
     * success is false.
     */
    private static ChatMessageInfo toSendResult(SendMessageRequest request, SendMessageResponse response) {
        // The time is the server's receipt time of the message; state and content carry the send
        // result's code and text.
        return new ChatMessageInfo(response.sentMsgId, request.getRetryTime(), request.receiverId, request.sender, response.errorCode, false, request.msgType, response.errorMsg);
    }


}
