/*
 * Posts a status-bar notification for each incoming chat message unless a chat detail screen is in
 * the foreground, and removes them on request. notifyNewMessage loads the sender's avatar through
 * Glide and only in its callback calls showNotification, which builds the notification, records
 * its id and posts it. The single instance holds the system NotificationManager and the list of
 * posted ids that cancelAll works from; from Android O each notification goes to the chat channel
 * supplied by NotificationChannels.
 */
package com.renvozo.yupa.common.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvozo.voicelive.common.glide.GlideImageLoader;
import com.renvozo.voicelive.sdk.lotus.HostAppService;
import com.renvozo.yupa.MTVoiceLiveApplication;
import com.renvozo.yupa.R;
import com.renvozo.yupa.chat.database.model.ChatMessageModel;
import com.renvozo.yupa.chat.database.model.ChatUserModel;
import com.renvozo.yupa.common.app.ForegroundTracker;
import com.renvozo.yupa.module.chat.detail.ui.ChatDetailActivity;
import com.renvozo.yupa.module.chat.notification.ui.ChatNotificationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天通知栏消息
 */

public class ChatNotifier {
  /**
   * Ids posted since the last cancelAll; only cancelAll below Android O reads them.
   */
  private List<Integer> pendingNotificationIds = new ArrayList<>();
  private final NotificationManager notificationManager;

  private ChatNotifier() {
    notificationManager = (NotificationManager) MTVoiceLiveApplication.getInstance()
        .getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public static ChatNotifier getInstance() {
    return Holder.instance;
  }

  public void notifyNewMessage(Context context, ChatUserModel from,
      ChatMessageModel msg) {
    if (context == null || notificationManager == null) {
      return;
    }

    // 不显示正在显示的消息: only a chat on screen, so in the background every message notifies
    if (ForegroundTracker.getInstance().isForeground()
        && ForegroundTracker.getInstance().getCurrentActivity() instanceof ChatDetailActivity) {
      return;
    }

    // An empty avatar loads the bundled dv image instead; the notification appears only once a
    // callback below fires.
    GlideImageLoader.loadImage(context,
        TextUtils.isEmpty(from.getAvatar()) ? R.mipmap.dv : from.getAvatar(),
        new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
            showNotification(context, from, msg, resource);
          }

          // A failed load still notifies, using the decoded dv resource as the large icon.
          @Override
          public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.dv);
            showNotification(context, from, msg, bitmap);
          }
        });
  }

  private void showNotification(Context context, ChatUserModel from,
      ChatMessageModel msg, Bitmap resource) {
    // Any null argument drops the notification silently, including a null bitmap from
    // decodeResource.
    if (context == null || from == null || msg == null || resource == null) {
      return;
    }

    Notification.Builder builder = new Notification.Builder(context.getApplicationContext());
    // ChatNotificationActivity reads the user and the brought-to-front flag, then opens the chat.
    Intent intent = new Intent(context, ChatNotificationActivity.class);
    intent.putExtra("chat_user", from);

    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    // The current time in milliseconds modulo 10000 gives an id in 0..9999; two messages whose
    // times differ by a multiple of 10000 ms share an id, and the later notification replaces the
    // earlier one.
    int notificationId = (int) (System.currentTimeMillis() % 10000);
    // The notification id is the request code, so each notification keeps its own PendingIntent;
    // FLAG_UPDATE_CURRENT replaces extras only for a notification that is itself replaced.
    PendingIntent pIntent = PendingIntent
        .getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    builder.setContentIntent(pIntent)
        .setContentTitle(from.getScreenName())
        .setSmallIcon(HostAppService.getAppIcon())
        .setLargeIcon(resource)
        .setContentText(msg.getMessage())
        .setAutoCancel(true)
        .setDefaults(8)
        .setPriority(Notification.PRIORITY_MAX)
        .setOngoing(false);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      builder.setShowWhen(true);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
      builder.setGroupSummary(true);
    }
    // From Android O a notification needs a channel; ensureChatChannel creates the CHAT channel
    // again if cancelAll deleted it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder.setChannelId(
          NotificationChannels.getInstance().ensureChatChannel());
    }
    Notification n = builder.build();

    pendingNotificationIds.add(notificationId);
    notificationManager.notify(notificationId, n);
  }

  /**
   * 取消所有消息的显示
   */
  public void cancelAll() {
    // Below O each recorded id is cancelled one by one. From O the whole chat channel is deleted,
    // which removes all of its notifications at once, and the next notification recreates the
    // channel through ensureChatChannel.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      for (int notificationId : pendingNotificationIds) {
        notificationManager.cancel(notificationId);
      }
    } else {
      notificationManager.deleteNotificationChannel(
          NotificationChannels.getInstance().ensureChatChannel());
    }
    pendingNotificationIds.clear();
  }

  /**
   * Holder creates the single instance the first time getInstance reads it.
   */
  private static class Holder {
    static final ChatNotifier instance = new ChatNotifier();
  }
}
