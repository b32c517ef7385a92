/*
 * Deletes only regular files; directories and missing paths are left alone.
 */
package smwl.util;

import java.io.File;

public abstract class FileUtils {
    public static void deleteFile(File file) {
        if (file.isFile()) {
            file.delete();
        }
    }
}
