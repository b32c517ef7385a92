/*
 * Builds the shared device, game and SDK fields that requests carry, either as a query string
 * added to a URL or as entries put into a JSON body. appendCommonParams puts the fields from
 * buildDeviceQuery after a "?" or "&", and appendAccountParams builds on it by adding the login
 * account and session id. Both forms read the same global Conf values. The query builder also
 * fills Conf.smTag from preferences the first time it is null.
 */
package smwl.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;

import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;

import org.json.JSONObject;

import smwl.model.DeviceInfo;
import smwl.util.DeviceInfoProvider;
import smwl.util.PrefsStore;
import smwl.login2.UserSession;
import smwl.log.Logger;

public abstract class CommonUrlParams {

    // 公共参数
    private static String buildDeviceQuery(Context ctx) {
        // Returns the pairs with no leading separator, because the caller supplies "?" or "&". The
        // android_id and mac pairs are left out entirely when no DeviceInfo is available. Values
        // other than sm_tag go in unencoded, and a null reference is written as the text null.
        DeviceInfo deviceInfo = DeviceInfoProvider.getInstance().getDeviceInfo(ctx);
        StringBuilder str = new StringBuilder();
        str.append("platform=");
        str.append("1");
        str.append("&os_version=");
        str.append(android.os.Build.VERSION.SDK_INT);
        str.append("&lang=");
        str.append(Conf.languageLabel);
        if (deviceInfo != null) {
            str.append("&android_id=");
            str.append(deviceInfo.getAndroidId());
            str.append("&mac=");
            str.append(deviceInfo.getMac());
        }
        str.append("&device_code=");
        str.append(Conf.deviceCode);
        str.append("&device_code_new=");
        str.append(Conf.deviceCodeNew);
        str.append("&gps_adid=");
        str.append(Conf.googleAdId);

        // The tag is read from preferences once and cached in Conf.smTag, so later calls and
        // putCommonFields see it. If it is still null, the pair is omitted.
        if (Conf.smTag == null) {
            Conf.smTag = PrefsStore.getInstance().getString(ctx, "sp_sm_tag", "SM_TAG", null);
        }

        if (Conf.smTag != null) {
            str.append("&sm_tag=");
            try {
                str.append(URLEncoder.encode(Conf.smTag,"utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        str.append("&game_id=");
        str.append(Conf.gameId);
        str.append("&package_id=");
        str.append(Conf.packetId);
        str.append("&sdk_version=");
        str.append(Constants.SdkConfig.SDK_VERSION_NAME);
        str.append("&build_time=");
        str.append(1721375732198L);
        if (Logger.sandboxMode){
            str.append("&SandBoxTest=dev");
        }

        return str.toString();
    }

    /**
     * 构造通用URL结尾参数.
     */
    public static String appendAccountParams(Context context, String url) {
        // Common parameters go first so that they supply the "?" or "&" that the account pairs
        // below need. The login account is URL-encoded; the session id is appended as it is.
        String url2 = appendCommonParams(context, url);
        StringBuilder str = new StringBuilder();
        // Each pair is added only when its value is non-empty. An account of "a b@c" is sent as
        // login_account=a+b%40c.
        if (!TextUtils.isEmpty(UserSession.getInstance().getLoginAccount(context))) {
            str.append("&login_account=");
            try {
                str.append(URLEncoder.encode(UserSession.getInstance().getLoginAccount(context), "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(UserSession.getInstance().getSessionId(context))) {
            str.append("&session_id=");
            str.append(UserSession.getInstance().getSessionId(context));
        }
        return url2 + str.toString();
    }

    /**
     * 在URL后附加通用参数.
     */
    public static String appendCommonParams(Context context, String url) {
        url = HttpClient.applyBaseUrl(url);
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        url += buildDeviceQuery(context);
        return url;
    }

    public static void putCommonFields(Context context, JSONObject jsonObject) {
        // Mirrors the query fields as JSON, but takes sm_tag straight from Conf without loading
        // preferences, so it holds whatever buildDeviceQuery last cached. A null value makes
        // Android's JSONObject.put remove the key, and os_version is stored as a string here. An
        // exception skips the puts after it, leaving the object partly filled.
        try {
            DeviceInfo deviceInfo = DeviceInfoProvider.getInstance().getDeviceInfo(context);
            String mac = null;
            if (deviceInfo != null) {
                String androidId = deviceInfo.getAndroidId();
                jsonObject.put("android_id", androidId);
                mac = deviceInfo.getMac();
                jsonObject.put("mac", mac);
            }
            jsonObject.put("gps_adid", Conf.googleAdId);
            jsonObject.put("sm_tag", Conf.smTag);
            jsonObject.put("device_code", Conf.deviceCode);
            jsonObject.put("device_code_new", Conf.deviceCodeNew);
            jsonObject.put("game_id", Conf.gameId);
            jsonObject.put("package_id", Conf.packetId);
            jsonObject.put("lang", Conf.languageLabel);
            jsonObject.put("sdk_version", Constants.SdkConfig.SDK_VERSION_NAME);
            jsonObject.put("platform", "1");
            jsonObject.put("os_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
            jsonObject.put("build_time", 1721375732198L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
