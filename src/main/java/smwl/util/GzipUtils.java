/*
 * Compresses a string's UTF-8 bytes with gzip and returns either the raw bytes or single-line
 * Base64 text of them.
 */
package smwl.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public abstract class GzipUtils {

    public static byte[] gzipToBytes(String str) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes("UTF-8"));
            gzip.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The buffer is read only after the close in finally, because close writes the gzip
        // trailer. On an IOException, whatever was written so far (possibly nothing) is returned.
        return out.toByteArray();
    }

    public static String gzipToBase64(String str) {
        byte[] gzipToBytes = gzipToBytes(str);

        // NO_WRAP keeps the output free of line breaks.
        return new String(Base64.encode(gzipToBytes, Base64.NO_WRAP));
    }


}
