/*
 * Account plugin contract: SDKCenter forwards the game's login, logout, role-info and exit calls
 * here, passing its current Activity.
 */
package com.pelvotia.lib;

import android.app.Activity;

import java.util.HashMap;

/**
 * 账号插件
 */
public interface AccountSDK {
    void login(Activity activity);

    void logout(Activity activity);

    /**
     * @param roleInfo 键见 GAOtherInfo.Role*
     */
    void saveRoleInfo(Activity activity, HashMap<String, String> roleInfo);

    void exit(Activity activity);
}
