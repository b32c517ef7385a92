// Stand-in for Google Play Billing (com.android.billingclient): only the members this SDK calls.
// It answers unpaid: a billing flow makes no purchase and reports USER_CANCELED. Product details
// are made from the product ids asked about (no store listing: price 0 in the default locale's
// currency). Listeners are called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class BillingClient {

    /**
     * Tests only: when true, a billing flow delivers a purchase of the product it was asked for
     * instead of USER_CANCELED. Nothing outside the tests sets it.
     */
    static boolean paidForTests = false;

    /** The store account's unconsumed purchases, shared by every client of the process. */
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The connection succeeds at once, with ready set before the OK callback is posted, and
     * onBillingServiceDisconnected is never called, unlike Play Billing, whose connection can fail
     * or drop.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service not connected"), new ArrayList<>()));
            return;
        }
        Currency currency = Currency.getInstance(Locale.getDefault());
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(currency);
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            details.add(new ProductDetails(product.productId, product.productType,
                    new ProductDetails.OneTimePurchaseOfferDetails(format.format(0), 0L, currency.getCurrencyCode())));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /**
     * The activity is ignored and no purchase screen is shown, unlike Play Billing, which opens
     * its purchase flow over that activity.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result;
        List<Purchase> purchases = null;
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (!ready) {
            result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service not connected");
        } else if (findOwned(productId) != null) {
            result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned");
        } else if (!paidForTests) {
            result = new BillingResult(BillingResponseCode.USER_CANCELED, "The billing stand-in makes no purchase");
        } else {
            result = new BillingResult(BillingResponseCode.OK, "");
            purchases = new ArrayList<>();
            purchases.add(makePurchase(productId, params));
        }
        final List<Purchase> delivered = purchases;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, delivered));
        return result;
    }

    /**
     * The params are ignored: every owned purchase comes back whatever product type is asked for,
     * whereas Play Billing returns only purchases of the requested type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> purchases;
        synchronized (ownedPurchases) {
            purchases = new ArrayList<>(ownedPurchases);
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases));
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        boolean removed = false;
        synchronized (ownedPurchases) {
            for (int i = 0; i < ownedPurchases.size() && !removed; i++) {
                if (ownedPurchases.get(i).getPurchaseToken().equals(params.purchaseToken)) {
                    ownedPurchases.remove(i);
                    removed = true;
                }
            }
        }
        final BillingResult result = removed ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        mainHandler.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    private Purchase findOwned(String productId) {
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getProducts().contains(productId)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    private Purchase makePurchase(String productId, BillingFlowParams params) {
        String orderId = "GPA." + UUID.randomUUID();
        String token = UUID.randomUUID().toString();
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("packageName", context.getPackageName());
            json.put("productId", productId);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("obfuscatedAccountId", params.obfuscatedAccountId);
            json.put("obfuscatedProfileId", params.obfuscatedProfileId);
            json.put("quantity", 1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Purchase purchase = new Purchase(orderId, productId, token, json.toString(),
                new AccountIdentifiers(params.obfuscatedProfileId));
        synchronized (ownedPurchases) {
            ownedPurchases.add(purchase);
        }
        return purchase;
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /** Pending purchases are never made by the stand-in; kept for the call shape. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike Play Billing, whose build() throws IllegalArgumentException when no
         * purchases-updated listener was set, this builds with a null listener, and the callback
         * that launchBillingFlow posts then throws on the main looper.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }
}
