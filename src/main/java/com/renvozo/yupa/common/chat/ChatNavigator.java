/*
 * Opens two screens for any caller: the chat detail screen with a chat user attached, and a user
 * page picked by numeric id. Both methods do nothing on a null context and pass their argument as
 * an extra under a fixed key.
 */
package com.renvozo.yupa.common.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvozo.yupa.chat.database.model.ChatUserModel;
import com.renvozo.yupa.module.chat.detail.ui.ChatDetailActivity;
import com.renvozo.yupa.module.profile.user.ui.AppUserPageActivity;

public class ChatNavigator {

  /**
   * Starts the chat with whatever context it is given and adds no launch flags, unlike
   * openUserPage.
   */
  public static void startChatDetail(Context context, ChatUserModel chatUserModel) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, ChatDetailActivity.class);
    intent.putExtra("chat_user", chatUserModel);
    context.startActivity(intent);
  }

  /**
   * Opens the user page of userId (the Mine tab's own page, a chat's peer).
   */
  public static void openUserPage(Context context, long userId) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, AppUserPageActivity.class);
    intent.putExtra("voice_user_id", userId);
    // An application or service context has no task of its own, and Android needs
    // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
