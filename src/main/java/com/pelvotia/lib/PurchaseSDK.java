/*
 * Payment plugin contract: SDKCenter forwards purchase requests with its current Activity, and
 * forwards goods queries.
 */
package com.pelvotia.lib;

import android.app.Activity;

import java.util.HashMap;

/**
 * 支付插件
 */
public interface PurchaseSDK {
    /**
     * @param payInfo 键见 GAOtherInfo.PurchaseParam*
     */
    void purchase(Activity activity, HashMap<String, String> payInfo);

    void getGoods();
}
