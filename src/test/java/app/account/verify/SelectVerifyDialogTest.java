/*
 * Drives account deletion end to end under Robolectric. The first test creates an mg account,
 * binds an email to it, then walks the deletion flow from the account centre through two
 * verifications and the data selection until the account is gone and its sign-in is refused. The
 * second test follows the manual route from OPEN_DEL_ACCOUNT, where a typed email is verified by
 * code and the SDK opens a deletion web page whose address is checked. Game.server supplies the
 * codes that the tests type in.
 */
package app.account.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.zendanix.integrate.common.ui.AccountCenterActivity;
import mobi.zendanix.integrate.common.ui.WebPageActivityTest;
import mobi.zendanix.integrate.game.Constants;
import smwl.util.ResourceUtil;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class SelectVerifyDialogTest {

    @Test
    public void deletesTheAccountAfterTwoVerificationsThenItsLoginIsRefused() throws Exception {
        String name = Screen.unique("dl");
        String email = name + "@mail.test";
        MainActivity game = Screen.startAsNewMgAccount(name, "pw123456");
        Dialog bind = Screen.open(Constants.MethodType.OPEN_EMAIL_BIND);
        Screen.type(bind, "ed_bundle_email", email);
        Screen.tap(bind, "tv_code_bundle_email_verify");
        // A code exists only once the send request has reached the server, so the test waits
        // before reading it.
        Game.waitFor(() -> Game.server.lastCode(email) != null);
        Screen.type(bind, "ed_bundle_email_verify", Game.server.lastCode(email));
        Screen.tap(bind, "btn_bundle_email");
        Game.waitFor(() -> !bind.isShowing());

        AccountCenterActivity centre = Screen.openAccountCentre(game);
        Screen.tap(Screen.view(centre, "rl_del_account"));
        Screen.tap(Screen.dialog(), "tv_confirm_tips");
        Dialog select = Screen.dialog();
        // The verification list fills asynchronously, and two rows are expected before any is
        // ticked.
        Game.waitFor(() -> Screen.rows(select, "rv_select_verify").size() == 2);
        Screen.tapRow(select, "rv_select_verify", 0);
        // With a single row ticked, confirming only toasts select_min2_tips and the dialog stays,
        // so the second row can still be ticked.
        assertEquals(ResourceUtil.getString(game, "select_min2_tips"), Screen.toastAfter(() -> Screen.tap(select, "btn_select_verify")));
        Screen.tapRow(select, "rv_select_verify", 1);
        Screen.tap(select, "btn_select_verify");

        Dialog password = Screen.dialog();
        Screen.type(password, "ed_pwd_login_member", "wrong");
        // A wrong password is refused with a toast and the same dialog is typed into again.
        assertEquals("wrong password", Screen.toastAfter(() -> Screen.tap(password, "btn_sign_login_member")));
        Screen.type(password, "ed_pwd_login_member", "pw123456");
        Screen.tap(password, "btn_sign_login_member");
        Dialog code = Screen.waitForDialog(EmailVerifyDialog.class);
        Game.waitFor(() -> Game.server.lastCode(email) != null);
        Screen.type(code, "ed_pwd_login_member", "x");
        // The code dialog reuses the password field id for its code input.
        assertEquals("wrong verification code", Screen.toastAfter(() -> Screen.tap(code, "btn_sign_login_member")));
        Screen.type(code, "ed_pwd_login_member", Game.server.lastCode(email));
        Screen.tap(code, "btn_sign_login_member");

        Screen.waitForDialog(DeleteGameInfoDialog.class);
        Screen.later(200);
        Screen.tap(Screen.dialog(), "btn_select_verify");
        Dialog data = Screen.waitForDialog(DeleteDataSelectDialog.class);
        // Confirming with no data rows ticked toasts select_all_tips.
        assertEquals(ResourceUtil.getString(game, "select_all_tips"), Screen.toastAfter(() -> Screen.tap(data, "btn_select_verify")));
        // Ticks rows 0 to 5, all six data rows, as that toast requires.
        for (int i = 0; i < 6; i++) {
            Screen.tapRow(data, "rv_select_verify", i);
        }
        Screen.tap(data, "btn_select_verify");
        Screen.tap(Screen.waitForDialog(DeleteAccountFinishDialog.class), "btn_sign_login_member");
        // Finishing the deletion both closes the account centre and logs the game out.
        assertTrue(centre.isFinishing() && Game.heard("onLogoutSuccess"));
        // The callback string carries -145 with an empty message, while the text the user sees is
        // in the error dialog.
        assertEquals("onLoginFailed:-145:", Screen.signIn(name, "pw123456"));
        assertEquals("this account was deleted at its owner's request",
                ((TextView) Screen.view(Screen.dialog(), "tv_error_content")).getText().toString());
    }

    @Test
    public void manualDeletionVerifiesATypedEmailThenOpensTheDeletionPage() {
        String name = Screen.unique("md");
        String email = name + "+del@mail.test";
        MainActivity game = Screen.startAsNewMgAccount(name, "pw123456");
        Screen.open(Constants.MethodType.OPEN_DEL_ACCOUNT);
        TextView link = (TextView) Screen.view(Screen.dialog(), "tv_auth_tips");
        // The tip ends in a clickable span, and calling its onClick is how the test taps that part
        // of the text.
        assertTrue(link.getText().toString().endsWith(", or use manual verification"));
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Dialog manual = Screen.dialog();
        Screen.type(manual, "ed_bundle_email", email);
        Screen.tap(manual, "tv_code_bundle_email_verify");
        Game.waitFor(() -> Game.server.lastCode(email) != null);
        Screen.type(manual, "ed_bundle_email_verify", "x");
        // A wrong code keeps the manual dialog open, so the right code can be typed in next.
        assertEquals("wrong verification code", Screen.toastAfter(() -> Screen.tap(manual, "btn_bundle_email")));
        Screen.type(manual, "ed_bundle_email_verify", Game.server.lastCode(email));
        Screen.tap(manual, "btn_bundle_email");
        // The deletion page starts as a new activity, so the test waits for Robolectric to record
        // it before reading it.
        Game.waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        String page = WebPageActivityTest.openedPage(game);
        assertTrue(page, page.startsWith(Game.server.getBaseUrl() + "/delete_apply/index.html#/artificial-channel?"));
        // The '+' in the email arrives percent-encoded as %2B in the query, while the '@' is left
        // unchanged.
        assertTrue(page, page.endsWith("&username=" + name + "&email=" + name + "%2Bdel@mail.test"));
    }
}
