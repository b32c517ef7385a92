/*
 * Holds helpers shared by the pay tests and one test of the channel choice. loggedInWithRole
 * starts the game, logs in as a guest and saves a role; pay submits an order through
 * SDKCenter.purchase and waits for PayChannelSelectDialog; choose taps a row and then the pay
 * button. The test checks that nine channels are drawn, that paying again while the choice is open
 * shows the overuse toast, that a touch outside keeps the dialog and that back cancels.
 */
package smwl.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.Screen.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;

import com.pelvotia.lib.GAOtherInfo;
import com.pelvotia.lib.SDKCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.payment.PayChannelSelectDialog;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.method.GameMethod;
import smwl.util.ResourceUtil;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    /**
     * Time of the previous pay call in milliseconds; it is static, so the spacing below also holds
     * across tests in the same JVM.
     */
    private static long lastPay;

    /** Started; logged in as a guest as a player does (testutil.Screen); a role saved. */
    static Activity loggedInWithRole() {
        Activity activity = Game.start();
        Screen.guestLogin();
        GameMethod.getInstance().saveRoleInfo(activity, new RoleInfo("1", "r1", "Hero", 10, 0));
        return activity;
    }

    /**
     * The game pays (SDKCenter.purchase), past PayManager's 3 s debounce and SdkManager's 1.5 s
     * after a success; returns the channel choice it shows.
     */
    static Dialog pay(Activity activity, String product) throws InterruptedException {
        // Sleeps at least 1600 ms, and longer if 3100 ms have not passed since the previous pay; a
        // pay 1000 ms ago gives max(1600, 2100) = 2100 ms, and the first call, with lastPay 0,
        // gives 1600.
        Thread.sleep(Math.max(1600, lastPay + 3100 - System.currentTimeMillis()));
        lastPay = System.currentTimeMillis();
        HashMap<String, String> order = new HashMap<>();
        // The game order string includes the timestamp, so each call sends a different order.
        order.put(GAOtherInfo.PurchaseParamGameOrderStr, "cp" + lastPay);
        order.put(GAOtherInfo.PurchaseParamGameProductId, product);
        order.put(GAOtherInfo.PurchaseParamGameProductPrice, "0.99");
        order.put(GAOtherInfo.PurchaseParamGameProductCurrency, "USD");
        order.put(GAOtherInfo.PurchaseParamGameServerId, "1");
        SDKCenter.purchase(order);
        return Screen.waitForDialog(PayChannelSelectDialog.class);
    }

    /** Taps the channel's row, then the pay button. */
    static void choose(Dialog select, int row) {
        Screen.tapRow(select, "lv_pay", row);
        Screen.tap(select, "btn_pay");
    }

    @Test
    public void payShowsTheChannelsTurnsAwayARepeatAndBackCancels() throws Exception {
        Activity activity = loggedInWithRole();
        Dialog dialog = pay(activity, "demo.gems.100");
        // All nine channels drawn (the card scrolls down to the pay button).
        assertEquals(9, Screen.rows(dialog, "lv_pay").size());
        assertTrue(view(dialog, "btn_pay").isEnabled());

        // A second pay while the choice is still open; the test expects the overuse text as the
        // latest toast.
        GameMethod.getInstance().pay(activity, new PayInfo("cp2", "demo.gems.100", 0.99, 1, "USD", 1));
        String overuse = ResourceUtil.getString(activity, "overuse");
        Game.waitFor(() -> overuse.equals(ShadowToast.getTextOfLatestToast()));

        // An ACTION_OUTSIDE touch must not dismiss the dialog; back then cancels it and closes it.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        Game.waitFor(() -> Game.heard("onPayCancel"));
        assertFalse(dialog.isShowing());
    }
}
