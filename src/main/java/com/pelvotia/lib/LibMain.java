/*
 * Static entry point that keeps the host game activity and forwards Android activity lifecycle
 * callbacks to SDKCenter. init or initForUnity sets up Device and SDKCenter only once, guarded by
 * sIsInit, and later calls only replace the stored activity (and, for Unity, the saved bundle).
 * The two variants run the setup in opposite order. onDestroy, onResume, onPause, onStart,
 * onRestart, onStop, onNewIntent and onActivityResult do nothing until init has run. The other
 * callbacks forward unconditionally.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * SDK 插件入口
 */
public class LibMain {

    private static boolean sIsInit = false;//避免重复初始化
    private static boolean sIsForUnity = false;//是否是在Unity环境下的初始化
    /**
     * Overwritten on every init or initForUnity call, including repeated ones.
     */
    private static Activity sGameActivity;
    /**
     * Set only by initForUnity, so it stays null after plain init.
     */
    private static Bundle sSavedInstanceState;

    /**
     * 初始化方法
     */
    public static void init(Bundle savedInstanceState, Activity activity) {
        // Assigned before the guard so a recreated activity still replaces the old reference after
        // the first init.
        sGameActivity = activity;
        if (sIsInit) {
            return;
        }
        Device.getInstance().init();//初始化基本信息
        SDKCenter.getInstance().init();//初始化SDK信息
        sIsInit = true;
    }

    public static void initForUnity(Bundle savedInstanceState, Activity activity) {
        sGameActivity = activity;
        sSavedInstanceState = savedInstanceState;
        if (sIsInit) {
            return;
        }
        // Set only on the first Unity init and never read in this class.
        sIsForUnity = true;
        SDKCenter.getInstance().init();//初始化SDK信息
        Device.getInstance().init();//初始化基本信息
        sIsInit = true;

    }

    public static Activity getsGameActivity() {
        return sGameActivity;
    }

    public static Bundle getsSavedInstanceState() {
        return sSavedInstanceState;
    }

    /**
     * Not guarded by sIsInit, so it reaches SDKCenter even before init.
     */
    public static void onCreate(Bundle savedInstanceState, Activity activity) {
        SDKCenter.onCreate(savedInstanceState, activity);
    }

    public static void onDestroy(Activity activity) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onDestroy(activity);
    }

    public static void onResume(Activity activity) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onResume(activity);
    }

    public static void onPause(Activity activity) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onPause(activity);
    }

    public static void onStart(Activity activity) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onReStart(activity);
    }

    public static void onStop(Activity activity) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onStop(activity);
    }

    /**
     * Forwards without the init guard, unlike the lifecycle methods above.
     */
    public static void finish(Activity activity) {
        SDKCenter.finish(activity);
    }

    public static void onNewIntent(Intent intent) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (!sIsInit) {
            return;
        }
        SDKCenter.onActivityResult(requestCode, resultCode, data, activity);
    }

    /**
     * This and the next two forwards skip the init guard.
     */
    public static void onWindowFocusChanged(boolean hasFocus, Activity activity) {
        SDKCenter.onWindowFocusChanged(hasFocus, activity);
    }

    public static void onConfigurationChanged(Configuration newConfig, Activity activity) {
        SDKCenter.onConfigurationChanged(newConfig, activity);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        SDKCenter.onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
    }
}
