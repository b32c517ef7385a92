package mobi.zendanix.tj;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import smst.archive.DeviceProperties;
import smst.archive.DeviceUtils;
import smst.config.BuildConfig;

/**
 * The device and app details that the stats library adds to the SDK's own report fields.
 */
public class TjCommonInfo {
    private static final TjCommonInfo instance = new TjCommonInfo();

    public static TjCommonInfo getInstance() {
        return instance;
    }

    /**
     * Returns the JSON object text sdkInfo with the device's details, the app version and the
     * stats library's version added. Text that is not a JSON object is replaced by these alone.
     */
    public String mergeSdkInfo(Context context, String sdkInfo) {
        JSONObject json;
        try {
            json = new JSONObject(sdkInfo);
        } catch (Exception e) {
            json = new JSONObject();
        }
        try {
            JSONObject device = new JSONObject(new Gson().toJson(DeviceUtils.collectDeviceInfo(context)));
            for (Iterator<String> keys = device.keys(); keys.hasNext(); ) {
                String key = keys.next();
                json.put(key, device.get(key));
            }
            json.put("appVersion", DeviceProperties.getVersionName(context));
            json.put("tjVersion", BuildConfig.VERSION_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
