package mobi.zendanix.integrate.game.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.pelvotia.lib.SDKCenter;

import app.dialog.ServerOpenDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import testutil.Game;
import testutil.Player;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Test
    public void theExitDialogAnswersTheExitListener() {
        Game.start();
        SDKCenter.exit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Game.waitFor(() -> Game.heard("onExitCancel"));
        assertFalse(Game.heard("onExit"));

        SDKCenter.exit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.waitFor(() -> Game.heard("onExit"));
    }

    @Test
    public void theServerOpenCountdownEndsInTheLogin() {
        JsonObject notice = Game.server.settings().getAsJsonObject("init").getAsJsonObject("server_open_notice");
        JsonObject published = notice.deepCopy();
        notice.addProperty("open_switch", 1);
        notice.addProperty("title", "Opening soon");
        notice.addProperty("server_open_time", System.currentTimeMillis() / 1000 + 5);
        try {
            Game.start();
        } finally {
            Game.server.settings().getAsJsonObject("init").add("server_open_notice", published);
        }
        SDKCenter.login();
        Player.tap("btn_confirm"); // the privacy notice comes first
        Game.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServerOpenDialog);
        ServerOpenDialog countdown = (ServerOpenDialog) ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        assertFalse(Game.heard("onLoginSuccess"));

        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse(countdown.isShowing());
        Player.chooseGuest();
    }
}
