/*
 * Walks a lead code through its life for a new account. The code is created with a password that
 * must be typed twice alike, then shown, copied and saved as a picture. Opening it again must show
 * the same code, and after logout it is used to log in. shownCode reads the code from whichever
 * LeadCodeDialog is showing, so it serves both right after creation and on the second opening.
 */
package smwl.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.method.GameMethod;
import smwl.util.ResourceUtil;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class LeadCodeDialogTest {

    private static String shownCode() {
        return ((TextView) Screen.view(Screen.waitForDialog(LeadCodeDialog.class), "tv_lead_code_info")).getText().toString();
    }

    @Test
    public void createsShowsAndLogsInWithALeadCode() throws Exception {
        String name = Screen.unique("lc");
        MainActivity game = Screen.startAsNewMgAccount(name, "pw123456");
        Screen.open(Constants.MethodType.OPEN_LEAD_CODE);
        Dialog create = Screen.waitForDialog(SendLeadCodeDialog.class);
        Screen.type(create, "ed_bundle_email", "lead123");
        Screen.type(create, "ed_bundle_email_verify", "lead124");
        // The mismatched passwords lead123 and lead124 must raise the pwd_no_real string as a
        // toast instead of creating a code.
        assertEquals(ResourceUtil.getString(game, "pwd_no_real"), Screen.toastAfter(() -> Screen.tap(create, "btn_bundle_email")));
        Screen.type(create, "ed_bundle_email_verify", "lead123");
        Screen.tap(create, "btn_bundle_email");
        // Creating the code asks for confirmation, and only the confirm tap leads on to the code
        // dialog.
        Screen.tap(Screen.dialog(), "tv_confirm_tips");
        String code = shownCode();
        Dialog shown = Screen.dialog();
        Screen.tap(shown, "iv_copy_lead_code_info");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Picture saved.", Screen.toastAfter(() -> Screen.tap(shown, "iv_save_lead_code_info")));
        shown.dismiss();
        Screen.open(Constants.MethodType.OPEN_LEAD_CODE);
        // The second opening must show a new dialog, not the one just dismissed, before its code
        // is read.
        Game.waitFor(() -> Screen.dialog() != shown);
        // Opening again must show the same code rather than creating another one.
        assertEquals(code, shownCode());

        GameMethod.getInstance().logout(game);
        // After logout, the same method call opens a login form that takes the code as the account
        // name.
        Dialog login = Screen.open(Constants.MethodType.OPEN_LEAD_CODE);
        Screen.type(login, "ed_name_login_member", code);
        Screen.type(login, "ed_pwd_login_member", "wrong");
        // A wrong password is refused with the server's code and message, passed on to the game's
        // login failure callback.
        assertEquals("onLoginFailed:1003:wrong password", Screen.login(() -> Screen.tap(login, "btn_sign_login_member")));
        Screen.type(login, "ed_pwd_login_member", "lead123");
        String heard = Screen.login(() -> Screen.tap(login, "btn_sign_login_member"));
        // The login reaches the account that created the code, so its name appears in the success
        // message.
        assertTrue(heard, heard.startsWith("onLoginSuccess:") && heard.contains(name));
    }
}
