package smwl.log;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * The SDK's log. Debug-level output (log, debug, info and their tagged forms) is printed only when
 * debugging is on, that is when a sdkdebug directory exists at the external storage root (the same
 * switch as smst.archive.Logger); warnings and errors are always printed. A sdksandbox directory
 * there turns on sandbox mode (test servers), read by init().
 */
public class Logger {
    public static final String TAG = "ZendaNix";

    /** DEBUG and debugEnabled are the same switch. */
    public static boolean DEBUG = smst.archive.Logger.DEBUG_ENABLED;
    public static boolean debugEnabled = DEBUG;
    /** sandboxMode and sandboxEnabled are the same switch, set together by init. */
    public static boolean sandboxMode;
    public static boolean sandboxEnabled;

    public static void init(Context context) {
        sandboxMode = sandboxEnabled = new File(Environment.getExternalStorageDirectory(), "sdksandbox").isDirectory();
        LogFileWriter.init(context);
    }

    public static void log(String msg) {
        log(" ", msg);
    }

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(TAG, tag + msg);
        }
    }

    public static void log(String tag, String msg, Throwable e) {
        if (debugEnabled) {
            Log.d(TAG, tag + msg, e);
        }
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable e) {
        log(tag, msg, e);
    }

    public static void info(String msg) {
        info(" ", msg);
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(TAG, tag + msg);
        }
    }

    public static void warn(String msg) {
        warn(" ", msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, tag + msg);
    }

    public static void error(String msg) {
        error(" ", msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(TAG, tag + msg, e);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void logDebug(String msg) {
        log(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void logWarning(String msg) {
        warn(msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        log(tag, msg);
    }
}
