/*
 * Shared formatters that turn the current day into a compact yyyyMMdd string and epoch
 * milliseconds into a local date-time string.
 */
package smwl.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class DateFormats {
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getToday() {
        return dayFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * time is epoch milliseconds, shown as "yyyy-MM-dd HH:mm:ss" in local time.
     */
    public static String formatTime(long time) {
        // The value is boxed because DateFormat.format(Object) treats a Number as epoch
        // milliseconds.
        return dateTimeFormat.format(Long.valueOf(time));
    }
}
