/*
 * Adds two announcements to Game.server's settings, registers a new account and pages through
 * AnnouncementDialog. The first has no show-again option; on the second it is used, which closes
 * the dialog and posts /game_center/popup_setting. A later sign-in shows only the first. The
 * second test removes the announcement list entirely and checks that no dialog follows the sys_msg
 * answer. Both tests restore the shared settings in finally, so a failure still puts them back.
 */
package smwl.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementDialogTest {

    @Test
    public void theAnnouncementsShowAfterEachLoginUnlessToldNotTo() {
        JsonArray published = Game.server.settings().getAsJsonArray("announcements");
        // showBtn 0 and 1 match the show-again option being hidden on the first announcement and
        // tappable on the second.
        published.addAll(JsonParser.parseString("[{\"id\": \"a1\", \"title\": \"Launch event\", \"url\": \"\", \"showBtn\": 0},"
                + " {\"id\": \"a2\", \"title\": \"Weekly sale\", \"url\": \"\", \"showBtn\": 1}]").getAsJsonArray());
        try {
            String name = Screen.unique("news");
            Screen.startAsNewMgAccount(name, "pw123456");
            AnnouncementDialog dialog = Screen.waitForDialog(AnnouncementDialog.class);
            assertEquals("Launch event", ((TextView) Screen.view("tv_title_base")).getText().toString());
            assertEquals(View.GONE, Screen.view("lay_show_again").getVisibility());
            // The top-right button moves to the next announcement; on the last one shown it closes
            // the dialog, as after the later sign-in.
            Screen.tap("iv_top_right_base");
            assertEquals("Weekly sale", ((TextView) Screen.view("tv_title_base")).getText().toString());
            Screen.tap("lay_show_again"); // don't show again
            assertFalse(dialog.isShowing());
            Game.waitFor(() -> Game.server.requests.contains("/game_center/popup_setting"));

            // With the second announcement opted out, the next sign-in shows only the first, so
            // one tap closes it.
            Screen.signIn(name, "pw123456");
            AnnouncementDialog next = Screen.waitForDialog(AnnouncementDialog.class);
            assertEquals("Launch event", ((TextView) Screen.view("tv_title_base")).getText().toString());
            Screen.tap("iv_top_right_base");
            assertFalse(next.isShowing());
        } finally {
            published.remove(0);
            published.remove(0);
        }
    }

    @Test
    public void anAnswerWithNoAnnouncementListShowsNone() {
        // remove returns the removed list, kept so finally can add it back.
        JsonArray published = Game.server.settings().remove("announcements").getAsJsonArray();
        try {
            // Counts the earlier sys_msg requests so the wait below needs a new one made by this
            // login.
            long asked = Game.server.requests.stream().filter("/game_center/sys_msg"::equals).count();
            Screen.startAsNewMgAccount(Screen.unique("none"), "pw123456");
            Game.waitFor(() -> Game.server.requests.stream().filter("/game_center/sys_msg"::equals).count() > asked);
            // One more second gives the answer time to be handled, since no event marks that it
            // has been.
            long answered = System.currentTimeMillis() + 1000;
            Game.waitFor(() -> System.currentTimeMillis() > answered); // the answer reaches the SDK
            assertFalse(Screen.dialog() instanceof AnnouncementDialog);
        } finally {
            Game.server.settings().add("announcements", published);
        }
    }
}
