package smst.archive;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;

import smwl.network.HttpClient;

/**
 * Appends stats lines to a log file in the app's files folder and, for a real-time upload, sends
 * the file zipped to the stats server (at the backend that HttpClient's setting names, if any).
 * FileUploader deletes both files once the server takes them, so lines that failed to go out are
 * sent again with the next upload.
 */
public class LogUploader {

    /**
     * Returns "upload success" when the server took the file, "saved" when isRealTime is false,
     * or a short failure text.
     */
    public static synchronized String upload(Context context, String logName, String zipName, String content,
                                             boolean isRealTime, String url, FileUploader.UploadCallback callback) {
        File logFile = new File(context.getFilesDir(), logName);
        File zipFile = new File(context.getFilesDir(), zipName);
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(content);
        } catch (Exception e) {
            return "write fail: " + e;
        }
        if (!isRealTime) {
            return "saved";
        }
        try {
            ZipUtils.zip(logFile.getPath(), zipFile.getPath());
        } catch (Exception e) {
            return "zip fail: " + e;
        }
        return "success".equals(FileUploader.upload(logFile, zipFile, HttpClient.applyBaseUrl(url), callback)) ? "upload success" : "upload fail";
    }
}
