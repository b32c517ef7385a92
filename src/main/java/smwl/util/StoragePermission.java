/*
 * Checks for read access to images on shared storage and requests it when missing. It uses
 * READ_MEDIA_IMAGES on API 33 and above and READ_EXTERNAL_STORAGE below. requestStoragePermission
 * returns true only when access is already granted. Otherwise it starts the system request with
 * code 996 and returns false, and the outcome arrives through the activity's permission result
 * callback.
 */
package smwl.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public abstract class StoragePermission {

    public static boolean requestStoragePermission(Activity activity) {
        if (hasStoragePermission(activity)) {
            return true;
        }

        String permission;
        if (Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 996);
        return false;
    }

    private static boolean hasStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }
}
