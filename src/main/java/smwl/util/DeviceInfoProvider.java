/*
 * Gathers device facts into a single DeviceInfo that is built on the first request and reused by
 * later calls, and also scans for the local IPv4 address. getDeviceInfo is synchronized, so
 * concurrent first calls build only one object. It records the platform, DeviceHelper's device id,
 * the Android ID, model, API level, network type and real screen size. getLocalIpAddress keeps no
 * state.
 */
package smwl.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import smwl.log.Logger;
import smwl.model.DeviceInfo;

public class DeviceInfoProvider {
    private DeviceInfo deviceInfo;
    private static volatile DeviceInfoProvider instance;

    private DeviceInfoProvider() {
    }

    public static DeviceInfoProvider getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (instance == null) {
                    instance = new DeviceInfoProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Walks the network interfaces in enumeration order and returns the text form of the first
     * non-loopback IPv4 address. It returns null when there is no such address or the interfaces
     * cannot be listed.
     */
    public String getLocalIpAddress() {
        try {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                while (interfaces.hasMoreElements()) {
                    Enumeration addresses = ((NetworkInterface) interfaces.nextElement()).getInetAddresses();
                    if (addresses != null) {
                        while (addresses.hasMoreElements()) {
                            InetAddress inetAddress = (InetAddress) addresses.nextElement();
                            // IPv6 addresses are skipped even when they are the only non-loopback
                            // ones.
                            if (inetAddress != null &&
                                    !inetAddress.isLoopbackAddress() &&
                                    inetAddress instanceof Inet4Address
                            )
                                return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException socketException) {
            socketException.printStackTrace();
        }
        return null;
    }

    public synchronized DeviceInfo getDeviceInfo(Context context) {
        // On the cached path, context is dereferenced only when the stored Android ID is still
        // null; the null-context check below is not reached.
        if (this.deviceInfo != null) {
            // android ID有可能初始时是null,需要中途填补
            if (this.deviceInfo.getAndroidId() == null) {
                this.deviceInfo.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
            return this.deviceInfo;
        }

        // A context is required to build the first object; without one nothing is cached and null
        // is returned.
        if (context == null) {
            Logger.log(" ", "getDeviceInfo() context = null!");
            return null;
        }

        DeviceInfo newDeviceInfo;
        try {
            // The field is assigned before it is filled, but the method is synchronized, so no
            // other caller sees it half built.
            this.deviceInfo = new DeviceInfo();
            this.deviceInfo.setPlatform(1);

            // 1.设备id
            this.deviceInfo.setDeviceId(DeviceHelper.getDeviceId());
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            this.deviceInfo.setAndroidId(androidId);

            // 2. 设备型号
            this.deviceInfo.setModel(Build.MODEL);

            // 3. api level
            this.deviceInfo.setSdkVersion(Build.VERSION.SDK_INT);

            // 4. 网络类型
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Network type is 1 for Wi-Fi, 7 for any other connected type and 0 when the active
            // network is not connected. It is left unset when there is no manager or no active
            // network.
            if (connectMgr != null) {
                NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.isConnected()) {
                        int type = networkInfo.getType();
                        if (type == ConnectivityManager.TYPE_WIFI)
                            this.deviceInfo.setNetworkType(1);
                        else
                            this.deviceInfo.setNetworkType(7);
                    } else {
                        this.deviceInfo.setNetworkType(0);
                    }
                }
            }

            // 5. 宽高
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                (display).getRealMetrics(displayMetrics);

                this.deviceInfo.setWidth(displayMetrics.widthPixels);
                this.deviceInfo.setHeight(displayMetrics.heightPixels);
            }

            Logger.logInfo("deviceInfo = " + this.deviceInfo.toJson());

            newDeviceInfo = this.deviceInfo;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("【 Exception!!! 】", "getDeviceInfo()", e);
            this.deviceInfo = null; // 下次调用重新构建
            return null;
        }
        return newDeviceInfo;
    }
}
