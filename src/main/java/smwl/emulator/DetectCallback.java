package smwl.emulator;

import android.app.Activity;

/**
 * Result of EmulatorDetector.detect: 1 when the device looks like an emulator, 0 otherwise.
 */
public interface DetectCallback {
    void onCallback(int emulatorInfo, Activity activity);
}
