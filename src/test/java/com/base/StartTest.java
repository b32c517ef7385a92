/*
 * Tests SDK start-up against Game.server. A first launch calls /muser/active and /sdk/init,
 * reports onInitSuccess once and sends an sdk_init event. With the server stopped, a launch shows
 * InitFailDialog and reports onInitFailed, and the server is restarted on the same port in a
 * finally block so later tests still reach it. Tapping btn_bundle_check then retries. The third
 * test checks that the retry dialog belongs to a second activity launched after the first one
 * finished.
 */
package com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import app.dialog2.InitFailDialog;
import smwl.util.PrefsStore;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startInitialisesOnceAgainstTheBackend() {
        // A first launch: PrefsStore keeps its SharedPreferences for the JVM, so forget an earlier test's device id.
        PrefsStore.getInstance().putString(RuntimeEnvironment.getApplication(), "ZendaNix", "device_id", "");
        // Cleared first so that the assertions see only this start's traffic.
        Game.server.requests.clear();
        Game.server.events.clear();
        Game.start();
        assertTrue(Game.server.requests.contains("/muser/active"));
        assertTrue(Game.server.requests.contains("/sdk/init"));
        // Exactly one onInitSuccess shows that init ran only once.
        assertEquals(1, Game.toGame.stream().filter(m -> m.startsWith("onInitSuccess:")).count());
        // The event may arrive after init reports, so it is waited for rather than asserted at
        // once.
        Game.waitFor(() -> Game.server.events.stream().anyMatch(e -> e.contains("\"eventKey\":\"sdk_init\"")));
    }

    @Test
    public void withTheBackendDownTheRetryDialogInitialisesOnceItIsBack() throws Exception {
        // The port is kept so the server can come back at the same base URL the SDK already uses.
        int port = URI.create(Game.server.getBaseUrl()).getPort();
        Game.server.stop();
        try {
            Game.launch();
            Screen.waitForDialog(InitFailDialog.class);
            assertTrue(Game.heard("onInitFailed"));
            assertFalse(Game.heard("onInitSuccess"));
        } finally {
            Game.server.start(port);
        }
        // Taken once the server is back, so tapping retry succeeds and the dialog closes.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screen.tap(dialog, "btn_bundle_check");
        Game.waitFor(() -> Game.heard("onInitSuccess"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRetryDialogOfALaterActivityBelongsToThatActivity() throws Exception {
        int port = URI.create(Game.server.getBaseUrl()).getPort();
        Game.server.stop();
        MainActivity second;
        try {
            MainActivity first = Game.launch();
            Screen.waitForDialog(InitFailDialog.class);
            first.finish();
            second = Game.launch();
            Game.waitFor(() -> Game.heard("onInitFailed"));
            // The dialog's context wraps the second activity, not the finished first one.
            assertSame(second, ((ContextWrapper) Screen.dialog().getContext()).getBaseContext());
        } finally {
            Game.server.start(port);
        }
        Screen.tap(Screen.dialog(), "btn_bundle_check");
        Game.waitFor(() -> Game.heard("onInitSuccess"));
    }
}
