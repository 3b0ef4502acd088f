package com.renvozo.voicelive.sdk;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.renvozo.live.common.account.AppHolder;
import com.renvozo.live.common.account.LiveUser;
import com.renvozo.live.common.account.LoginProvider;
import com.renvozo.live.common.constants.LiveHostType;
import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.im.IMBusinessType;
import com.renvozo.live.im.IMEnvironment;
import com.renvozo.schemetransfer.SchemeRouter;
import com.renvozo.voicelive.common.constants.VoiceConstants;
import com.renvozo.voicelive.common.manager.ActivityTracker;
import com.renvozo.voicelive.common.manager.SchemeHandler;
import com.renvozo.voicelive.common.manager.account.AccountManager;
import com.renvozo.voicelive.config.HostConfig;
import com.renvozo.voicelive.data.mqtt.VoiceMessageProcessor;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

/**
 * The voice-live module's entry: initSDK keeps the application and starts the module's parts (the
 * servers of the host type, the HTTP layer's app id and login, the live-room IM with its message
 * processor, the gift engine, the activity tracker and the mtvoice:// links).
 */
public class MTVoiceLive {

    private static Application application;

    public static void initSDK(Application app, LiveHostType hostType, String appId) {
        application = app;
        HostConfig.setHostType(hostType);

        boolean debug = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppHolder.init(debug, app, appId, AppHolder.channel, null);
        AppHolder.appId = appId;
        AppHolder.setLoginProvider(new AccountLoginProvider());

        IMEnvironment.init(app, IMBusinessType.VOICE_LIVE, hostType, VoiceMessageProcessor.class);
        GiftContext.setApplication(app);
        ActivityTracker.getInstance().register(app);
        SchemeRouter.getInstance().register("mtvoice", new SchemeHandler());
    }

    public static void setChannel(String channel) {
        AppHolder.channel = channel;
    }

    public static Application getApplication() {
        return application;
    }

    /** The signed-in user of the module's AccountManager, as the HTTP and IM layers read it. */
    private static class AccountLoginProvider implements LoginProvider {
        @Override
        public String getAccessToken() {
            String token = AccountManager.getAccessToken();
            return token == null ? "" : token;
        }

        @Override
        public long getLoginUserId() {
            return AccountManager.getUserId();
        }

        @Override
        public LiveUser getLoginUser() {
            UserModel user = AccountManager.getCurrentUser();
            if (user == null) {
                return null;
            }
            VoiceConstants.GenderType gender = VoiceConstants.GenderType.codeValueOf(user.getGender());
            return new LiveUser(user.getUserId(), user.getScreenName(), gender == null ? 0 : gender.ordinal() + 1,
                    user.getAvatar(), user.getLevel());
        }
    }
}
