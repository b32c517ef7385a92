/*
 * Level-filtered wrapper around android.util.Log. Each method prints only when the minimum level
 * set by setLevel is at or below its own. The minimum starts at ERROR, so only error messages
 * print until setLevel is called.
 */
package app.util;

import android.util.Log;

public class Logger {
    public static final Logger VERBOSE = new Logger(0);
    public static final Logger DEBUG = new Logger(1);
    public static final Logger INFO = new Logger(2);
    public static final Logger WARN = new Logger(3);
    public static final Logger ERROR = new Logger(4);
    private int level;
    private static Logger minLevel = Logger.ERROR;

    /**
     * Private, so the five constants are the only levels. VERBOSE has no method of its own, but as
     * the minimum it lets every message through.
     */
    private Logger(int level) {
        this.level = level;
    }

    public static void setLevel(Logger level) {
        minLevel = level;
    }

    public static void error(String tag, String msg) {
        if (minLevel.level <= ERROR.level) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (minLevel.level <= INFO.level) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (minLevel.level <= WARN.level) {
            Log.w(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (minLevel.level <= DEBUG.level) {
            Log.d(tag, msg);
        }
    }

}
