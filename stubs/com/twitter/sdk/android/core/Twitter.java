// Stand-in for Twitter Kit's Twitter: initialize keeps the application context for the kit.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {
    private static Context context;

    public static void initialize(Context context) {
        Twitter.context = context.getApplicationContext();
    }
}
