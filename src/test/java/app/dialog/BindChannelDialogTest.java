/*
 * Tests the bind and unbind flows for three identities through the SDK's own dialogs under
 * Robolectric. An email is bound from its reward tip and unbound with a code. A Google sign-in is
 * bound from the account centre and then used to verify a deletion. An mg account is bound to a
 * guest and unbound with its password. The row helper finds a list row by its label, so each test
 * waits for an identity to move between rv_unbind_list and rv_bind_list, and
 * UserSession.hasLoginType confirms each change on the device side.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.base.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.verify.DeleteGameInfoDialog;
import app.account.verify.VerifyOtherDialog;
import mobi.zendanix.integrate.common.ui.AccountCenterActivity;
import mobi.zendanix.integrate.game.Constants;
import smwl.login2.UserSession;
import smwl.model2.SdkEvent;
import smwl.params.LoginParams;
import smwl.util.ResourceUtil;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class BindChannelDialogTest {

    /** The row of the bind centre's list (rv_bind_list or rv_unbind_list) that shows this name, or null. */
    private static View row(Dialog centre, String list, String name) {
        // Scans the rows currently laid out. It returns null rather than failing, so callers can
        // poll it inside Game.waitFor.
        for (View r : Screen.rows(centre, list)) {
            TextView label = (TextView) Screen.view(r, "tv_name_bind_item");
            if (name.equals(label.getText().toString())) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void bindsAnEmailThroughItsRewardTipAndUnbindsItFromTheBindCentre() {
        String name = Screen.unique("be");
        String email = name + "@mail.test";
        MainActivity game = Screen.startAsNewMgAccount(name, "pw123456");
        Dialog centre = Screen.open(Constants.MethodType.OPEN_ACCOUNT_BIND);
        Game.waitFor(() -> row(centre, "rv_unbind_list", "Email") != null);
        // The row must span the full width of its list.
        assertEquals(Screen.view(centre, "rv_unbind_list").getWidth(), row(centre, "rv_unbind_list", "Email").getWidth());
        View gift = Screen.view(row(centre, "rv_unbind_list", "Email"), "iv_gift_tips");
        assertEquals(View.VISIBLE, gift.getVisibility()); // the stand-in rewards binding an email
        // The gift icon opens a tip dialog whose btn_goto_bind button leads on to the email bind
        // dialog.
        Screen.tap(gift);
        Screen.tap(Screen.dialog(), "btn_goto_bind");
        Dialog bind = Screen.dialog();
        Screen.type(bind, "ed_bundle_email", email);
        assertEquals("a verification code has been sent to " + email,
                Screen.toastAfter(() -> Screen.tap(bind, "tv_code_bundle_email_verify")));
        Screen.type(bind, "ed_bundle_email_verify", "x");
        // A wrong code is refused with a toast and the dialog stays open for the right one.
        assertEquals("wrong verification code", Screen.toastAfter(() -> Screen.tap(bind, "btn_bundle_email")));
        Screen.type(bind, "ed_bundle_email_verify", Game.server.lastCode(email));
        assertEquals("Bound successfully.", Screen.toastAfter(() -> Screen.tap(bind, "btn_bundle_email")));
        // A successful bind closes the bind dialog.
        assertFalse(bind.isShowing());
        assertTrue(UserSession.getInstance().hasLoginType(game, 9));

        // The centre's lists refresh after the bind, and the Email row moves to rv_bind_list.
        Game.waitFor(() -> row(centre, "rv_bind_list", "Email") != null);
        Screen.tap(row(centre, "rv_bind_list", "Email"));
        Dialog unbind = Screen.dialog();
        Game.waitFor(() -> Game.server.lastCode(email) != null);
        Screen.type(unbind, "ed_bundle_email_verify", "x");
        assertEquals("wrong verification code", Screen.toastAfter(() -> Screen.tap(unbind, "btn_bundle_email_verify")));
        Screen.type(unbind, "ed_bundle_email_verify", Game.server.lastCode(email));
        // Only the session change that follows is checked, not the text of the toast.
        Screen.toastAfter(() -> Screen.tap(unbind, "btn_bundle_email_verify"));
        assertFalse(UserSession.getInstance().hasLoginType(game, 9));
        Game.waitFor(() -> row(centre, "rv_unbind_list", "Email") != null);
    }

    /** Taps, then plays the sign-in screen the SDK starts and hands its result back to the game. */
    private static void signIn(Activity game, Runnable tap) {
        Screen.waitOutLoginInterval();
        tap.run();
        // The result is handed to the activity passed in, so callers pass the one that started the
        // sign-in: the account centre in the Google test.
        Screen.answerSignIn(game);
    }

    @Test
    public void bindsAGoogleIdentityVerifiesDeletionWithItAndUnbindsItFromTheAccountCentre() throws Exception {
        MainActivity game = Screen.startAsNewMgAccount(Screen.unique("bg"), "pw123456");
        // the account centre (an AppCompatActivity) starts Google's sign-in with request code 91000
        AccountCenterActivity account = Screen.openAccountCentre(game);
        Screen.tap(Screen.view(account, "rl_account_bind"));
        Dialog centre = Screen.dialog();
        String google = ResourceUtil.getString(game, "google_login");
        Game.waitFor(() -> row(centre, "rv_unbind_list", google) != null);
        // Tapping an unbound row starts the sign-in, and answering it binds that identity.
        signIn(account, () -> Screen.tap(row(centre, "rv_unbind_list", google)));
        Game.waitFor(() -> row(centre, "rv_bind_list", google) != null);
        assertTrue(UserSession.getInstance().hasLoginType(game, 4));
        centre.dismiss();

        // the bound identity verifies the account for deletion, after the password
        Screen.tap(Screen.view(account, "rl_del_account"));
        Screen.tap(Screen.dialog(), "tv_confirm_tips");
        Dialog select = Screen.dialog();
        Game.waitFor(() -> Screen.rows(select, "rv_select_verify").size() == 2);
        // Both rows are ticked, so the password dialog comes first and VerifyOtherDialog follows
        // it.
        Screen.tapRow(select, "rv_select_verify", 0);
        Screen.tapRow(select, "rv_select_verify", 1);
        Screen.tap(select, "btn_select_verify");
        Screen.type(Screen.dialog(), "ed_pwd_login_member", "pw123456");
        Screen.tap(Screen.dialog(), "btn_sign_login_member");
        Dialog verify = Screen.waitForDialog(VerifyOtherDialog.class);
        Game.waitFor(() -> ((TextView) Screen.view(verify, "tv_name_verify_other")).getText().toString().contains("("));
        // Tapping next before verifying only toasts tap_to_verify.
        assertEquals(ResourceUtil.getString(game, "tap_to_verify"), Screen.toastAfter(() -> Screen.tap(verify, "btn_next")));
        signIn(account, () -> Screen.tap(verify, "btn_verify"));
        // Once the verification succeeds, the verify button stops being clickable.
        Game.waitFor(() -> !Screen.view(verify, "btn_verify").isClickable());
        Screen.tap(verify, "btn_next");
        // Next then opens DeleteGameInfoDialog, and the test stops the deletion there.
        assertTrue(Screen.dialog() instanceof DeleteGameInfoDialog);
        Screen.dialog().dismiss();

        Screen.tap(Screen.view(account, "rl_account_bind"));
        Dialog again = Screen.dialog();
        Game.waitFor(() -> row(again, "rv_bind_list", google) != null);
        // Tapping the bound row runs a sign-in again, and this time answering it unbinds the
        // identity.
        signIn(account, () -> Screen.tap(row(again, "rv_bind_list", google)));
        Game.waitFor(() -> row(again, "rv_unbind_list", google) != null);
        assertFalse(UserSession.getInstance().hasLoginType(game, 4));
    }

    @Test
    public void bindsAnMgAccountToAGuestAndUnbindsItFromTheBindCentre() throws Exception {
        String name = Screen.unique("bm");
        MainActivity game = Screen.startLogin();
        Screen.waitOutLoginInterval();
        // Posting this event logs in as a guest without tapping any button.
        EventBus.getDefault().post(new SdkEvent("login_event", new LoginParams(4, 1))); // as the guest button does
        Game.waitFor(() -> Game.heard("onLoginSuccess"));
        Dialog bind = Screen.open(Constants.MethodType.OPEN_MG_BIND);
        Screen.type(bind, "ed_name_login_member", name);
        Screen.type(bind, "ed_pwd_login_member", "pw123456");
        // The toast's text is not checked; the session is checked instead.
        Screen.toastAfter(() -> Screen.tap(bind, "btn_sign_login_member"));
        assertTrue(UserSession.getInstance().hasLoginType(game, 1));
        // Restarting shows that the binding persisted, because the automatic login then reports
        // login type 1.
        Game.start(); // the next start logs in with the bound account by itself
        Screen.gameAsksForLogin();
        Game.waitFor(() -> Game.heard("onLoginSuccess"));
        assertEquals(1, UserSession.getInstance().getLoginType(game));

        Dialog centre = Screen.open(Constants.MethodType.OPEN_ACCOUNT_BIND);
        String mg = ResourceUtil.getString(game, "mg_account");
        Game.waitFor(() -> row(centre, "rv_bind_list", mg) != null);
        Screen.tap(row(centre, "rv_bind_list", mg));
        Dialog unbind = Screen.dialog();
        Screen.type(unbind, "ed_password_bundle_email", "wrong");
        // The unbind dialog asks for the account password, and a wrong one toasts and keeps the
        // dialog open.
        assertEquals("wrong password", Screen.toastAfter(() -> Screen.tap(unbind, "btn_password_bundle_email")));
        Screen.type(unbind, "ed_password_bundle_email", "pw123456");
        Screen.toastAfter(() -> Screen.tap(unbind, "btn_password_bundle_email"));
        Game.waitFor(() -> row(centre, "rv_unbind_list", mg) != null);
        // Once unbound, the mg account no longer exists on the server, so signing in with it fails
        // with 1002.
        assertEquals("onLoginFailed:1002:account does not exist", Screen.signIn(name, "pw123456"));
    }
}
