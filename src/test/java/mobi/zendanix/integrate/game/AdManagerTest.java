/*
 * Puts an ad app id and one ad unit, for the level_end scenario, into the server's init settings.
 * It then starts the game and logs in as a guest so the ads get set up, and records the ad
 * listener's calls. The level_end scenario is entered, checked ready and shown, and its dialog is
 * accepted. That must produce a show and a rewarded close, after which the ad is no longer ready.
 * A scenario without a unit must report a failure.
 */
package mobi.zendanix.integrate.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;

import mobi.zendanix.integrate.game.method.GameMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void aRewardedAdAnswersTheAdListener() {
        JsonObject config = Game.server.settings().getAsJsonObject("init").getAsJsonObject("channel_config");
        JsonObject units = new JsonObject();
        units.addProperty("level_end", "reward-unit-1");
        config.addProperty("tradplus_app_id", "demo-ads");
        config.add("new_tradplus_adid", units);
        // The settings are removed again in finally as soon as login has run, so later tests start
        // without ads even if start or login throws.
        try {
            Game.start();
            Screen.guestLogin(); // the ads are set up at login
        } finally {
            config.remove("tradplus_app_id");
            config.remove("new_tradplus_adid");
        }
        // A copy-on-write list lets the listener add entries from another thread while the test
        // reads the list.
        List<String> heard = new CopyOnWriteArrayList<>();
        GameMethod.getInstance().setGameSDKAdListener(new GameSDKAdListener() {
            public void onAdShow(String scenario) {
                heard.add("show " + scenario);
            }

            public void onAdClose(String scenario, boolean rewarded) {
                heard.add("close " + scenario + " " + rewarded);
            }

            public void onAdFailed(String scenario, int code, String message) {
                heard.add("failed " + scenario);
            }
        });

        GameMethod.getInstance().entryAdScenario("level_end");
        assertTrue(GameMethod.getInstance().isAdReady("level_end"));
        GameMethod.getInstance().showAd("level_end");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.waitFor(() -> heard.size() == 2);
        // Readiness is checked only after both callbacks have arrived, so it reflects the state
        // after the close.
        assertFalse(GameMethod.getInstance().isAdReady("level_end"));

        GameMethod.getInstance().showAd("shop"); // a scenario without an ad unit
        // No wait comes before this check, so the shop failure must already have been reported
        // when showAd returns. It must also come after both level_end entries.
        assertEquals(List.of("show level_end", "close level_end true", "failed shop"), heard);
    }
}
