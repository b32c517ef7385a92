/*
 * Changes an mg account's password through the OPEN_UPDATE_PASSWORD dialog, then checks that the
 * server accepts only the new password.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.zendanix.integrate.game.Constants;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordDialogTest {

    @Test
    public void changesThePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        String name = Screen.unique("pw");
        Screen.startAsNewMgAccount(name, "old12345");
        Dialog change = Screen.open(Constants.MethodType.OPEN_UPDATE_PASSWORD);
        Screen.type(change, "ed_old_login_member", "wrong");
        Screen.type(change, "ed_pwd_login_member", "new12345");
        Screen.type(change, "ed_again_login_member", "new12345");
        // A wrong old password is refused even when both new fields match.
        assertEquals("wrong password", Screen.toastAfter(() -> Screen.tap(change, "btn_sign_login_member")));
        Screen.type(change, "ed_old_login_member", "old12345");
        Screen.toastAfter(() -> Screen.tap(change, "btn_sign_login_member"));
        // A successful change logs the game out, so each sign-in after it goes to the server with
        // the given password.
        assertTrue(Game.heard("onLogoutSuccess"));
        assertEquals("onLoginFailed:1003:wrong password", Screen.signIn(name, "old12345"));
        assertTrue(Screen.signIn(name, "new12345").startsWith("onLoginSuccess:"));
    }
}
