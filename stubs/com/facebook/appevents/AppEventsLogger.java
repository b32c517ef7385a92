// Stand-in for the Facebook SDK's AppEventsLogger (Facebook can't be had here): records the app
// activation in the log.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
