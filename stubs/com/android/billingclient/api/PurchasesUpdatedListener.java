// Stand-in for Google Play Billing (com.android.billingclient): only the members this SDK calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the result is not OK. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
