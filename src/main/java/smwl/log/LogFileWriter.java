package smwl.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends one time-stamped line per call to sm_sdk_log.txt in the app's external files folder,
 * only while debugging is on (Logger.debugEnabled) and after Logger.init has named the file.
 */
public class LogFileWriter {
    private static File file;

    static void init(Context context) {
        File dir = context.getExternalFilesDir(null);
        file = new File(dir != null ? dir : context.getFilesDir(), "sm_sdk_log.txt");
    }

    public static synchronized void write(String text) {
        if (file == null || !Logger.debugEnabled) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + text + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
