package smwl.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import mobi.zendanix.integrate.game.Constants;

/**
 * Device identity that needs no Context.
 */
public class DeviceHelper {

    /**
     * A stable id of this device model and build, made from the Build fields (the same on every
     * run, so it needs no storage).
     */
    public static String getDeviceId() {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(fields.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * The device_type requests carry: "1", Android.
     */
    public static String getDeviceType() {
        return Constants.OS_ANDROID;
    }
}
