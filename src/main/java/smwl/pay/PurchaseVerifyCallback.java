/*
 * Handles the server's reply to a purchase check. onFinish reads code and message from the JSON
 * body, logs the result with the order's details, and consumes the purchase through
 * GooglePayManager only when code is 0. onError only logs. The fields are set once in the
 * constructor and only read by these two callbacks.
 */
package smwl.pay;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;

import smwl.callback.HttpCallback;
import smwl.log.Logger;

/**
 * Answer of /payment/google/notify. Only a purchase the server accepted (code 0) is consumed; any
 * other one stays unconsumed, so the next restore delivers it again.
 */
public class PurchaseVerifyCallback implements HttpCallback {
    private GooglePayManager payManager;
    private Purchase purchase;
    private String orderId;
    private String purchaseData;
    private String signature;

    public PurchaseVerifyCallback(GooglePayManager payManager, Purchase purchase, String orderId, String purchaseData, String signature) {
        this.payManager = payManager;
        this.purchase = purchase;
        this.orderId = orderId;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    @Override
    public void onFinish(String response) {
        // Starting at -1 means a reply that can't be parsed, or has no code, counts as not
        // accepted, so the purchase stays unconsumed.
        int code = -1;
        String message = null;
        try {
            JSONObject object = new JSONObject(response);
            // getInt throws when "code" is missing or isn't a number; the catch then leaves code
            // at -1 and message null.
            code = object.getInt("code");
            message = object.optString("message");
        } catch (Exception e) {
            Logger.log("【 Exception!!! 】", "PurchaseVerifyCallback.onFinish()", e);
        }
        Logger.log(" ", "verify order " + orderId + ": [" + code + "] " + message + ", purchase_data = " + purchaseData + ", signature = " + signature);
        if (code == 0) {
            payManager.consumePurchase(purchase.getPurchaseToken());
        }
    }

    @Override
    public void onError(String message) {
        Logger.log(" ", "verify order " + orderId + " failed: " + message);
    }
}
