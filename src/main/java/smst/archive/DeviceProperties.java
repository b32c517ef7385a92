/*
 * Static helpers that read device, network, SIM and app details from Android system services,
 * Build fields, the data partition and /proc/meminfo, each returning one property. The methods
 * share no state. Several catch their own failures and fall back to a fixed value: "" for
 * identifiers, null for the SSID, a fixed MAC string and zero bytes for RAM. The memory, status
 * bar, storage and SIM operator readers let exceptions reach the caller.
 */
package smst.archive;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public final class DeviceProperties {
    /**
     * 获取app名称
     *
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        PackageManager pm = null;
        ApplicationInfo ai = null;
        try {
            pm = context.getPackageManager();
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // if name not found the ai is null
            e.printStackTrace();
        }
        String appName = (String) pm.getApplicationLabel(ai);

        return appName;

    }

    /**
     * 获取设备wifi物理地址
     *
     * @return
     */
    public static String getWifiMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0, in any case, is considered, and the first such
                // interface decides the result.
                if (!intf.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] mac = intf.getHardwareAddress();
                // A missing hardware address gives this fixed string. The same value is returned
                // when no wlan0 exists or enumeration throws.
                if (mac == null)
                    return "02:00:00:00:00:00";
                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // %02X prints a byte's unsigned value as two uppercase digits, so 0x0a gives
                    // 0A: and -1 gives FF:. The trailing colon is removed below.
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";

    }

    /**
     * 获取设备型号
     *
     * @return
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机操作系统版本
     *
     * @return
     */
    public static String getOsVersion() {
        // The concatenation turns a null RELEASE into the text null rather than a null reference.
        return "" + Build.VERSION.RELEASE;
    }

    /**
     * 获取IMSI号
     *
     * @return
     */
    public static String getSubscriberId(Context context) {
        String subscriberId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A null ID, or any exception such as a denied permission, leaves the empty string.
            String tmpId = tm.getSubscriberId();
            if (tmpId != null)
                subscriberId = tmpId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscriberId;
    }

    /**
     * 获取总内存
     *
     * @return
     */
    public static int getTotalMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // Converts bytes to MiB with two truncating divisions: 3221225472 bytes gives 3072.
        return (int) (info.totalMem / 1024 / 1024);
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the framework dimension by name. An id of 0 (not found) makes
        // getDimensionPixelSize throw Resources.NotFoundException.
        int id = res.getIdentifier("status_bar_height", "dimen",
                "android");
        return res.getDimensionPixelSize(id);

    }

    /**
     * 获取手机存储大小 format from android e.g. 77.8MB
     *
     * @param context
     * @return
     */
    public static String getStorageSize(Context context) {
        /* 通过Environment及StatFs获取文件总空间，并格式化 */
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        // The data partition's total size is block size times block count, so 4096 × 1000000 gives
        // 4096000000 bytes before formatting.
        return formatSize(context, blockSize * totalBlocks);
    }

    /**
     * 获取wifi ssid
     *
     * @param context
     * @return
     */
    public static String getWifiSsid(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiinfo = wifiManager.getConnectionInfo();
                // Any exception here, including a null connection info, ends in the catch below
                // and returns null.
                return wifiinfo.getSSID();
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String formatSize(Context context, long size) {
        // The Context supplies the unit labels and locale for the formatted text.
        return Formatter.formatFileSize(context, size);
    }

    /**
     * 获取可用内存
     *
     * @return
     */
    public static int getAvailableMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        return (int) (info.availMem / 1024 / 1024);

    }

    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the result is ""; otherwise it is whatever getSimOperator
        // returns.
        if (tm == null) {
            return "";
        }
        return tm.getSimOperator();
    }

    public static String getImei(final Context context) {
        String imei = "";

        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            // Reflection looks for a public no-argument getImei on the runtime class. If it is
            // absent or the call throws, imei stays ""; a null return passes through as null.
            Method getImei = tm.getClass().getMethod("getImei");
            imei = (String) getImei.invoke(tm);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    public static String getAppPackageName(Context context) {
        String pkg = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pkg = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkg;

    }

    public static String getVersionName(Context context) {
        String pkg = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pkg = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkg;
    }

    public static String getTotalRam(Context context) {
        String path = "/proc/meminfo";
        long startRam = 0L;
        try {
            FileReader fr = new FileReader(path);
            BufferedReader br = new BufferedReader(fr, 8192);
            // Only the first line is read. It is expected to look like MemTotal: 3882000 kB, and
            // splitting on whitespace puts the number at index 1.
            String memoryLine = br.readLine();// 读出第一行信息
            int amt = Integer.valueOf(memoryLine.split("\\s+")[1]);
            // Converts kB to bytes with a long factor so the product cannot overflow int: 3882000
            // gives 3975168000. Any failure leaves 0, which is formatted as zero.
            startRam = amt * 1024L;
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Formatter.formatFileSize(context, startRam);
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
