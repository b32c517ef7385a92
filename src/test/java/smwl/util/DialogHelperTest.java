/*
 * Drives DialogHelper, OverlayManager and DateUtils under Robolectric against a plain Activity,
 * and JUnit builds a new instance for each test, so activity and heard start empty each time. The
 * dialog tests open a dialog through DialogHelper, take it with Screen.dialog once the main looper
 * has idled, and find its views by resource name. Taps go through Screen.tap, which pauses 250 ms
 * first. Callbacks add a word to heard, so its toString shows which callbacks ran and how often.
 */
package smwl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.dialog.InfoDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import mobi.zendanix.integrate.common.ui.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import smwl.loading.LoadingOverlay;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Comparing toString with "[confirm]" or "[]" checks both whether the callback ran and that it
     * ran only once.
     */
    private final List<String> heard = new ArrayList<>();

    /**
     * Looks the view up by resource name; the cast throws if that name belongs to a view that is
     * not a TextView.
     */
    private static String text(Dialog dialog, String id) {
        return ((TextView) Screen.view(dialog, id)).getText().toString();
    }

    @Test
    public void infoDialogShowsTitleAndMessageAndItsButtonCallsBack() {
        DialogHelper.showInfoDialog(activity, "Your account was created.", "OK", () -> heard.add("confirm"));
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof InfoDialog);
        // The title is not passed in; it comes from the tips_title string resource.
        assertEquals(ResourceUtil.getString(activity, "tips_title"), text(dialog, "tv_title_base"));
        assertEquals("Your account was created.", text(dialog, "tv_info"));
        assertEquals("OK", text(dialog, "btn_confirm"));
        Screen.tap(dialog, "btn_confirm");
        assertEquals("[confirm]", heard.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commonDialogPutsTheCallersTextsWhereTheyBelong() {
        DialogHelper.showCommonDialog(activity, "Log out now?", "Yes", "No", false, () -> heard.add("confirm"));
        Dialog dialog = Screen.dialog();
        assertTrue(dialog instanceof CommonDialog);
        assertEquals("Log out now?", text(dialog, "tv_msg_tips"));
        assertEquals("Yes", text(dialog, "tv_confirm_tips"));
        assertEquals("No", text(dialog, "tv_cancel_tips"));
        // Cancel closes the dialog without calling the confirm callback, so heard stays empty.
        Screen.tap(dialog, "tv_cancel_tips");
        assertEquals("[]", heard.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aQuickLoadingStartAndStopLeaveNoOverlay() {
        // A shown LoadingOverlay is looked for among the views added to the activity's window
        // manager.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Activity.WINDOW_SERVICE));
        for (int i = 0; i < 10; i++) {
            OverlayManager.getInstance().showLoading(activity);
            OverlayManager.getInstance().hideLoading();
            // Drains the main looper so that any show posted to run later has already run before
            // the check; an overlay added after hideLoading would be found by the assert, and ten
            // rounds repeat the start-stop pair.
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            assertFalse(windows.getViews().stream().anyMatch(v -> v instanceof LoadingOverlay));
        }
    }

    @Test
    public void daysBetweenCountsWholeDaysOverTheSpringClockChange() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York")); // clocks go forward on 2024-03-10
        try {
            // New York clocks skip an hour between these midnights, so the span is 47 hours, not
            // 48; dividing milliseconds by 24 hours would floor that to 1, yet 2 whole days must
            // come back.
            assertEquals(2, DateUtils.daysBetween("2024-03-09", "2024-03-11"));
        } finally {
            // Restores the JVM-wide default zone so that later tests in the same JVM do not run on
            // New York time.
            TimeZone.setDefault(zone);
        }
    }
}
