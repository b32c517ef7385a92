/*
 * Exposes three methods to JavaScript in a WebView: the screen orientation, a stored data string,
 * and a notify call that forwards type, code and message to a NotifyCallback on the main thread.
 */
package mobi.zendanix.integrate.pay.interfaces;

import android.webkit.JavascriptInterface;

import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;

import smwl.log.Logger;
import smwl.util.ThreadDispatcher;

public class WebJSObject {
    private WebJSObject.NotifyCallback listener;
    private String ppData;

    public WebJSObject(WebJSObject.NotifyCallback listener, String ppData) {
        this.listener = listener;
        this.ppData = ppData;
    }

    @JavascriptInterface
    public boolean isLandscape() {
        Logger.log("【 WebView 】", "JS.isLandscape() Conf.screenOrient = " + Conf.screenOrient);
        // True only when Conf.screenOrient is Constants.LANDSCAPE; the page reads any other value as not
        // landscape.
        return Conf.screenOrient == Constants.LANDSCAPE;
    }

    @JavascriptInterface
    public String getPPData() {
        Logger.log("【 WebView 】", "JS.getPPData() data = " + this.ppData);
        return this.ppData;
    }

    @JavascriptInterface
    public void notify(final int type, final int code, final String message) {
        Logger.log("【 WebView 】", "JS.notify() type = " + type + ", code = " + code + ", message = " + message);
        // JavaScript interface methods run on a WebView background thread, so the callback is
        // posted to the main thread before it may touch views.
        ThreadDispatcher.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onResult(type, code, message);
            }
        });
    }

    public interface NotifyCallback {
        void onResult(int type, int code, String message);
    }
}
