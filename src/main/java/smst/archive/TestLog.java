/*
 * Writes HTTPS test messages at warn level under its own tag, only when a sdktest directory exists
 * at the external storage root. The check runs once when the class loads, so adding or removing
 * the directory takes effect only after restart.
 */
package smst.archive;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * @desc : 测试日志类
 */
public class TestLog {
    /** TAG */
    public static final String TAG = "sm_tester";

    /** 是否打印https测试日志，通过判断(外部存储下的sdktest文件夹)是否存在来进行控制 */
    public static final boolean DEBUG_ENABLED = new File(Environment.getExternalStorageDirectory() + "/sdktest").isDirectory();

    /**
     * 输出warn日志
     * @param msg
     */
    public static void logHttps(String msg) {
        if (DEBUG_ENABLED) {
            Log.w(TAG, "【 HTTPS 】" + msg);
        }
    }

}
