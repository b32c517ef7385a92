/*
 * Connects the game's account calls to GameMethod and reports the SDK's results back to the game.
 * Calls from the game go straight to GameMethod. The constructor registers this object as
 * GameMethod's init, login, logout and exit listener, so each outcome comes back here and is
 * forwarded as a named message through SDKCenter.sendToGame. Failures are sent as "code:message"
 * text, and a successful login is sent as a JSON object.
 */
package com.lib.sdk.shoumeng;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvotia.lib.AccountSDK;
import com.pelvotia.lib.GAOtherInfo;
import com.pelvotia.lib.SDKCenter;

import org.json.JSONObject;

import java.util.HashMap;

import mobi.zendanix.integrate.game.GameSDKExitListener;
import mobi.zendanix.integrate.game.GameSDKInitListener;
import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.GameSDKLogoutListener;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.UserInfo;
import mobi.zendanix.integrate.game.method.GameMethod;

/**
 * 账号插件：SDKCenter 的账号功能交给 GameMethod，SDK 的初始化、登录、登出、退出结果交回游戏
 */
public class SMAccount implements AccountSDK, GameSDKInitListener, GameSDKLoginListener,
        GameSDKLogoutListener, GameSDKExitListener {

    // 监听要在 GameMethod.onCreate 之前设好
    public SMAccount() {
        GameMethod.getInstance().setGameSDKInitListener(this);
        GameMethod.getInstance().setGameSDKLoginListener(this);
        GameMethod.getInstance().setGameSDKLogoutListener(this);
        GameMethod.getInstance().setGameSDKExitListener(this);
    }

    @Override
    public void login(Activity activity) {
        GameMethod.getInstance().login(activity);
    }

    @Override
    public void logout(Activity activity) {
        GameMethod.getInstance().logout(activity);
    }

    @Override
    public void saveRoleInfo(Activity activity, HashMap<String, String> roleInfo) {
        // Both level fields go through toInt, so a missing or empty level becomes 0 and a
        // non-numeric one throws NumberFormatException.
        GameMethod.getInstance().saveRoleInfo(activity, new RoleInfo(roleInfo.get(GAOtherInfo.RoleServerId),
                roleInfo.get(GAOtherInfo.RoleId), roleInfo.get(GAOtherInfo.RoleName),
                toInt(roleInfo.get(GAOtherInfo.RoleLevel)), toInt(roleInfo.get(GAOtherInfo.RoleVipLevel))));
    }

    @Override
    public void exit(Activity activity) {
        GameMethod.getInstance().exit(activity);
    }

    @Override
    public void onInitSuccess() {
        SDKCenter.sendToGame("onInitSuccess", "");
    }

    @Override
    public void onInitFailed(int code, String message) {
        // Example: code 3 with message "timeout" is sent as "3:timeout".
        SDKCenter.sendToGame("onInitFailed", code + ":" + message);
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // The game receives a JSON object with the login account under
        // GAOtherInfo.AccountParamGameUserId and the session id under "sessionId".
        HashMap<String, String> user = new HashMap<>();
        user.put(GAOtherInfo.AccountParamGameUserId, userInfo.getLoginAccount());
        user.put("sessionId", userInfo.getSessionId());
        SDKCenter.sendToGame("onLoginSuccess", new JSONObject(user).toString());
    }

    @Override
    public void onLoginFailed(int code, String message) {
        SDKCenter.sendToGame("onLoginFailed", code + ":" + message);
    }

    @Override
    public void onLoginCancel() {
        SDKCenter.sendToGame("onLoginCancel", "");
    }

    @Override
    public void onLogoutSuccess() {
        SDKCenter.sendToGame("onLogoutSuccess", "");
    }

    @Override
    public void onExit(int code, String message) {
        SDKCenter.sendToGame("onExit", code + ":" + message);
    }

    @Override
    public void onCancel(int code, String message) {
        // The exit listener's cancel callback reaches the game under the name onExitCancel, not
        // onCancel.
        SDKCenter.sendToGame("onExitCancel", code + ":" + message);
    }

    private static int toInt(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }
}
