/*
 * Builds one-line error strings of the form type_code/message, optionally followed by " #" and a
 * short hint. A hint is first taken from substrings of the message. Failing that, a PAY error
 * looks it up in a lazily filled table that maps store response codes to two resource strings
 * joined by "###", and a LOGIN error checks for third-party provider tags. The table is filled
 * once, only for web or Google store builds and only when a context is available.
 */
package smwl.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class ErrorMessages {
    /**
     * Keys are decimal response codes as strings, for example "-1" or "12"; each value is
     * firstPart###secondPart.
     */
    private static final Map messageMap = new HashMap();

    /**
     * Example: type "PAY", code "3" and message "failed" give "PAY_3/failed #" plus the first part
     * of entry 3, as long as no network hint matches. A null code leaves out both the code and the
     * slash.
     */
    public static String buildErrorMessage(Context context, String strType, String error_code, String strMsg) {
        initMessages(context);
        StringBuilder builder = new StringBuilder();
        builder.append(strType);
        builder.append("_");
        if (error_code != null) {
            builder.append(error_code);
            builder.append("/");
        }
        builder.append(strMsg);

        String strHint = findErrorHint(strType, error_code, strMsg);
        if (strHint != null) {
            builder.append(" #");
            builder.append(strHint);
        }
        return builder.toString();
    }

    private static String findErrorHint(String type, String error_code, String msg) {
        String hint_info = null;

        // Without a message there is no hint, so a PAY code on its own never produces a table
        // hint.
        if (msg == null) {
            return null;
        }
        if (msg.contains("java.net.UnknownHostException") ||
                msg.contains("Socket is closed")) {
            hint_info = "设备未开网络";

        } else if (msg.contains("Timeout")) {
            hint_info = "网络连接超时";

        } else if (msg.contains("SocketException") || msg.contains("ConnectException") ||
                msg.contains("unexpected end of stream on")) {
            hint_info = "网络环境差";

        } else if (msg.contains("Verification code error")) {
            hint_info = "邮箱验证码错误";
        }

        // Message-based hints take priority; the type-specific lookup runs only when none of them
        // matched.
        if (hint_info == null) {
            if ("PAY".equals(type)) {
                // String.valueOf turns a null code into the key "null", which is never stored, so
                // no hint results.
                String value = (String) messageMap.get(String.valueOf(error_code));
                if (value != null) {
                    String[] split = value.split("###");
                    // split drops trailing empty strings, so an entry whose second resource is
                    // empty yields one part and no hint.
                    if (split.length > 1) {
                        hint_info = split[0];
                    }
                }
            } else if ("LOGIN".equals(type)) {
                if (msg.contains("[Google]") ||
                        msg.contains("[Facebook]") ||
                        msg.contains("[Line]") ||
                        msg.contains("[Twitter]") ||
                        msg.contains("[Yahoo]")
                ) {
                    hint_info = "第三方校验异常";
                }
            }
        }
        return hint_info;
    }

    private static void initMessages(Context context) {
        if (StoreChannel.isWebStore() || StoreChannel.isGoogleStore()) {
            // Once the map holds anything it is never refilled, so its texts stay those of the
            // first context used. A null context or another store channel leaves it empty, and
            // every lookup misses.
            if (messageMap.isEmpty() && context != null) {
                messageMap.put(String.valueOf(-2),

                        ResourceUtil.getStringResource(context, "google_info_store_not_support") + "###" +
                                ResourceUtil.getStringResource(context, "google_info_update_store"));

                messageMap.put(String.valueOf(-1), ResourceUtil.getStringResource(context, "google_info_cannot_connect_service") + "###" + ResourceUtil.getStringResource(context, "google_info_check_if_store_ok"));
                messageMap.put(String.valueOf(2), ResourceUtil.getStringResource(context, "google_info_service_unavailable") + "###" + ResourceUtil.getStringResource(context, "google_info_try_again"));

                messageMap.put(String.valueOf(3), ResourceUtil.getStringResource(context, "google_info_purchase_error") + "###" + ResourceUtil.getStringResource(context, "google_info_check_if_store_pay_ok"));
                messageMap.put(String.valueOf(4), ResourceUtil.getStringResource(context, "google_info_cannot_purchase_product") + "###" + ResourceUtil.getStringResource(context, "google_info_store_clear_cache"));
                messageMap.put(String.valueOf(5), ResourceUtil.getStringResource(context, "google_info_error_api") + "###" + ResourceUtil.getStringResource(context, "google_info_try_again"));
                messageMap.put(String.valueOf(6), ResourceUtil.getStringResource(context, "google_info_api_fatal_error") + "###" + ResourceUtil.getStringResource(context, "google_info_try_again"));
                messageMap.put(String.valueOf(7), ResourceUtil.getStringResource(context, "google_info_product_is_owned") + "###" + ResourceUtil.getStringResource(context, "google_info_store_clear_cache"));
                messageMap.put(String.valueOf(8), ResourceUtil.getStringResource(context, "google_info_product_not_belong_user") + "###" + ResourceUtil.getStringResource(context, "google_info_store_two_advices"));
                messageMap.put(String.valueOf(12), ResourceUtil.getStringResource(context, "google_info_network_error") + "###" + ResourceUtil.getStringResource(context, "google_info_check_network_or_clear_store_cache"));
            }
        }
    }

    /**
     * Returns the stored parts for a code key such as "-1", or null when the key is absent or the
     * table was never filled.
     */
    public static String[] getMessageParts(Context context, String key) {
        initMessages(context);
        String value = (String) messageMap.get(key);
        if (value != null) {
            return value.split("###");
        }
        return null;
    }
}
