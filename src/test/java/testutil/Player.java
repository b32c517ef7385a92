package testutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.pelvotia.lib.SDKCenter;

import org.robolectric.shadows.ShadowDialog;

/** What a player does on the SDK's screens: taps views by their resource names, logs in as a guest. */
public final class Player {
    private Player() {
    }

    /** The view named idName in the latest dialog shown, or null. */
    public static View find(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        int id = dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName());
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    /** Waits for the view named idName in the latest dialog and taps it, at a player's pace. */
    public static void tap(String idName) {
        Game.waitFor(() -> find(idName) != null);
        pause();
        find(idName).performClick();
    }

    /** A player's taps are more than the dialogs' 200 ms repeated-tap guard apart. */
    public static void pause() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The game asks for a login and the player logs in as a guest (see chooseGuest). */
    public static void guestLogin(Activity activity) {
        login();
        chooseGuest();
    }

    /**
     * The game asks for a login, a second after the last test's: LoginManager2 turns away a login
     * within 1 s of the one before.
     */
    public static void login() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        SDKCenter.login();
    }

    /**
     * Ends a login under way: accepts the privacy notice when asked and picks guest on the login
     * screen, unless the SDK logs the last player in by itself (its preferences outlive a test).
     */
    public static void chooseGuest() {
        Game.waitFor(() -> Game.heard("onLoginSuccess") || find("btn_confirm") != null || find("ll_guest") != null);
        if (find("btn_confirm") != null && find("ll_guest") == null) {
            tap("btn_confirm");
            Game.waitFor(() -> Game.heard("onLoginSuccess") || find("ll_guest") != null);
        }
        if (!Game.heard("onLoginSuccess")) {
            tap("ll_guest");
        }
        Game.waitFor(() -> Game.heard("onLoginSuccess"));
    }
}
