/*
 * Builds stats events in newEvent from a shared set of fields: time, session id, game and package
 * ids, SDK version, ad id, language and accounts. Each event then goes to the stats library's
 * reporter through send. Error, push, click, lifecycle, login, register and payment events differ
 * only in their key, their url type and the extra fields they set. startSession has to run first
 * for events to carry a session id. The class also builds order request JSON from the common
 * device fields plus role and payment data, and passes HTTP-DNS addresses into the stats library's
 * host table.
 */
package smwl.event;

import android.content.Context;

import com.google.gson.Gson;

import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.tj.ZendaNixTjEventInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

import smst.config.HostRewriteTable;
import smst.tj.EventReporter;
import smwl.network.CommonUrlParams;

/**
 * The SDK's stats events, sent through the stats library (smst.tj.EventReporter) with the game's
 * common fields. Kinds: "sdk_wrong" error logs (type 1 login, 2 register, 3 pay, 5 other),
 * "sdk_push" push messages (1 received, 2 opened), "sdk_click" page taps (sent to the clicks
 * address), and "sdk_start", "sdk_init", "sdk_login", "sdk_register", "sdk_pay".
 */
public class EventLogger {
    /**
     * Null until startSession runs, so earlier events carry a null session id. Each new
     * startSession call replaces it for every later event.
     */
    private static String sessionId;

    public static void init(Context context) {
        // Called only to create the reporter instance early; the returned instance is not kept.
        EventReporter.getInstance(context);
    }

    /** Starts a new session: later events carry its id. */
    public static void startSession(Context context) {
        // newEvent reads sessionId, so the id is set before the start event is built, and that
        // event already carries the new id.
        sessionId = UUID.randomUUID().toString();
        send(context, newEvent("sdk_start", 1, null, null));
    }

    public static void logError(Context context, int type, String msg, String loginAccount, String coreAccount) {
        ZendaNixTjEventInfo info = newEvent("sdk_wrong", 1, loginAccount, coreAccount);
        info.setErrorType(String.valueOf(type));
        info.setErrorContent(msg);
        send(context, info);
    }

    public static void logEvent(Context context, int type, String msg, String loginAccount, String coreAccount) {
        // Has exactly the same arguments and effect as logError.
        logError(context, type, msg, loginAccount, coreAccount);
    }

    public static void logPush(Context context, int type, String msg, String loginAccount, String coreAccount) {
        ZendaNixTjEventInfo info = newEvent("sdk_push", 1, loginAccount, coreAccount);
        info.setEventType(String.valueOf(type));
        info.setEventContent(msg);
        send(context, info);
    }

    public static void report(Context context, int type, String msg, String loginAccount, String coreAccount) {
        // Has exactly the same arguments and effect as logPush.
        logPush(context, type, msg, loginAccount, coreAccount);
    }

    /** A tap on a page: the page's code, what kind of tap, and two details of it. */
    public static void logClick(Context context, String page, int type, String action, String result) {
        // Url type 2 routes this event to the clicks address; every other event here uses type 1.
        ZendaNixTjEventInfo info = newEvent("sdk_click", 2, null, null);
        info.setPage(page);
        info.setEventType(String.valueOf(type));
        info.setAction(action);
        info.setResult(result);
        send(context, info);
    }

    public static void report(Context context, String page, int type, String action, String result) {
        // Has exactly the same arguments and effect as logClick.
        logClick(context, page, type, action, result);
    }

    /** Init succeeded. */
    public static void logInit(Context context) {
        send(context, newEvent("sdk_init", 1, null, null));
    }

    public static void logLogin(Context context, String account, int loginType) {
        // The same account fills both the login account and the core account fields.
        ZendaNixTjEventInfo info = newEvent("sdk_login", 1, account, account);
        info.setEventType(String.valueOf(loginType));
        send(context, info);
    }

    public static void logRegister(Context context, String account) {
        send(context, newEvent("sdk_register", 1, account, account));
    }

    public static void logPayment(Context context, String account, String orderId, String cpOrderId, int channelId,
                                  int currency, double totalFee, String roleId, String roleName,
                                  String gameServerId, int level, int vip) {
        JSONObject pay = new JSONObject();
        // A JSONException is only printed; the event is still sent with the fields added before
        // the failure.
        try {
            pay.put("order_id", orderId);
            pay.put("cp_order_id", cpOrderId);
            pay.put("channel_id", channelId);
            pay.put("currency", currency);
            pay.put("total_fee", totalFee);
            pay.put("role_id", roleId);
            pay.put("role_name", roleName);
            pay.put("game_server_id", gameServerId);
            pay.put("role_level", level);
            pay.put("role_vip", vip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZendaNixTjEventInfo info = newEvent("sdk_pay", 1, account, account);
        // The payment details travel as JSON text inside the event content field.
        info.setEventContent(pay.toString());
        send(context, info);
    }

    /** The common fields of every event, as JSON text. */
    public static String getLogInfo() {
        // A null key and null accounts leave only the shared fields, and Gson leaves null fields
        // out of its JSON by default.
        return new Gson().toJson(newEvent(null, 1, null, null));
    }

    /** Addresses the stats library reaches its hosts by (from HTTP-DNS). */
    public static void setHostIps(Map<String, String> hostIps) {
        // putAll overwrites any existing entry for the same host.
        HostRewriteTable.rewriteMap.putAll(hostIps);
    }

    /**
     * The fields every order request carries: the common device fields, the account, the role and
     * the payment.
     */
    public static JSONObject buildOrderParams(Context context, String account, RoleInfo roleInfo, PayInfo payInfo) {
        JSONObject json = new JSONObject();
        // The common fields go in first, so if one of them uses the same key as an order field
        // below, the order field replaces it.
        CommonUrlParams.putCommonFields(context, json);
        try {
            json.put("login_account", account);
            json.put("game_server_id", Conf.gameServerId);
            json.put("game_version", Conf.gameVersion);
            json.put("role_id", roleInfo.getRoleId());
            json.put("role_name", roleInfo.getRoleName());
            json.put("role_level", roleInfo.getLevel());
            json.put("role_vip", roleInfo.getVip());
            json.put("cp_order_id", payInfo.getCpOrderId());
            // total_fee is sent as text here, for example 9.99 becomes "9.99", while logPayment
            // stores it as a number.
            json.put("total_fee", String.valueOf(payInfo.getTotalFee()));
            json.put("currency", payInfo.getCurrency());
            json.put("currency_code", payInfo.getCurrencyCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private static ZendaNixTjEventInfo newEvent(String key, int urlType, String loginAccount, String coreAccount) {
        ZendaNixTjEventInfo info = new ZendaNixTjEventInfo();
        info.setEventKey(key);
        info.setUrlType(urlType);
        // Event time is epoch milliseconds, written as text.
        info.setEventTime(String.valueOf(System.currentTimeMillis()));
        info.setSessionId(sessionId);
        info.setGameId(String.valueOf(Conf.gameId));
        info.setPackageId(String.valueOf(Conf.packetId));
        info.setSdkVersion(Constants.SdkConfig.SDK_VERSION_NAME);
        info.setGpsAdid(Conf.googleAdId);
        info.setDeviceLanguage(Conf.languageLabel);
        info.setLoginAccount(loginAccount);
        info.setCoreAccount(coreAccount);
        return info;
    }

    private static void send(Context context, ZendaNixTjEventInfo info) {
        EventReporter.getInstance(context).sendUrlEvent(context, info);
    }
}
