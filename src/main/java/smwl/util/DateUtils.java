/*
 * Date helpers for "yyyy-MM-dd" strings: one gives today's local date, the other the signed count
 * of whole days between two such dates.
 */
package smwl.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public abstract class DateUtils {
    public static String getToday() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }


    /**
     * Returns bdate minus smdate in days, so a later smdate gives a negative count; text that
     * cannot be parsed throws ParseException.
     */
    public static int daysBetween(String smdate, String bdate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // UTC has no daylight-saving days, so every day is 86,400,000 ms long.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        // Both values are UTC midnights, so the difference is an exact multiple of a day and the
        // division loses nothing; dates two days apart give 2.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        String s = String.valueOf(between_days);
        return Integer.parseInt(s);
    }
}
