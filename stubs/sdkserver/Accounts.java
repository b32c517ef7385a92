/*
 * Part of the stand-in for the SDK's backend (see BackendServer): accounts with their passwords,
 * guest identities by device code, third-party identities by open id, sessions, bindings, emailed
 * codes, lead codes, password changes and resets, and account deletion.
 */
package sdkserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import sdkserver.BackendServer.Fail;
import sdkserver.BackendServer.Req;

class Accounts {

    static class Account {
        int id;
        String key;
        String mgName;
        String password;
        String email;
        String device;
        String leadCode;
        String leadPassword;
        String pushToken;
        int pushState;
        boolean deleted;
        boolean giftRead;
        long created = System.currentTimeMillis() / 1000;
        final Map<String, String> identities = new LinkedHashMap<>(); // channel label -> open id
        final List<String[]> roles = new ArrayList<>();                // {server, role}
        final List<String> read = new ArrayList<>();                   // message ids
        final List<String> deletedMessages = new ArrayList<>();
    }

    static class Session {
        final String key;
        final Account account;
        final int loginType;
        boolean verified;

        Session(String key, Account account, int loginType) {
            this.key = key;
            this.account = account;
            this.loginType = loginType;
        }
    }

    private static class Code {
        final String value;
        final long time = System.currentTimeMillis();

        Code(String value) {
            this.value = value;
        }
    }

    // Third-party channels: bind/verify type and login type of each label; rh/verify channel ids.
    private static final String[] LABELS = {"facebook", "google", "line", "twitter", "yahoo"};
    private static final int[] BIND_TYPES = {2, 3, 7, 8, 10};
    private static final int[] LOGIN_TYPES = {3, 4, 7, 8, 10};
    private static final String[] INFO_PREFIX = {"FB", "GOOGLE", "LINE", "TWITTER", "YAHOO"};
    private static final Map<String, String> CHANNEL_IDS = Map.of("30", "line", "32", "twitter", "37", "yahoo");
    private static final long CODE_LIFE = 10 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    final YahooConnect yahoo = new YahooConnect();
    private final Map<String, Account> byKey = new HashMap<>();
    private final Map<String, Account> byIdentity = new HashMap<>();   // "label:openId"
    private final Map<String, Account> byDevice = new HashMap<>();     // guest identities
    private final Map<String, Account> lastOnDevice = new HashMap<>(); // last login per device
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();           // by email
    private int nextId = 10001;
    private final String gameName;
    private final List<String> bindRewards = new ArrayList<>();

    /** settings: game_name (named in the role list) and bind_rewards (channels whose binding is rewarded). */
    Accounts(JsonObject settings) {
        gameName = settings.get("game_name").getAsString();
        for (JsonElement e : settings.getAsJsonArray("bind_rewards")) {
            bindRewards.add(e.getAsString());
        }
    }

    // ---- lookups ----

    Account account(Req r) throws Fail {
        Account a = byKey.get(r.need("login_account"));
        if (a == null || a.deleted) {
            throw new Fail(1002, "account does not exist");
        }
        return a;
    }

    /** The session named by login_account and session_id. */
    Session session(Req r) throws Fail {
        Session s = sessions.get(r.get("session_id"));
        if (s == null || s.account.deleted || !s.account.key.equals(r.get("login_account"))) {
            throw new Fail(604, "session expired, please log in again");
        }
        return s;
    }

    private Account first(Predicate<Account> test) {
        for (Account a : byKey.values()) {
            if (test.test(a)) {
                return a;
            }
        }
        return null;
    }

    /** By account name, MG account name or email. */
    private Account find(String name) {
        return first(a -> name.equals(a.key) || name.equals(a.mgName) || name.equals(a.email));
    }

    private Account byEmail(String email) {
        return first(a -> email.equals(a.email));
    }

    private Account byLeadCode(String code) {
        return first(a -> code.equals(a.leadCode));
    }

    /** The account named by login_account (name, MG account or email) for the password reset. */
    private Account named(Req r) throws Fail {
        Account a = find(r.need("login_account"));
        if (a == null || a.deleted) {
            throw new Fail(1002, "account does not exist");
        }
        return a;
    }

    /** The device code of the common fields (device_code_new, else device_code). */
    static String device(Req r) {
        String d = r.get("device_code_new");
        return d == null || d.isEmpty() || "null".equals(d) ? r.get("device_code") : d;
    }

    private static int labelIndex(String label) {
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i].equals(label)) {
                return i;
            }
        }
        return -1;
    }

    private static String labelOfType(int bindType) throws Fail {
        for (int i = 0; i < BIND_TYPES.length; i++) {
            if (BIND_TYPES[i] == bindType) {
                return LABELS[i];
            }
        }
        throw new Fail(1001, "unknown type: " + bindType);
    }

    private Account create(String key) {
        Account a = new Account();
        a.id = nextId++;
        a.key = key != null ? key : "u" + a.id;
        while (byKey.containsKey(a.key)) {
            a.key = a.key + "x";
        }
        byKey.put(a.key, a);
        return a;
    }

    /** The login types (server numbering) that reach this account. */
    private static List<Integer> loginTypes(Account a) {
        List<Integer> types = new ArrayList<>();
        if (a.mgName != null) types.add(1);
        if (a.device != null) types.add(2);
        for (String label : a.identities.keySet()) types.add(LOGIN_TYPES[labelIndex(label)]);
        if (a.email != null) types.add(9);
        if (a.leadCode != null) types.add(11);
        return types;
    }

    // ---- login data and sessions ----

    private Map<String, Object> loginData(Account a, String sessionKey, int loginType, boolean created) {
        String display = a.mgName != null ? a.mgName : a.email != null ? a.email : a.key;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", String.valueOf(a.id));
        d.put("USERNAME", a.key);
        d.put("LOGIN_ACCOUNT", a.key);
        d.put("USERNAME_DISPLAY", display);
        d.put("NICK_NAME", display);
        d.put("EMAIL", a.email);
        d.put("MG_ACCOUNT", a.mgName);
        d.put("LOGIN_TYPE", loginType);
        d.put("LOGIN_TYPE_LIST", loginTypes(a));
        d.put("SESSION_KEY", sessionKey);
        d.put("CREATE_TIME", (int) a.created);
        d.put("TIME_STAMP", (int) (System.currentTimeMillis() / 1000));
        d.put("UNBIND_MG_ACCOUNT", a.mgName != null && loginTypes(a).size() > 1);
        d.put("IS_REG", created);
        d.put("isReg", created ? "1" : "0");
        d.put("BIND_REMIND_POPUP", a.mgName == null && a.email == null ? "1" : "0");
        d.put("DEVICE_CODE", a.device);
        d.values().removeIf(v -> v == null);
        return d;
    }

    private Map<String, Object> loginData(Session s) {
        return loginData(s.account, s.key, s.loginType, false);
    }

    private Map<String, Object> open(Req r, Account a, int loginType, boolean created) throws Fail {
        if (a.deleted) {
            throw new Fail(-145, "this account was deleted at its owner's request");
        }
        String key = token(32);
        sessions.put(key, new Session(key, a, loginType));
        String device = device(r);
        if (device != null) {
            lastOnDevice.put(device, a);
        }
        return loginData(a, key, loginType, created);
    }

    private String token(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789abcdefghijkmnpqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ---- emailed codes ----

    private void mail(String email) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(email, new Code(code));
        // Writes the code to standard output instead of sending an email, so it can only be read
        // from the server's console or through lastCode.
        System.out.println("[mail] " + email + ": code " + code);
    }

    private void checkCode(String email, String code, boolean use) throws Fail {
        Code c = codes.get(email);
        if (c == null || !c.value.equals(code)) {
            throw new Fail(1020, "wrong verification code");
        }
        if (System.currentTimeMillis() - c.time > CODE_LIFE) {
            codes.remove(email);
            throw new Fail(1021, "the verification code has expired");
        }
        if (use) {
            codes.remove(email);
        }
    }

    String lastCode(String email) {
        Code c = codes.get(email);
        return c == null ? null : c.value;
    }

    private static String boundEmail(Account a) throws Fail {
        if (a.email == null) {
            throw new Fail(1040, "no email is bound to this account");
        }
        return a.email;
    }

    private static void checkPassword(Account a, Req r) throws Fail {
        if (a.password == null || !a.password.equals(r.get("password"))) {
            throw new Fail(1003, "wrong password");
        }
    }

    /** The label of the bind type, whose identity bound to the account the request must name (openid). */
    private static String boundLabel(Account a, int type, Req r) throws Fail {
        String label = labelOfType(type);
        String openId = a.identities.get(label);
        if (openId == null || !openId.equals(openIdOf(label, r, "openid"))) {
            throw new Fail(1030, "this " + label + " account is not bound");
        }
        return label;
    }

    // ---- login ----

    Object register(Req r) throws Fail {
        String name = r.need("login_account");
        String password = r.need("password");
        if (find(name) != null) {
            throw new Fail(1004, "this account already exists");
        }
        Account a = create(name);
        a.mgName = name;
        a.password = password;
        return open(r, a, 1, true);
    }

    /** By MG account name or bound email and password, or (login_type 11) by lead code and its password. */
    Object login(Req r) throws Fail {
        String name = r.need("login_account");
        String password = r.need("password");
        boolean lead = "11".equals(r.get("login_type"));
        Account a = lead ? byLeadCode(name) : first(x -> name.equals(x.mgName) || name.equals(x.email));
        if (a == null) {
            throw new Fail(1002, lead ? "unknown lead code" : "account does not exist");
        }
        if (!password.equals(lead ? a.leadPassword : a.password)) {
            throw new Fail(1003, "wrong password");
        }
        return open(r, a, lead ? 11 : 1, false);
    }

    Object guestRegister(Req r) throws Fail {
        String device = device(r);
        if (device == null || device.isEmpty()) {
            throw new Fail(1001, "missing parameter: device_code");
        }
        Account a = byDevice.get(device);
        boolean created = a == null;
        if (created) {
            a = create(null);
            a.device = device;
            byDevice.put(device, a);
        }
        return open(r, a, 2, created);
    }

    Object emailLogin(Req r) throws Fail {
        String email = r.need("email");
        checkCode(email, r.need("email_code"), true);
        Account a = byEmail(email);
        boolean created = a == null;
        if (created) {
            a = create(null);
            a.email = email;
        }
        return open(r, a, 9, created);
    }

    /** other_login (channel_label) and rh/verify (channel_id). */
    Object thirdPartyLogin(Req r) throws Fail {
        String label = r.get("channel_label");
        if (labelIndex(label) < 0) {
            label = CHANNEL_IDS.get(r.get("channel_id"));
        }
        int index = labelIndex(label);
        if (index < 0) {
            throw new Fail(1001, "unknown channel");
        }
        // A Yahoo token must belong to the user named.
        String token = r.need("token");
        String openId = openIdOf(label, r, "open_id");
        if ("yahoo".equals(label) && !openId.equals(yahoo.userOf(token))) {
            throw new Fail(1006, "invalid yahoo token");
        }
        Account a = byIdentity.get(label + ":" + openId);
        boolean created = a == null;
        if (created) {
            a = create(null);
            a.identities.put(label, openId);
            byIdentity.put(label + ":" + openId, a);
        }
        return open(r, a, LOGIN_TYPES[index], created);
    }

    /**
     * The user a third-party identity names. LINE's client sends its channel id as the open id: the
     * token names the user, as LINE would tell a real server.
     */
    private static String openIdOf(String label, Req r, String key) throws Fail {
        return "line".equals(label) ? r.need("token") : r.need(key);
    }

    Object sessionLogin(Req r) throws Fail {
        Session s = sessions.get(r.get("session_id"));
        if (s != null && s.account.deleted) {
            throw new Fail(-145, "this account was deleted at its owner's request");
        }
        return loginData(session(r));
    }

    Object loginTypesByDevice(Req r) {
        String device = device(r);
        Account a = device == null ? null : lastOnDevice.get(device);
        Map<String, Object> d = new HashMap<>();
        d.put("login_type_list", a == null || a.deleted ? new ArrayList<>() : loginTypes(a));
        return d;
    }

    // ---- codes and passwords ----

    /** type 1/2 (login, register) and 5 to the given email; 3 and 4 to the account's email. */
    Object sendEmailCode(Req r) throws Fail {
        int type = r.getInt("type");
        String email;
        if (type == 3 || type == 4) {
            email = boundEmail(session(r).account);
        } else {
            if (type == 5) {
                session(r);
            }
            email = r.need("email");
        }
        mail(email);
        r.message = "a verification code has been sent to " + email;
        return null;
    }

    Object sendResetCode(Req r) throws Fail {
        String email = boundEmail(named(r));
        Code c = codes.get(email);
        if (c != null && System.currentTimeMillis() - c.time < 60 * 1000L) {
            throw new Fail(1085, "a code was already sent to " + email);
        }
        mail(email);
        r.message = "a verification code has been sent to " + email;
        return null;
    }

    Object verifyResetCode(Req r) throws Fail {
        checkCode(boundEmail(named(r)), r.need("code"), false);
        return null;
    }

    Object resetPassword(Req r) throws Fail {
        Account a = named(r);
        String pwd = r.need("pwd");
        if (!pwd.equals(r.get("rpwd"))) {
            throw new Fail(1005, "the two passwords differ");
        }
        checkCode(boundEmail(a), r.need("code"), true);
        a.password = pwd;
        return null;
    }

    /** password = the current password, repassword = the new one. */
    Object changePassword(Req r) throws Fail {
        Account a = account(r);
        checkPassword(a, r);
        a.password = r.need("repassword");
        return null;
    }

    // ---- binding ----

    Object bind(Req r) throws Fail {
        Session s = session(r);
        Account a = s.account;
        int type = r.getInt("bind_type");
        if (type == 1) {
            String name = r.need("bind_account");
            String password = r.need("password");
            if (a.mgName != null) {
                throw new Fail(1031, "an MG account is already bound");
            }
            if (find(name) != null) {
                throw new Fail(1004, "this account already exists");
            }
            a.mgName = name;
            a.password = password;
        } else {
            String label = labelOfType(type);
            String openId = openIdOf(label, r, "openid");
            r.need("token");
            Account other = byIdentity.get(label + ":" + openId);
            if (other != null && other != a) {
                throw new Fail(1031, "this " + label + " account is bound to another account");
            }
            if (a.identities.containsKey(label)) {
                throw new Fail(1031, "a " + label + " account is already bound");
            }
            a.identities.put(label, openId);
            byIdentity.put(label + ":" + openId, a);
        }
        return loginData(s);
    }

    Object unbind(Req r) throws Fail {
        Session s = session(r);
        Account a = s.account;
        int type = r.getInt("unbind_type");
        if (loginTypes(a).size() <= 1) {
            throw new Fail(1032, "the only way into this account can't be unbound");
        }
        if (type == 1) {
            if (a.mgName == null) {
                throw new Fail(1030, "no MG account is bound");
            }
            checkPassword(a, r);
            a.mgName = null;
        } else if (type == 9) {
            checkCode(boundEmail(a), r.need("email_code"), true);
            a.email = null;
        } else {
            String label = boundLabel(a, type, r);
            byIdentity.remove(label + ":" + a.identities.remove(label));
        }
        return loginData(s);
    }

    Object sendBindEmailCode(Req r) throws Fail {
        Account a = session(r).account;
        String email = r.need("email");
        Account other = byEmail(email);
        if (other != null && other != a) {
            throw new Fail(1031, "this email is bound to another account");
        }
        mail(email);
        r.message = "a verification code has been sent to " + email;
        return null;
    }

    Object bindEmail(Req r) throws Fail {
        Session s = session(r);
        String email = r.need("email");
        if (s.account.email != null) {
            throw new Fail(1031, "an email is already bound");
        }
        if (byEmail(email) != null) {
            throw new Fail(1031, "this email is bound to another account");
        }
        checkCode(email, r.need("verify"), true);
        s.account.email = email;
        return loginData(s);
    }

    Object bindInfo(Req r) throws Fail {
        Account a = session(r).account;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("MG_BIND_REWARD", a.mgName == null && bindRewards.contains("mg"));
        d.put("EMAIL_BIND_REWARD", a.email == null && bindRewards.contains("email"));
        for (int i = 0; i < LABELS.length; i++) {
            String openId = a.identities.get(LABELS[i]);
            if (openId != null) {
                d.put(INFO_PREFIX[i] + "_ACCOUNT", openId);
                d.put(INFO_PREFIX[i] + "_NAME", openId);
            }
            d.put(INFO_PREFIX[i] + "_BIND_REWARD", openId == null && bindRewards.contains(LABELS[i]));
        }
        return d;
    }

    // ---- lead codes ----

    Object makeLeadCode(Req r) throws Fail {
        Account a = session(r).account;
        String password = r.need("password");
        if (!password.equals(r.get("password_r"))) {
            throw new Fail(1005, "the two passwords differ");
        }
        String code;
        do {
            code = token(8).toUpperCase();
        } while (find(code) != null || byLeadCode(code) != null);
        a.leadCode = code;
        a.leadPassword = password;
        return Map.of("leadcode", code);
    }

    Object ownLeadCode(Req r) throws Fail {
        Account a = session(r).account;
        return a.leadCode == null ? null : Map.of("leadcode", a.leadCode);
    }

    // ---- deletion, roles, push token ----

    /** verify_type 1 password, 9 emailed code, else the bind type of a third party. */
    Object deleteVerify(Req r) throws Fail {
        Session s = session(r);
        Account a = s.account;
        int type = r.getInt("verify_type");
        if (type == 1) {
            checkPassword(a, r);
        } else if (type == 9) {
            checkCode(boundEmail(a), r.need("email_code"), true);
        } else {
            boundLabel(a, type, r);
        }
        s.verified = true;
        return null;
    }

    Object emailVerify(Req r) throws Fail {
        Session s = session(r);
        checkCode(r.need("email"), r.need("email_code"), true);
        s.verified = true;
        return null;
    }

    Object deleteApply(Req r) throws Fail {
        Session s = session(r);
        if (!s.verified) {
            throw new Fail(1050, "please verify your identity first");
        }
        s.account.deleted = true;
        sessions.values().removeIf(x -> x.account == s.account);
        return null;
    }

    Object gameRoles(Req r) throws Fail {
        Account a = session(r).account;
        List<Object> games = new ArrayList<>();
        if (!a.roles.isEmpty()) {
            List<Object> list = new ArrayList<>();
            for (String[] role : a.roles) {
                list.add(Map.of("server_name", role[0], "role_name", role[1]));
            }
            Map<String, Object> game = new LinkedHashMap<>();
            game.put("cp_game_name", gameName);
            game.put("list", list);
            games.add(game);
        }
        return games;
    }

    Object savePushToken(Req r) throws Fail {
        Account a = session(r).account;
        a.pushToken = r.need("token");
        a.pushState = r.getInt("state");
        return null;
    }
}
