/*
 * Hands FcmService the two intents Firebase delivers, a new token and a message event, after a
 * guest login. The token must end up saved under the account, and the message must be reported as
 * a stats event. deliver builds the service, creates it and sends one start command, which is how
 * each intent reaches the service here.
 */
package mobi.zendanix.integrate.service;

import android.content.Intent;

import com.base.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smwl.login2.UserSession;
import smwl.util.PrefsStore;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {

    @Test
    public void aNewTokenIsUploadedAndAPushMessageReported() {
        MainActivity game = Game.start();
        Screen.guestLogin();
        String account = UserSession.getInstance().getLoginAccount(game);

        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-token-1"));
        // The saved value is the token, then _1, then the login account, so a value saved for
        // another account would not match.
        Game.waitFor(() -> ("fcm-token-1_1" + account).equals(PrefsStore.getInstance().getString(game, "firebase_token", "save_token", "")));

        deliver(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("google.message_id", "msg-1")
                .putExtra("gcm.notification.title", "Event")
                .putExtra("gcm.notification.body", "The event starts now."));
        // The event must carry the sdk_push key, the message id and the logged-in account, all
        // together.
        Game.waitFor(() -> Game.server.events.stream().anyMatch(e -> e.contains("\"eventKey\":\"sdk_push\"")
                && e.contains("msg-1") && e.contains("\"loginAccount\":\"" + account + "\"")));
    }

    private static void deliver(Intent intent) {
        Robolectric.buildService(FcmService.class, intent).create().startCommand(0, 1);
    }
}
