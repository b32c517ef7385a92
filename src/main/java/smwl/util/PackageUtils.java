/*
 * Reports whether a package is installed by asking the package manager for its info; a blank name
 * or any exception from the lookup gives false.
 */
package smwl.util;

import android.content.Context;
import android.text.TextUtils;

public abstract class PackageUtils {
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
