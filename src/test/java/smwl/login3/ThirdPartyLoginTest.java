/*
 * Drives third-party sign-ins end to end under Robolectric. Each test starts the login screen,
 * taps a service's button and lets the test helpers answer the sign-in the SDK launches. It then
 * checks what the game was told and which login type the session stored. The first test covers the
 * consent dialog and several services in turn, switching account between them; the second cuts the
 * network before a sign-in; the third follows a browser redirect from Game.server back into the
 * activity.
 */
package smwl.login3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smwl.login2.LoginTest.switchAccount;
import static smwl.login2.LoginTest.user;
import static testutil.Screen.answerSignIn;
import static testutil.Screen.dialog;
import static testutil.Screen.login;
import static testutil.Screen.startLogin;
import static testutil.Screen.tap;
import static testutil.Screen.waitOutLoginInterval;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.base.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    /**
     * Runs one tap and one answered sign-in inside login, so the returned string is what login
     * reports for that attempt; callers pass it to user and compare the result as the account's
     * id.
     */
    private static String signInWith(MainActivity game, String button) {
        return login(() -> {
            tap(button);
            answerSignIn(game);
        });
    }

    @Test
    public void eachSignInLogsIntoTheAccountOfItsIdentity() throws Exception {
        MainActivity a = startLogin();
        Dialog chooser = dialog();
        tap(chooser, "tv_google_bar");
        Dialog consent = dialog(); // asked before the first sign-in with another service
        tap(consent, "refuse_btn");
        // Refusing closes only the consent dialog and leaves the chooser up, so the same chooser
        // can be tapped again below.
        assertTrue(chooser.isShowing() && !consent.isShowing());
        // Nothing was launched for a result, so the refusal stopped the sign-in before any sign-in
        // screen opened.
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        tap(chooser, "tv_google_bar");
        // The second tap shows the consent again; agreeing and answering the sign-in both run
        // inside login so its result is captured.
        user(login(() -> {
            tap(consent, "agree_btn");
            answerSignIn(a);
        }));
        assertEquals(4, UserSession.getInstance().getLoginType(a));
        switchAccount(a);

        // The two arrays are matched by index: tapping buttons[i] must leave login type
        // serverTypes[i], for example btn_line_login at index 1 expects 7.
        String[] buttons = {"tv_facebook_bar", "btn_line_login", "btn_twitter_login"};
        int[] serverTypes = {3, 7, 8};
        String lineUser = null;
        for (int i = 0; i < buttons.length; i++) {
            String id = user(signInWith(a, buttons[i]));
            assertEquals(serverTypes[i], UserSession.getInstance().getLoginType(a));
            // Index 1 is btn_line_login; its account id is kept so the repeat sign-in after the
            // loop can be compared with it.
            if (i == 1) {
                lineUser = id;
            }
            switchAccount(a);
        }
        // Signing in again with the same identity must return the id recorded in the loop rather
        // than a different account.
        assertEquals(lineUser, user(signInWith(a, "btn_line_login")));
    }

    @Test
    public void aGoogleSignInThatFailsOfflineTellsTheGame() {
        MainActivity a = startLogin();
        tap(dialog(), "tv_google_bar");
        // With no active network info the device reports no connection before consent is given and
        // the sign-in answered.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String heard = login(() -> {
            tap(dialog(), "agree_btn");
            answerSignIn(a);
        });
        // The message is passed as the assertion text so a failure shows what the game actually
        // heard.
        assertTrue(heard, heard.startsWith("onLoginFailed:-133:"));
    }

    @Test
    public void yahooLogsInThroughTheBrowserRedirect() throws Exception {
        MainActivity a = startLogin();
        waitOutLoginInterval();
        tap("btn_yahoo_login");
        tap("agree_btn"); // the consent before a first sign-in with another service
        // Idles the main looper for 300 ms so the SDK can post the browser launch before the
        // started intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Uri authorize = shadowOf(a).getNextStartedActivity().getData();
        // The authorize link must point at Game.server's host, so the redirect below can be
        // fetched from it directly.
        assertEquals(Uri.parse(Game.server.getBaseUrl()).getAuthority(), authorize.getAuthority());

        HttpURLConnection browser = (HttpURLConnection) new URL(authorize.toString()).openConnection();
        // Redirects are not followed, so the 302 and its Location header, the link back to the
        // app, can be read.
        browser.setInstanceFollowRedirects(false);
        assertEquals(302, browser.getResponseCode());
        // The Location becomes a VIEW intent, the form in which a browser hands a redirect back to
        // an app.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location")));
        String heard = login(() -> {
            // onNewIntent is called by reflection as the activity would receive the intent; the
            // looper is then idled 100 ms so the login result can be posted.
            ReflectionHelpers.callInstanceMethod(a, "onNewIntent", ClassParameter.from(Intent.class, back));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        });
        assertTrue(heard, heard.startsWith("onLoginSuccess:"));
        assertEquals(10, UserSession.getInstance().getLoginType(a));
    }
}
