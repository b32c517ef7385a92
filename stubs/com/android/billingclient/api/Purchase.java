// Stand-in for Google Play Billing (com.android.billingclient): only the members this SDK calls.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final String originalJson;
    private final AccountIdentifiers accountIdentifiers;

    Purchase(String orderId, String productId, String purchaseToken, String originalJson, AccountIdentifiers accountIdentifiers) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.originalJson = originalJson;
        this.accountIdentifiers = accountIdentifiers;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** The stand-in only ever holds completed purchases. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /** The stand-in holds no signing key, so its purchases carry an empty signature. */
    public String getSignature() {
        return "";
    }

    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
