/*
 * Wraps SharedPreferences files by name. Every read, write, clear and remove first fetches the
 * file through getPreferences, which keeps one SharedPreferences per name in preferencesCache.
 * Each operation takes the Context and file name explicitly, so one singleton serves many files.
 * Writes use apply, which updates memory at once and writes to disk in the background;
 * clearPreferences uses commit, which writes synchronously and whose result is ignored. Getters
 * return defaultValue when the key is missing, while a key stored under a different type makes
 * SharedPreferences throw ClassCastException.
 */
package smst.archive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;
import java.util.Map;

/** SharedPreference的存储工具类 */
@SuppressLint("CommitPrefEdits")
public class PrefsHelper {
    /** 内部持有实例 */
    public static volatile PrefsHelper instance;
    /** SP文件的名字 */
    public static final String PREFS_NAME = "sp_tj_data";
    /** 存储设备唯一id文件的key */
    public static final String DEVICE_KEY_NAME = "tj_device_key";

    // SP缓存
    public HashMap<String, SharedPreferences> preferencesCache = new HashMap<String, SharedPreferences>();

    /**
     * The constructor is public, so instances with their own cache can exist alongside the
     * singleton.
     */
    public PrefsHelper() {
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static PrefsHelper getInstance() {
        // Double-checked locking. The volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (null == instance) {
            synchronized (PrefsHelper.class) {
                if (null == instance) {
                    instance = new PrefsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 存储单个字符串
     *
     * @param context
     * @param name
     * @param key
     * @param value
     */
    public void putString(Context context, String name, String key, String value) {
        // 拿到SP
        Editor pref = getPreferences(context, name).edit();
        // 存储
        pref.putString(key, value);
        // 提交
        pref.apply();
    }

    /**
     * 存储整数
     *
     * @param context
     * @param name
     * @param key
     * @param value
     */
    public void putInt(Context context, String name, String key, int value) {
        // 拿到SP
        Editor pref = getPreferences(context, name).edit();
        // 存储
        pref.putInt(key, value);
        // 提交
        pref.apply();
    }

    /**
     * 存储长整数
     *
     * @param context
     * @param name
     * @param key
     * @param value
     */
    public void putLong(Context context, String name, String key, long value) {
        // 拿到SP
        Editor pref = getPreferences(context, name).edit();
        // 存储
        pref.putLong(key, value);
        // 提交
        pref.apply();
    }

    /**
     * 存储所有的数据，pref.putString(key, value)会覆盖掉相同key的元素
     *
     * @param context
     * @param name
     * @param data
     */
    public void putAll(Context context, String name, Map<String, String> data) {
        // 拿到SP
        Editor pref = getPreferences(context, name).edit();
        // All entries go into one editor and a single apply, so they are stored together. An
        // existing key is overwritten, and a null value removes that key.
        for (Map.Entry<String, String> e : data.entrySet()) {
            // 存储
            pref.putString(e.getKey(), e.getValue());
        }
        // 提交
        pref.apply();
    }

    /**
     * 存储单精度浮点数
     *
     * @param context
     * @param name
     * @param key
     * @param value
     */
    public void putFloat(Context context, String name, String key, float value) {
        // 拿到SP
        Editor pref = getPreferences(context, name).edit();
        // 存储
        pref.putFloat(key, value);
        // 提交
        pref.apply();
    }

    /**
     * 存储布尔值
     *
     * @param context
     * @param name
     * @param key
     * @param value
     */
    public void putBoolean(Context context, String name, String key, boolean value) {
        // 拿到SP
        Editor pref = getPreferences(context, name).edit();
        // 存储
        pref.putBoolean(key, value);
        // 提交
        pref.apply();
    }

    /**
     * 从缓存中获取SP对象 如果没有对应name的缓存，则会去获取一个新的并加入到缓存
     *
     * @param context
     * @param name
     * @return
     */
    public final SharedPreferences getPreferences(Context context, String name) {
        // 从缓存中拿到SP
        SharedPreferences preferences = preferencesCache.get(name);
        // The first call for a name loads the file and caches it; later calls get the same object
        // back. The application context makes the result independent of which component's Context
        // was passed in.
        if (null == preferences) {
            preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            preferencesCache.put(name, preferences);
        }
        return preferences;
    }

    /**
     * 从指定的SP中拿一个String出来，如果取不到，那么就返回传入的defaultValue
     *
     * @param context
     * @param name
     * @param key
     * @param defaultValue
     * @return
     */
    public String getString(Context context, String name, String key, String defaultValue) {
        // 拿到SP
        return getPreferences(context, name).getString(key, defaultValue);
    }

    /**
     * 同上
     *
     * @param context
     * @param name
     * @param key
     * @param defaultValue
     * @return
     */
    public int getInt(Context context, String name, String key, int defaultValue) {
        // 拿到SP
        return getPreferences(context, name).getInt(key, defaultValue);
    }

    /**
     * 同上
     *
     * @param context
     * @param name
     * @param key
     * @param defaultValue
     * @return
     */
    public long getLong(Context context, String name, String key, long defaultValue) {
        // 拿到SP
        return getPreferences(context, name).getLong(key, defaultValue);
    }

    /**
     * 同上
     *
     * @param context
     * @param name
     * @param key
     * @param defaultValue
     * @return
     */
    public float getFloat(Context context, String name, String key, float defaultValue) {
        // 拿到SP
        return getPreferences(context, name).getFloat(key, defaultValue);
    }

    /**
     * 同上
     *
     * @param context
     * @param name
     * @param key
     * @param defaultValue
     * @return
     */
    public boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        // 拿到SP
        return getPreferences(context, name).getBoolean(key, defaultValue);
    }

    /**
     * 清空SP操作，全部删除
     *
     * @param context
     * @param name
     */
    public void clearPreferences(Context context, String name) {
        // 清空
        getPreferences(context, name).edit().clear().commit();
    }

    /**
     * 删除指定的key
     *
     * @param context
     * @param name
     * @param key
     */
    public void removePreference(Context context, String name, String key) {
        // 删除
        getPreferences(context, name).edit().remove(key).apply();
    }
}
