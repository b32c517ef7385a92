/*
 * Process-wide wrapper over SharedPreferences, addressed by file name and key. getPrefs opens each
 * file once through the application context and caches the handle by name, and every typed getter
 * and writer goes through it. Writes use apply, so reads see them at once while they reach disk in
 * the background.
 */
package smwl.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PrefsStore {
    /**
     * Maps a file name to its SharedPreferences handle; entries are never removed.
     */
    private HashMap prefsCache = new HashMap();
    private static volatile PrefsStore instance = null;

    private PrefsStore() {
    }

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    public void putString(Context context, String filename, String key, String value) {
        SharedPreferences.Editor edit = getPrefs(context, filename).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public void putInt(Context context, String filename, String key, int value) {
        SharedPreferences.Editor edit = getPrefs(context, filename).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public void putLong(Context context, String filename, String key, long value) {
        SharedPreferences.Editor edit = getPrefs(context, filename).edit();
        edit.putLong(key, value);
        edit.apply();
    }
    
    /**
     * All entries go into one editor that is applied once. Keys and values must be Strings;
     * otherwise the cast throws ClassCastException before apply, and nothing is written.
     */
    public void putAll(Context context, String filename, Map data) {
        SharedPreferences.Editor edit = getPrefs(context, filename).edit();
        for (Object entry : data.entrySet()) {
            String key = (String) ((Map.Entry) entry).getKey();
            String value = (String) ((Map.Entry) entry).getValue();
            edit.putString(key, value);
        }
        edit.apply();
    }

    public void putBoolean(Context context, String filename, String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs(context, filename).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * Returns null when the file is not cached yet and context is null, and every caller then
     * fails with NullPointerException. Once a file is cached, later calls work with any context,
     * even null.
     */
    private SharedPreferences getPrefs(Context context, String filename) {
        SharedPreferences preferences = (SharedPreferences) this.prefsCache.get(filename);
        if (preferences == null && context != null) {
            // Mode 0 is Context.MODE_PRIVATE, and using the application context keeps the cached
            // handle from holding an activity.
            preferences = context.getApplicationContext().getSharedPreferences(filename, 0);
            this.prefsCache.put(filename, preferences);
        }
        return preferences;
    }

    public String getString(Context context, String filename, String key, String defValue) {
        return getPrefs(context, filename).getString(key, defValue);
    }

    public int getInt(Context context, String filename, String key, int defValue) {
        return getPrefs(context, filename).getInt(key, defValue);
    }

    public long getLong(Context context, String filename, String key, long defValue) {
        return getPrefs(context, filename).getLong(key, defValue);
    }

    public boolean getBoolean(Context context, String filename, String key, boolean defValue) {
        return getPrefs(context, filename).getBoolean(key, defValue);
    }

    /**
     * clear empties the whole file, not just the keys written through this class.
     */
    public void clear(Context context, String filename) {
        getPrefs(context, filename).edit().clear().apply();
    }

    public void remove(Context context, String filename, String key) {
        getPrefs(context, filename).edit().remove(key).apply();
    }
}
