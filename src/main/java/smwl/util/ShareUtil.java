package smwl.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.facebook.FacebookShare;

/**
 * Shares text and a link through the apps on the device.
 */
public class ShareUtil {

    /**
     * Opens the system share sheet with the title and the link; the callback hears whether it
     * could open.
     */
    public static void share(Context context, String title, String link, FacebookShare.ShareCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + link);
        try {
            context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (callback != null) {
                callback.onShareSuccess();
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onShareFailed(-1, e.getMessage());
            }
        }
    }

    /**
     * Opens LINE's share page with the text and the link.
     */
    public static void shareToLine(Context context, String text, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://line.me/R/msg/text/?" + Uri.encode(text + " " + link)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
