/*
 * Opens a URI in a Custom Tab of the device's default browser. requestAuthorization finds the
 * default handler for https links and accepts it only if the same package offers a Custom Tabs
 * service. It then launches the tab pinned to that package, or returns false without launching
 * when no such package is found.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

import app.util.Logger;

public class CustomTabsLauncher {

    private final static String TAG = "a";

    /**
     * Chrome Custom Tabs[同一タスクでWebページを開くための仕組み]でURIを開く
     * @param context コンテキスト
     * @return CustomTabsでのブラウザ表示開始の実行結果 true:実行中の成功ステータス
     */
    public boolean requestAuthorization(Context context, Uri uri) {
        Logger.debug(TAG, "Start CustomTabs requestAuthorization.");

        String packageName = findCustomTabsPackage(context);
        if (packageName == null) {
            Logger.debug(TAG, "packageName is not found.");
            return false;
        }

        // true means only that the launch was requested, not that the page loaded.
        launchCustomTab(context, packageName, uri);
        return true;
    }

    /**
     * 使用するブラウザアプリのパッケージ名を取得する
     * @return 使用するブラウザアプリのパッケージ名
     */
    private String findCustomTabsPackage(Context context) {
        String defaultBrowserPackage = getDefaultBrowserPackage(context);
        if (defaultBrowserPackage == null) {
            return null;
        }

        // Lists every installed service that answers the Custom Tabs connection action; the loop
        // below returns the first one whose package is the default browser.
        Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(serviceIntent, 0);

        if (services != null) {
            for (ResolveInfo info : services) {
                ServiceInfo serviceInfo = info.serviceInfo;

                if (serviceInfo == null) {
                    continue;
                }

                if ((defaultBrowserPackage.equals(serviceInfo.packageName))) {
                    String packageNameToUse = serviceInfo.packageName;
                    Logger.debug(TAG, "packageNameToUse: " + packageNameToUse);
                    return packageNameToUse;
                }
            }
        }

        return null;
    }

    /**
     * 標準ブラウザのパッケージ名を取得する
     * @param context コンテキスト
     * @return パッケージ名 取得できない場合：null
     */
    private String getDefaultBrowserPackage(Context context) {
        // A bare https URI is enough to find the app set to open web links. MATCH_DEFAULT_ONLY
        // keeps to activities that accept implicit intents.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            return null;
        }
        return resolveInfo.activityInfo.packageName;
    }

    /**
     * CustomTabsIntent を利用しブラウザのアプリを開く
     * @param context コンテキスト
     * @param packageNameToUse ブラウザアプリパッケージ名
     */
    private void launchCustomTab(Context context, String packageNameToUse, Uri uri) {
        Logger.info(TAG, "launch CustomTabs.");
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // Pinning the package keeps another app from taking the link, so the tab opens in the
        // browser checked above.
        customTabsIntent.intent.setPackage(packageNameToUse);
        customTabsIntent.launchUrl(context, uri);
    }
}
