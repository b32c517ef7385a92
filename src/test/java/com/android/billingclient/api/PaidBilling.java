package com.android.billingclient.api;

/** Tests only: switches the Play Billing stand-in to paid, so a billing flow delivers a purchase. */
public final class PaidBilling {
    private PaidBilling() {
    }

    public static void set(boolean paid) {
        BillingClient.paidForTests = paid;
    }
}
