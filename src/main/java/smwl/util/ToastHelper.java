/*
 * Process-wide helper that shows a long, screen-centred toast from any thread by posting the work
 * to the main thread through ThreadDispatcher.
 */
package smwl.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {
    private static volatile ToastHelper instance = null;

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }

    public void showToast(Context context, String text) {
        // A null context or empty text shows nothing. The toast is created inside the posted
        // runnable, so the context is held until that runnable runs.
        if (context != null && !TextUtils.isEmpty(text)) {
            ThreadDispatcher.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }
}
