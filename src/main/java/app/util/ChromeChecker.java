/*
 * Reports whether Chrome can serve Custom Tabs: the app must be in its default enabled state and
 * have a major version of 30 or more.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class ChromeChecker {

    private static final String TAG = "a";

    // 利用可能とみなすChromeアプリの有効状態（既定状態）
    private static int defaultEnabledState = PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;

    /**
     * Chromeアプリの有効状態を確認する
     * @param context コンテキスト
     * @return 有効：true
     */
    private static boolean isChromeEnabled(Context context) {
        try {
            // Only COMPONENT_ENABLED_STATE_DEFAULT counts. Any other state, or an exception such
            // as the IllegalArgumentException thrown for a package that is not installed, gives
            // false.
            int state = context.getPackageManager()
                    .getApplicationEnabledSetting("com.android.chrome");
            if (state == defaultEnabledState) {
                return true;
            }
        } catch (Exception ex) {
            // 何もしない
        }
        return false;
    }

    /**
     * Chromeアプリがインストールされており利用可能か
     * Chromeアプリのバージョンと有効状態を確認する
     * @param context コンテキスト
     * @return Chromeアプリ利用可能：true
     */
    public static boolean isCustomTabsAvailable(Context context) {

        // Chromeアプリの有効状態チェック
        if (!isChromeEnabled(context)) {
            Logger.debug(TAG, "Not available Chrome app.");
            return false;
        }

        try {
            // Chromeアプリのバージョンチェック
            String versionName = context.getPackageManager().getPackageInfo("com.android.chrome", 0).versionName;
            Logger.debug(TAG, "versionName: " + versionName);

            String[] versions = versionName.split("\\.", 0);
            int majorVersion = Integer.parseInt(versions[0]);

             // Chromeメジャーバージョン29以下は非対応
            if (30 <= majorVersion) {
                return true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found after the enabled check also ends in false.
            Logger.debug(TAG, "failed get app version.");
        }

        return false;
    }

}
