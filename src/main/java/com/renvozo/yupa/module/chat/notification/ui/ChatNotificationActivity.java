package com.renvozo.yupa.module.chat.notification.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.renvozo.yupa.chat.database.model.ChatUserModel;
import com.renvozo.yupa.common.chat.ChatNavigator;
import com.renvozo.yupa.common.notification.ChatNotifier;

/**
 * 处理通知点击
 */

public class ChatNotificationActivity extends AppCompatActivity {

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {

            ChatNotifier.getInstance().cancelAll();
            ChatUserModel model = getIntent().getParcelableExtra("chat_user");
            if (model != null) {
                ChatNavigator.startChatDetail(this, model);
            }
            finish();
        }
    }
}
