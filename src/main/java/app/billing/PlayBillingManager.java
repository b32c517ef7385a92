/*
 * Loads the in-app products a game can sell through Google Play Billing and keeps them cached for
 * the SDK. init() must run first: it builds the BillingClient and starts a delayed connection. A
 * successful setup posts the app version to the server and stores the returned GoodsBean. It then
 * queries Play for those product ids, and the details callback fills goodsList with GoodsInfo
 * items tagged with each server-side cp_product_id. Failed setups retry at most twice through
 * connectCount, and queryLocalGoods() and getGoodsInfo() only read the cached goodsList and
 * goodsBean, so they give nothing useful until that chain completes.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.GameSDKGoodsListener;
import mobi.zendanix.integrate.game.GoodsInfo;
import mobi.zendanix.integrate.httputil.bean.GoodsBean;

import org.json.JSONObject;

import smwl.network.HttpClient;
import smwl.callback.HttpCallback;
import smwl.util.ToastHelper;
import smwl.util.ThreadDispatcher;
import smwl.log.Logger;

public class PlayBillingManager {
	/**
	 * volatile is what makes the double-checked lock in getInstance() hold: without it another
	 * thread could see a non-null reference before the constructor's writes are visible.
	 */
	private static volatile PlayBillingManager instance; 

	private Context appContext;
	private Activity activity;
	private BillingClient billingClient;
	/**
	 * Set only by a failed product-details query and null until then, so queryLocalGoods() may
	 * hand null to onGoodsFailed().
	 */
	private String errorMessage;
	/**
	 * Set true once setup returns OK and never set back to false in this class, so after one
	 * successful setup retryConnect() does nothing.
	 */
	private boolean connected;

	/**
	 * Counts reconnects made by retryConnect(); with the >= 2 check at most two reconnects follow
	 * the first attempt.
	 */
	private int connectCount;
	/**
	 * Server response from fetchProductIds(); its data list pairs each Play product_id with a
	 * cp_product_id and is read by the details listener and getGoodsInfo().
	 */
	private GoodsBean goodsBean;

	/**
	 * Raw list of GoodsInfo; replaced wholesale on each successful details response and left as it
	 * was on failure.
	 */
	private List goodsList = new ArrayList();

	// 实例化方法
	private PlayBillingManager() {
	}
	public static PlayBillingManager getInstance() {
		// 多线程时如果本例无instance，
		// 线程A执行到synchronized等待，线程B也执行到synchronized等待，
		// 分别会进入synchronized执行区新建一个instance，
		// 造成创建两个instance
		// 解决方法是在synchronized内再检查一次
		if (instance == null) {
			synchronized (PlayBillingManager.class) { // 锁住
				if (instance == null) {
					instance = new PlayBillingManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Must be called before any other instance method, because billingClient is null until here.
	 * The application context goes to the client, while the activity is kept for toasts and the
	 * HTTP call.
	 */
	public void init(Activity activity) {
		this.activity = activity;
		this.appContext = activity.getApplicationContext();
		// 创建 BillingClient
		billingClient = BillingClient.newBuilder(appContext)
				.enablePendingPurchases()
				.setListener(new PurchasesUpdatedListener() {
					@Override
					public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
					}
				})
				.build();
		startConnection();
	}

	/**
	 * Answers from the cache only and starts no query; an empty list reports errorMessage instead.
	 */
	public void queryLocalGoods(GameSDKGoodsListener listener) {
		if (goodsList != null && goodsList.size() > 0) {
			listener.onGoodsSuccess(goodsList);
			Logger.log(" ","queryLocalGoods() goods size: " + goodsList.size());
		} else {
			listener.onGoodsFailed(errorMessage);
		}
	}

	/**
	 * Runs when Play answers queryProductDetails(). A non-OK code or a null list records
	 * errorMessage and leaves goodsList untouched.
	 */
	ProductDetailsResponseListener productDetailsListener = new ProductDetailsResponseListener() {
		@Override
		public void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
			Logger.log("【 Callback 】", getClass().getName() + ".onProductDetailsResponse() billingResult = " + billingResult.getResponseCode() +", productDetailsList = " + productDetailsList);

			// The error text joins code and debug message, e.g. code 6 with debug text x gives
			// "code:6 msg:x".
			if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList == null) {
				// handle query errors
				errorMessage = "code:" + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage();
				Logger.log(" ","billingResult Debug Message = " + billingResult.getDebugMessage());
			} else {
				// A fresh list, so items from an earlier response are dropped rather than
				// duplicated.
				goodsList = new ArrayList();

				for (Iterator iter = productDetailsList.iterator(); iter.hasNext();) {
					// Stays empty when no server entry has this product_id.
					String cpProductId = "";
					ProductDetails productDetails = (ProductDetails) iter.next();

					// goodsBean is stored by fetchProductIds() before the query is sent, so it is
					// set by the time this runs.
					List<GoodsBean.DataEntity> data = goodsBean.getData();

					// No break, so if several entries share a product_id the last one's
					// cp_product_id wins.
					for (GoodsBean.DataEntity dataEntity : data) {
						if (dataEntity.getProduct_id().equals(productDetails.getProductId())) {
							cpProductId = dataEntity.getCp_product_id();
						}
					}

					ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails(); // one-time purchase
					// Only one-time offers become GoodsInfo; products without one are logged and
					// left out. Price micros are the price times one million, e.g. 1.99 becomes
					// 1990000.
					if (oneTimePurchaseOfferDetails != null) {
						GoodsInfo goodsInfo = new GoodsInfo(oneTimePurchaseOfferDetails.getFormattedPrice(), cpProductId, oneTimePurchaseOfferDetails.getPriceCurrencyCode(), oneTimePurchaseOfferDetails.getPriceAmountMicros());
						goodsList.add(goodsInfo);
						Logger.log(" ","add item: cpProductId = " + cpProductId +", product = " + productDetails.getName() + ", price = " + oneTimePurchaseOfferDetails.getFormattedPrice()
								+", priceMicros = " + oneTimePurchaseOfferDetails.getPriceAmountMicros() + ", currencyCode = " + oneTimePurchaseOfferDetails.getPriceCurrencyCode()
								);
					} else {
						Logger.log(" ","oneTimePurchaseOfferDetails is null!");
					}

				}
			}
		}
	};
	// 向 Google 請求商品詳細資訊，在 fetchProductIds() 取得商品編號之後執行
	private void queryProductDetails(List productIds) {

		// Every id is requested as an INAPP product.
		List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
		for (Iterator iter = productIds.iterator(); iter.hasNext(); ) {
			String productId = (String) iter.next();

			productList.add(
					QueryProductDetailsParams.Product.newBuilder()
							.setProductId(productId)
							.setProductType(BillingClient.ProductType.INAPP)
							.build());
		}
		QueryProductDetailsParams queryProductDetailsParams =
				QueryProductDetailsParams.newBuilder()
						.setProductList(productList)
						.build();
		// Asynchronous: the result arrives in productDetailsListener, not as a return value.
		billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsListener);

	}


	// 向服务端取得商品編號，再向 Google 請求商品資訊
	private void fetchProductIds() {

		// The request body carries only the inner version code.
		JSONObject params = new JSONObject();
		try {
			params.put("version_code", Conf.innerVersionCode);

			HttpClient.getInstance().postJson(activity.getApplicationContext(), "https://api.shop.example/sdk/product_ids", params, new HttpCallback() {
				@Override
				public void onFinish(String response) {
					// An empty response is ignored silently, leaving goodsList empty and
					// errorMessage unset.
					if (!TextUtils.isEmpty(response)) {
						GoodsBean goodsBean = new Gson().fromJson(response, GoodsBean.class);
						if (goodsBean != null) {
							// Only code 0 with a data list is accepted; any other code is logged
							// and no Play query follows.
							if (goodsBean.getCode() == 0 && goodsBean.getData() != null) {
								// Stored before queryProductDetails() because the details listener
								// reads it to map ids.
								PlayBillingManager.this.goodsBean = goodsBean;
								List googleProductIds = new ArrayList();
								if (goodsBean.getData() != null) {
									for (GoodsBean.DataEntity dataEntity : goodsBean.getData()) {
										googleProductIds.add(dataEntity.getProduct_id());
									}
								}
								queryProductDetails(googleProductIds);
							} else {
								Logger.log(" ","GoodsBean 异常： " + goodsBean.getCode() + "，" + goodsBean.getMessage());
							}
						} else {
							Logger.log(" ","GoodsBean = null");
						}
					}
				}

				@Override
				public void onError(String error) {
					// Network errors are only logged; no retry follows.
					Logger.log(" ","onError() at queryGoodsInfo(): " + error);
				}
			});
		} catch (Exception e) {
			// A failure while building the JSON or posting lands here and is only logged.
			Logger.log("【 Exception!!! 】","queryGoodsInfo()", e);
			e.printStackTrace();
		}

	}
	
	/**
	 * Called on disconnect or an unexpected setup code. Each call past the checks increments
	 * connectCount, e.g. counts 0 and 1 each trigger a reconnect and a third failure stops at 2.
	 */
	private void retryConnect() {
		Logger.log(" ",getClass().getName() + ".connectToPlayBillingService() countConnect = " + connectCount);
		if (connected || connectCount >= 2) {
			return;
		}
		connectCount++;
		startConnection();
	}
	
	private BillingClientStateListener connectionListener = new BillingClientStateListener() {
		@Override
		public void onBillingServiceDisconnected() {
			Logger.log("【 Callback 】", getClass().getName() + ".onBillingServiceDisconnected() Google 无法连接，将发起重连");
			retryConnect();
		}

		@Override
		public void onBillingSetupFinished(BillingResult billingResult) {

			Logger.log("【 Callback 】", getClass().getName() + ".onBillingSetupFinished() billingResult = " + billingResult.getResponseCode() + " / " + billingResult.getDebugMessage());
			// The four listed codes toast and give up without retrying; OK marks the connection
			// and starts the product fetch; every other code goes through retryConnect().
			switch(billingResult.getResponseCode()) {
			case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED: // 对此设备可能不适用
			case BillingClient.BillingResponseCode.USER_CANCELED: // User pressed back or canceled a dialog
			case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE: // Requested product is not available for purchase
			case BillingClient.BillingResponseCode.DEVELOPER_ERROR: // developer error, returned for one of the following reasons, Invalid arguments provided to the API.
				// Toasts appear only when debug logging is on and an activity was given.
				if (activity != null && Logger.debugEnabled) {
					ToastHelper.getInstance().showToast(activity,"无法重连，Google Pay 连接失败: " + billingResult.getDebugMessage());
				}
				break;
			case BillingClient.BillingResponseCode.OK:
				connected = true;
				Logger.log("【 Callback 】", getClass().getName() + ".onBillingSetupFinished() Google 支付连接成功: " + billingResult.getDebugMessage());
				if (activity != null && Logger.debugEnabled) {
					ToastHelper.getInstance().showToast(activity,"Google Pay 连接成功");
				}
				// The product chain begins only after a successful setup, never from init()
				// directly.
				fetchProductIds();
				break;
			default:
				retryConnect();
				if (activity != null && Logger.debugEnabled) {
					ToastHelper.getInstance().showToast(activity,"发起重连，Google Pay 连接失败: " + billingResult.getDebugMessage());
				}
			}
		}
	};

	// 要特别注意，startConnection 是 BillingClient 内部以线程为执行方式，
	// connectionListener.onBillingSetupFinished() 执行后，才会去拿回商品资讯。
	private void startConnection() {
		// Skipped when the client is already ready, so a retry never restarts a live connection;
		// otherwise the connect is posted to a worker thread after 500 ms.
		if (!billingClient.isReady()) {
			// 启动前加上 500 ms 的延迟
			ThreadDispatcher.getInstance().postToWorkerDelayed(new Runnable(){
				@Override
				public void run() {
					billingClient.startConnection(connectionListener);
				}
			}, 500L);
		}
	}

	/**
	 * Maps an ISO currency code to the SDK's constant; null or any unlisted code, e.g. "EUR",
	 * returns 0.
	 */
	public int getCurrencyId(String currency) {
		if ("USD".equals(currency)) {
			return Constants.USD;
		} else if ("TWD".equals(currency)) {
			return Constants.TWD;
		} else if ("HKD".equals(currency)) {
			return Constants.HKD;
		} else if ("VND".equals(currency)) {
			return Constants.VND;
		} else if ("JPY".equals(currency)) {
			return Constants.JPY;
		} else if ("KRW".equals(currency)) {
			return Constants.KRW;
		} else {
			return 0;
		}
	}

	/**
	 * Returns the item of the store product productId: the first whose getProductId() equals the
	 * cp_product_id that /sdk/product_ids gave for it. Gives null when none match or productId is
	 * null.
	 */
	public GoodsInfo getGoodsInfo(String productId) {
		GoodsInfo goods = null;
		// Also returns null before goodsBean has been loaded.
		if (productId != null && goodsList != null && goodsBean != null) {
			String cpProductId = null;
			// productId here is the Play id. The last matching entry gives cpProductId, which
			// stays null if none match, and then the equals check below never succeeds.
			for (GoodsBean.DataEntity dataEntity : goodsBean.getData()) {
				if (productId.equals(dataEntity.getProduct_id())) {
					cpProductId = dataEntity.getCp_product_id();
				}
			}
			for (Iterator iter = goodsList.iterator(); iter.hasNext(); ) {
				GoodsInfo goodsInfo = (GoodsInfo) iter.next();
				// Compares against the cp ids the details listener put into goodsList, e.g. Play
				// id p1 paired with cp id c1 finds the item built with c1.
				if (goodsInfo.getProductId().equals(cpProductId)) {
					goods = goodsInfo;
					break;
				}
			}
		}
		return goods;
	}
}
