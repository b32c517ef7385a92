/*
 * Caches the logged-in user's LoginData in memory and, as Gson JSON, under user_msg in the
 * sm_user_info preferences. Getters load it lazily from preferences on first use and then read the
 * cached object; sessionId, loginAccount and username are copied into fields when first asked for.
 * saveLoginData installs a new login, clearUserInfo empties the in-memory copy at logout, and
 * persistLoginData rewrites the stored copy after a change such as binding an account.
 */
package smwl.login2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import mobi.zendanix.integrate.login.bean.LoginData;

import smwl.log.Logger;
import smwl.util.AccountStore;
import smwl.util.PrefsStore;

/**
 * User Session
 *
 */
public class UserSession {

    private String sessionId = "";
    private String loginAccount = "";
    private LoginData loginData;
    private static volatile UserSession instance;

    private String username = "";
    /**
     * Set only by saveLoginData and cleared by clearUserInfo; LoginData loaded from preferences
     * does not set it, so after a restart isLoggedIn stays false until the next save.
     */
    private boolean loggedIn = false;

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public String getLoginAccount(Context context) {
        // An empty string counts as unset, so an empty field is refilled from LoginData on each
        // call.
        if (TextUtils.isEmpty(loginAccount) && getLoginData(context) != null) {
            loginAccount = getLoginData(context).loginAccount;
        }
        return loginAccount;
    }

    public int getLoginType(Context context) {
        if (getLoginData(context) != null){
            return getLoginData(context).loginType;
        }
        return 0;
    }

    public String getSessionId(Context context) {
        if (TextUtils.isEmpty(sessionId)) {
            if (getLoginData(context) != null) {
                sessionId = getLoginData(context).sessionKey;
                Logger.info(" ", "get SessionId from SharedPreferences.");
            }
        } else {
            Logger.info(" ", "get SessionId from local field.");
        }
        return sessionId;
    }

    public LoginData getLoginData(Context context) {
        if (loginData == null) {
            // readPref returns "" when nothing is stored, and Gson returns null for empty input,
            // so loginData stays null and the next call reads preferences again.
            String loginDataStr = readPref(context, "user_msg");
            Gson gson = new GsonBuilder().create();
            loginData = gson.fromJson(loginDataStr, LoginData.class);
        }
        return loginData;
    }

    public String getUsername(Context context) {
        if (TextUtils.isEmpty(username) && getLoginData(context) != null) {
            username = getLoginData(context).username;
        }
        return username;
    }

    public String getUsernameDisplay(Context context) {
        if (getLoginData(context) != null) {
            return getLoginData(context).usernameDisplay;
        }
        return "";
    }

    public boolean hasMultipleLoginTypes(Context context) {
         if (getLoginData(context) != null
                && getLoginData(context).loginTypeList!= null
                && getLoginData(context).loginTypeList.size() > 1) {
            return true;
        }
        return false;
    }

    public boolean isLoggedIn(Context context) {
        return loggedIn;
    }

    public void clearUserInfo(Context context) {
        loggedIn = false;
        // user_msg stays in preferences, so the next getLoginData call reloads the stored login
        // into memory.
        loginData = null;
        this.loginAccount = "";
        this.sessionId = "";
        this.username = "";
        AccountStore.putString(context, "crm", "account", null);
        Logger.info(" ", "logout() clear user info.");
    }

    public void setBoundAccount(Context context, String mgAccount){
        // Expects stored login data; a null result makes the next line throw.
        LoginData loginData = getLoginData(context);
        loginData.mgAccount = mgAccount ;

        persistLoginData(context, loginData);
    }
    
    public String getEmail(Context context) {
    	if (getLoginData(context) != null) {
    		return getLoginData(context).email;
    	}
    	
		return "";
	}

    public boolean hasLoginType(Context context, int type) {
        if (getLoginData(context) != null) {
            if (getLoginData(context).loginTypeList != null
                    && getLoginData(context).loginTypeList.contains(type)) {
                return true;
            }
        }
        return false;
    }

    public void saveLoginData(Context context, Object obj) {
        // Clears first so that no field of the previous user survives; username stays empty until
        // getUsername fills it from the new data.
        clearUserInfo(context);

        Gson gson = new GsonBuilder().create();
        // Round-trips obj through JSON, so any object whose field names match LoginData can be
        // saved, and the cache matches what was written.
        String loginDataStr = gson.toJson(obj);
        writePref(context, "user_msg", loginDataStr);
        this.loginData = gson.fromJson(loginDataStr, LoginData.class);

        this.sessionId = this.loginData.sessionKey;
        this.loginAccount = this.loginData.loginAccount;
        this.loggedIn = true;

        Logger.info(" ", new StringBuilder().append(this.loginAccount).append(" refresh SessionId.").toString());
    }

    public void persistLoginData(Context context, LoginData loginData){
        // Clears the whole sm_user_info file, dropping any other keys in it, before writing
        // user_msg back.
        PrefsStore.getInstance().clear(context, "sm_user_info");
        Gson gson = new GsonBuilder().create();
        String loginDataStr = gson.toJson(loginData);
        writePref(context, "user_msg", loginDataStr);

        // Caches the caller's object itself; unlike saveLoginData, it leaves sessionId,
        // loginAccount, username and loggedIn unchanged.
        this.loginData = loginData ;
    }


    private String readPref(Context cx, String key) {
        // A null context reads as nothing stored, so getLoginData yields null.
        if (cx == null){
            return "" ;
        }
        return PrefsStore.getInstance().getString(cx, "sm_user_info", key, "");
    }

    private void writePref(Context cx, String key, String value) {
        PrefsStore.getInstance().putString(cx, "sm_user_info", key, value);
    }
}
