/*
 * Writes debug, warn, info and error messages to Logcat under one tag with a fixed prefix. All
 * output is silenced unless a sdkdebug directory exists at the external storage root. The check
 * runs once when the class loads, so adding or removing the directory takes effect only after the
 * process restarts.
 */
package smst.archive;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * @desc : 日志类
 */
public class Logger {
    /** TAG */
    public static final String TAG = "sm_tj_debug";

    /** 是否提示DEBUG日志，通过判断(外部存储下的sdkdebug文件夹)是否存在来进行控制 */
    public static final boolean DEBUG_ENABLED = new File(Environment.getExternalStorageDirectory() + "/sdkdebug").isDirectory();

    /** log前缀 */
    public static final String PREFIX = " *** SM-TJ *** ";

    /**
     * 输出debug日志
     *
     * @param msg
     */
    public static void logDebug(String msg) {
        // All four levels share this flag, so error messages are hidden too when it is off.
        if (DEBUG_ENABLED) {
            Log.d(TAG, PREFIX + msg);
        }
    }

    /**
     * 输出warn日志
     *
     * @param msg
     */
    public static void logWarn(String msg) {
        if (DEBUG_ENABLED) {
            Log.w(TAG, PREFIX + msg);
        }
    }

    /**
     * 输出info日志
     *
     * @param msg
     */
    public static void logInfo(String msg) {
        if (DEBUG_ENABLED) {
            Log.i(TAG, PREFIX + msg);
        }
    }

    /**
     * 输出error日志
     *
     * @param msg
     */
    public static void logError(String msg) {
        if (DEBUG_ENABLED) {
            Log.e(TAG, PREFIX + msg);
        }
    }
}
