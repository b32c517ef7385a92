/*
 * Runs in-app purchases through the Play Billing library. pay() asks the backend for an order id,
 * startGooglePay queries the product details, and the details listener launches the billing flow.
 * purchasesUpdatedListener then reports success to the ChannelPayCallback and sends the purchase
 * to the backend for verification through PurchaseVerifyCallback. Purchases left unfinished are
 * replenished by querying owned INAPP purchases, fetching the backend's last order id for each
 * product, and verifying again; failed consumes feed back into these same queries. A single
 * instance shares the activity, the callback, orderInfo and the connection flags across every
 * listener, so requestOrderId must set orderInfo before a purchase result can be reported.
 */
package smwl.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.GoodsInfo;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.sdk.ChannelPayCallback;
import mobi.zendanix.integrate.httputil.bean.OrderIdBean;

import org.json.JSONObject;

import smwl.account.OrderInfoResult;
import app.billing.PlayBillingManager;
import smwl.network.HttpClient;
import smwl.event.EventLogger;
import smwl.callback.HttpCallback;
import smwl.util.DialogHelper;
import smwl.util.ErrorMessages;
import smwl.util.OverlayManager;
import smwl.util.ThreadDispatcher;
import smwl.util.ToastHelper;
import smwl.log.Logger;
import smwl.login2.UserSession;

/**
 * Singleton pay item for the Google channel. Its listeners are fields built when the instance is
 * created, so the builder in initBillingClient can register purchasesUpdatedListener before any
 * connection starts.
 */
public class GooglePayManager implements PayItem {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile GooglePayManager instance;
    /**
     * Replaced on every pay() call; it is used for dialogs, toasts, UI-thread posts and the HTTP
     * context.
     */
    private Activity activity;
    private Context context;
    /**
     * Set by pay() before any failure can be reported; notifyPayFailed and notifyServiceError
     * dereference it on the main thread.
     */
    private ChannelPayCallback payCallback;
    /**
     * Holds the backend order id and product id of the payment in progress; it stays null until
     * requestOrderId succeeds, and purchase results are ignored while it is null.
     */
    private OrderInfoResult orderInfo;

    private BillingClient billingClient;
    /**
     * True only after setup returns OK and false after a disconnect or a retryable setup failure;
     * retryConnection does nothing while it is true.
     */
    private boolean billingConnected;

    /**
     * Reset to false by startGooglePay and set to true only when a purchase returns OK; cancel()
     * reads it to decide whether to replenish orders.
     */
    private boolean paySuccess = false;
    int payStatus = 1;

    /**
     * Counts reconnects made by retryConnection; nothing in this class resets it, so at most two
     * reconnects happen over the life of the instance.
     */
    private int connectCount;

    /**
     * Only the first call uses its activity argument to build the client; later calls return the
     * existing instance, and pay() swaps in the current activity.
     */
    public static GooglePayManager getInstance(Activity activity) {
        if (instance == null) {
            synchronized (GooglePayManager.class) {
                if (instance == null) {
                    instance = new GooglePayManager(activity);
                }
            }
        }
        return instance;
    }

    private GooglePayManager(Activity activity) {
        initBillingClient(activity);
    }

    /**
     * enablePendingPurchases allows pending purchases, which replenishUnfinishedOrders later skips
     * until they reach PURCHASED; the connection is started right after the client is built.
     */
    private void initBillingClient(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();

        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();

        startConnection();
    }

    /**
     * Consumes every owned INAPP purchase without asking the backend; it is reached only when a
     * consume fails with ITEM_NOT_OWNED.
     */
    private void restorePurchases() {
        Logger.log("queryAndConsumeGoodsAsync()");
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult,
                                                         List<Purchase> list) {
                        Logger.log("onQueryPurchasesResponse() purchaseList size: " + list.size());
                        consumeAllPurchases(list);
                    }
                });
    }

    /**
     * Maps a response code, as a string, to the number of times handleBillingResult has seen it;
     * the count picks the dialog variant.
     */
    private Map errorCountMap = new HashMap();

    /**
     * Returns quietly unless a login account exists and the client is ready. It queries owned
     * INAPP purchases and sends each PURCHASED one through replenishPurchase, so a PENDING
     * purchase waits for a later run.
     */
    private void replenishUnfinishedOrders() {
        if (TextUtils.isEmpty(getLoginAccount())) {
            return;
        }

        if (billingClient == null) {
            return;
        }
        if (!billingClient.isReady()) {
            return;
        }

        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult,
                                                         List<Purchase> list) {
                        Logger.log("onQueryPurchasesResponse() purchaseList size: " + list.size());
                        // May show the one error dialog allowed since startGooglePay when the
                        // query itself returned an error code.
                        handleBillingResult(billingResult);

                        List<Purchase> purchaseList = new ArrayList<>();
                        Logger.log(" ", "获取商品列表不为空");
                        for (Purchase purchase : list) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                purchaseList.add(purchase);
                                Logger.log(" ", "添加商品，purchase token: " + purchase.getPurchaseToken());
                            }
                        }

                        for (Purchase purchase : purchaseList) {
                            Logger.log(" ", "有商品未消耗，进行补单，订单号：" + purchase.getOrderId());
                            replenishPurchase(purchase);
                        }
                    }
                });
    }

    /**
     * Receives the outcome of every billing flow that launchBillingFlow started; every branch ends
     * by hiding the loading overlay.
     */
    PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            Logger.log("【 Callback 】",
                    getClass().getName() + ".onPurchasesUpdated() billingResult = " + billingResult.getResponseCode());
            handleBillingResult(billingResult);

            // With no payment in progress there is nowhere to report to, so the result is dropped;
            // an owned purchase is still picked up later by replenishUnfinishedOrders.
            if (payCallback == null || orderInfo == null) {
                OverlayManager.getInstance().hideLoading();
                return;
            }

            // An OK code with an empty list reports nothing; with several purchases, only the
            // first one is reported and verified.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                if (list.size() > 0) {
                    Purchase purchase = list.get(0);
                    payStatus = 1;
                    paySuccess = true;
                    String orderId = orderInfo.getOrderId();
                    AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                    if (accountIdentifiers != null) {
                        // The profile id was set to the backend order id in launchBillingFlow, so
                        // reading it back ties the purchase to its own order even if orderInfo was
                        // replaced meanwhile.
                        orderId = accountIdentifiers.getObfuscatedProfileId();
                        Logger.log("【 Callback 】", "order Id from Google Purchase is: " + orderId);
                    }

                    // The game is told of success before backend verification; verification and
                    // any later consume run in PurchaseVerifyCallback.
                    payCallback.onPaySuccess(orderId, Constants.PayChannel.GOOGLE_PAY);
                    verifyWithServer(purchase, orderId, purchase.getOriginalJson(), purchase.getSignature());
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                Logger.log("【 Callback 】", getClass().getName() + ".onPurchasesUpdated() BillingResult = ITEM_ALREADY_OWNED: 商品已经拥有");
                // An unconsumed earlier purchase of the product blocks a new one, so it is
                // replenished first and the caller still receives a failure.
                replenishUnfinishedOrders();
                notifyServiceError(activity, billingResult.getResponseCode(), billingResult.getDebugMessage());
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                Logger.log("【 Callback 】", getClass().getName() + ".onPurchasesUpdated() BillingResult = SERVICE_DISCONNECTED: 服务连接不成功");
                notifyServiceError(activity, billingResult.getResponseCode(), billingResult.getDebugMessage());
                retryConnection();
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Logger.log("【 Callback 】", getClass().getName() + ".onPurchasesUpdated() BillingResult = USER_CANCELED: 支付取消");
                payCallback.onPayCancel();
            } else {
                Logger.log("【 Callback 】", getClass().getName() + ".onPurchasesUpdated() BillingResult MESSAGE: " + billingResult.getDebugMessage());
                // An empty debug message is replaced by a fixed text, so the callback never
                // receives an empty reason.
                String errorMsg = TextUtils.isEmpty(billingResult.getDebugMessage()) ? "[Google] google play error" : billingResult.getDebugMessage();
                notifyServiceError(activity, billingResult.getResponseCode(), errorMsg);
            }

            OverlayManager.getInstance().hideLoading();
        }
    };

    /**
     * Tracks the connection state. A disconnect or an unknown setup code triggers a retry, while
     * the four codes grouped below are logged and never retried.
     */
    BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingServiceDisconnected() {
            Logger.log("【 Callback 】", getClass().getName() + ".onBillingServiceDisconnected() Google 支付断开连接");
            billingConnected = false;
            retryConnection();
        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            Logger.log("【 Callback 】", getClass().getName() + ".onBillingSetupFinished() billingResult = " + billingResult.getResponseCode() + " / " + billingResult.getDebugMessage());
            handleBillingResult(billingResult);

            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    // billingConnected is set only on OK; the non-retryable group leaves it
                    // unchanged.
                    billingConnected = true;
                    Logger.log("【 Callback 】", getClass().getName() + ".onBillingSetupFinished() Google 支付连接成功");

                    if (activity != null && Logger.DEBUG) {
                        ToastHelper.getInstance().showToast(activity, "Google Pay 连接成功");
                    }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                    Logger.log("【 Callback 】", getClass().getName() + ".onBillingSetupFinished() 连接失败: " + billingResult.getDebugMessage());
                    if (activity != null && Logger.DEBUG) {
                        ToastHelper.getInstance().showToast(activity, "无法重连，Google Pay 连接失败: " + billingResult.getDebugMessage());
                    }
                    break;
                default:
                    billingConnected = false;
                    retryConnection();

                    if (activity != null && Logger.DEBUG) {
                        ToastHelper.getInstance().showToast(activity, "发起重连，Google Pay 连接失败: " + billingResult.getDebugMessage());
                    }
                    break;
            }
        }
    };

    /**
     * Skips when already connected. Otherwise it reconnects while connectCount is 0 or 1, so the
     * third and later calls do nothing.
     */
    private void retryConnection() {
        Logger.log(" ", getClass().getName() + ".connectToPlayBillingService() countConnect = " + connectCount);
        if (billingConnected) {
            return;
        }
        if (connectCount < 2) {
            connectCount++;
            // 重新连接
            startConnection();
        }
    }

    /**
     * Does nothing when the client is already ready. Otherwise the connection starts on a worker
     * thread after 800 ms, and its result arrives in billingStateListener.
     */
    private void startConnection() {
        if (!billingClient.isReady()) {
            ThreadDispatcher.getInstance().postToWorkerDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.log(" ", "ready to startConnection");
                    billingClient.startConnection(billingStateListener);
                }
            }, 800L);
        }
    }


    /**
     * On success it only logs. On failure, ITEM_NOT_OWNED leads to a fresh query that consumes
     * everything owned, and any other code runs the replenishment path that verifies with the
     * backend again.
     */
    ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String token) {
            Logger.log("【 Callback 】", getClass().getName() + ".onConsumeResponse() token = " + token);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Logger.log(" ", "SDK 消耗商品成功");
            } else {
                Logger.log(" ", "SDK 消耗商品不成功: [" + billingResult.getResponseCode() + "] "
                        + billingResult.getDebugMessage());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                    restorePurchases();
                } else {
                    replenishUnfinishedOrders();
                }
            }
        }
    };

    /**
     * 根据商品ID查询详细信息
     */
    private void queryProductDetails(String productId) {
        Logger.log(" ", "queryGoodsDetail() productId = " + productId);
        if (productId == null) {
            return;
        }
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(params, productDetailsListener);
    }

    /**
     * Launches a billing flow for each returned product, using orderInfo's order id and the login
     * account, so orderInfo must be set first. An OK result with an empty list is reported as
     * "goods not found".
     */
    ProductDetailsResponseListener productDetailsListener = new ProductDetailsResponseListener() {
        @Override
        public void onProductDetailsResponse(BillingResult billingResult,
                                             List<ProductDetails> productDetailsList) {
            Logger.log("【 Callback 】",  getClass().getName() + ".onProductDetailsResponse() billingResult = " + billingResult.getResponseCode() + ", productDetailsList = " + productDetailsList);
            handleBillingResult(billingResult);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && productDetailsList != null) {
                for (ProductDetails productDetails : productDetailsList) {
                    launchBillingFlow(activity, productDetails, orderInfo.getOrderId(), getLoginAccount());
                }
                if (productDetailsList.size() == 0) {
                    payCallback.onPayFailed(billingResult.getResponseCode(), "goods not found");
                    Logger.log(" ", "goods not found");
                }
            } else {
                // The failure is reported on the UI thread because it also shows a toast with the
                // debug message.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyServiceError(activity, billingResult.getResponseCode(), billingResult.getDebugMessage());
                        ToastHelper.getInstance().showToast(activity, billingResult.getDebugMessage());
                    }
                });
            }
        }
    };

    /**
     * The activity and the callback are stored before the null checks, so those failures reach the
     * new callback and use the current activity.
     */
    @Override
    public void pay(Activity activity, RoleInfo roleInfo, PayInfo payInfo, ChannelPayCallback callback) {
        this.activity = activity;
        this.context = activity.getApplicationContext();

        payCallback = callback;
        if (roleInfo == null) {
            Logger.log(" ", "roleInfo = null");
            OverlayManager.getInstance().hideLoading();
            notifyPayFailed(activity, Constants.PAY_FAILED, "roleInfo = null");
            return;
        }
        if (payInfo == null) {
            Logger.log(" ", "payInfo = null");
            OverlayManager.getInstance().hideLoading();
            notifyPayFailed(activity, Constants.PAY_FAILED, "payInfo = null");
            return;
        }

        requestOrderId(activity, roleInfo, payInfo);
    }

    private String getLoginAccount() {
        return UserSession.getInstance().getLoginAccount(activity);
    }

    /**
     * Prefixes the message with a service tag and posts the failure to the main thread through the
     * shared payCallback.
     */
    private void notifyServiceError(final Activity activity, final int code, final String message) {
        Logger.log(" ", "Google 环境异常: " + code + ", " + message);
        ThreadDispatcher.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                payCallback.onPayFailed(code, "[Google Service]" + message);
            }
        });
    }

    @Override
    public void cancel() {
        // Returns early only when an activity is known and no user is logged in.
        if (activity != null && !UserSession.getInstance().isLoggedIn(activity)) {
            return;
        }

        // paySuccess == false，有三种情况，支付不成功、或者支付了但没有回调、或者发货校验异常，这三种情况都需要重新发起补单操作
        if (!paySuccess) {
            Logger.log(" ", "三种情况之一：支付不成功/支付了但没有回调/发货校验异常重新发起支付并取消，需要进行补单处理");
            replenishUnfinishedOrders();
        } else {
            Logger.log(" ", "从支付界面返回了，不进行补单处理");
        }
    }

    /**
     * Uses only the first product of the purchase. It asks the backend for the last order id for
     * that product and account, then verifies the purchase against that order. A non-zero code, a
     * null data field or a null response ends quietly.
     */
    private void replenishPurchase(Purchase purchase) {
        if (purchase != null) {
            Logger.log(" ", "purchase.getSignature() : " + purchase.getSignature());
            JSONObject jsonParam = new JSONObject();
            try {
                List<String> products = purchase.getProducts();
                String productId = products.get(0);

                jsonParam.put("product_id", productId);
                jsonParam.put("login_account", getLoginAccount());
                jsonParam.put("payway", "google");
                jsonParam.put("game_server_id", Conf.gameServerId);

                // The product id is sent both in the query string and in the JSON body.
                String url = "https://billing.vendor.example/api/last_order?product_id=" + productId;

                // 请求服务器，获取订单号
                HttpClient.getInstance().request(activity.getApplicationContext(), url, jsonParam, new HttpCallback() {
                    @Override
                    public void onFinish(String s) {
                        if (s != null) {
                            Gson gson = new Gson();
                            OrderIdBean orderIdBean = gson.fromJson(s, OrderIdBean.class);
                            if (orderIdBean != null && orderIdBean.getCode() == 0) {
                                if (orderIdBean.getData() != null) {
                                    // 成功
                                    String orderId = orderIdBean.getData().getOrder_id();
                                    verifyWithServer(purchase, orderId, purchase.getOriginalJson(), purchase.getSignature());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String s) {
                        //获取订单号失败
                        OverlayManager.getInstance().hideLoading();
                        Logger.log(" ", "onError() at getOrderIdByProduct(): " + s);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.log(" ", "getOrderIdByProduct() purchase = null");
        }
    }

    /**
     * Encodes the purchase JSON and the signature as UTF-8 form data; for example {"a":1} becomes
     * %7B%22a%22%3A1%7D. The encoded data goes into the query string and the body, while
     * PurchaseVerifyCallback receives the raw values.
     */
    private void verifyWithServer(Purchase purchase, String orderId, String purchaseData, String signature) {
        JSONObject jsonParam = new JSONObject();
        try {
            String purchase_data = URLEncoder.encode(purchaseData, "UTF-8");
            jsonParam.put("order_id", orderId);
            jsonParam.put("login_account", getLoginAccount());
            jsonParam.put("purchase_data", purchase_data);
            jsonParam.put("signature", URLEncoder.encode(signature, "UTF-8"));

            // The billing order id of the purchase travels next to the backend order id so that
            // the backend can match the two.
            jsonParam.put("channel_order_id", purchase.getOrderId());

            // 回调地址和 key
            jsonParam.put("cp_test_pay_callback", Constants.SdkConfig.CP_TEST_PAY_CALLBACK);
            jsonParam.put("cp_test_pay_key", Constants.SdkConfig.CP_TEST_PAY_KEY);

            String url = "https://billing.vendor.example/payment/google/notify?" + "purchase_data=" + purchase_data;
            HttpClient.getInstance().request(activity.getApplicationContext(), url, jsonParam, new PurchaseVerifyCallback(this, purchase, orderId, purchaseData, signature));
        } catch (Exception e) {
            Logger.log("【 Exception!!! 】", "requestVerifyPurchaseWithServer()", e);
            e.printStackTrace();
        }
    }

    /**
     * Package-visible; in this class it is called only by consumeAllPurchases, and every result
     * goes to consumeListener.
     */
    void consumePurchase(String purchaseToken) {
        Logger.log("consumeGoods() token = " + purchaseToken);
        ConsumeParams param = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.consumeAsync(param, consumeListener);
    }


    private void consumeAllPurchases(List<Purchase> purchaseList) {
        Logger.logWarning("handleConsumablePurchasesAsync() purchaseList = " + purchaseList);
        for (Purchase purchase : purchaseList) {
            consumePurchase(purchase.getPurchaseToken());
        }
    }

    private void launchBillingFlow(Activity activity, ProductDetails productDetails, String obfuscatedProfileId, String obfuscatedAccountId) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedProfileId(obfuscatedProfileId)
                .setObfuscatedAccountId(obfuscatedAccountId)
                .build();

        billingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * Builds the order request from the shared order parameters plus role, price and channel
     * fields. On success it creates orderInfo and hands over to startGooglePay; every failure
     * hides the overlay and reports through notifyPayFailed.
     */
    private void requestOrderId(Activity activity, RoleInfo roleInfo, PayInfo payInfo) {
        JSONObject jsonParam = EventLogger.buildOrderParams(context, getLoginAccount(), roleInfo, payInfo);
        try {
            String productId = payInfo.getChannelOrderId();
            jsonParam.put("game_server_id", Conf.gameServerId);
            jsonParam.put("cp_order_id", payInfo.getCpOrderId());
            jsonParam.put("login_account", getLoginAccount());
            jsonParam.put("total_fee", String.valueOf(payInfo.getTotalFee()));
            jsonParam.put("currency", payInfo.getCurrency());
            jsonParam.put("currency_code", payInfo.getCurrencyCode());

            jsonParam.put("product_id", productId);
            jsonParam.put("role_id", roleInfo.getRoleId());
            jsonParam.put("role_name", roleInfo.getRoleName());
            jsonParam.put("payway_id", Constants.PayChannel.GOOGLE_PAY);
            jsonParam.put("login_type", UserSession.getInstance().getLoginType(context));

            GoodsInfo goodsInfo = PlayBillingManager.getInstance().getGoodsInfo(productId);
            if (goodsInfo != null) {
                // Converts micro-units to a float amount; for example 4990000 micros gives 4.99,
                // which is sent as "4.99".
                float totalFee = (float) goodsInfo.getPriceMicros() / 1000000;
                jsonParam.put("channel_total_fee", String.valueOf(totalFee));
                jsonParam.put("channel_currency", PlayBillingManager.getInstance().getCurrencyId(goodsInfo.getCurrencyCode()));
                jsonParam.put("pay_currency", goodsInfo.getCurrencyCode());
            } else {
                // Without cached goods info, the channel price fields are left out and
                // pay_currency is sent empty.
                jsonParam.put("pay_currency", "");
            }

            String url = "https://billing.vendor.example/payment/google/get_order_id?cp_order_id=" + payInfo.getCpOrderId() + "&product_id=" + productId;

            // 请求服务器，获取订单号
            HttpClient.getInstance().request(activity.getApplicationContext(), url, jsonParam, new HttpCallback() {
                @Override
                public void onFinish(String s) {
                    if (s == null) {
                        OverlayManager.getInstance().hideLoading();
                        notifyPayFailed(activity, Constants.PAY_FAILED, "response null");
                        return;
                    }

                    Gson gson = new Gson();
                    OrderIdBean orderIdBean = gson.fromJson(s, OrderIdBean.class);
                    if (orderIdBean == null) {
                        OverlayManager.getInstance().hideLoading();
                        notifyPayFailed(activity, Constants.PAY_FAILED, "exception found");
                        return;
                    }

                    if (orderIdBean.getCode() != 0 || orderIdBean.getData() == null) {
                        OverlayManager.getInstance().hideLoading();
                        notifyPayFailed(activity, orderIdBean.getCode(), orderIdBean.getMessage());
                        return;
                    }

                    // 成功
                    String orderId = orderIdBean.getData().getOrder_id();
                    // The product id used from here on is the one the backend returns, which
                    // shadows the requested one.
                    String productId = orderIdBean.getData().getProduct_id();

                    Logger.log(" ", "orderId = " + orderId + " / productId = " + productId);
                    orderInfo = new OrderInfoResult();
                    orderInfo.setOrderId(orderId);
                    orderInfo.setProductId(productId);
                    startGooglePay(activity, orderInfo);
                }

                @Override
                public void onError(String s) {
                    //获取订单号失败
                    Logger.log(" ", "onError() at getOrderIdForGoogle(): " + s);
                    OverlayManager.getInstance().hideLoading();
                    notifyPayFailed(activity, Constants.PAY_FAILED, s);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            OverlayManager.getInstance().hideLoading();
            Logger.log("【 Exception!!! 】", "getOrderIdForGoogle()", e);
            notifyPayFailed(activity, Constants.PAY_FAILED, e.getMessage());
        }
    }

    /**
     * 返回支付失败的结果
     */
    private void notifyPayFailed(final Activity activity, final int code, final String message) {
        Logger.log(" ", "支付异常: " + code + ", " + message);
        ThreadDispatcher.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                payCallback.onPayFailed(code, message);
            }
        });
    }

    /**
     * Opens the way for one error dialog per payment; startGooglePay sets it and
     * handleBillingResult clears it once a dialog is shown.
     */
    private boolean canShowErrorDialog;

    /**
     * The overlay is hidden before the product query, so the billing screen is not covered. Error
     * dialogs are enabled and paySuccess is reset for this payment.
     */
    private void startGooglePay(final Activity activity, final OrderInfoResult orderInfoResult) {
        String productId = orderInfoResult.getProductId();
        Logger.log("startGooglePay() productId = " + productId);

        OverlayManager.getInstance().hideLoading();
        canShowErrorDialog = true;
        paySuccess = false;
        queryProductDetails(productId);
    }

    /**
     * Stays silent unless startGooglePay has enabled dialogs, and for OK and USER_CANCELED. Every
     * other code is counted even when it has no message; for example, the third occurrence of code
     * 6 reads a stored 2 and marks the dialog as more frequent.
     */
    public void handleBillingResult(BillingResult billingResult) {
        Logger.log(" ", "canShowPayErrorInfoDialog = " + canShowErrorDialog);
        if (!canShowErrorDialog) {
            return;
        }

        int responseCode = billingResult.getResponseCode();
        // 成功或用户取消时不提示
        if (responseCode != BillingClient.BillingResponseCode.OK
                && responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            String errCode = String.valueOf(responseCode);
            String[] parts = ErrorMessages.getMessageParts(context, errCode);

            boolean moreFrequent = false;
            Integer count = (Integer) errorCountMap.get(errCode);
            if (count != null) {
                moreFrequent = count >= 2;
                errorCountMap.put(errCode, count + 1);
            } else {
                errorCountMap.put(errCode, 1);
            }

            if (parts != null) {
                // Only a code with known message parts shows a dialog and uses up the allowance; a
                // code without parts leaves it open for a later result.
                canShowErrorDialog = false;
                String title = "[" + errCode + "] " + parts[0];
                String content = parts[1];
                DialogHelper.showPayErrorDialog(activity, title, content, moreFrequent);
            }
        }
    }

}
