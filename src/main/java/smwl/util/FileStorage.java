package smwl.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads files bundled in the app's assets, and streams as text.
 */
public class FileStorage {

    /**
     * The whole asset as UTF-8 text; "" when it is missing or unreadable.
     */
    public static String readText(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return readAll(in);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The rest of the stream as UTF-8 text.
     */
    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int count;
        while ((count = in.read(buf)) != -1) {
            out.write(buf, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
