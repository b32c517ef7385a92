/*
 * Decides whether the app is running on an emulator by matching device build fields against known
 * emulator markers. It logs the verdict together with the caller's text, then hands 1 or 0 and the
 * activity to the callback.
 */
package smwl.emulator;

import android.app.Activity;
import android.os.Build;

import smwl.log.Logger;

/**
 * 模拟器检测: a plain check of the Build fields that emulators fill with their own names.
 */
public class EmulatorDetector {

    public void detect(Activity activity, String logInfo, DetectCallback callback) {
        // The callback runs synchronously on the calling thread, once per detect call.
        int result = isEmulator() ? 1 : 0;
        Logger.info(" ", "EmulatorDetector result = " + result + ", logInfo = " + logInfo);
        callback.onCallback(result, activity);
    }

    private boolean isEmulator() {
        // A single match is enough, except for the last test, which needs both BRAND and DEVICE to
        // start with "generic".
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }
}
