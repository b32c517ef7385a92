package smwl.util;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

/**
 * Sends the player's key steps to Adjust as events. The event tokens come from the init reply
 * (channel_config); a step whose token is empty is not sent.
 */
public class ActionTracker {
    public static String initSuccessToken;
    public static String loginSuccessToken;
    public static String thirdLoginClickToken;
    public static String otherLoginClickToken;

    public static void trackInit() {
        track(initSuccessToken);
    }

    public static void trackLogin() {
        track(loginSuccessToken);
    }

    /** A tap on a login button. */
    public static void trackClick() {
        track(thirdLoginClickToken);
    }

    private static void track(String token) {
        if (!TextUtils.isEmpty(token)) {
            Adjust.trackEvent(new AdjustEvent(token));
        }
    }
}
