/*
 * Pays through web channels: choosing a row opens WebPayDialog, whose WebView loads a pay page
 * from Game.server. The test plays the page's script by calling the registered JavaScript
 * interface directly. The first test covers success, a reported failure, and a back press settled
 * by the order's state. The second clears the saved role and expects an immediate failure with the
 * loading overlay removed.
 */
package smwl.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smwl.pay.PayManagerTest.choose;
import static smwl.pay.PayManagerTest.pay;
import static testutil.Screen.view;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.net.URLDecoder;

import app.payment.WebPayDialog;
import mobi.zendanix.integrate.game.sdk.ChannelSdk;
import mobi.zendanix.integrate.pay.interfaces.WebJSObject;
import smwl.loading.LoadingOverlay;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class OrderTaskTest {

    /** Pays through the channel's row; returns the pay page's dialog. */
    private static Dialog webPay(Activity activity, int row) throws InterruptedException {
        // Always pays for gems_100 and blocks until the pay dialog appears.
        choose(pay(activity, "gems_100"), row);
        return Screen.waitForDialog(WebPayDialog.class);
    }

    private static ShadowWebView page(Dialog payDialog) {
        // Shadow of the dialog's web_pay WebView, used to read the last loaded URL and the
        // registered JavaScript interfaces.
        return shadowOf((WebView) view(payDialog, "web_pay"));
    }

    /** What the page's script does: over_seas_js_interface.notify(type, code, message). */
    private static void notify(Dialog payDialog, int type, int code, String message) {
        ((WebJSObject) page(payDialog).getJavascriptInterface("over_seas_js_interface")).notify(type, code, message);
    }

    @Test
    public void aWebOrderOpensItsPageWhichReportsSuccessOrFailure() throws Exception {
        Activity activity = PayManagerTest.loggedInWithRole();
        Dialog myCard = webPay(activity, 1);
        String url = page(myCard).getLastLoadedUrl();
        // The page link carries an order id beginning with SO, issued by Game.server.
        assertTrue(url, url.startsWith(Game.server.getBaseUrl() + "/pay/page?order_id=SO"));
        // Arguments 0, 0 lead to onPaySuccess; the failure below sends 1, 2, "cancelled" and the
        // game hears onPayFailed:2:cancelled, so code and message pass through unchanged.
        notify(myCard, 0, 0, "paid");
        Game.waitFor(() -> Game.heard("onPaySuccess"));

        Dialog razer = webPay(activity, 3);
        notify(razer, 1, 2, "cancelled");
        Game.waitFor(() -> Game.heard("onPayFailed"));
        assertTrue(Game.toGame.contains("onPayFailed:2:cancelled"));

        // Razer, on back: the order's state decides; its page's Pay button has paid it.
        razer = webPay(activity, 3);
        String form = page(razer).getLastLoadedUrl();
        String order = URLDecoder.decode(form.substring(form.indexOf("payment_url=") + 12), "UTF-8");
        // Keeps only the part before the first & and adds result=paid; opening that link marks the
        // order paid before back is pressed.
        new URL(order.split("&")[0] + "&result=paid").openStream().close();
        razer.onBackPressed();
        // The earlier success plus this one, so exactly two onPaySuccess messages.
        Game.waitFor(() -> Game.toGame.stream().filter(m -> m.startsWith("onPaySuccess")).count() == 2);
    }

    @Test
    public void aWebChannelBeforeTheRoleIsSavedFailsAndStopsTheLoading() throws Exception {
        Activity activity = Game.start();
        Screen.guestLogin();
        // The game has saved no role yet (ChannelSdk, process-wide, still holds an earlier test's).
        ReflectionHelpers.setField(ChannelSdk.getInstance(), "roleInfo", null);
        Dialog select = pay(activity, "gems_100");
        choose(select, 1);
        Game.waitFor(() -> Game.heard("onPayFailed"));
        // The failure code -1 and its message name the missing role.
        assertTrue(Game.toGame.contains("onPayFailed:-1:roleInfo = null"));
        // The channel selection must close on this failure.
        assertFalse(select.isShowing());
        // Reads the views attached through the window manager, so a LoadingOverlay left behind
        // would be found.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Activity.WINDOW_SERVICE));
        assertFalse(windows.getViews().stream().anyMatch(v -> v instanceof LoadingOverlay));
    }
}
