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
        Screen.until(() -> Screen.dialog() instanceof LeadCodeDialog);
        return ((TextView) Screen.view(Screen.dialog(), "tv_lead_code_info")).getText().toString();
    }

    @Test
    public void createsShowsAndLogsInWithALeadCode() throws Exception {
        String name = "lc" + System.nanoTime() % 100000000;
        MainActivity game = Screen.startAsNewMgAccount(name, "pw123456");
        Screen.open(Constants.MethodType.OPEN_LEAD_CODE);
        Screen.until(() -> Screen.dialog() instanceof EmailBindDialog);
        Dialog create = Screen.dialog();
        Screen.type(create, "ed_bundle_email", "lead123");
        Screen.type(create, "ed_bundle_email_verify", "lead124");
        assertEquals(ResourceUtil.getString(game, "pwd_no_real"), Screen.toastAfter(() -> Screen.tap(create, "btn_bundle_email")));
        Screen.type(create, "ed_bundle_email_verify", "lead123");
        Screen.tap(create, "btn_bundle_email");
        Screen.tap(Screen.dialog(), "tv_confirm_tips");
        String code = shownCode();
        Dialog shown = Screen.dialog();
        Screen.tap(shown, "iv_copy_lead_code_info");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Picture saved.", Screen.toastAfter(() -> Screen.tap(shown, "iv_save_lead_code_info")));
        shown.dismiss();
        Screen.open(Constants.MethodType.OPEN_LEAD_CODE);
        Screen.until(() -> Screen.dialog() != shown);
        assertEquals(code, shownCode());

        GameMethod.getInstance().logout(game);
        Dialog login = Screen.open(Constants.MethodType.OPEN_LEAD_CODE);
        Screen.type(login, "ed_name_login_member", code);
        Screen.type(login, "ed_pwd_login_member", "wrong");
        Thread.sleep(1000); // LoginManager2 takes one login a second
        Game.toGame.clear();
        Screen.tap(login, "btn_sign_login_member");
        Screen.until(() -> !Game.toGame.isEmpty());
        assertEquals("onLoginFailed:1003:wrong password", Game.toGame.get(0));
        Screen.type(login, "ed_pwd_login_member", "lead123");
        Thread.sleep(1000);
        Screen.tap(login, "btn_sign_login_member");
        Screen.until(() -> Game.heard("onLoginSuccess"));
        assertTrue(Game.toGame.get(1).contains(name));
    }
}
