package smst.archive;

/**
 * Gives the readable form of a request body for the HTTPS test log. Bodies on this path are plain
 * JSON text, so that is the text itself.
 */
public class CryptoUtil {

    public static String parseTag(String content) {
        return content;
    }
}
