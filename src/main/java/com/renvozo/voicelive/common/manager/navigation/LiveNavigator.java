/*
 * Starts live-room and setup screens and keeps process-wide static flags about the user's live and
 * mic-link state. Each enter method first asks shouldBlockJump, which reads those flags and the
 * cached currentLiveInfo and shows a toast when entry is refused. It then starts LiveActivity with
 * either a full LiveInfoModel or just an id plus id type, together with the role. Callers are
 * responsible for setting the flags and currentLiveInfo; reset clears them all at once.
 */
package com.renvozo.voicelive.common.manager.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.constants.LiveConstants;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.common.utils.NetworkUtils;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.voicelive.feature.apm.ApmReporter;
import com.renvozo.voicelive.module.home.main.model.UserInternal;
import com.renvozo.voicelive.module.home.main.model.VoiceLiveItemModel;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveLinkGuestModel;
import com.renvozo.voicelive.module.live.openlive.prepare.ui.OpenLiveActivity;
import com.renvozo.voicelive.module.live.room.live.ui.LiveActivity;
import com.renvozo.voicelive.module.live.room.onlinelist.ui.OnLineListActivity;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

public class LiveNavigator {
    // 是否正在直播
    public static volatile boolean living = false;
    // 是否正在连麦
    public static volatile boolean linkingMic = false;
    // 是否正在连麦处理中
    public static volatile boolean linkMicProcessing = false;
    // 是否正在申请连麦
    public static volatile boolean linkMicApplying = false;
    // 缓存一份当前的liveInfo
    public static volatile LiveInfoModel currentLiveInfo = null;

    /**
     * Clears every flag and the cached room together, so stale state cannot block later jumps.
     */
    public static void reset() {
        living = false;
        linkingMic = false;
        linkMicProcessing = false;
        linkMicApplying = false;
        currentLiveInfo = null;
    }

    public static void enterLive(Context context, LiveInfoModel liveInfo, @NonNull LiveRole role) {
        if (liveInfo == null) return;
        if (shouldBlockJump(liveInfo.getVoiceId())) return;
        ApmReporter.getInstance().report("voice-room", "--- enterLive openLive");
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("live_stream_info", liveInfo);
        intent.putExtra("live_role", role);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void enterLiveFromDrag(Context context, LiveInfoModel liveInfo, boolean minimize, View sharedView) {
        if (liveInfo == null) return;
        if (shouldBlockJump(liveInfo.getVoiceId())) return;
        ApmReporter.getInstance().report("voice-room", "--- enterLive dragView");
        // The reveal animation grows from the centre of sharedView, so the view must be non-null
        // and laid out. This path never adds the new-task flag.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeClipRevealAnimation(
                sharedView, sharedView.getWidth() / 2, sharedView.getHeight() / 2, 0, 0);

        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("live_stream_info", liveInfo);
        intent.putExtra("live_role", LiveRole.CLIENT_ROLE_AUDIENCE);
        intent.putExtra("is_minimize", minimize);
        ActivityCompat.startActivity(context, intent, options.toBundle());
    }

    public static void enterLiveFromHome(Context context, VoiceLiveItemModel liveInfo, @NonNull LiveRole role) {
        if (liveInfo == null) return;
        if (shouldBlockJump(liveInfo.getId())) return;
        ApmReporter.getInstance().report("voice-room", "--- enterLive homePage");
        LiveInfoModel infoModel = toLiveInfo(liveInfo);
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("live_stream_info", infoModel);
        intent.putExtra("live_role", role);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void enterLiveById(Context context, String liveId,
                                     LiveConstants.RequestLiveInfoIDType liveIDType, @NonNull LiveRole role) {
        // Blocking is checked before emptiness, so an empty id can still raise a toast before
        // returning.
        if (shouldBlockJump(liveId)) return;
        if (TextUtils.isEmpty(liveId)) return;
        ApmReporter.getInstance().report("voice-room", "--- enterLive scheme And userPage");
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("live_role", role);
        intent.putExtra("RequestLiveInfoIDType", liveIDType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean shouldBlockJump(String targetLiveId) {
        if (currentLiveInfo != null) {
            // Re-entering the current room is always allowed, even while living or linking. The
            // target matches either the voice id or the host user id as a string, so user id 42
            // matches "42".
            if (TextUtils.equals(targetLiveId, currentLiveInfo.getVoiceId()) || TextUtils.equals(targetLiveId, currentLiveInfo.getUserId() + "")) {
                // 当前要进入的直播间跟正在直播的直播间一样时，不拦截
                return false;
            }
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.voice_net_connect_error);
            return true;
        }
        if (living) {
            ToastUtils.showToast(R.string.voice_is_living_cant_jump_userPage);
            return true;
        }
        if (linkingMic) {
            // linkingMic alone does not block. It blocks only while a link is being processed or
            // applied for.
            if (linkMicProcessing) {
                ToastUtils.showToast(R.string.voice_link_mic_process_jump_hint);
                return true;
            }
            if (linkMicApplying) {
                ToastUtils.showToast(R.string.voice_link_mic_apply_process_jump_hint);
                return true;
            }
        }
        // A null currentLiveInfo just skips the same-room shortcut, and the remaining checks still
        // run.
        return false;
    }

    @NonNull
    private static LiveInfoModel toLiveInfo(@NonNull VoiceLiveItemModel liveItem) {
        // Assumes the item has a user; a null user would throw here.
        UserInternal userInternal = liveItem.getUser();
        UserModel userModel = new UserModel();
        userModel.setUserId(userInternal.getId());
        userModel.setScreenName(userInternal.getScreen_name());
        userModel.setProvince(userInternal.getProvince());
        userModel.setCity(userInternal.getCity());
        userModel.setAvatar(userInternal.getAvatar());
        userModel.setGender(userInternal.getGender());

        // 构造涉及连麦功能的话，需要添加连麦属性对象
        LiveLinkGuestModel linkGuestModel = new LiveLinkGuestModel();
        linkGuestModel.setRoomType(liveItem.getRoomType());

        return new LiveInfoModel(liveItem.getId(), liveItem.getVoice_token(), liveItem.getChannel_name(),
                liveItem.getCover_pic(), liveItem.getRoom_name(), liveItem.getTag_name(), userModel,
                liveItem.getFollowing(), liveItem.getMicrophone(), linkGuestModel);
    }


    public static void openLiveSetup(Context context) {
        Intent intent = new Intent(context, OpenLiveActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openOnlineList(Context context, String roomId) {
        Intent intent = new Intent(context, OnLineListActivity.class);
        // Unlike the other launchers, no new-task flag is added, so this expects an Activity
        // context.
        intent.putExtra("voice_id", roomId);
        context.startActivity(intent);
    }
}
