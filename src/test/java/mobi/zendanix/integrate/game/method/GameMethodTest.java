/*
 * Exercises GameMethod's outward actions after a guest login: login deep links, the like, share
 * and helper screens, and uploading a push token. Every started screen is read from the game
 * activity's queue of started intents. next polls that queue, then takes its head, so the checks
 * rely on each call's screen being the next one queued, in the order the calls are made.
 */
package mobi.zendanix.integrate.game.method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.zendanix.integrate.common.ui.WebPageActivity;
import mobi.zendanix.integrate.game.RoleShareInfo;
import smwl.login2.UserSession;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class GameMethodTest {

    @Test
    public void aLoginDeepLinkOpensItsDestinationWithTheAccount() {
        MainActivity game = Game.start();
        Screen.guestLogin();
        // MainActivity.onNewIntent hands a smgame:// link on to GameMethod; an outside site is not sent the session
        GameMethod.getInstance().onNewIntent(game, new Intent(Intent.ACTION_VIEW,
                Uri.parse("smgame://game/login?dest=https%3A%2F%2Fshop.example.org%2Fitem")));
        // A dest on a host other than the test server starts nothing, so the account and session
        // are not handed to an outside site.
        assertNull(shadowOf(game).getNextStartedActivity());
        String page = Game.server.getBaseUrl() + "/gift/index.html";
        GameMethod.getInstance().onNewIntent(game, new Intent(Intent.ACTION_VIEW,
                Uri.parse("smgame://game/login?dest=" + Uri.encode(page))));
        // For a dest on the test server, the started intent's data is the page with loginAccount
        // and then sessionId appended as its query.
        assertEquals(page + "?loginAccount=" + UserSession.getInstance().getLoginAccount(game)
                        + "&sessionId=" + UserSession.getInstance().getSessionId(game),
                shadowOf(game).getNextStartedActivity().getDataString());
    }

    /** The next screen the SDK starts (the like page, a share target, the helper page). */
    private static Intent next(Activity game) {
        // peek leaves the intent in the queue so the following get returns it. The wait is there
        // because these screens may be started after the call returns.
        Game.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void theGameLikesSharesOpensTheHelperAndUploadsItsPushToken() {
        MainActivity game = Game.start();
        Screen.guestLogin();
        RoleShareInfo role = new RoleShareInfo("Hero", "r1", "10", "INV1");
        GameMethod.getInstance().facebookLike();
        assertEquals(Intent.ACTION_VIEW, next(game).getAction());
        GameMethod.getInstance().facebookShare(role);
        // The share goes through a chooser, whereas the like opened a plain view intent.
        assertEquals(Intent.ACTION_CHOOSER, next(game).getAction());
        GameMethod.getInstance().lineShare(role);
        assertTrue(next(game).getDataString().startsWith("https://line.me/R/msg/text/"));
        GameMethod.getInstance().openHelper();
        assertEquals(WebPageActivity.class.getName(), next(game).getComponent().getClassName());
        // Clearing the recorded requests makes the later contains check prove the token upload
        // itself, not an earlier call to the same path.
        Game.server.requests.clear();
        GameMethod.getInstance().uploadFcmToken("fcm-token", 0);
        Game.waitFor(() -> Game.server.requests.contains("/muser/change_msg_token"));
    }
}
