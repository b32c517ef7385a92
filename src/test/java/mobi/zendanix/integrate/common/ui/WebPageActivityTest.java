/*
 * Checks the URLs that the game's web-page calls hand to WebPageActivity. openedPage takes the
 * next intent the game activity started and asserts that it targets WebPageActivity. It then
 * builds that activity from the intent and confirms the web view loaded exactly the intent's url
 * extra, so the tests assert on the page actually shown. Because openedPage consumes the started
 * intent, it is called once per page opened.
 */
package mobi.zendanix.integrate.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.method.GameMethod;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    /** The page the game's last call started, after WebPageActivity has loaded it. */
    public static String openedPage(Activity host) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs the activity through its creation steps, so its web view has loaded a page
        // before the URL is read.
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, started).setup().get();
        String url = shadowOf((WebView) Screen.view(page, "web_view")).getLastLoadedUrl();
        assertEquals(started.getStringExtra("url"), url);
        return url;
    }

    @Test
    public void opensTheServiceAndTheGamesPagesOnTheBackend() {
        Activity game = Screen.startAsNewMgAccount(Screen.unique("wp"), "pw123456");
        String base = Game.server.getBaseUrl();
        Screen.open(Constants.MethodType.OPEN_SERVICE);
        // The service page is a fixed path on the test server, with platform=1 as the first query
        // parameter.
        assertTrue(openedPage(game).startsWith(base + "/im/wap.html#/dialogue?platform=1&"));
        GameMethod.getInstance().invoke(Constants.MethodType.OPEN_WEB_VIEW, "http://events.example/spring?id=7");
        String page = openedPage(game);
        assertTrue(page, page.contains(base.substring(base.indexOf("://")) + "/spring?id=7&platform=1&"));
        assertTrue(page, page.contains("&login_account="));
    }

    @Test
    public void aPageIsOpenedForTheAccountAsItIsSpelled() throws Exception {
        String name = Screen.unique("mail+tag") + "@example.com";
        Activity game = Screen.startAsNewMgAccount(name, "pw123456");
        GameMethod.getInstance().invoke(Constants.MethodType.OPEN_WEB_VIEW, "http://events.example/spring?id=7");
        String page = openedPage(game);
        // Takes everything after login_account= and cuts at the next '&', so another parameter
        // must follow the account. Decoding must give back the name with its '+' and '@' intact,
        // which holds only if the value was percent-encoded.
        String sent = page.substring(page.indexOf("&login_account=") + "&login_account=".length());
        assertEquals(name, URLDecoder.decode(sent.substring(0, sent.indexOf('&')), "UTF-8"));
    }
}
