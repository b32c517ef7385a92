package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.method.GameMethod;
import smwl.login2.UserSession;
import smwl.util.ResourceUtil;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class BindChannelDialogTest {

    /** The row of the bind centre's list (rv_bind_list or rv_unbind_list) that shows this name, or null. */
    private static View row(Dialog centre, String list, String name) {
        ViewGroup rows = (ViewGroup) Screen.view(centre, list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = (TextView) Screen.view(centre, "tv_name_bind_item");
            View r = rows.getChildAt(i);
            if (name.equals(((TextView) r.findViewById(label.getId())).getText().toString())) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void bindsAnEmailAndUnbindsItFromTheBindCentre() {
        String name = "be" + System.nanoTime() % 100000000;
        String email = name + "@mail.test";
        MainActivity game = Game.startAsNewMgAccount(name, "pw123456");
        GameMethod.getInstance().invoke(Constants.MethodType.OPEN_EMAIL_BIND, "");
        Dialog bind = Screen.dialog();
        Screen.type(bind, "ed_bundle_email", email);
        assertEquals("a verification code has been sent to " + email,
                Screen.toastAfter(() -> Screen.tap(bind, "tv_code_bundle_email_verify")));
        Screen.type(bind, "ed_bundle_email_verify", "x");
        assertEquals("wrong verification code", Screen.toastAfter(() -> Screen.tap(bind, "btn_bundle_email")));
        Screen.type(bind, "ed_bundle_email_verify", Game.server.lastCode(email));
        assertEquals("Bound successfully.", Screen.toastAfter(() -> Screen.tap(bind, "btn_bundle_email")));
        assertFalse(bind.isShowing());
        assertTrue(UserSession.getInstance().hasLoginType(game, 9));

        GameMethod.getInstance().invoke(Constants.MethodType.OPEN_ACCOUNT_BIND, "");
        Dialog centre = Screen.dialog();
        Screen.until(() -> row(centre, "rv_bind_list", "Email") != null);
        row(centre, "rv_bind_list", "Email").performClick();
        Dialog unbind = Screen.dialog();
        Screen.until(() -> Game.server.lastCode(email) != null);
        Screen.type(unbind, "ed_bundle_email_verify", "x");
        assertEquals("wrong verification code", Screen.toastAfter(() -> Screen.tap(unbind, "btn_bundle_email_verify")));
        Screen.type(unbind, "ed_bundle_email_verify", Game.server.lastCode(email));
        Screen.toastAfter(() -> Screen.tap(unbind, "btn_bundle_email_verify"));
        assertFalse(UserSession.getInstance().hasLoginType(game, 9));
        Screen.until(() -> row(centre, "rv_unbind_list", "Email") != null);
    }

    /** Taps, then plays the sign-in screen the SDK starts and hands its result back to the game. */
    private static void signIn(Activity game, Runnable tap) throws Exception {
        Thread.sleep(1000); // LoginManager2 takes one login a second
        tap.run();
        Screen.until(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class), started.intent).setup().get();
        shadowOf(game).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void bindsAndUnbindsAGoogleIdentityFromTheBindCentre() throws Exception {
        MainActivity game = Game.startAsNewMgAccount("bg" + System.nanoTime() % 100000000, "pw123456");
        GameMethod.getInstance().invoke(Constants.MethodType.OPEN_ACCOUNT_BIND, "");
        Dialog centre = Screen.dialog();
        String google = ResourceUtil.getString(game, "google_login");
        Screen.until(() -> row(centre, "rv_unbind_list", google) != null);
        signIn(game, () -> row(centre, "rv_unbind_list", google).performClick());
        Screen.until(() -> row(centre, "rv_bind_list", google) != null);
        assertTrue(UserSession.getInstance().hasLoginType(game, 4));
        signIn(game, () -> row(centre, "rv_bind_list", google).performClick());
        Screen.until(() -> row(centre, "rv_unbind_list", google) != null);
        assertFalse(UserSession.getInstance().hasLoginType(game, 4));
    }
}
