package smwl.login3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smwl.login2.LoginTest.click;
import static smwl.login2.LoginTest.login;
import static smwl.login2.LoginTest.openChooser;
import static smwl.login2.LoginTest.switchAccount;
import static smwl.login2.LoginTest.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.base.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import smwl.login2.UserSession;
import testutil.Game;

/**
 * Logins through the sign-in stand-ins: the SDK's sign-in screen answers as Android would, and the
 * identity it hands over logs into the backend stand-in's account for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /** Runs the sign-in screen the SDK started (after its 300 ms delay) and hands its result back. */
    private static void signIn(MainActivity game) throws Exception {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        Class<? extends Activity> screenClass =
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(screenClass, started.intent).setup().get();
        shadowOf(game).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static String signInWith(MainActivity game, String button) {
        return login(() -> {
            click(button);
            try {
                signIn(game);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void eachSignInLogsIntoTheAccountOfItsIdentity() throws Exception {
        MainActivity a = openChooser();
        String[] buttons = {"tv_google_bar", "tv_facebook_bar", "btn_line_login", "btn_twitter_login"};
        int[] serverTypes = {4, 3, 7, 8};
        String lineUser = null;
        for (int i = 0; i < buttons.length; i++) {
            String id = user(signInWith(a, buttons[i]));
            assertEquals(serverTypes[i], UserSession.getInstance().getLoginType(a));
            if (i == 2) {
                lineUser = id;
            }
            switchAccount(a);
        }
        assertEquals(lineUser, user(signInWith(a, "btn_line_login")));
    }

    @Test
    public void yahooLogsInThroughTheBrowserRedirect() throws Exception {
        MainActivity a = openChooser();
        Thread.sleep(1000); // LoginManager2 drops a login within a second of the last one
        click("btn_yahoo_login");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Uri authorize = shadowOf(a).getNextStartedActivity().getData();
        assertEquals(Uri.parse(Game.server.getBaseUrl()).getAuthority(), authorize.getAuthority());

        HttpURLConnection browser = (HttpURLConnection) new URL(authorize.toString()).openConnection();
        browser.setInstanceFollowRedirects(false);
        assertEquals(302, browser.getResponseCode());
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location")));
        String heard = login(() -> {
            ReflectionHelpers.callInstanceMethod(a, "onNewIntent", ClassParameter.from(Intent.class, back));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        });
        assertTrue(heard, heard.startsWith("onLoginSuccess:"));
        assertEquals(10, UserSession.getInstance().getLoginType(a));
    }
}
