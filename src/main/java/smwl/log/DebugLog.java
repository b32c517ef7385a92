package smwl.log;

/**
 * Debug-only messages, printed through Logger while debugging is on.
 */
public class DebugLog {

    public static void print(String msg) {
        Logger.debug(msg);
    }

    public static void printWithTag(String tag, String msg) {
        Logger.debug(tag, msg);
    }
}
