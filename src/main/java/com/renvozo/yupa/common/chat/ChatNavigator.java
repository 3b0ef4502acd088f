package com.renvozo.yupa.common.chat;

import android.content.Context;
import android.content.Intent;

import com.renvozo.yupa.chat.database.model.ChatUserModel;
import com.renvozo.yupa.module.chat.detail.ui.ChatDetailActivity;

public class ChatNavigator {

  /**
   * Does nothing when context is null; the user model is passed under "chat_user", the same key
   * ChatNotifier uses.
   */
  public static void startChatDetail(Context context, ChatUserModel chatUserModel) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, ChatDetailActivity.class);
    intent.putExtra("chat_user", chatUserModel);
    context.startActivity(intent);
  }
}
