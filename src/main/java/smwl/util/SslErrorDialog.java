/*
 * Asks the user whether to continue after a WebView SSL error and passes the answer to the
 * SslErrorHandler. The dialog is built and shown on the main thread through ThreadDispatcher, and
 * only when ResourceUtil reports the activity as valid; otherwise nothing is shown and the handler
 * is left untouched. Its texts come from the "ssl_error", "ssl_continue" and "ssl_cancel" string
 * resources.
 */
package smwl.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

public abstract class SslErrorDialog {

    public static void showSslErrorDialog(final SslErrorHandler handler, final Activity activity) {
        if (ResourceUtil.isActivityValid(activity)) {
            ThreadDispatcher.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    //设置内容
                    builder.setMessage(ResourceUtil.getStringResource(activity, "ssl_error"));
                    //设置确定按钮
                    builder.setPositiveButton(ResourceUtil.getStringResource(activity, "ssl_continue"), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing continue lets the page load despite the certificate error.
                            handler.proceed();
                        }
                    });
                    //设置取消按钮
                    builder.setNegativeButton(ResourceUtil.getStringResource(activity, "ssl_cancel"), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            handler.cancel();
                        }
                    });

                    // 设置消失的事件
                    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // The back key is handled on release: the handler is cancelled and the
                            // dialog dismissed here. Returning true stops the dialog's own back
                            // handling from running on that event, while the key press itself
                            // returns false.
                            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                handler.cancel();
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });

                    builder.create().show();
                }
            });
        }
    }
}
