/*
 * Signs user 5 in with 65 coins, opens the gift panel for live 77 and sends twice. The first send
 * goes through: the wallet, the panel's balance and the server's gift record for live 77 all
 * change. The second picks a gift dearer than the balance, which only opens a HintDialog, so the
 * coins and the record count stay as they were.
 */
package com.renvozo.voicelive.module.live.room.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.renvozo.voicelive.module.live.room.RoomTests.runUntil;
import static com.renvozo.voicelive.module.live.room.RoomTests.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvozo.voicelive.R;
import com.renvozo.voicelive.common.view.loading.HintDialog;
import com.renvozo.voicelive.module.live.openlive.prepare.model.LiveInfoModel;
import com.renvozo.voicelive.module.live.room.gift.selector.ui.GiftSelectorFragment;
import com.renvozo.voicelive.module.user.userpage.model.UserModel;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInRule;
import standin.StandIns;
import standin.Store;

/**
 * Sending a gift from the gift panel: the price comes off the coins the wallet answers, and a gift
 * dearer than what is left opens the recharge dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendTest {
    /**
     * A class rule, so the servers are set up once for the class; the test reaches their store
     * through standIns().
     */
    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    @Test
    public void aGiftTakesItsPriceFromTheCoins() throws Exception {
        StandIns servers = standIns.standIns();
        servers.store.users.put(5L, new Store.Row().with("id", 5L).with("screen_name", "Ann").with("avatar", ""));
        String token = servers.store.newToken(5L);
        // 65 coins make the first send visible as a fall to 55, which means the gift selected by
        // default costs 10 (65 − 10 = 55).
        servers.store.coins.put(5L, 65L);

        start(5, "Ann", token);

        // Live id "77" is the key the sent-gift records are looked up by later, and the anchor (6)
        // is a different user from the sender (5).
        LiveInfoModel live = new LiveInfoModel("77");
        UserModel anchor = new UserModel();
        anchor.setUserId(6);
        live.setLiveUser(anchor);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftSelectorFragment fragment = GiftSelectorFragment.newInstance(live, -1);
        fragment.show(activity.getSupportFragmentManager(), "gift");
        // Runs the pending fragment transaction so the panel's view exists before it is polled.
        shadowOf(Looper.getMainLooper()).idle();

        // Waits until the wallet's answer (65) is on screen and the three gift cells are bound, so
        // the send click acts on a loaded panel.
        runUntil(() -> {
            TextView balance = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.text_balance_count);
            RecyclerView grid = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.gridView_gift);
            return balance != null && "65".contentEquals(balance.getText()) && grid != null && grid.getChildCount() == 3;
        });
        fragment.getView().findViewById(R.id.button_send).performClick();
        // The server's coin count is checked first, then the panel's label, which is refreshed
        // from it.
        runUntil(() -> servers.store.coins.get(5L) == 55L);
        TextView balance = fragment.getView().findViewById(R.id.text_balance_count);
        runUntil(() -> "55".contentEquals(balance.getText()));
        // The server takes the coins before it records the gift: wait for the record too.
        runUntil(() -> Store.listOf(servers.store.sentGifts, 77).size() == 1);

        // The rocket (520 coins) is more than the 55 left: the recharge dialog opens, nothing is sent.
        RecyclerView grid = fragment.getView().findViewById(R.id.gridView_gift);
        // Index 2 is the third cell, the dear gift named in the comment above.
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getView().findViewById(R.id.button_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HintDialog && dialog.isShowing());
        // The pause gives a send that might run in the background time to reach the server, so the
        // unchanged counts below show that nothing was sent, not merely that nothing had arrived
        // yet.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(55L, (long) servers.store.coins.get(5L));
        assertEquals(1, Store.listOf(servers.store.sentGifts, 77).size());
    }
}
