/*
 * Signs in and records the user's coin balance in the store, counting a missing entry as 0. It
 * calls HostAppService.gotoRecharge and picks the first item of the AlertDialog that appears. It
 * then checks that MTWalletSDK reports PAY_RESULT_UNPAID and that the balance has not changed.
 */
package com.renvozo.yupa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;

import com.renvozo.mtwallet.MTWalletSDK;
import com.renvozo.voicelive.sdk.lotus.HostAppService;
import com.renvozo.yupa.module.main.ui.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInRule;
import standin.Store;

/** A signed-in user's recharge opens the wallet's list, and a package bought there stays unpaid: no coins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class RechargeTest {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final AppScreens screens = new AppScreens();

    @After
    public void close() {
        screens.close();
    }

    @Test
    public void rechargeStaysUnpaid() {
        Store store = standIns.standIns().store;
        MainActivity main = screens.openMain();
        assertTrue(screens.signIn(main, standIns.standIns(), "13800000010"));
        // This assumes the first key of the token map belongs to the user who just signed in.
        long me = store.userOf(store.tokens.keySet().iterator().next()).getLong("id");
        long coins = store.coins.getOrDefault(me, 0L);

        HostAppService.gotoRecharge(main);
        // Idling the main looper runs the posted work that shows the list dialog before it is
        // read. Shadows is written in full because shadowOf is not statically imported here.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(list.isShowing());
        org.robolectric.Shadows.shadowOf(list).clickOnItem(0);
        // The settle gives the payment flow time to set its result before both checks.
        screens.settle(300);
        assertEquals(MTWalletSDK.PAY_RESULT_UNPAID, MTWalletSDK.getLastPayResult());
        // getOrDefault is used on both reads, so a balance that was never created still compares
        // as 0 against 0.
        assertEquals(coins, (long) store.coins.getOrDefault(me, 0L));
    }
}
