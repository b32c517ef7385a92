/*
 * Covers the SDK lifecycle as the game sees it: the exit confirmation, the countdown shown before
 * the server opens, and the effect of a second game start on the heartbeat and the sensitive-word
 * list. Tests that change the server's settings keep the published values and restore them in
 * finally, right after the start that needs the change, because later tests share the same
 * settings. The countdown tests advance the main looper in virtual time with ShadowLooper instead
 * of sleeping.
 */
package mobi.zendanix.integrate.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.base.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvotia.lib.SDKCenter;

import app.dialog.ServerOpenDialog;
import app.filter.SensitiveWordFilter;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import smwl.util.PrefsStore;

import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    @Test
    public void theExitDialogAnswersTheExitListener() {
        Game.start();
        SDKCenter.exit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels: onExitCancel must be heard, and the check below confirms
        // that onExit was not.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Game.waitFor(() -> Game.heard("onExitCancel"));
        assertFalse(Game.heard("onExit"));

        // A second exit call shows a new dialog, which is why the latest dialog is looked up
        // again.
        SDKCenter.exit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.waitFor(() -> Game.heard("onExit"));
    }

    @Test
    public void theServerOpenCountdownEndsInTheLogin() {
        JsonObject notice = Game.server.settings().getAsJsonObject("init").getAsJsonObject("server_open_notice");
        // The deep copy keeps the published notice unchanged while the live object is edited, so
        // finally can put it back whole.
        JsonObject published = notice.deepCopy();
        notice.addProperty("open_switch", 1);
        notice.addProperty("title", "Opening soon");
        // The opening time is in seconds since the epoch, five seconds from now. That is shorter
        // than the six seconds of looper time stepped below.
        notice.addProperty("server_open_time", System.currentTimeMillis() / 1000 + 5);
        try {
            Game.start();
        } finally {
            Game.server.settings().getAsJsonObject("init").add("server_open_notice", published);
        }
        Screen.gameAsksForLogin();
        // Either the privacy notice or the countdown may appear first, so the wait accepts both.
        Game.waitFor(() -> Screen.view("btn_confirm") != null || ShadowDialog.getLatestDialog() instanceof ServerOpenDialog);
        if (Screen.view("btn_confirm") != null) {
            Screen.tap("btn_confirm"); // the privacy notice comes first
        }
        ServerOpenDialog countdown = Screen.waitForDialog(ServerOpenDialog.class);
        assertTrue(countdown.isShowing());
        // While the countdown shows, no login success may have been reported.
        assertFalse(Game.heard("onLoginSuccess"));

        // Six seconds of looper time passes the five-second opening time, so the countdown must
        // have closed itself.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse(countdown.isShowing());
        Screen.chooseGuest();
    }

    @Test
    public void theServerOpenCountdownStopsWhenItsActivityIsDestroyed() {
        JsonObject notice = Game.server.settings().getAsJsonObject("init").getAsJsonObject("server_open_notice");
        JsonObject published = notice.deepCopy();
        notice.addProperty("open_switch", 1);
        notice.addProperty("server_open_time", System.currentTimeMillis() / 1000 + 5);
        ActivityController<MainActivity> game;
        try {
            // The activity is built by hand instead of through Game.start, so the test keeps the
            // ActivityController and can destroy the activity. The game callback is set first so
            // that onInitSuccess is recorded.
            Game.toGame.clear();
            SDKCenter.setGameCallback((method, message) -> Game.toGame.add(method + ":" + message));
            game = Robolectric.buildActivity(MainActivity.class).setup();
            Game.waitFor(() -> Game.heard("onInitSuccess"));
        } finally {
            Game.server.settings().getAsJsonObject("init").add("server_open_notice", published);
        }
        Screen.gameAsksForLogin();
        Game.waitFor(() -> Screen.view("btn_confirm") != null || ShadowDialog.getLatestDialog() instanceof ServerOpenDialog);
        if (Screen.view("btn_confirm") != null) {
            Screen.tap("btn_confirm");
        }
        // The countdown text view is kept before destroy so its text can be compared once the
        // activity is gone.
        TextView time = (TextView) Screen.view(Screen.waitForDialog(ServerOpenDialog.class), "tv_countdown");
        game.destroy();
        CharSequence shown = time.getText();
        // If the timer still ran after destroy, these six seconds would change the text.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(shown, time.getText()); // no more ticks: the timer let go of the activity
    }

    @Test
    public void aSecondStartRestartsTheHeartbeatAndTopsUpTheSensitiveWords() {
        MainActivity first = Game.start();
        // init switched the filter on: the server's words arrive
        Game.waitFor(() -> "*".equals(SensitiveWordFilter.getInstance().filterText("badword")));
        GameMethod.getInstance().onDestroy(first); // the game closes: the heartbeat stops

        JsonObject init = Game.server.settings().getAsJsonObject("init");
        // An extra batch holding one new word, which the second start is expected to add to the
        // stored list.
        JsonObject batch = JsonParser.parseString("{\"timestamp\": 1700000500, \"word_list\": [\"scam\"]}").getAsJsonObject();
        Game.server.settings().getAsJsonArray("sensitive_words").add(batch);
        // With a one-second interval, two /index.html requests after the clear show the heartbeat
        // running again after the second start.
        init.addProperty("heart_interval", 1);
        Game.server.requests.clear();
        MainActivity second;
        try {
            second = Game.start();
            Game.waitFor(() -> Game.server.requests.stream().filter("/index.html"::equals).count() >= 2);
        } finally {
            // Removing the batch and setting the interval back to 300 keeps later tests on the
            // published settings.
            Game.server.settings().getAsJsonArray("sensitive_words").remove(batch);
            init.addProperty("heart_interval", 300);
        }
        GameMethod.getInstance().onDestroy(second);
        // The stored list must hold the words from the first start followed by scam from the new
        // batch, each once and in this order.
        assertEquals(List.of("badword", "cheat", "scam"), new Gson().fromJson(
                PrefsStore.getInstance().getString(second, "sensitive_word", "sensitive_word", ""), List.class));
    }
}
