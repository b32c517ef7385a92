/*
 * Runs the SDK's login flows from the game's calls, through the real dialogs, to the test server.
 * It covers registration and sign-in, a daily registration limit, guest login with its bind
 * reminder, and email code login followed by session login. It also covers password reset by
 * mailed code, lead code login, and the fallback offered when a login type is forbidden.
 * emailLogin fills the email form with the last code the server sent to that address and returns
 * the user id that user parses from the heard onLoginSuccess JSON. switchAccount logs out and
 * reopens the account centre so a test can reach the chooser again.
 */
package smwl.login2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.Screen.dialog;
import static testutil.Screen.login;
import static testutil.Screen.startLogin;
import static testutil.Screen.tap;
import static testutil.Screen.toastAfter;
import static testutil.Screen.type;
import static testutil.Screen.unique;
import static testutil.Screen.view;
import static testutil.Screen.waitForDialog;

import android.app.Dialog;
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

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import smwl.login.LeadCodeLoginSuccessDialog;
import smwl.util.DialogHelper;
import smwl.util.PrefsStore;
import testutil.Game;
import testutil.Screen;

/**
 * The SDK's own logins, driven from the game's calls through the real dialogs to the backend
 * stand-in and back to the game's login listener.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Logs out and opens the chooser again from the account centre. */
    public static void switchAccount(MainActivity a) {
        GameMethod.getInstance().logout(a);
        GameMethod.getInstance().showAccountCenter(a);
        Game.waitFor(() -> true);
    }

    /** The game's user id in a heard "onLoginSuccess:{...}". */
    public static String user(String heard) throws Exception {
        assertTrue(heard, heard.startsWith("onLoginSuccess:"));
        // Everything after the first colon is the login JSON, from which AccountParamGameUserId is
        // read. A heard failure fails the assertion above before any parsing.
        return new JSONObject(heard.substring(heard.indexOf(':') + 1)).getString("AccountParamGameUserId");
    }

    /** The backend stand-in got a stats event holding both texts. */
    private static boolean reported(String field, String value) {
        // Both texts must appear in the same event, though not necessarily in the same field.
        return Game.server.events.stream().anyMatch(e -> e.contains(field) && e.contains(value));
    }

    private static String emailLogin(String email) throws Exception {
        tap("btn_email_login");
        type("ied_sm_e", email);
        tap("tv_send_code");
        // The code is read from the server's record of the last code sent to that address, once
        // one exists.
        Game.waitFor(() -> Game.server.lastCode(email) != null);
        type("ed_email_code", Game.server.lastCode(email));
        return user(login(() -> tap("btn_sign_login_member")));
    }

    @Test
    public void mgAccountRegistersLogsOutAndLogsInAgain() throws Exception {
        MainActivity a = Game.start();
        GameMethod.getInstance().login(a);
        Game.waitFor(() -> true);
        Dialog privacy = dialog();
        assertTrue(privacy instanceof PrivacyDialog);
        privacy.onBackPressed();
        assertTrue(privacy.isShowing()); // only accepting closes the notice
        tap("btn_confirm");
        Dialog chooser = dialog();
        assertTrue(chooser instanceof LoginChooseDialog);
        assertTrue(((TextView) view("tv_privacy")).getText().toString().startsWith("By continuing you agree to the User agreement"));

        tap("tv_mg_bar");
        tap("btn_sign_up_tab");
        String name = unique("mg");
        type("ed_name_login_member", name);
        type("ed_pwd_login_member", "secret1");
        // Registering also logs in: the heard success carries the new name as the game user id.
        assertEquals(name, user(login(() -> tap("tv_register"))));
        assertFalse(chooser.isShowing());
        // The registration is also reported to the stats server as an sdk_register event naming
        // the account.
        Game.waitFor(() -> reported("\"eventKey\":\"sdk_register\"", name));

        GameMethod.getInstance().logout(a);
        assertTrue(Game.heard("onLogoutSuccess"));
        GameMethod.getInstance().login(a); // after a logout the player chooses again
        Game.waitFor(() -> true);
        assertTrue(dialog() instanceof LoginChooseDialog && dialog().isShowing());

        tap("tv_mg_bar");
        tap("btn_sign_up_tab");
        type("ed_name_login_member", name);
        type("ed_pwd_login_member", "wrong1");
        // Registering a name that is taken shows the server's message as a toast, and the message
        // is reported as an error event of type 2.
        assertEquals("this account already exists", toastAfter(() -> tap("tv_register")));
        Game.waitFor(() -> reported("\"errorType\":\"2\"", "this account already exists"));
        tap("btn_sign_in_tab");
        // The wrong password fills the failure callback with code 1003 and also shows the message
        // as a toast.
        assertEquals("onLoginFailed:1003:wrong password", login(() -> tap("btn_sign_login_member")));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        // The password field still holds wrong1. Picking the first remembered account from the
        // drop-down must therefore supply what the sign-in needs to succeed.
        type("ed_name_login_member", "");
        tap("iv_xiala_login_member");
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        assertEquals(name, user(login(() -> tap("btn_sign_login_member"))));
    }

    @Test
    public void theDailyRegisterLimitCountsOnlyThatDaysRegistrations() throws Exception {
        JsonObject limit = Game.server.settings().getAsJsonObject("init").getAsJsonObject("limit");
        // The limit is two registrations a day with an hour's cooling time, and finally puts both
        // back to 0.
        limit.addProperty("day_num", 2);
        limit.addProperty("cooling_time", 3600);
        try {
            MainActivity a = Screen.startAsNewMgAccount(unique("d1"), "secret1");
            // cooling_time_key holds the last registration's time in milliseconds. Moving it back
            // one day makes that registration fall on the day before.
            long registered = PrefsStore.getInstance().getLong(a, "register_helper_file", "cooling_time_key", 0L);
            // that registration was yesterday
            PrefsStore.getInstance().putLong(a, "register_helper_file", "cooling_time_key", registered - TimeUnit.DAYS.toMillis(1));
            // If the earlier registration still counted for today, the second of these two would
            // go over the limit of two.
            for (String name : new String[] {unique("d2"), unique("d3")}) { // today's two
                switchAccount(a);
                // The registration form is opened directly, and each registration's success is
                // checked against the name typed.
                DialogHelper.showMgLoginDialog(a);
                Dialog form = dialog();
                type(form, "ed_name_login_member", name);
                type(form, "ed_pwd_login_member", "secret1");
                assertEquals(name, user(login(() -> tap(form, "tv_register"))));
            }
        } finally {
            limit.addProperty("day_num", 0);
            limit.addProperty("cooling_time", 0);
        }
    }

    @Test
    public void guestLoginRemindsToBindUnlessToldNotToForAWeek() throws Exception {
        MainActivity a = startLogin();
        Conf.deviceCode = Conf.deviceCodeNew = unique("device"); // a device of its own, so a guest of its own
        String guest = user(login(() -> tap("ll_guest")));
        // A guest login is followed by the bind reminder. Ticking cb_bind_tips before dismissing
        // is what must keep it away on the next guest login.
        assertTrue(dialog() instanceof BundleCheckDialog);
        tap("cb_bind_tips");
        dialog().dismiss();

        switchAccount(a);
        // The same device gets the same guest account back, and with the box ticked no reminder
        // follows.
        assertEquals(guest, user(login(() -> tap("ll_guest"))));
        assertFalse(dialog() instanceof BundleCheckDialog);
    }

    @Test
    public void emailCodeLoginThenSessionLoginOnTheNextStart() throws Exception {
        startLogin();
        String id = emailLogin(unique("e") + "@example.com");
        // The session id is read through the context of the dialog still showing after the login.
        String session = UserSession.getInstance().getSessionId(dialog().getContext());

        MainActivity next = Game.start();
        // On the next start, the login call completes without any form being filled: the same user
        // id and session id come back.
        String heard = login(() -> GameMethod.getInstance().login(next));
        assertEquals(id, user(heard));
        assertEquals(session, new JSONObject(heard.substring(heard.indexOf(':') + 1)).getString("sessionId"));
    }

    @Test
    public void forgottenPasswordIsResetByMailedCode() throws Exception {
        MainActivity a = startLogin();
        String email = unique("f") + "@example.com";
        String id = emailLogin(email);

        switchAccount(a);
        tap("tv_mg_bar");
        tap("tv_forget_login_member");
        // The reset form takes the email address the account was created with.
        type("ed_bundle_get_back_password", email);
        tap("btn_bundle_get_back_password");
        // Waits both for the mailed code and for the code entry view, since the form changes after
        // the send.
        Game.waitFor(() -> Game.server.lastCode(email) != null && view("ed_bundle_email_verify") != null);
        type("ed_bundle_email_verify", Game.server.lastCode(email));
        tap("btn_bundle_email_verify");
        Game.waitFor(() -> view("ed_pwd_reset1") != null);
        type("ed_pwd_reset1", "newpass1");
        type("ed_pwd_reset2", "newpass1");
        tap("btn_commit_reset");
        tap("btn_sign_login_member");
        // One point two seconds of looper time lets the delayed UI work after the reset run before
        // the sign-in fields are filled.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);

        type("ed_name_login_member", email);
        type("ed_pwd_login_member", "newpass1");
        // Signing in with the email as account name and the new password must reach the same user
        // id.
        assertEquals(id, user(login(() -> tap("btn_sign_login_member"))));
    }

    @Test
    public void leadCodeLogsIntoItsAccount() throws Exception {
        MainActivity a = startLogin();
        String id = emailLogin(unique("l") + "@example.com");
        // While logged in, this call opens the code creation form. After the logout below, the
        // same call opens the sign-in form instead.
        GameMethod.getInstance().invoke(Constants.MethodType.OPEN_LEAD_CODE, null);
        Game.waitFor(() -> view("ed_bundle_email") != null);
        type("ed_bundle_email", "lead123");
        type("ed_bundle_email_verify", "lead123");
        tap("btn_bundle_email");
        tap("tv_confirm_tips");
        Game.waitFor(() -> view("tv_lead_code_info") != null);
        String code = ((TextView) view("tv_lead_code_info")).getText().toString();

        GameMethod.getInstance().logout(a);
        GameMethod.getInstance().invoke(Constants.MethodType.OPEN_LEAD_CODE, null);
        Game.waitFor(() -> true);
        type("ed_name_login_member", code);
        type("ed_pwd_login_member", "lead123");
        assertEquals(id, user(login(() -> tap("btn_sign_login_member"))));
        // Besides the login result, a LeadCodeLoginSuccessDialog must be among the dialogs still
        // showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LeadCodeLoginSuccessDialog && d.isShowing()));
    }

    @Test
    public void forbiddenLoginTypeOffersTheAccountsOtherWays() throws Exception {
        MainActivity a = startLogin();
        tap("tv_mg_bar");
        tap("btn_sign_up_tab");
        String name = unique("fb");
        type("ed_name_login_member", name);
        type("ed_pwd_login_member", "secret1");
        login(() -> tap("tv_register"));

        switchAccount(a);
        // With type 4 forbidden, the Google bar must fail with exactly the message below, and then
        // the account's other ways are offered.
        Conf.forbidLoginTypeList = Arrays.asList(4);
        assertEquals("onLoginFailed:-1:loginClient of login type(3) is null", login(() -> {
            tap("tv_google_bar");
            tap("agree_btn"); // the consent before a first sign-in with another service
        }));
        waitForDialog(LoginTypeDialog.class);
        RecyclerView offered = (RecyclerView) view("rv_login_type_list");
        // Exactly one other way is offered for this account.
        assertEquals(1, offered.getAdapter().getItemCount());
        tap(offered.getChildAt(0));
        // Tapping that entry leads to a sign-in that succeeds as the registered account without
        // typing anything more.
        assertEquals(name, user(login(() -> tap("btn_sign_login_member"))));
    }
}
