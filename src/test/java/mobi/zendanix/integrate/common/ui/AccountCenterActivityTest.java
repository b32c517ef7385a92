/*
 * Drives the account centre end to end for a freshly registered account. It checks the account
 * name shown and copied, the red dots on the notice and gift items, the dialog opened by the items
 * it taps, and the logout path. dotShown is the probe the test polls, because the dots change only
 * after work the test does not control. The order of steps matters: the gift dot is expected to
 * clear only after the gift item has been opened, and the notice dot only after the push messages
 * are marked read.
 */
package mobi.zendanix.integrate.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.BindChannelDialog;
import app.dialog.ModifyPasswordDialog;
import app.dialog2.WebViewDialog;
import smwl.login2.UserSession;
import smwl.message.PushMessageManager;
import smwl.picker.MessageCenterDialog;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class AccountCenterActivityTest {

    /** Whether the account centre's item shows its red dot. */
    public static boolean dotShown(AccountCenterActivity centre, String item) {
        // Looks up the red-dot view's id on the centre, then searches only inside the item's own
        // view. The dot found is then the one belonging to that item, not the first one on the
        // screen.
        return Screen.view(centre, item).findViewById(Screen.view(centre, "iv_red_circle").getId()).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsAndCopiesTheAccountOpensEachItemAndLogsOut() throws Exception {
        String name = Screen.unique("ac");
        MainActivity game = Screen.startAsNewMgAccount(name, "pw123456");
        AccountCenterActivity centre = Screen.openAccountCentre(game);
        assertEquals(name, ((TextView) Screen.view(centre, "tv_account")).getText().toString());
        Screen.tap(Screen.view(centre, "iv_copy"));
        ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(name, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the stand-in holds an unread system and player message and a gift for a new account
        Game.waitFor(() -> dotShown(centre, "rl_notice") && dotShown(centre, "rl_gift"));

        // Each row pairs an item's view name with the dialog class it must open. The classes are
        // compared with equals, so a subclass of the expected dialog would fail.
        Object[][] items = {{"rl_password", ModifyPasswordDialog.class}, {"rl_account_bind", BindChannelDialog.class},
                {"rl_notice", MessageCenterDialog.class}, {"rl_user_agreement", WebViewDialog.class},
                {"rl_privacy_policy", WebViewDialog.class}, {"rl_gift", WebViewDialog.class},
                {"rl_del_account", CommonDialog.class}};
        for (Object[] item : items) {
            Screen.tap(Screen.view(centre, (String) item[0]));
            Dialog shown = Screen.dialog();
            assertEquals(item[1], shown.getClass());
            // Web-backed items must load a page under the test server's base URL. The trailing
            // slash stops a host that merely begins with the same text from passing.
            if (shown instanceof WebViewDialog) {
                String url = shadowOf((WebView) Screen.view(shown, "web_view")).getLastLoadedUrl();
                assertTrue(url, url.startsWith(Game.server.getBaseUrl() + "/"));
            }
            // Each dialog is dismissed before the next tap, so every row starts from the centre
            // alone.
            shown.dismiss();
        }
        // The gift dot is expected to clear only because the gift item was opened in the loop
        // above.
        Game.waitFor(() -> !dotShown(centre, "rl_gift"));
        PushMessageManager.getInstance().markPushMessagesRead(centre);
        Game.waitFor(() -> !dotShown(centre, "rl_notice"));
        Screen.tap(Screen.view(centre, "rl_logout"));
        // Logout goes through a confirmation dialog. Only the confirm tap must produce
        // onLogoutSuccess and finish the centre.
        Screen.tap(Screen.dialog(), "tv_confirm_tips");
        assertTrue(Game.heard("onLogoutSuccess") && centre.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn(game));
    }
}
