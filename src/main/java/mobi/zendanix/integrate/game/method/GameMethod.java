/*
 * Single object the game calls for everything the SDK offers: setup, listeners, login and logout,
 * role saving, payments and goods, sharing, ads, helper pages and Activity lifecycle events.
 * Nearly every method passes its arguments unchanged to one SdkManager made with the instance.
 * setScreenOrientation writes Conf.screenOrient instead, and invoke chooses a page-opening call
 * from an int code. Apart from the version and label getters and isAdReady, nothing returns a
 * result, so outcomes reach the game only through listeners registered here.
 */
package mobi.zendanix.integrate.game.method;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.GameActionListener;
import mobi.zendanix.integrate.game.GameSDKAdListener;
import mobi.zendanix.integrate.game.GameSDKExitListener;
import mobi.zendanix.integrate.game.GameSDKFBGetLikeCountListener;
import mobi.zendanix.integrate.game.GameSDKFacebookInviteListener;
import mobi.zendanix.integrate.game.GameSDKFacebookShareListener;
import mobi.zendanix.integrate.game.GameSDKGoodsListener;
import mobi.zendanix.integrate.game.GameSDKInitListener;
import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.GameSDKLogoutListener;
import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.RoleShareInfo;
import mobi.zendanix.integrate.game.sdk.SdkManager;

/**
 * 游戏调用 SDK 的入口，全部交给同一个 SdkManager
 */
public class GameMethod {
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static GameMethod instance;
    /**
     * Made together with the GameMethod, so every call on the one instance reaches the same
     * SdkManager and its state.
     */
    private final SdkManager sdkManager = new SdkManager();

    public static GameMethod getInstance() {
        // Only the first call creates the object; every later call returns that same one.
        if (instance == null) {
            instance = new GameMethod();
        }
        return instance;
    }

    /**
     * GameApplication.onCreate calls this right after it starts its crash handler.
     */
    public void applicationInit(Application application) {
        sdkManager.applicationInit(application);
    }

    // 1 竖屏, 2 横屏
    public void setScreenOrientation(int orientation) {
        // Written straight to the shared Conf field rather than passed to SdkManager. No check
        // limits it to 1 or 2, so any other number is stored as given.
        Conf.screenOrient = orientation;
    }

    public void setGameName(String gameName) {
        sdkManager.setGameName(gameName);
    }

    public void setGameSDKInitListener(GameSDKInitListener listener) {
        sdkManager.setGameSDKInitListener(listener);
    }

    public void setGameSDKLoginListener(GameSDKLoginListener listener) {
        sdkManager.setGameSDKLoginListener(listener);
    }

    public void setGameSDKLogoutListener(GameSDKLogoutListener listener) {
        sdkManager.setGameSDKLogoutListener(listener);
    }

    public void setGameSDKPaymentListener(GameSDKPaymentListener listener) {
        sdkManager.setGameSDKPaymentListener(listener);
    }

    public void setGameSDKExitListener(GameSDKExitListener listener) {
        sdkManager.setGameSDKExitListener(listener);
    }

    public void setGameSDKGoodsListener(GameSDKGoodsListener listener) {
        sdkManager.setGameSDKGoodsListener(listener);
    }

    /**
     * login, logout, pay and saveRoleInfo each take the current Activity. Their outcomes come back
     * through the listeners set above, because these methods return nothing.
     */
    public void login(Activity activity) {
        sdkManager.login(activity);
    }

    public void logout(Activity activity) {
        sdkManager.logout(activity);
    }

    public void saveRoleInfo(Activity activity, RoleInfo roleInfo) {
        sdkManager.saveRoleInfo(activity, roleInfo);
    }

    /**
     * The PayInfo goes to SdkManager unchanged. Its numeric currency and its currencyCode are not
     * compared here.
     */
    public void pay(Activity activity, PayInfo payInfo) {
        sdkManager.pay(activity, payInfo);
    }

    /**
     * Takes no Activity and no callback. The goods list can only come back through the listener
     * set by setGameSDKGoodsListener.
     */
    public void getGoods() {
        sdkManager.getGoods();
    }

    public void firebaseLogEvent(String eventName, Bundle bundle) {
        sdkManager.firebaseLogEvent(eventName, bundle);
    }

    public void exit(Activity activity) {
        sdkManager.exit(activity);
    }

    public void showAccountCenter(Activity activity) {
        sdkManager.showAccountCenter(activity);
    }

    public void showFloatBall(Activity activity, boolean show) {
        sdkManager.showFloatBall(activity, show);
    }

    public void openHelper() {
        sdkManager.openHelper();
    }

    public void setGameVersion(String version) {
        sdkManager.setGameVersion(version);
    }

    /**
     * These three getters ask SdkManager each time; nothing is cached here.
     */
    public String getVersion() {
        return sdkManager.getVersion();
    }

    public String getChannelLabel() {
        return sdkManager.getChannelLabel();
    }

    public String getZendanixVersion() {
        return sdkManager.getZendanixVersion();
    }

    /**
     * pushState is passed on as given, with no range check in this class.
     */
    public void uploadFcmToken(String token, int pushState) {
        sdkManager.uploadFcmToken(token, pushState);
    }

    public void setGameActionListener(GameActionListener listener) {
        sdkManager.setGameActionListener(listener);
    }

    //region 分享
    public void facebookShare() {
        sdkManager.facebookShare();
    }

    public void facebookShare(RoleShareInfo info) {
        sdkManager.facebookShare(info);
    }

    public void facebookInvite() {
        sdkManager.facebookInvite();
    }

    public void facebookLike() {
        sdkManager.facebookLike();
    }

    public void getFacebookLikeCount() {
        sdkManager.getFacebookLikeCount();
    }

    /**
     * filter goes to SdkManager unchanged; this class gives it no meaning.
     */
    public void getFacebookShareCount(int filter) {
        sdkManager.getFacebookShareCount(filter);
    }

    public void lineShare(RoleShareInfo info) {
        sdkManager.lineShare(info);
    }

    public void setGameSDKFacebookShareListener(GameSDKFacebookShareListener listener) {
        sdkManager.setGameSDKFacebookShareListener(listener);
    }

    public void setGameSDKFacebookInviteListener(GameSDKFacebookInviteListener listener) {
        sdkManager.setGameSDKFacebookInviteListener(listener);
    }

    public void setGameSDKFacebookLikeCountListener(GameSDKFBGetLikeCountListener listener) {
        sdkManager.setGameSDKFacebookLikeCountListener(listener);
    }
    //endregion

    //region 广告
    public void setGameSDKAdListener(GameSDKAdListener listener) {
        sdkManager.setGameSDKAdListener(listener);
    }

    public void showAd(String scenario) {
        sdkManager.showAd(scenario);
    }

    /**
     * Lets the game check a scenario before calling showAd. The answer comes from SdkManager each
     * time.
     */
    public boolean isAdReady(String scenario) {
        return sdkManager.isAdReady(scenario);
    }

    public void entryAdScenario(String scenario) {
        sdkManager.entryAdScenario(scenario);
    }
    //endregion

    public void invoke(int methodType, String param) {
        // Maps each Constants.MethodType code to one SdkManager call. A code that matches no case
        // does nothing and reports nothing.
        switch (methodType) {
            case Constants.MethodType.OPEN_BROWSER:
                // Only this case and OPEN_WEB_VIEW pass param on. Every later case ignores it.
                sdkManager.openBrowser(param);
                break;
            case Constants.MethodType.OPEN_WEB_VIEW:
                sdkManager.openWebPage(param);
                break;
            case Constants.MethodType.OPEN_LEAD_CODE:
                sdkManager.openLeadCode();
                break;
            case Constants.MethodType.OPEN_ACCOUNT_BIND:
                sdkManager.openAccountBind();
                break;
            case Constants.MethodType.OPEN_UPDATE_PASSWORD:
                sdkManager.openUpdatePassword();
                break;
            case Constants.MethodType.OPEN_DEL_ACCOUNT:
                sdkManager.openDelAccount();
                break;
            case Constants.MethodType.OPEN_MESSAGE:
                sdkManager.openMessage();
                break;
            case Constants.MethodType.OPEN_SERVICE:
                sdkManager.openService();
                break;
            case Constants.MethodType.OPEN_EMAIL_BIND:
                sdkManager.openEmailBind();
                break;
            case Constants.MethodType.OPEN_MG_BIND:
                sdkManager.openMgBind();
                break;
        }
    }

    /**
     * Nothing here watches the Activity, so the game's Activity has to call each of these methods
     * from its matching lifecycle callback to have the event forwarded.
     */
    public void onCreate(Activity activity) {
        sdkManager.onCreate(activity);
    }

    public void onStart(Activity activity) {
        sdkManager.onStart(activity);
    }

    public void onRestart(Activity activity) {
        sdkManager.onRestart(activity);
    }

    public void onResume(Activity activity) {
        sdkManager.onResume(activity);
    }

    public void onPause(Activity activity) {
        sdkManager.onPause(activity);
    }

    public void onStop(Activity activity) {
        sdkManager.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        sdkManager.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        sdkManager.onNewIntent(activity, intent);
    }

    /**
     * requestCode, resultCode and data are passed on unchanged.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        sdkManager.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        sdkManager.onConfigurationChanged(activity, newConfig);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        sdkManager.onWindowFocusChanged(activity, hasFocus);
    }
}
