/*
 * Runs a payment page in a WebView and turns what the page reports through a JavaScript interface
 * into a ChannelPayCallback call. The page calls back through WebJSObject into handleJsResult,
 * which stores the kind, sub code and message. Kinds 0 and 1 report success or failure at once and
 * dismiss, while 2 and 3 only set paymentSucceeded for when the user leaves. The close and back
 * buttons call notifyPayResult, and system back does the same except that channel type 5 with no
 * reported result first asks the server for the order status. payParam is kept only for channel
 * type 4.
 */
package app.payment;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.google.gson.Gson;

import mobi.zendanix.integrate.common.ui.BasePayDialog;
import mobi.zendanix.integrate.game.sdk.ChannelPayCallback;
import mobi.zendanix.integrate.object.RZOrderStateBean;
import mobi.zendanix.integrate.pay.interfaces.WebJSObject;
import mobi.zendanix.integrate.view.PaymentWebView;

import org.json.JSONObject;

import smwl.callback.HttpCallback;
import smwl.log.Logger;
import smwl.message.PushMessageManager;
import smwl.network.CommonUrlParams;
import smwl.network.HttpClient;
import smwl.util.ThreadDispatcher;

public class WebPayDialog extends BasePayDialog {

    private Activity activity;
    private String payUrl;

    private String payParam;

    private String orderId;
    private int channelType;

    private ChannelPayCallback payCallback;

    /**
     * Set by kind 2 and cleared by kind 3. When the user leaves, it takes precedence over any
     * stored failure.
     */
    private boolean paymentSucceeded;

    private String resultMessage;
    /**
     * Stays -1 until the page reports a result. Leaving then means cancel, while any stored kind
     * other than success means failure.
     */
    private int resultCode = -1;
    private int resultSubCode = -1;

    /**
     * When true, initViews adds the shared request parameters to payUrl before loading it.
     */
    private boolean appendCommonParams;

    public WebPayDialog(Activity activity, String payUrl, String payParam, ChannelPayCallback callback, String orderId, int channelType, boolean appendCommonParams) {
        super(activity);
        this.activity = activity;

        this.payUrl = payUrl;
        this.payParam = payParam;
        this.channelType = channelType;
        this.orderId = orderId;
        this.appendCommonParams = appendCommonParams;


        this.payCallback = callback;

        // 只有渠道 4 保留支付参数，其余渠道置空
        if (channelType != 4) {
            // payParam goes to WebJSObject in initViews, so every other channel's page gets an
            // empty string.
            this.payParam = "";
        }
    }

    @Override
    protected String getLayoutName() {
        return "sm_payment_dialog_layout";
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        hideBackButton();
        PaymentWebView webView = (PaymentWebView) findViewByName("web_pay");
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        // JavaScript must be on for the page to run and reach the interface object added below.
        webView.getSettings().setJavaScriptEnabled(true);

        WebJSObject jsObject = new WebJSObject(new WebJSObject.NotifyCallback() {
            @Override
            public void onResult(int kind, int subCode, String message) {
                // 处理支付接口返回
                handleJsResult(kind, subCode, message);
            }
        }, payParam);

        // The page reaches jsObject under this exact name, so the page and this call must agree on
        // it.
        webView.addJavascriptInterface(jsObject, "over_seas_js_interface");

        if (appendCommonParams) {
            // The appended URL replaces payUrl, so a second initViews call would append the
            // parameters again.
            payUrl = CommonUrlParams.appendCommonParams(getContext(), payUrl);
        }

        Logger.log("【 WebView 】", "Web Pay Dialog url = " + payUrl);
        webView.loadUrl(payUrl);
    }

    @Override
    public void onBackPressed() {
        // Checks run in this order: a stored success, then no result at all, then a stored
        // failure.
        if (paymentSucceeded) {
            payCallback.onPaySuccess(orderId, channelType);
        } else if (resultCode == -1) {
            // For channel type 5 with no result from the page, the order id is posted to the
            // payment-status endpoint, and the outcome comes later on the main thread.
            if (channelType == 5) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("order_id", orderId);
                    HttpClient.getInstance().post(activity.getApplicationContext(), "https://pay.payhost.example/payment/razer/payment_status", jsonObject, new HttpCallback() {
                        @Override
                        public void onFinish(final String content) {
                            // A null response body produces no callback at all; the dialog has
                            // already been dismissed by then.
                            if (content != null) {
                                ThreadDispatcher.getInstance().postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            org.json.JSONObject object = new org.json.JSONObject(content);
                                            // Only code 0 with payment_status 1 counts as success.
                                            // Any other code or status, or a parse error, reports
                                            // cancel.
                                            int resultCode = object.optInt("code", -1);
                                            if (resultCode == 0) {
                                                Gson gson = new Gson();
                                                RZOrderStateBean rzOrderStateBean = gson.fromJson(content, RZOrderStateBean.class);
                                                if (rzOrderStateBean.getData().getPayment_status() == 1) {
                                                    // 支付成功
                                                    payCallback.onPaySuccess(orderId, channelType);
                                                } else {
                                                    payCallback.onPayCancel();
                                                }
                                            } else {
                                                payCallback.onPayCancel();
                                            }
                                        } catch (Exception e) {
                                            payCallback.onPayCancel();
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String content) {
                            ThreadDispatcher.getInstance().postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    payCallback.onPayCancel();
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    ThreadDispatcher.getInstance().postToMain(new Runnable() {
                        @Override
                        public void run() {
                            payCallback.onPayCancel();
                        }
                    });
                    e.printStackTrace();
                }
            } else {
                payCallback.onPayCancel();
            }
        } else {
            payCallback.onPayFailed(resultSubCode, resultMessage);
        }
        // This runs right after the status request is sent, not when it answers, so the dialog
        // closes before the channel type 5 callback arrives.
        dismiss();
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void onBackClicked() {
        notifyPayResult();
    }

    @Override
    protected void onCloseClicked() {
        notifyPayResult();
    }

    /**
     * This follows the same order as onBackPressed but never queries the server, so having no
     * result always means cancel here.
     */
    private void notifyPayResult() {
        if (paymentSucceeded) {
            payCallback.onPaySuccess(orderId, channelType);
        } else if (resultCode == -1) {
            payCallback.onPayCancel();
        } else {
            payCallback.onPayFailed(resultSubCode, resultMessage);
        }
        dismiss();
    }

    private void handleJsResult(int kind, int subCode, String message) {
        this.resultCode = kind;
        this.resultSubCode = subCode;
        this.resultMessage = message;

        // Kinds 0 and 1 report and dismiss immediately, while 2 and 3 only set the flag. Any other
        // kind is just stored; leaving afterwards finds resultCode not -1 and reports onPayFailed
        // with the stored sub code and message. For example, kind 3 followed by a close gives
        // onPayFailed rather than cancel.
        if (kind == 0) {
            payCallback.onPaySuccess(orderId, channelType);
            // After a success, the push notices are fetched and the unread count refreshed before
            // the dialog closes.
            PushMessageManager.getInstance().fetchNotices(context);
            PushMessageManager.getInstance().refreshUnreadCount(context);
            dismiss();
        } else if (kind == 1) {
            payCallback.onPayFailed(subCode, message);
            dismiss();
        } else if (kind == 2) {
            paymentSucceeded = true;
        } else if (kind == 3) {
            paymentSucceeded = false;
        }
    }
}
