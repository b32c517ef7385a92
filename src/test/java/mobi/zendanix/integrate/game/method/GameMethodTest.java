package mobi.zendanix.integrate.game.method;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smwl.login2.UserSession;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class GameMethodTest {

    @Test
    public void aLoginDeepLinkOpensItsDestinationWithTheAccount() {
        MainActivity game = Game.start();
        Screen.guestLogin();
        // MainActivity.onNewIntent hands a smgame:// link on to GameMethod
        GameMethod.getInstance().onNewIntent(game, new Intent(Intent.ACTION_VIEW,
                Uri.parse("smgame://game/login?dest=https%3A%2F%2Fshop.example.org%2Fitem")));
        assertEquals("https://shop.example.org/item?loginAccount=" + UserSession.getInstance().getLoginAccount(game)
                        + "&sessionId=" + UserSession.getInstance().getSessionId(game),
                shadowOf(game).getNextStartedActivity().getDataString());
    }
}
