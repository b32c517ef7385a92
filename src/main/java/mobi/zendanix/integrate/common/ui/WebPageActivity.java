package mobi.zendanix.integrate.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobi.zendanix.integrate.game.Constants;

import smwl.network.CommonUrlParams;
import smwl.util.LoginSettings;
import smwl.util.ResourceUtil;

/**
 * Full-screen web page for the SDK's own pages: customer service, account deletion, binding,
 * questionnaires. Links open inside it, and back walks the page history first.
 */
public class WebPageActivity extends Activity {

    private WebView webView;

    /**
     * A context that is not an Activity starts the page in a new task.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openPage(Activity activity, String url) {
        open(activity, url);
    }

    public static void openPage(Activity activity, int type, String url, int infoCollect) {
        open(activity, url);
    }

    public static void start(Activity activity, String url) {
        open(activity, url);
    }

    /**
     * The FAQ when the init data switched it on, otherwise the customer service chat.
     */
    public static void startCustomerService(Activity activity) {
        String url = LoginSettings.getInstance().isFaqEnabled(activity)
                ? Constants.SdkUrl.SERVICE_FAQ : Constants.SdkUrl.SERVICE_CRM;
        open(activity, CommonUrlParams.appendAccountParams(activity, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "sm_activity_web_layout"));
        webView = (WebView) findViewById(ResourceUtil.getId(this, "web_view"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
