// Stand-in for the Adjust SDK's entry class (Adjust can't be had here): keeps the config it was
// started with and writes tracked events to the log. With no Adjust server there is no
// attribution, so there is no adid.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static AdjustConfig config;

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        Log.i("Adjust", "resume");
    }

    public static void onPause() {
        Log.i("Adjust", "pause");
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.w("Adjust", "event " + event.eventToken + " dropped: Adjust not started");
            return;
        }
        Log.i("Adjust", "event " + event.eventToken + " (" + config.environment + ")");
    }

    public static String getAdid() {
        return null;
    }
}
