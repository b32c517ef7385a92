/*
 * Places text on the system clipboard as a plain-text clip labelled "Label", replacing the current
 * primary clip; a null context does nothing.
 */
package smwl.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public abstract class ClipboardUtils {
    public static void copyToClipboard(Context context, String text) {
        if (context != null) {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("Label", text));
        }
    }
}
