/*
 * Checks SDK networking against Game.server. One test posts to a path with no API behind it and
 * expects the error callback with the HTTP status. It then opens a web view link and checks the
 * host is replaced by the server's base URL, with query parameters appended. The other test checks
 * that host extraction for TLS drops the port.
 */
package smwl.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.base.MainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smst.archive.HttpsClient;
import smwl.callback.HttpCallback;
import testutil.Game;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Test
    public void theBaseUrlReachesRequestsAndWebPagesAndNon200IsAnError() {
        // a POST to no API path: the stand-in answers a GET of one with a web page
        MainActivity activity = Game.start();
        // A copy-on-write list, because the callbacks may add to it on another thread while the
        // test thread polls it.
        List<String> heard = new CopyOnWriteArrayList<>();
        HttpClient.getInstance().request(activity, "https://api.game-sdk.example/no/such/page", new JSONObject(), new HttpCallback() {
            @Override
            public void onFinish(String body) {
                heard.add("finish " + body);
            }

            @Override
            public void onError(String message) {
                heard.add("error " + message);
            }
        });
        // Blocks until either callback has added an entry.
        Game.waitFor(() -> !heard.isEmpty());
        // Exactly one entry, the error with status 404; an extra onFinish would make the printed
        // list differ.
        assertEquals("[error HTTP 404]", heard.toString());
        assertTrue(Game.server.requests.contains("/no/such/page"));

        GameMethod.getInstance().invoke(Constants.MethodType.OPEN_WEB_VIEW, "https://www.game-sdk.example/gift/index.html");
        String page = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        // The www host given above is replaced by the base URL, and platform=1 plus at least one
        // further parameter follow the path.
        assertTrue(page, page.startsWith(Game.server.getBaseUrl() + "/gift/index.html?platform=1&"));
    }

    @Test
    public void theHostNamedForTlsLeavesOutThePort() {
        assertEquals("api.game-sdk.example", HttpsClient.extractHost("https://api.game-sdk.example:8443/sdk/init"));
    }
}
