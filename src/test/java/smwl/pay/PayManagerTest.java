package smwl.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.Screen.view;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.payment.PayChannelSelectDialog;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.method.GameMethod;
import smwl.util.ResourceUtil;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    private static long lastPay;

    /** Started; logged in as a guest as a player does (testutil.Screen); a role saved. */
    static Activity loggedInWithRole() {
        Activity activity = Game.start();
        Screen.guestLogin();
        GameMethod.getInstance().saveRoleInfo(activity, new RoleInfo("1", "r1", "Hero", 10, 0));
        return activity;
    }

    /**
     * The game pays, past PayManager's 3 s debounce and SdkManager's 1.5 s after a success;
     * returns the channel choice it shows.
     */
    static Dialog pay(Activity activity, String product) throws InterruptedException {
        Thread.sleep(Math.max(1600, lastPay + 3100 - System.currentTimeMillis()));
        lastPay = System.currentTimeMillis();
        GameMethod.getInstance().pay(activity, new PayInfo("cp" + lastPay, product, 0.99, 1, "USD", 1));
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
        assertEquals(9, ((RecyclerView) view(dialog, "lv_pay")).getAdapter().getItemCount());
        assertTrue(view(dialog, "btn_pay").isEnabled());

        GameMethod.getInstance().pay(activity, new PayInfo("cp2", "demo.gems.100", 0.99, 1, "USD", 1));
        String overuse = ResourceUtil.getString(activity, "overuse");
        Game.waitFor(() -> overuse.equals(ShadowToast.getTextOfLatestToast()));

        dialog.onBackPressed();
        Game.waitFor(() -> Game.heard("onPayCancel"));
        assertFalse(dialog.isShowing());
    }
}
