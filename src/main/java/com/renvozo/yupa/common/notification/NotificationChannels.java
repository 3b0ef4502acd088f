/*
 * Creates the notification channel groups and channels the app posts to on Android O and later: a
 * LIVE channel in group_live and a CHAT channel in group_channel, each with high importance. The
 * single instance builds all four when it is constructed, and ChatNotifier calls ensureChatChannel
 * before each chat notification, so the channel exists even after it has been deleted. Below O the
 * constructor only fetches the NotificationManager.
 */
package com.renvozo.yupa.common.notification;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.annimon.stream.Stream;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.live.common.utils.ResourceUtils;
import com.renvozo.yupa.R;

/**
 * App各个模块通知栏所使用到的Channels.
 */
public final class NotificationChannels {
  private final String liveChannelGroupId = "group_live";
  private final String chatChannelGroupId = "group_channel";

  private final NotificationManager notificationManager;

  private NotificationChannels() {
    notificationManager = (NotificationManager) AppContextHolder.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      createChannelGroup(liveChannelGroupId, ResourceUtils.getString(R.string.fn));
      createChannelGroup(chatChannelGroupId, ResourceUtils.getString(R.string.ec));

      createChannel("LIVE", ResourceUtils.getString(R.string.fn), liveChannelGroupId);
      createChannel("CHAT", ResourceUtils.getString(R.string.ec), chatChannelGroupId);
    }
  }

  public static NotificationChannels getInstance() {
    return Holder.instance;
  }

  /**
   * Package-private for ChatNotifier. Each call runs createChannel again, which only does a lookup
   * when the channel already exists, and returns the fixed id CHAT.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  String ensureChatChannel() {
    String chatChannel = "CHAT";
    createChannel(chatChannel, ResourceUtils.getString(R.string.ec), chatChannelGroupId);
    return chatChannel;
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void createChannel(String channelId,
      @NonNull String channelName,
      @NonNull String channelGroupId) {
    NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

    // A channel with this id that is already in the requested group is left as it is; a missing
    // one, or one in another group, is built anew and registered.
    if (channel != null && channelGroupId.equals(channel.getGroup())) {
      return;
    }

    channel = new NotificationChannel(channelId, channelName,
        NotificationManager.IMPORTANCE_HIGH);
    channel.setGroup(channelGroupId);
    notificationManager.createNotificationChannel(channel);
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void createChannelGroup(String channelGroupId,
      @NonNull String channelGroupName) {
    // The group is created only when no registered group has the same id, compared with equals.
    if (!Stream.of(notificationManager.getNotificationChannelGroups())
        .filter(r -> r.getId().equals(channelGroupId))
        .findFirst().isPresent()) {
      NotificationChannelGroup group =
          new NotificationChannelGroup(channelGroupId, channelGroupName);
      notificationManager.createNotificationChannelGroup(group);
    }
  }

  private static class Holder {
    static final NotificationChannels instance = new NotificationChannels();
  }
}
