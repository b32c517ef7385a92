/*
 * Switches request URLs from the primary to the backup domain for five minutes after
 * saveFallbackTime stores the current time, except in sandbox mode.
 */
package smwl.network;

import android.content.Context;

import smwl.util.AccountStore;
import smwl.log.Logger;

/**
 * 域名备用
 */
public abstract class DomainFallback {

    public static String fallbackDomain(Context context, String url) {

        if (!Logger.sandboxMode && isUsingFallbackDomain(context)) {
            url = url.replace("primary.example", "backup.example");
            Logger.debug("【 HTTPS 】", "### 使用备用域名: " + url);
        }
        return url;
    }

    public static void saveFallbackTime(Context context) {
        if (context != null) {
            AccountStore.putLong(context, "https", "seventDayTime",
                    System.currentTimeMillis());
            Logger.info("### saveDoubleDomainTime()");
        }
    }

    private static boolean isUsingFallbackDomain(Context context) {
        if (context != null) {

            long beforeTime = AccountStore.getLong(context, "https", "seventDayTime");
            Logger.info("### isUseDoubleDomain() datetime: " + beforeTime);

            // The window is 5 × 60 × 1000 = 300000 ms. A time saved 120000 ms ago selects the
            // backup domain, while one saved 300000 ms ago does not.
            if ((System.currentTimeMillis() - beforeTime) < 5 * 60 * 1000) {
                return true;
            }
        }
        return false;
    }
}
