/*
 * Produces one stable device code per install. A static cache is checked first, then the
 * "device_code_new" value in the "sys" preferences. Only when both are empty is a new code derived
 * from the best available identifier, hashed with Md5Util and saved under the same key. Later
 * calls in the same process return the cached string without touching storage.
 */
package smwl.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import mobi.zendanix.integrate.game.Conf;
import smwl.event.EventLogger;
import smwl.log.Logger;

public abstract class DeviceCode {
    private static String cachedDeviceCode = null;

    public static String getDeviceCode(Context context) {
        if (cachedDeviceCode == null) {
            // Context is used here only while the static cache is empty, and PrefsStore
            // dereferences it unless the "sys" file was already opened.
            cachedDeviceCode = PrefsStore.getInstance().getString(context, "sys", "device_code_new", null);
        }
        if (cachedDeviceCode == null) {
            cachedDeviceCode = createDeviceCode(context);
        }
        return cachedDeviceCode;
    }

    private static String createDeviceCode(Context context) {
        // 生成规则：MD5(Google AD ID) > MD5(Android ID) > MD5(Model + 本机IP + 当天日期)
        String result = null;

        if (!TextUtils.isEmpty(Conf.googleAdId) &&
                !Conf.googleAdId.startsWith("00000000-0000-0000")) {
            result = Md5Util.md5String(Conf.googleAdId);
            Logger.log(" ", "create device_code_new(" + result + ") with Google AD ID: " + Conf.googleAdId);
        }
        if (result == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (!TextUtils.isEmpty(androidId) &&
                    !"9774d56d682e549c".equals(androidId)) {
                result = Md5Util.md5String(androidId);
                Logger.log(" ", "create device_code_new(" + result + ") with Android ID: " + androidId);
            }
        }

        if (result == null) {
            // getLocalIpAddress may return null, which concatenation turns into the text "null".
            // Because today's date is part of the input, a code made this way would differ from
            // day to day if it were not saved.
            String localIp = DeviceInfoProvider.getInstance().getLocalIpAddress();
            String today = DateFormats.getToday();
            result = Md5Util.md5String(Build.MODEL + localIp + today);
            String msg = "[debug] created by MODEL+IP+TODAY";
            EventLogger.logEvent(context, 5, msg, "", "");
            Logger.log(" ", "create device_code_new(" + result + ") with Model+IP+TODAY: " + Build.MODEL + localIp + today);
        }

        // 保存
        if (result != null) {
            PrefsStore.getInstance().putString(context, "sys", "device_code_new", result);
        }
        return result;
    }

}
