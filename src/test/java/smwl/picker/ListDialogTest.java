package smwl.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smwl.login2.UserSession;
import smwl.message.PushMessageManager;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class ListDialogTest {

    @Test
    public void theAnnouncementsShowOneAfterAnother() {
        MainActivity game = Game.start();
        Screen.guestLogin();
        Screen.pause(); // showListDialog shares the dialogs' 200 ms repeated-tap guard with the login's dialogs
        PushMessageManager.getInstance().fetchAnnouncements(game, UserSession.getInstance().getLoginAccount(game));
        ListDialog dialog = Screen.waitForDialog(ListDialog.class);
        assertEquals("Launch event", ((TextView) Screen.view("tv_title_base")).getText().toString());

        Screen.tap("iv_top_right_base");
        assertFalse(dialog.isShowing());
    }
}
