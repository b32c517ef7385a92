/*
 * Connects the game's purchase and product-list requests to GameMethod and returns the results to
 * the game through SDKCenter.sendToGame. The constructor registers this object as GameMethod's
 * payment and goods listener, so those callbacks arrive here. A payment request is rebuilt as a
 * PayInfo from the game's string map. The product list goes back as a JSON array.
 */
package com.lib.sdk.shoumeng;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvotia.lib.GAOtherInfo;
import com.pelvotia.lib.PurchaseSDK;
import com.pelvotia.lib.SDKCenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

import app.billing.PlayBillingManager;
import mobi.zendanix.integrate.game.GameSDKGoodsListener;
import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.game.GoodsInfo;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.method.GameMethod;

/**
 * 支付插件：SDKCenter 的购买、商品查询交给 GameMethod，结果交回游戏
 */
public class SMPurchase implements PurchaseSDK, GameSDKPaymentListener, GameSDKGoodsListener {

    public SMPurchase() {
        GameMethod.getInstance().setGameSDKPaymentListener(this);
        GameMethod.getInstance().setGameSDKGoodsListener(this);
    }

    @Override
    public void purchase(Activity activity, HashMap<String, String> payInfo) {
        // A missing or empty price or server id becomes 0, and a non-numeric one throws. The
        // currency id is taken from PlayBillingManager for the given currency code.
        String price = payInfo.get(GAOtherInfo.PurchaseParamGameProductPrice);
        String currencyCode = payInfo.get(GAOtherInfo.PurchaseParamGameProductCurrency);
        String serverId = payInfo.get(GAOtherInfo.PurchaseParamGameServerId);
        GameMethod.getInstance().pay(activity, new PayInfo(payInfo.get(GAOtherInfo.PurchaseParamGameOrderStr),
                payInfo.get(GAOtherInfo.PurchaseParamGameProductId),
                TextUtils.isEmpty(price) ? 0 : Double.parseDouble(price),
                PlayBillingManager.getInstance().getCurrencyId(currencyCode), currencyCode,
                TextUtils.isEmpty(serverId) ? 0 : Integer.parseInt(serverId)));
    }

    @Override
    public void getGoods() {
        GameMethod.getInstance().getGoods();
    }

    @Override
    public void onPaySuccess() {
        SDKCenter.sendToGame("onPaySuccess", "");
    }

    @Override
    public void onPayFailed(int code, String message) {
        SDKCenter.sendToGame("onPayFailed", code + ":" + message);
    }

    @Override
    public void onPayCancel() {
        SDKCenter.sendToGame("onPayCancel", "");
    }

    @Override
    public void onGoodsSuccess(List goodsList) {
        JSONArray goods = new JSONArray();
        // Each element is cast to GoodsInfo. The game receives one object per product, keyed by
        // the game's product id, price and currency keys plus priceMicros.
        for (Object item : goodsList) {
            GoodsInfo info = (GoodsInfo) item;
            HashMap<String, Object> one = new HashMap<>();
            one.put(GAOtherInfo.PurchaseParamGameProductId, info.getProductId());
            one.put(GAOtherInfo.PurchaseParamGameProductPrice, info.getPrice());
            one.put(GAOtherInfo.PurchaseParamGameProductCurrency, info.getCurrencyCode());
            one.put("priceMicros", info.getPriceMicros());
            goods.put(new JSONObject(one));
        }
        SDKCenter.sendToGame("onGoodsSuccess", goods.toString());
    }

    @Override
    public void onGoodsFailed(String message) {
        // The message is sent as it is, with no code prefix, unlike onPayFailed.
        SDKCenter.sendToGame("onGoodsFailed", message);
    }
}
