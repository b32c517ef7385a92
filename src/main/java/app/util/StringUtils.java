/*
 * Joins strings with the delimiter between neighbours only: join(",", {"a","b","c"}) gives
 * "a,b,c", a one-element array gives that element, and an empty array gives "".
 */
package app.util;

public abstract class StringUtils {

    public static String join(String delim, String[] strs) {
        String joined = "";
        String separator = "";
        for (String str : strs) {
            joined += separator + str;
            separator = delim;
        }
        return joined;
    }

    public static String joinWithSpace(String[] strs) {
        return join(" ", strs);
    }

}
