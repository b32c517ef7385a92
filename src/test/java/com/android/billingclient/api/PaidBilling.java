package com.android.billingclient.api;

import android.app.Activity;

import java.util.Collections;

/** Tests only: switches the Play Billing stand-in to paid, so a billing flow delivers a purchase. */
public final class PaidBilling {
    private PaidBilling() {
    }

    public static void set(boolean paid) {
        BillingClient.paidForTests = paid;
    }

    /** Buys the product outside the SDK (no order named, as a promo code would) and leaves it unconsumed. */
    public static void buyOutsideTheSdk(Activity activity, String productId) {
        BillingClient client = BillingClient.newBuilder(activity).setListener((result, purchases) -> { }).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        set(true);
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(
                        new ProductDetails(productId, BillingClient.ProductType.INAPP, null)).build())).build());
        set(false);
    }
}
