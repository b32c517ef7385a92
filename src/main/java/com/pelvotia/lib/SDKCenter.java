/*
 * Singleton bridge between the game and its plugins. The host registers one account plugin, one
 * purchase plugin and any number of analytics plugins, and passes lifecycle events that record the
 * current Activity. The game's static calls are forwarded to those plugins with that Activity, and
 * plugins hand results back through sendToGame to the GameCallback. Register the plugins before
 * the game calls them, and pass lifecycle events from onCreate onward, or the plugins receive a
 * null Activity.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.method.GameMethod;

/**
 * 游戏侧的插件中心：游戏通过这里的静态方法调用账号、支付、统计插件，插件的结果经 sendToGame 回到游戏
 */
public class SDKCenter {

    /**
     * 游戏接收 SDK 结果的回调，method 为结果名（如 "onLoginSuccess"）
     */
    public interface GameCallback {
        void onMessage(String method, String message);
    }

    private static SDKCenter instance;
    /**
     * Set by onCreate, onStart, onReStart and onResume. It is cleared only when that same Activity
     * is destroyed, and it is null before the first onCreate.
     */
    private static Activity sActivity;
    private static GameCallback sGameCallback;

    private AccountSDK accountSDK;
    private PurchaseSDK purchaseSDK;
    /**
     * Every entry receives each event in registration order; duplicates are kept, so a plugin
     * added twice gets every event twice.
     */
    private final List<AnalysisSDK> analysisSDKs = new ArrayList<>();

    public static SDKCenter getInstance() {
        if (instance == null) {
            instance = new SDKCenter();
        }
        return instance;
    }

    // 初始化SDK信息：清空已登记的插件
    public void init() {
        accountSDK = null;
        purchaseSDK = null;
        analysisSDKs.clear();
    }

    /**
     * Matches the fully qualified runtime class name from getName, checking account, purchase,
     * then each analytics plugin in order; a simple name without its package never matches.
     */
    public static boolean hasThisSDK(String className) {
        SDKCenter center = getInstance();
        if (center.accountSDK != null && center.accountSDK.getClass().getName().equals(className)) {
            return true;
        }
        if (center.purchaseSDK != null && center.purchaseSDK.getClass().getName().equals(className)) {
            return true;
        }
        for (AnalysisSDK sdk : center.analysisSDKs) {
            if (sdk.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any earlier account plugin; passing null unregisters it.
     */
    public static void setDefaultAccountSDK(AccountSDK sdk) {
        getInstance().accountSDK = sdk;
    }

    public static void setDefaultPurchaseSDK(PurchaseSDK sdk) {
        getInstance().purchaseSDK = sdk;
    }

    public static void addGameAnalysisSDK(AnalysisSDK sdk) {
        getInstance().analysisSDKs.add(sdk);
    }

    // 游戏的屏幕方向：竖屏 1，横屏 2
    public static void setIsPortrait(boolean isPortrait) {
        GameMethod.getInstance().setScreenOrientation(isPortrait ? Constants.PORTRAIT : Constants.LANDSCAPE);
    }

    public static void setGameCallback(GameCallback callback) {
        sGameCallback = callback;
    }

    // 插件把结果交回游戏
    public static void sendToGame(String method, String message) {
        Log.i("SDKCenter", "sendToGame " + method + "(" + message + ")");
        // With no callback set, the result is only logged and then dropped.
        if (sGameCallback != null) {
            sGameCallback.onMessage(method, message);
        }
    }

    //region 游戏调用的功能
    public static void login() {
        // Needs a registered account plugin; while accountSDK is null this and the other account
        // calls throw NullPointerException.
        getInstance().accountSDK.login(sActivity);
    }

    public static void logout() {
        getInstance().accountSDK.logout(sActivity);
    }

    public static void saveRoleInfo(HashMap<String, String> roleInfo) {
        getInstance().accountSDK.saveRoleInfo(sActivity, roleInfo);
    }

    public static void exit() {
        getInstance().accountSDK.exit(sActivity);
    }

    public static void purchase(HashMap<String, String> payInfo) {
        // Needs a registered purchase plugin, as getGoods does; while purchaseSDK is null both
        // throw NullPointerException.
        getInstance().purchaseSDK.purchase(sActivity, payInfo);
    }

    public static void getGoods() {
        getInstance().purchaseSDK.getGoods();
    }

    public static void sendEvent(String eventType, HashMap<String, String> params) {
        // With no analytics plugin registered the event goes nowhere, and nothing is reported
        // back.
        for (AnalysisSDK sdk : getInstance().analysisSDKs) {
            sdk.onEvent(eventType, params);
        }
    }
    //endregion

    //region 生命周期：记下当前的游戏 Activity，插件的功能在它上面运行
    public static void onCreate(Bundle savedInstanceState, Activity activity) {
        // Each of these start-side callbacks overwrites sActivity, so the Activity most recently
        // created, started or resumed is the one plugins run on.
        sActivity = activity;
    }

    public static void onStart(Activity activity) {
        sActivity = activity;
    }

    public static void onReStart(Activity activity) {
        sActivity = activity;
    }

    public static void onResume(Activity activity) {
        sActivity = activity;
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        // The identity check keeps a newer Activity in place when an older one is destroyed later;
        // for example, if A is destroyed after B's onResume, sActivity stays B.
        if (sActivity == activity) {
            sActivity = null;
        }
    }

    public static void finish(Activity activity) {
        // Finishes the Activity passed in, which is not necessarily sActivity.
        activity.finish();
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
    }

    public static void onWindowFocusChanged(boolean hasFocus, Activity activity) {
    }

    public static void onConfigurationChanged(Configuration newConfig, Activity activity) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
    }
    //endregion
}
