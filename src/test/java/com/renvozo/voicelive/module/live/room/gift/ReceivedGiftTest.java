/*
 * Has Ann send gift 8 to live 77 straight through the API, then signs the host in and opens the
 * received-gift dialog for that live. The dialog's list should hold that single gift, with sender,
 * caption and coin value, and its total count should read 1.
 */
package com.renvozo.voicelive.module.live.room.gift;

import static org.junit.Assert.assertEquals;
import static com.renvozo.voicelive.module.live.room.RoomTests.post;
import static com.renvozo.voicelive.module.live.room.RoomTests.runUntil;
import static com.renvozo.voicelive.module.live.room.RoomTests.start;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.module.live.room.gift.received.ui.ReceivedGiftDialog;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRule;
import standin.StandIns;
import standin.Store;

/**
 * The anchor's received-gift list: the gifts sent in this live, who sent them and what they were
 * worth, with the totals above.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivedGiftTest {
    /**
     * One set of servers for the class, set up before the test runs.
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    @Test
    public void theGiftsOfTheLiveAreListed() throws Exception {
        StandIns servers = standIns.standIns();
        servers.store.users.put(5L, new Store.Row().with("id", 5L).with("screen_name", "Ann").with("avatar", ""));
        servers.store.users.put(7L, new Store.Row().with("id", 7L).with("screen_name", "Host").with("avatar", ""));
        String annToken = servers.store.newToken(5L);
        String hostToken = servers.store.newToken(7L);
        // Ann needs enough coins for the gift, or the consume call would not record it.
        servers.store.coins.put(5L, 100L);
        // The gift is sent before the host's app starts, so the dialog's first load already finds
        // it.
        post("http://api.voice.example/voice_gifts/voice_consume_host.json", annToken,
                "id=8&live_id=77&combo_id=c1&c_order_id=o1&bag_gift_id=0&guest_uid=0");

        start(7, "Host", hostToken);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReceivedGiftDialog dialog = ReceivedGiftDialog.newInstance("77");
        dialog.show(activity.getSupportFragmentManager(), "received");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.getView().findViewById(R.id.live_gift_receive_list);
        // Waits for the adapter to hold exactly the one gift sent above.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates child rows only when laid out, so without this measure and layout
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.text_user_screen_name)).getText().toString());
        assertEquals("heart", ((TextView) row.findViewById(R.id.text_caption)).getText().toString());
        // The total is set apart from the list rows, so it is polled instead of read once.
        runUntil(() -> "1".contentEquals(((TextView) dialog.getView().findViewById(R.id.text_receive_num)).getText()));
        // 60 is the coin value the server gives gift 8 in this row.
        assertEquals("60", ((TextView) row.findViewById(R.id.text_coins)).getText().toString());
    }
}
