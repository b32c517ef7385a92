package smwl.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.MainActivity;

import mobi.zendanix.integrate.common.ui.AccountCenterActivity;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import smwl.message.PushMessageManager;
import testutil.Game;
import testutil.Player;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogTest {

    @Test
    public void messageCentreListsOpensAndDeletesAndTheBadgeFollows() {
        MainActivity game = Game.start();
        Player.guestLogin(game);
        AccountCenterActivity centre = accountCentre(game);
        View dot = noticeDot(centre);
        Game.waitFor(() -> dot.getVisibility() == View.VISIBLE); // two unread messages

        centre.findViewById(id(centre, "rl_notice")).performClick();
        Game.waitFor(() -> Player.find("lv_message_notice") != null);
        PickerDialog dialog = (PickerDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) Player.find("lv_message_notice");
        Game.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);

        Player.pause();
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // opens and reads "Welcome"
        Game.waitFor(() -> PushMessageManager.getInstance().allUnreadCount == 1);
        Game.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(id(centre, "tv_del_notice_item")).performClick();
        Game.waitFor(() -> !dialog.isShowing());
        assertEquals(1, list.getAdapter().getItemCount());

        View dotAfter = noticeDot(accountCentre(game));
        Game.waitFor(() -> PushMessageManager.getInstance().allUnreadCount == 0);
        Game.waitFor(() -> dotAfter.getVisibility() != View.VISIBLE);
    }

    private static AccountCenterActivity accountCentre(MainActivity game) {
        GameMethod.getInstance().showAccountCenter(game);
        return Robolectric.buildActivity(AccountCenterActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    private static View noticeDot(Activity centre) {
        return centre.findViewById(id(centre, "rl_notice")).findViewById(id(centre, "iv_red_circle"));
    }

    private static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
