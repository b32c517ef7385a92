/*
 * Checks the Facebook share, like-count and invite calls against the test server and the game's
 * listeners. Each test records every listener call as a short string in a thread-safe list and
 * clears the server's request log. It then makes the call, waits for the statistics request and
 * compares the whole list, so an extra or duplicated callback fails. The share test also reads the
 * share text out of the chooser intent the game activity started.
 */
package mobi.zendanix.integrate.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.base.MainActivity;

import mobi.zendanix.integrate.game.GameSDKFacebookInviteListener;
import mobi.zendanix.integrate.game.GameSDKFacebookShareListener;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class SdkExpandTest {

    @Test
    public void aShareReachesTheBackendAndTheShareListener() {
        MainActivity game = Game.start();
        // The share and like-count listeners both write to this one list, which is why the like
        // count is expected as the second entry.
        List<String> heard = new CopyOnWriteArrayList<>();
        GameMethod.getInstance().setGameSDKFacebookShareListener(new GameSDKFacebookShareListener() {
            public void onShareSuccess() {
                heard.add("success");
            }

            public void onShareFailed(int code, String msg) {
                heard.add("failed " + code);
            }

            public void onShareCancel() {
                heard.add("cancel");
            }
        });
        GameMethod.getInstance().setGameSDKFacebookLikeCountListener(count -> heard.add("likes " + count));
        // Clearing first means the share_statistic request seen below came from this share.
        Game.server.requests.clear();

        GameMethod.getInstance().facebookShare();
        Game.waitFor(() -> Game.server.requests.contains("/FbShare/share_statistic"));
        // The list is compared as soon as the statistics request is seen, so the success callback
        // must have run by then.
        assertEquals(List.of("success"), heard);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        // The chooser wraps the actual send intent in EXTRA_INTENT, and the share text is read
        // from that inner intent.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Come and play Demo Game."));

        GameMethod.getInstance().getFacebookLikeCount();
        // The like count arrives after the share's success, and the expected count is 0.
        Game.waitFor(() -> heard.size() == 2);
        assertEquals("likes 0", heard.get(1));
    }

    @Test
    public void anInviteToTwoFriendsReachesTheInviteListenerAndIsCounted() {
        Game.start();
        Screen.guestLogin();
        List<String> heard = new CopyOnWriteArrayList<>();
        GameMethod.getInstance().setGameSDKFacebookInviteListener(new GameSDKFacebookInviteListener() {
            public void onInviteSuccess(int invited) {
                heard.add("success " + invited);
            }

            public void onInviteFailed(int code, String msg) {
                heard.add("failed " + code);
            }

            public void onInviteCancel() {
                heard.add("cancel");
            }
        });
        Game.server.requests.clear();

        GameMethod.getInstance().facebookInvite();
        AlertDialog request = Screen.waitForDialog(AlertDialog.class);
        ((EditText) shadowOf(request).getView()).setText("1001, 1002");
        Screen.tap(request.getButton(AlertDialog.BUTTON_POSITIVE));
        // A successful invite is counted as share_statistic type 4.
        Game.waitFor(() -> Game.server.requests.contains("/FbShare/share_statistic"));
        assertEquals(List.of("success 2"), heard);
    }
}
