/*
 * Static lookups for the Facebook entry: client and service login types, bind type, label, reward
 * type, icon and layout names, resource ids and bind-info fields. Most return a Constants entry or
 * a fixed value. createFacebookLoginClient builds a new FacebookLoginTask for an Activity and an
 * operation code.
 */
package mobi.zendanix.integrate.game.sdk;

import android.app.Activity;

import com.zendanix.overseas.sdk.R;

import mobi.zendanix.integrate.account.api.BindInfoApi;
import mobi.zendanix.integrate.game.Constants;

import smwl.login.LoginHandler;
import smwl.login3.FacebookLoginTask;

/**
 * The Facebook entry's numbers, names and resources in one place, so every list, bind row and
 * report uses the same ones.
 */
public class FacebookController {

    /**
     * ChannelSdk.onLoginEvent compares a login type against this client code to decide whether the
     * privacy step runs.
     */
    public static int getFacebookClientLoginType() {
        return Constants.ClientLoginType.FACEBOOK;
    }

    public static int getFacebookServiceLoginType() {
        return Constants.ServiceLoginType.FACEBOOK;
    }

    public static int getFacebookBindType() {
        return Constants.BindType.FACEBOOK;
    }

    public static String getFacebookLoginLabel() {
        return Constants.LoginLabel.FACEBOOK;
    }

    public static String getFacebookBindRewardType() {
        return Constants.BindRewardType.FACEBOOK;
    }

    /**
     * Same name as the drawable behind getFacebookIconResId, so renaming that resource means
     * changing both.
     */
    public static String getFacebookIconFilename() {
        return "sm_ic_facebook";
    }

    public static int getFacebookIconResId() {
        return R.drawable.sm_ic_facebook;
    }

    public static String getFacebookItemLayout() {
        return "sm_login_item_facebook";
    }

    public static int getFacebookStringId() {
        return R.string.login_choose_facebook;
    }

    public static String getFacebookBindName() {
        return "Facebook";
    }

    public static String getFacebookBindInfoName(BindInfoApi.Data data) {
        // data must be non-null, since it is read without a check.
        return data.fbName;
    }

    public static String getFacebookBindInfoAccount(BindInfoApi.Data data) {
        return data.fbAccount;
    }

    /**
     * Event type reported for a Facebook login tap (Google reports 1).
     */
    public static int getFacebookTjType() {
        // Returns the same value as getFacebookClientLoginType.
        return Constants.ClientLoginType.FACEBOOK;
    }

    /**
     * operation: 1 login, 2 bind, 3 unbind, 4 verify.
     */
    public static LoginHandler createFacebookLoginClient(Activity activity, int operation) {
        return new FacebookLoginTask(activity, operation);
    }
}
