package com.renvozo.voicelive.module.live.room.gift;

import static org.junit.Assert.assertNotNull;
import static com.renvozo.voicelive.module.live.room.RoomTests.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvozo.live.gift.GiftContext;
import com.renvozo.live.gift.data.database.GiftMaterialStore;
import com.renvozo.live.gift.data.download.GiftDownloader;
import com.renvozo.live.gift.data.message.GiftMessage;
import com.renvozo.live.gift.data.model.GiftMaterialModel;
import com.renvozo.live.gift.animation.view.GiftAnimationLayout;
import com.renvozo.voicelive.common.constants.LiveRole;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.gift.show.ui.GiftShowFragment;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInRule;
import videolive.proto.GiftMqtt;
import videolive.proto.UserEntity;

/**
 * The room's gift messages play on the room's gift layouts (the live room's fragment holds them and
 * hands their ids to GiftShowFragment); a gift whose material is not there yet has it downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftShowTest {
    @Rule
    public StandInRule standIns = new StandInRule();

    private static final int TOP = 0x7f7f0001;
    private static final int BOTTOM = 0x7f7f0002;

    /** The live room's fragment as far as gifts go: the two layouts the gifts play on. */
    public static class Room extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(getContext());
            GiftAnimationLayout bottom = new GiftAnimationLayout(getContext());
            bottom.setId(BOTTOM);
            GiftAnimationLayout top = new GiftAnimationLayout(getContext());
            top.setId(TOP);
            root.addView(bottom, new FrameLayout.LayoutParams(-1, -1));
            root.addView(top, new FrameLayout.LayoutParams(-1, -1));
            return root;
        }
    }

    /** The room's gift list, as the room asks for it on entering. */
    private static List<GiftMaterialModel> giftList() throws Exception {
        Request request = new Request.Builder().url("https://api.voice.example/voice_gifts/gifts.json")
                .post(new FormBody.Builder().add("voice_id", "77").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
            return new Gson().fromJson(body.getAsJsonObject("data").get("list"),
                    new TypeToken<List<GiftMaterialModel>>() { }.getType());
        }
    }

    /** A rose from Ann, as VoiceMessageProcessor makes it from the room's MQTT message (type 10). */
    private static GiftMessage rose(String comboId) {
        return GiftMessage.valueOf(GiftMqtt.newBuilder()
                .setTime(System.currentTimeMillis())
                .setUserEntity(UserEntity.newBuilder().setUid(5).setNick("Ann").setUrl("").setLevel(1))
                .setGiftId("7")
                .setGiftName("rose")
                .setPrice(10)
                .setDoubleHit(1)
                .setDoubleHitId(comboId)
                .setGiftType(0)
                .build());
    }

    @Test
    public void aGiftMessageIsShownOnTheRoomsGiftLayouts() throws Exception {
        GiftContext.setApplication(RuntimeEnvironment.getApplication());
        GiftMaterialStore.clearAll();
        // What the room does on entering: the gift list is handed to the downloader (which fetches a
        // material on Wi-Fi, or when a gift needs it).
        GiftDownloader.getInstance().startDownload(false, giftList());

        UserModel anchor = new UserModel();
        anchor.setUserId(7);
        anchor.setScreenName("Host");
        LiveInfoModel live = new LiveInfoModel("77");
        live.setLiveUser(anchor);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Room room = new Room();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, room).commitNow();
        room.getView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        room.getView().layout(0, 0, 1080, 1920);
        room.getChildFragmentManager().beginTransaction()
                .add(GiftShowFragment.newInstance(live, LiveRole.CLIENT_ROLE_AUDIENCE, TOP, BOTTOM), "gifts").commitNow();
        GiftAnimationLayout bottom = room.getView().findViewById(BOTTOM);
        GiftAnimationLayout top = room.getView().findViewById(TOP);

        // Roses arrive until one plays: one that comes before its material is unpacked has it fetched.
        for (int i = 0; i < 20 && bottom.getChildCount() + top.getChildCount() == 0; i++) {
            EventBus.getDefault().post(rose("c" + i));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        }
        assertNotNull(GiftMaterialStore.findById("7"));
        runUntil(() -> bottom.getChildCount() + top.getChildCount() > 0);
    }
}
