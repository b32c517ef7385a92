package smwl.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import smwl.login2.UserSession;
import smwl.message.PushMessageManager;
import testutil.Game;
import testutil.Player;

@RunWith(RobolectricTestRunner.class)
public class ListDialogTest {

    @Test
    public void theAnnouncementsShowOneAfterAnother() {
        MainActivity game = Game.start();
        Player.guestLogin(game);
        Player.pause(); // showListDialog shares the dialogs' 200 ms repeated-tap guard with the login's dialogs
        PushMessageManager.getInstance().fetchAnnouncements(game, UserSession.getInstance().getLoginAccount(game));
        Game.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ListDialog);
        ListDialog dialog = (ListDialog) ShadowDialog.getLatestDialog();
        assertEquals("Launch event", ((TextView) Player.find("tv_title_base")).getText().toString());

        Player.tap("iv_top_right_base");
        assertFalse(dialog.isShowing());
    }
}
