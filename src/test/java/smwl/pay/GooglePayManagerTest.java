/*
 * Runs purchases through the billing client with PaidBilling switched off or on. Off, the flow
 * ends as a cancel; on, a purchase succeeds and must later be consumed. A purchase made outside
 * the SDK shows the store's error and is then delivered to its order. owned counts unconsumed
 * in-app purchases so each test can wait for consumption.
 */
package smwl.pay;

import static smwl.pay.PayManagerTest.choose;
import static smwl.pay.PayManagerTest.pay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PaidBilling;
import com.android.billingclient.api.QueryPurchasesParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.dialog.PayErrorDialog;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class GooglePayManagerTest {

    @After
    public void unpaid() {
        // PaidBilling is set through a static call, so it is switched off after every test to keep
        // the setting from carrying into the next one.
        PaidBilling.set(false);
    }

    /** The store account's unconsumed purchases, asked through the billing client. */
    private static int owned(Activity activity) {
        // Starts at -1 so the wait below can tell "no answer yet" from an answer of zero
        // purchases.
        AtomicInteger owned = new AtomicInteger(-1);
        // A fresh client with an empty purchases listener; only the query callback matters, and it
        // stores the size of the returned list.
        BillingClient.newBuilder(activity).setListener((r, list) -> { }).build().queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (r, list) -> owned.set(list.size()));
        Game.waitFor(() -> owned.get() >= 0);
        return owned.get();
    }

    @Test
    public void googlePlayEndsUnpaidAndAPurchaseIsVerifiedAndConsumed() throws Exception {
        Activity activity = PayManagerTest.loggedInWithRole();
        // Row 0 of the channel choice; with billing unpaid the flow must end in onPayCancel.
        choose(pay(activity, "demo.gems.100"), 0);
        Game.waitFor(() -> Game.heard("onPayCancel"));

        PaidBilling.set(true);
        choose(pay(activity, "demo.gems.100"), 0);
        Game.waitFor(() -> Game.heard("onPaySuccess"));
        // Consumed only once the stand-in has matched it to its order and marked that paid.
        Game.waitFor(() -> owned(activity) == 0);
    }

    @Test
    public void anOwnedPurchaseShowsTheStoresErrorAndIsDeliveredToItsOrder() throws Exception {
        Activity activity = PayManagerTest.loggedInWithRole();
        PaidBilling.buyOutsideTheSdk(activity, "demo.gems.500");
        // The same product is already owned, so the purchase is refused and PayErrorDialog
        // appears.
        choose(pay(activity, "demo.gems.500"), 0);
        Screen.waitForDialog(PayErrorDialog.class);
        Game.waitFor(() -> Game.heard("onPayFailed"));
        // Re-delivered: the open order from /api/last_order, verified, then consumed.
        Game.waitFor(() -> owned(activity) == 0);
    }
}
