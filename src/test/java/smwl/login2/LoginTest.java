package smwl.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.MainActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.account.ui.LoginChooseDialog;
import app.dialog.BundleCheckDialog;
import app.dialog.LoginTypeDialog;
import app.dialog.PrivacyDialog;
import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import smwl.login.PayNoticeDialog;
import smwl.util.ResourceUtil;
import testutil.Game;

/**
 * The SDK's own logins, driven from the game's calls through the real dialogs to the backend
 * stand-in and back to the game's login listener.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    public static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    public static View view(String id) {
        return latest().findViewById(ResourceUtil.getIdByName(latest().getContext(), id));
    }

    /** Taps a view; taps come at a user's pace, since DialogHelper drops taps within 200 ms. */
    public static void click(String id) {
        pause(210);
        view(id).performClick();
        Game.waitFor(() -> true);
    }

    public static void type(String id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Starts the game, asks it to log in and agrees to the privacy terms: the login chooser is up. */
    public static MainActivity openChooser() {
        MainActivity a = Game.start();
        GameMethod.getInstance().login(a);
        Game.waitFor(() -> true);
        click("btn_confirm");
        return a;
    }

    /** Logs out and opens the chooser again from the account centre. */
    public static void switchAccount(MainActivity a) {
        GameMethod.getInstance().logout(a);
        GameMethod.getInstance().showAccountCenter(a);
        Game.waitFor(() -> true);
    }

    /**
     * Runs the action and returns the login result the game heard. The pause first is the SDK's own
     * rule: a login within a second of the last one is dropped.
     */
    public static String login(Runnable action) {
        pause(1000);
        Game.toGame.clear();
        action.run();
        Game.waitFor(() -> Game.heard("onLoginSuccess") || Game.heard("onLoginFailed"));
        return Game.toGame.get(Game.toGame.size() - 1);
    }

    /** The game's user id in a heard "onLoginSuccess:{...}". */
    public static String user(String heard) throws Exception {
        assertTrue(heard, heard.startsWith("onLoginSuccess:"));
        return new JSONObject(heard.substring(heard.indexOf(':') + 1)).getString("AccountParamGameUserId");
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    private static String emailLogin(String email) throws Exception {
        click("btn_email_login");
        type("ied_sm_e", email);
        click("tv_send_code");
        Game.waitFor(() -> Game.server.lastCode(email) != null);
        type("ed_email_code", Game.server.lastCode(email));
        return user(login(() -> click("btn_sign_login_member")));
    }

    @Test
    public void mgAccountRegistersLogsOutAndLogsInAgain() throws Exception {
        MainActivity a = Game.start();
        GameMethod.getInstance().login(a);
        Game.waitFor(() -> true);
        assertTrue(latest() instanceof PrivacyDialog);
        click("btn_confirm");
        Dialog chooser = latest();
        assertTrue(chooser instanceof LoginChooseDialog);

        click("tv_mg_bar");
        click("btn_sign_up_tab");
        String name = unique("mg");
        type("ed_name_login_member", name);
        type("ed_pwd_login_member", "secret1");
        assertEquals(name, user(login(() -> click("tv_register"))));
        assertFalse(chooser.isShowing());

        GameMethod.getInstance().logout(a);
        assertTrue(Game.heard("onLogoutSuccess"));
        assertEquals(name, user(login(() -> GameMethod.getInstance().login(a))));

        switchAccount(a);
        click("tv_mg_bar");
        type("ed_pwd_login_member", "wrong1");
        assertEquals("onLoginFailed:1003:wrong password", login(() -> click("btn_sign_login_member")));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        type("ed_name_login_member", "");
        click("iv_xiala_login_member");
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        assertEquals(name, user(login(() -> click("btn_sign_login_member"))));
    }

    @Test
    public void guestLoginRemindsToBindUnlessToldNotToForAWeek() throws Exception {
        MainActivity a = openChooser();
        Conf.deviceCode = Conf.deviceCodeNew = unique("device"); // a device of its own, so a guest of its own
        String guest = user(login(() -> click("ll_guest")));
        assertTrue(latest() instanceof BundleCheckDialog);
        click("cb_bind_tips");
        latest().dismiss();

        switchAccount(a);
        assertEquals(guest, user(login(() -> click("ll_guest"))));
        assertFalse(latest() instanceof BundleCheckDialog);
    }

    @Test
    public void emailCodeLoginThenSessionLoginOnTheNextStart() throws Exception {
        openChooser();
        String id = emailLogin(unique("e") + "@example.com");
        String session = UserSession.getInstance().getSessionId(latest().getContext());

        MainActivity next = Game.start();
        String heard = login(() -> GameMethod.getInstance().login(next));
        assertEquals(id, user(heard));
        assertEquals(session, new JSONObject(heard.substring(heard.indexOf(':') + 1)).getString("sessionId"));
    }

    @Test
    public void forgottenPasswordIsResetByMailedCode() throws Exception {
        MainActivity a = openChooser();
        String email = unique("f") + "@example.com";
        String id = emailLogin(email);

        switchAccount(a);
        click("tv_mg_bar");
        click("tv_forget_login_member");
        type("ed_bundle_get_back_password", email);
        click("btn_bundle_get_back_password");
        Game.waitFor(() -> Game.server.lastCode(email) != null && view("ed_bundle_email_verify") != null);
        type("ed_bundle_email_verify", Game.server.lastCode(email));
        click("btn_bundle_email_verify");
        Game.waitFor(() -> view("ed_pwd_reset1") != null);
        type("ed_pwd_reset1", "newpass1");
        type("ed_pwd_reset2", "newpass1");
        click("btn_commit_reset");
        Game.waitFor(() -> view("btn_sign_login_member") != null);
        click("btn_sign_login_member");
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);

        type("ed_name_login_member", email);
        type("ed_pwd_login_member", "newpass1");
        assertEquals(id, user(login(() -> click("btn_sign_login_member"))));
    }

    @Test
    public void leadCodeLogsIntoItsAccount() throws Exception {
        MainActivity a = openChooser();
        String id = emailLogin(unique("l") + "@example.com");
        GameMethod.getInstance().invoke(Constants.MethodType.OPEN_LEAD_CODE, null);
        Game.waitFor(() -> view("ed_bundle_email") != null);
        type("ed_bundle_email", "lead123");
        type("ed_bundle_email_verify", "lead123");
        click("btn_bundle_email");
        click("tv_confirm_tips");
        Game.waitFor(() -> view("tv_lead_code_info") != null);
        String code = ((TextView) view("tv_lead_code_info")).getText().toString();

        GameMethod.getInstance().logout(a);
        GameMethod.getInstance().invoke(Constants.MethodType.OPEN_LEAD_CODE, null);
        Game.waitFor(() -> true);
        type("ed_name_login_member", code);
        type("ed_pwd_login_member", "lead123");
        assertEquals(id, user(login(() -> click("btn_sign_login_member"))));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PayNoticeDialog && d.isShowing()));
    }

    @Test
    public void forbiddenLoginTypeOffersTheAccountsOtherWays() throws Exception {
        MainActivity a = openChooser();
        click("tv_mg_bar");
        click("btn_sign_up_tab");
        String name = unique("fb");
        type("ed_name_login_member", name);
        type("ed_pwd_login_member", "secret1");
        login(() -> click("tv_register"));

        switchAccount(a);
        Conf.forbidLoginTypeList = Arrays.asList(4);
        assertEquals("onLoginFailed:-1:loginClient of login type(3) is null", login(() -> click("tv_google_bar")));
        Game.waitFor(() -> latest() instanceof LoginTypeDialog);
        RecyclerView offered = (RecyclerView) view("rv_login_type_list");
        assertEquals(1, offered.getAdapter().getItemCount());
        offered.getChildAt(0).performClick();
        Game.waitFor(() -> true);
        assertEquals(name, user(login(() -> click("btn_sign_login_member"))));
    }
}
