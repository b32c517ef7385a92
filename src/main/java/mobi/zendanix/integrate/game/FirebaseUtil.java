/*
 * Sets up the default FirebaseApp and sends analytics events. init builds the app from ids passed
 * in. initFcm builds it from the app's string resources, or returns the app init already made, and
 * only logs when neither exists. logEvent forwards one event to FirebaseAnalytics.
 */
package mobi.zendanix.integrate.game;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import smwl.log.Logger;

/**
 * Firebase 初始化（推送、统计）
 */
public class FirebaseUtil {

    // 以 data.sm 中的参数初始化默认 FirebaseApp
    public static void init(String projectId, String appId, String apiKey, Context context) {
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setProjectId(projectId)
                .setApplicationId(appId)
                .setApiKey(apiKey)
                .build();
        FirebaseApp.initializeApp(context, options);
    }

    // FCM 需要默认 FirebaseApp：init() 没有执行时按应用资源初始化
    public static void initFcm(Context context) {
        // A null result means there is no default app and the resources hold no Firebase config.
        if (FirebaseApp.initializeApp(context) == null) {
            Logger.info(" ", "FCM: no FirebaseApp, push is off");
        }
    }

    public static void logEvent(Context context, String eventName, Bundle bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
}
