// Stand-in for Firebase's FirebaseApp (Firebase can't be had here): the default app, made once
// from explicit options. This build carries no google-services resources, so initializing from
// resources alone gives only an app made earlier, or null.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }

    public static FirebaseApp initializeApp(Context context) {
        return defaultApp;
    }
}
