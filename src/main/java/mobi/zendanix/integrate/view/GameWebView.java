package mobi.zendanix.integrate.view;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import smwl.util.SslErrorDialog;

/**
 * The web view of the SDK's own pages (account centre, web dialogs). Scripts and DOM storage are
 * on, pages open inside it, and an SSL error asks the user whether to go on. Its context is the
 * Activity that made it or whose dialog inflated it.
 */
public class GameWebView extends WebView {

    public GameWebView(Context context) {
        this(context, null);
    }

    public GameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                SslErrorDialog.showSslErrorDialog(handler, (Activity) getContext());
            }
        });
    }
}
