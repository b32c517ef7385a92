/*
 * Gathers device attributes from Android system services and static build fields into a
 * DeviceInfo. collectDeviceInfo is the entry point: it calls getAvailableMemory, getCarrierType
 * (which delegates to getCarrierTypeByOperator) and getWlanMacAddress, then derives a network type
 * code and reads the real screen size. All methods are static and stateless, and most of them
 * catch exceptions and return a fallback, so a failed lookup yields partial data rather than an
 * error.
 */
package smst.archive;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 描述：设备信息采集器
 */
public class DeviceUtils {

    /**
     * 获取wlan0 MAC地址
     *
     * @return MAC地址
     */
    public static String getWlanMacAddress() {
        // Any exception lands in the catch and yields the fallback string, including the failure
        // Collections.list raises when the interface enumeration is null.
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                // Only the first interface named wlan0, in any letter case, is used; if none
                // matches, the loop ends and the fallback string is returned.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // The interface exists but exposes no hardware address, so the same fallback
                    // is returned as when no wlan0 is found.
                    if (macBytes == null) {
                        return "02:00:00:00:00:00";
                    }
                    StringBuilder mac = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon; for a negative
                        // byte, Formatter prints the unsigned value, e.g. (byte) -1 gives "FF".
                        mac.append(String.format("%02X:", b));
                    }
                    // Drops the trailing colon: six bytes give 18 characters, trimmed to 17. The
                    // length check keeps an empty address array from deleting at index -1.
                    if (mac.length() > 0) {
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    return mac.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 采集设备信息
     *
     * @param context 上下文
     * @return 包含设备信息的实体类
     */
    public static DeviceInfo collectDeviceInfo(Context context) {
        // A null context gives a null result rather than an empty DeviceInfo.
        if (context == null) {
            return null;
        }
        DeviceInfo deviceInfo = new DeviceInfo();
        // One try wraps every step: an exception midway leaves the later fields at their defaults,
        // but the partly filled object is still returned.
        try {
            deviceInfo.setOs(1);

            String ramLeft = getAvailableMemory(context);
            deviceInfo.setRamLeft(ramLeft);

            int carrierType = getCarrierType(context);
            deviceInfo.setCarrierName(carrierType);

            String mac = getWlanMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                deviceInfo.setMac(mac);
            }

            // Below API 30 the code is derived from the telephony radio type; at API 30 and above
            // it is set to 4 without querying telephony.
            if (Build.VERSION.SDK_INT < 30) {
                TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (teleManager != null) {
                    int networkType = teleManager.getNetworkType();
                    switch (networkType) {
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        // NETWORK_TYPE_UNKNOWN is grouped with the 2G types, so a device reporting
                        // no known radio type gets 2 here.
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN: {
                            deviceInfo.setNetworkType(2);
                            break;
                        }
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSUPA: {
                            deviceInfo.setNetworkType(3);
                            break;
                        }
                        // Every radio type not listed above, such as LTE, maps to 5.
                        default: {
                            deviceInfo.setNetworkType(5);
                        }
                    }
                    // Any configured default proxy host overrides the radio-based code with 4.
                    String s = Proxy.getDefaultHost();
                    if (s != null) {
                        deviceInfo.setNetworkType(4);
                    }
                }
            } else {
                deviceInfo.setNetworkType(4);
            }

            // This check runs last and can overwrite the earlier code: a connected Wi-Fi network
            // gives 1 and a disconnected active network gives 0. A connected non-Wi-Fi network, or
            // no active network at all, keeps the earlier value; e.g. API 30+ on mobile data stays
            // 4, while the same device on Wi-Fi becomes 1.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isConnected()) {
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            deviceInfo.setNetworkType(1);
                        }
                    } else {
                        deviceInfo.setNetworkType(0);
                    }
                }
            }

            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceInfo.setAndroidId(androidId);
            deviceInfo.setModel(android.os.Build.MODEL);
            // Build.VERSION.SDK is the API level as a string, not the release name.
            deviceInfo.setOsVersion(android.os.Build.VERSION.SDK);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                // getRealMetrics reports the full display size, including areas taken by system
                // decorations.
                display.getRealMetrics(metrics);

                deviceInfo.setScreenWidth(metrics.widthPixels);
                deviceInfo.setScreenHeight(metrics.heightPixels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    /**
     * 获取系统可用内存
     *
     * @param context 上下文
     * @return 可用内存
     */
    public static String getAvailableMemory(Context context) {
        // "0" is returned unchanged if any step fails, for example when the ActivityManager is
        // null and getMemoryInfo throws.
        String memoryUSB = "0";
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(memoryInfo);
            // Converts the available byte count into a short unit-suffixed string formatted for
            // the context's locale.
            memoryUSB = Formatter.formatFileSize(context, memoryInfo.availMem);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return memoryUSB;
    }

    /**
     * 获取运营商信息
     *
     * @param context 上下文
     * @return 运营商类型, 1中国移动, 2中国联通, 3中国电信, 4其它
     */
    public static int getCarrierType(Context context) {
        // A null context, a missing TelephonyManager or a null operator string all yield 4.
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return 4;
            }
            // The SIM operator code string can be empty when no SIM is ready;
            // getCarrierTypeByOperator maps that to 4.
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null) {
                return getCarrierTypeByOperator(simOperator);
            }
        }
        return 4;
    }

    /**
     * 获取运营商类型
     *
     * @param operator 运营商信息
     * @return 运营商类型
     */
    public static int getCarrierTypeByOperator(String operator) {
        // Filtered before the switch because switching on a null String throws a
        // NullPointerException.
        if (operator == null || "".equals(operator)) {
            return 4;
        }
        // Exact string match only: e.g. "46002" gives 1, "46011" gives 3, and any unlisted code,
        // including one with extra characters, gives 4.
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 4;
        }
    }
}
