package mobi.zendanix.integrate.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import smwl.util.SslErrorDialog;

/**
 * The web view of the pay page. Pages open inside it; an SSL error asks the user whether to go on.
 */
public class PaymentWebView extends WebView {

    public PaymentWebView(Context context) {
        this(context, null);
    }

    public PaymentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                SslErrorDialog.showSslErrorDialog(handler, findActivity(getContext()));
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
