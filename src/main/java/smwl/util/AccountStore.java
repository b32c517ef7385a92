package smwl.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import mobi.zendanix.integrate.game.Constants.SP;

import smwl.bean.Account;

/**
 * Stored accounts and flags, on PrefsStore with the file and key names of Constants.SP.
 * MG accounts with their passwords are kept newest first in "listAccount", email accounts in
 * "email_list"; the last MG login is in "lastAccount" and "lastMgAccount".
 */
public class AccountStore {

    public static List<Account> getAccounts(Context context) {
        List<Account> accounts = new ArrayList<>();
        JSONArray array = readArray(context, SP.SP_NAME_LIST_ACCOUNT);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            accounts.add(new Account(item.optString(SP.KEY_ACCOUNT), item.optString(SP.KEY_PASSWORD)));
        }
        return accounts;
    }

    public static void saveAccounts(Context context, List<?> accounts) {
        JSONArray array = new JSONArray();
        for (Object item : accounts) {
            Account account = (Account) item;
            JSONObject json = new JSONObject();
            try {
                json.put(SP.KEY_ACCOUNT, account.getName());
                json.put(SP.KEY_PASSWORD, account.getPassword());
            } catch (Exception e) {
                e.printStackTrace();
            }
            array.put(json);
        }
        PrefsStore.getInstance().putString(context, SP.SP_NAME_LIST_ACCOUNT, SP.KEY_ACCOUNT, array.toString());
    }

    /**
     * Puts the account first in the MG account list, replacing an entry of the same name.
     */
    public static void saveAccount(Context context, String account, String password) {
        List<Account> accounts = getAccounts(context);
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (accounts.get(i).getName().equals(account)) {
                accounts.remove(i);
            }
        }
        accounts.add(0, new Account(account, password));
        saveAccounts(context, accounts);
    }

    /**
     * Stores the last account logged in, read back by getLastAccount.
     */
    public static void saveLastAccount(Context context, String account, String password) {
        PrefsStore.getInstance().putString(context, SP.SP_NAME_LAST_ACCOUNT, SP.KEY_ACCOUNT, account);
        PrefsStore.getInstance().putString(context, SP.SP_NAME_LAST_ACCOUNT, SP.KEY_PASSWORD, password);
    }

    /**
     * Stores the last MG account logged in.
     */
    public static void saveLastMgAccount(Context context, String account, String password) {
        PrefsStore.getInstance().putString(context, SP.SP_NAME_LAST_MG_ACCOUNT, SP.KEY_ACCOUNT, account);
        PrefsStore.getInstance().putString(context, SP.SP_NAME_LAST_MG_ACCOUNT, SP.KEY_PASSWORD, password);
    }

    /**
     * The last account logged in; its name is "" when there is none.
     */
    public static Account getLastAccount(Context context) {
        return new Account(PrefsStore.getInstance().getString(context, SP.SP_NAME_LAST_ACCOUNT, SP.KEY_ACCOUNT, ""),
                PrefsStore.getInstance().getString(context, SP.SP_NAME_LAST_ACCOUNT, SP.KEY_PASSWORD, ""));
    }

    /**
     * Puts an email account first in the email account list.
     */
    public static void saveEmailAccount(Context context, String email) {
        writeEmails(context, email, email);
    }

    /**
     * The email accounts, newest first, without passwords.
     */
    public static List<Account> getEmailAccounts(Context context) {
        List<Account> accounts = new ArrayList<>();
        JSONArray array = readArray(context, SP.SP_NAME_EMAIL_LIST);
        for (int i = 0; i < array.length(); i++) {
            accounts.add(new Account(array.optString(i), ""));
        }
        return accounts;
    }

    public static void removeEmailAccount(Context context, String email) {
        writeEmails(context, null, email);
    }

    /**
     * Sets the key to value; a null value removes it.
     */
    public static void putString(Context context, String filename, String key, String value) {
        PrefsStore.getInstance().putString(context, filename, key, value);
    }

    public static long getLong(Context context, String filename, String key) {
        return PrefsStore.getInstance().getLong(context, filename, key, 0L);
    }

    public static void putLong(Context context, String filename, String key, long value) {
        PrefsStore.getInstance().putLong(context, filename, key, value);
    }

    public static void save(Context context, String filename, String key, long value) {
        putLong(context, filename, key, value);
    }

    public static void putBoolean(Context context, String filename, String key, boolean value) {
        PrefsStore.getInstance().putBoolean(context, filename, key, value);
    }

    public static boolean isFlagSet(Context context, String filename, String key) {
        return PrefsStore.getInstance().getBoolean(context, filename, key, false);
    }

    public static boolean isAccepted(Context context, String filename, String key) {
        return isFlagSet(context, filename, key);
    }

    /** After binding an account: it becomes the last account, the one auto-login uses. */
    public static void saveAutoLogin(Context context, String account, String password) {
        saveLastAccount(context, account, password);
    }

    public static void saveBoundMgAccount(Context context, String account, String password) {
        saveLastMgAccount(context, account, password);
    }

    /** After binding an email: it joins the email accounts. */
    public static void saveBoundEmail(Context context, String email) {
        saveEmailAccount(context, email);
    }

    /**
     * Adds the people invited to today's list (a new day starts an empty one) and returns how many
     * different people were invited today.
     */
    public static int addRecipients(Context context, List<String> recipients) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = format.format(new Date());
        String day = PrefsStore.getInstance().getString(context, SP.SP_NAME_MENBERS, SP.KEY_TIME, null);
        Set<String> members = new LinkedHashSet<>();
        if (day != null && !format.parse(day).before(format.parse(today))) {
            JSONArray old = readArray(context, SP.SP_NAME_MENBERS);
            for (int i = 0; i < old.length(); i++) {
                members.add(old.optString(i));
            }
        }
        members.addAll(recipients);
        PrefsStore.getInstance().putString(context, SP.SP_NAME_MENBERS, SP.KEY_TIME, today);
        PrefsStore.getInstance().putString(context, SP.SP_NAME_MENBERS, SP.KEY_ACCOUNT, new JSONArray(members).toString());
        return members.size();
    }

    /**
     * Rewrites the email list with first (if not null) in front and without the entries equal to
     * removed.
     */
    private static void writeEmails(Context context, String first, String removed) {
        JSONArray array = new JSONArray();
        if (first != null) {
            array.put(first);
        }
        JSONArray old = readArray(context, SP.SP_NAME_EMAIL_LIST);
        for (int i = 0; i < old.length(); i++) {
            if (!old.optString(i).equals(removed)) {
                array.put(old.optString(i));
            }
        }
        PrefsStore.getInstance().putString(context, SP.SP_NAME_EMAIL_LIST, SP.KEY_ACCOUNT, array.toString());
    }

    /**
     * The JSON array stored under KEY_ACCOUNT in the file; empty when there is none.
     */
    private static JSONArray readArray(Context context, String filename) {
        try {
            return new JSONArray(PrefsStore.getInstance().getString(context, filename, SP.KEY_ACCOUNT, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
