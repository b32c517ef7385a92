/*
 * Part of the stand-in for the SDK's backend (see BackendServer): device activation, the init
 * settings, product ids, share info and its statistics, sensitive words, error reports,
 * heartbeats (which record the game roles), push messages and notices with their read and deleted
 * states, announcements (less those an account asked not to see again), gifts, orders with their
 * payment states, and the web pages the SDK opens (a plain page naming the page and the account).
 * What an operator would publish (init settings, products, shares, words, messages, notices,
 * announcements, gifts) comes from settings.json. No payment provider can be reached from here:
 * an order is paid on its pay page's Pay button or by a Google purchase that matches it.
 */
package sdkserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sdkserver.Accounts.Account;
import sdkserver.BackendServer.Fail;
import sdkserver.BackendServer.Req;

class Content {

    static class Order {
        String id;
        Account account;
        String productId;
        String payway;
        int paymentStatus; // 1 = paid, 2 = cancelled
        String purchaseToken; // the Google purchase that paid it
    }

    private final Accounts accounts;
    private final JsonObject settings;
    private final Map<String, Long> activated = new HashMap<>();       // device -> first time (s)
    private final Map<String, Integer> shareStats = new HashMap<>();   // "share id:type" -> count
    private final List<Map<String, String>> errorReports = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> hiddenPopups = new HashSet<>();         // "account:announcement id"
    private int nextOrder = 1;

    Content(Accounts accounts, JsonObject settings) {
        this.accounts = accounts;
        this.settings = settings;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- device, init, goods, share, words, reports ----

    Object activate(Req r) throws Fail {
        String device = Accounts.device(r);
        if (device == null || device.isEmpty()) {
            throw new Fail(1001, "missing parameter: device_code");
        }
        long first = activated.computeIfAbsent(device, d -> now());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("device_code", device);
        d.put("active_time", first);
        return d;
    }

    Object init(Req r) {
        JsonObject d = settings.getAsJsonObject("init").deepCopy();
        if (!d.has("channel_config")) {
            d.add("channel_config", new JsonObject());
        }
        if (d.has("server_open_notice")) {
            d.getAsJsonObject("server_open_notice").addProperty("now_time", now());
        }
        if (Accounts.device(r) != null) {
            d.addProperty("device_code", Accounts.device(r));
        }
        return d;
    }

    Object productIds(Req r) {
        return settings.get("products");
    }

    private JsonObject share(String id) throws Fail {
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("share").entrySet()) {
            if (e.getKey().equals(id) || e.getValue().getAsJsonObject().get("ID").getAsString().equals(id)) {
                return e.getValue().getAsJsonObject();
            }
        }
        throw new Fail(1070, "no such share");
    }

    /** type: the share kind (1 Facebook, 2 LINE), the keys of settings' "share". */
    Object shareInfo(Req r) throws Fail {
        return share(r.need("type"));
    }

    Object shareStatistic(Req r) throws Fail {
        String id = share(r.need("share_id")).get("ID").getAsString();
        shareStats.merge(id + ":" + r.need("type"), 1, Integer::sum);
        return null;
    }

    /**
     * The words published after the client's timestamp (settings' batches, each with its time),
     * with the newest batch's time; the client adds them to the words it keeps.
     */
    Object sensitiveWords(Req r) {
        long since;
        try {
            since = Long.parseLong(r.get("timestamp"));
        } catch (Exception e) {
            since = 0;
        }
        JsonArray added = new JsonArray();
        long newest = since;
        for (JsonElement e : settings.getAsJsonArray("sensitive_words")) {
            long time = e.getAsJsonObject().get("timestamp").getAsLong();
            if (time > since) {
                added.addAll(e.getAsJsonObject().getAsJsonArray("word_list"));
                newest = Math.max(newest, time);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("timestamp", newest);
        d.put("word_list", added);
        return d;
    }

    Object errorNotice(Req r) {
        errorReports.add(new HashMap<>(r.params));
        return null;
    }

    /** GET /index.html: the online-time heartbeat; it records the account's role on its server. */
    Object heartbeat(Req r) throws Fail {
        Account a = accounts.account(r);
        String server = r.get("game_server_id");
        String role = r.get("role_id");
        if (role != null && !role.isEmpty() && !"null".equals(role)) {
            for (String[] known : a.roles) {
                if (known[0].equals(server) && known[1].equals(role)) {
                    return null;
                }
            }
            a.roles.add(new String[]{server, role});
        }
        return null;
    }

    // ---- messages ----

    private List<JsonObject> items(String kind, Account a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : settings.getAsJsonArray(kind)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String id = item.get("id").getAsString();
            if (!a.deletedMessages.contains(id)) {
                item.addProperty("read", a.read.contains(id) ? "1" : "0");
                item.addProperty("uuid", a.key);
                list.add(item);
            }
        }
        return list;
    }

    /** Unread push messages: spt_msg for event_type "spt" (between players), push_msg the rest. */
    private Map<String, Object> counts(Account a) {
        int spt = 0;
        int push = 0;
        for (JsonObject item : items("messages", a)) {
            if ("0".equals(item.get("read").getAsString())) {
                if ("spt".equals(item.get("event_type").getAsString())) {
                    spt++;
                } else {
                    push++;
                }
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("spt_msg", spt);
        d.put("push_msg", push);
        d.put("all_msg", spt + push);
        return d;
    }

    Object unreadCounts(Req r) throws Fail {
        Account a = accounts.account(r);
        Map<String, Object> d = counts(a);
        d.put("gift_msg", a.giftRead ? 0 : settings.getAsJsonArray("gifts").size());
        return d;
    }

    /** One page (from 1) of the account's push messages of event_type (all when empty). */
    Object pushMessages(Req r) throws Fail {
        String type = r.get("event_type");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject item : items("messages", accounts.account(r))) {
            if (type == null || type.isEmpty() || type.equals(item.get("event_type").getAsString())) {
                all.add(item);
            }
        }
        int size = Math.max(1, r.getInt("page_size") > 0 ? r.getInt("page_size") : 15);
        int from = (Math.max(1, r.getInt("page")) - 1) * size;
        return Map.of("items", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    Object markPushRead(Req r) throws Fail {
        Account a = accounts.account(r);
        for (JsonObject item : items("messages", a)) {
            String id = item.get("id").getAsString();
            if (!a.read.contains(id)) {
                a.read.add(id);
            }
        }
        return null;
    }

    private static boolean has(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    Object deletePushMessage(Req r) throws Fail {
        Account a = accounts.account(r);
        String id = r.need("id");
        if (!has(items("messages", a), id) && !has(items("notices", a), id)) {
            throw new Fail(1070, "no such message");
        }
        a.deletedMessages.add(id);
        return counts(a);
    }

    /** Marks one push message or notice read. */
    Object markRead(Req r) throws Fail {
        Account a = accounts.account(r);
        String id = r.need("msg_id");
        if (!has(items("messages", a), id) && !has(items("notices", a), id)) {
            throw new Fail(1070, "no such message");
        }
        if (!a.read.contains(id)) {
            a.read.add(id);
        }
        return null;
    }

    Object notices(Req r) throws Fail {
        return Map.of("items", items("notices", accounts.account(r)));
    }

    /** The announcements, less those the account asked not to be shown again; with none published, no list. */
    Object announcements(Req r) {
        Map<String, Object> ip = new LinkedHashMap<>();
        ip.put("ip", r.remote);
        ip.put("addr", "");
        JsonArray items = new JsonArray();
        JsonArray published = settings.has("announcements") ? settings.getAsJsonArray("announcements") : new JsonArray();
        for (JsonElement e : published) {
            if (!hiddenPopups.contains(r.get("login_account") + ":" + e.getAsJsonObject().get("id").getAsString())) {
                items.add(e);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ipInfo", ip);
        if (settings.has("announcements")) {
            d.put("items", items);
        }
        return d;
    }

    /** status 1: don't show the announcement msg_id to the account again; 0: show it again. */
    Object popupSetting(Req r) throws Fail {
        String key = accounts.account(r).key + ":" + r.need("msg_id");
        if (r.getInt("status") == 1) {
            hiddenPopups.add(key);
        } else {
            hiddenPopups.remove(key);
        }
        return null;
    }

    Object giftRead(Req r) throws Fail {
        accounts.account(r).giftRead = true;
        return null;
    }

    /** A web page the SDK opens (agreements, gifts, service, FAQ, binding, deletion, the game's links). */
    Object page(Req r) {
        String account = r.get("login_account") != null ? r.get("login_account") : "no account";
        return "<html><body><h1>" + r.path + "</h1><p>Opened for " + account.replace("&", "&amp;").replace("<", "&lt;")
                + ".</p></body></html>";
    }

    // ---- orders ----

    private Order order(Req r) throws Fail {
        Order o = orders.get(r.need("order_id"));
        if (o == null) {
            throw new Fail(1060, "no such order");
        }
        return o;
    }

    /**
     * Every get_order_id path: a new unpaid order; its pay URLs lead to /pay/page. A Google order
     * names its store product; a web order (the SDK's order params and payway_id) may name none.
     * Razer and Upay open form_url?payment_url=..., so their form_url is the bare page.
     */
    Object createOrder(Req r) throws Fail {
        Order o = new Order();
        o.account = accounts.account(r);
        // payway as sent, else the path's: /payment/google/get_order_id -> google, /mg/... -> mg.
        String[] parts = r.path.split("/");
        o.payway = r.get("payway") != null ? r.get("payway") : parts[parts.length - 2];
        o.productId = "google".equals(o.payway) ? r.need("product_id") : r.get("product_id");
        o.id = "SO" + now() + String.format("%04d", nextOrder++);
        orders.put(o.id, o);
        String page = r.base + "/pay/page?order_id=" + o.id;
        String amount = r.get("amount") != null ? r.get("amount") : r.get("channel_total_fee");
        if (amount == null) {
            amount = r.get("total_fee");
        }
        Map<String, Object> form = new LinkedHashMap<>();
        form.put("submit_url", page);
        form.put("item_name", o.productId != null ? o.productId : r.get("cp_order_id"));
        form.put("item_number", o.id);
        form.put("amount", amount);
        form.put("currency_code", r.get("pay_currency") != null ? r.get("pay_currency") : r.get("currency_code"));
        form.values().removeIf(v -> v == null);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("order_id", o.id);
        d.put("product_id", o.productId);
        d.put("redirect_url", page);
        d.put("form_url", "razer".equals(o.payway) || "upay".equals(o.payway) ? r.base + "/pay/page" : page);
        d.put("payment_url", page);
        d.put("form_param", form);
        return d;
    }

    /** The account's newest unpaid Google order of product_id, to deliver it again. */
    Object lastOrder(Req r) throws Fail {
        Account a = accounts.account(r);
        String product = r.need("product_id");
        Order last = null;
        for (Order o : orders.values()) {
            if (o.account == a && product.equals(o.productId) && "google".equals(o.payway) && o.paymentStatus == 0) {
                last = o;
            }
        }
        if (last == null) {
            throw new Fail(1060, "no open order");
        }
        return Map.of("order_id", last.id, "product_id", last.productId);
    }

    /**
     * A Google purchase reported by the SDK. Without Google's key neither the signature nor the
     * token can be checked with Google; what a server can check is done: purchase_data must name
     * one of its Google orders (obfuscatedProfileId, else order_id), of the same product
     * (productId) and account (obfuscatedAccountId, login_account). The order is then paid; the
     * same purchase reported again is accepted again, so a purchase whose consume failed can be.
     */
    Object googleNotify(Req r) throws Fail {
        String data = r.need("purchase_data");
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(data.startsWith("{") ? data
                    : URLDecoder.decode(data, "UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail(1062, "purchase_data is not a purchase");
        }
        String id = purchase.has("obfuscatedProfileId") ? purchase.get("obfuscatedProfileId").getAsString() : r.need("order_id");
        Order o = orders.get(id);
        Account a = accounts.account(r);
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : "";
        if (o == null || !"google".equals(o.payway) || o.account != a
                || (purchase.has("obfuscatedAccountId") && !a.key.equals(purchase.get("obfuscatedAccountId").getAsString()))
                || !purchase.has("productId") || !purchase.get("productId").getAsString().equals(o.productId)) {
            throw new Fail(1061, "the purchase does not match an order of this account");
        }
        if (o.paymentStatus == 1 && !token.equals(o.purchaseToken)) {
            throw new Fail(1063, "the order is already paid by another purchase");
        }
        o.paymentStatus = 1;
        o.purchaseToken = token;
        return Map.of("order_id", o.id, "payment_status", o.paymentStatus);
    }

    Object paymentStatus(Req r) throws Fail {
        Order o = order(r);
        return Map.of("order_id", o.id, "payment_status", o.paymentStatus);
    }

    /**
     * The page the pay URLs lead to: its Pay and Cancel buttons come back here with result=paid
     * or result=cancelled, which marks the open order, and the answer tells the SDK's page object
     * over_seas_js_interface through notify(type, code, message) (0 paid, 1 not). A form page
     * (no order_id) forwards to the payment_url it was given.
     */
    Object payPage(Req r) throws Fail {
        if (r.get("order_id") == null && r.get("payment_url") != null) {
            return "<html><head><meta http-equiv=\"refresh\" content=\"0; url="
                    + r.get("payment_url").replace("&", "&amp;").replace("\"", "&quot;") + "\"></head></html>";
        }
        Order o = order(r);
        if (o.paymentStatus == 0 && "paid".equals(r.get("result"))) {
            o.paymentStatus = 1;
        } else if (o.paymentStatus == 0 && "cancelled".equals(r.get("result"))) {
            o.paymentStatus = 2;
        }
        String state = o.paymentStatus == 1 ? "paid" : o.paymentStatus == 2 ? "cancelled" : "unpaid";
        String page = "<html><body><p>Order " + o.id + " (" + o.payway + "): " + state + ".</p>";
        if (o.paymentStatus == 0) {
            return page + "<form action=\"/pay/page\"><input type=\"hidden\" name=\"order_id\" value=\"" + o.id + "\">"
                    + "<button name=\"result\" value=\"paid\">Pay</button> "
                    + "<button name=\"result\" value=\"cancelled\">Cancel</button></form></body></html>";
        }
        return page + "<script>over_seas_js_interface.notify(" + (o.paymentStatus == 1 ? "0, 0" : "1, 2")
                + ", \"" + state + "\");</script></body></html>";
    }
}
