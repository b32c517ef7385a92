package smst.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host name to address pairs that HttpsClient.rewriteUrl puts in place of a host; filled from the
 * SDK's HTTP-DNS results (EventLogger.setHostIps).
 */
public class HostRewriteTable {
    public static Map<String, String> rewriteMap = new ConcurrentHashMap<>();
}
