/*
 * Walks the message centre opened from the account centre as a guest. The list shows two messages;
 * opening one marks it read and lowers PushMessageManager's unread count, and deleting the other
 * closes the dialog. A reopened account centre must drop its notice dot once the count reaches
 * zero. The notices tab is then checked to delete its item as well.
 */
package smwl.picker;

import static mobi.zendanix.integrate.common.ui.AccountCenterActivityTest.dotShown;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.base.MainActivity;

import mobi.zendanix.integrate.common.ui.AccountCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import smwl.message.PushMessageManager;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterDialogTest {

    @Test
    public void messageCentreListsOpensAndDeletesMessagesAndNoticesAndTheBadgeFollows() {
        MainActivity game = Game.start();
        Screen.guestLogin();
        AccountCenterActivity centre = Screen.openAccountCentre(game);
        Game.waitFor(() -> dotShown(centre, "rl_notice")); // two unread messages

        Screen.tap(Screen.view(centre, "rl_notice"));
        MessageCenterDialog dialog = Screen.waitForDialog(MessageCenterDialog.class);
        RecyclerView list = (RecyclerView) Screen.view(dialog, "lv_message_notice");
        // Also waits for the second row's view holder, since rows are bound after layout and its
        // delete button is needed below.
        Game.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);

        Screen.tap(list.findViewHolderForAdapterPosition(0).itemView); // opens and reads "Welcome"
        Game.waitFor(() -> PushMessageManager.getInstance().allUnreadCount == 1);
        // Opening an item shows another dialog; waiting until it is the latest one confirms it
        // opened.
        Game.waitFor(() -> ShadowDialog.getLatestDialog() != dialog);

        Screen.tap(Screen.view(list.findViewHolderForAdapterPosition(1).itemView, "tv_del_notice_item"));
        Game.waitFor(() -> !dialog.isShowing());
        // After the delete the adapter holds a single item.
        assertEquals(1, list.getAdapter().getItemCount());

        AccountCenterActivity after = Screen.openAccountCentre(game);
        // The fresh account centre must see no unread messages left before its dot is checked.
        Game.waitFor(() -> PushMessageManager.getInstance().allUnreadCount == 0);
        Game.waitFor(() -> !dotShown(after, "rl_notice"));

        Screen.tap(Screen.view(after, "rl_notice")); // the notices tab deletes too
        MessageCenterDialog notices = Screen.waitForDialog(MessageCenterDialog.class);
        // Switches to the notices tab, where one item is expected before it is deleted.
        Screen.tap(notices, "tv_sys_msg_notice");
        RecyclerView noticeList = (RecyclerView) Screen.view(notices, "lv_message_notice");
        Game.waitFor(() -> noticeList.getAdapter().getItemCount() == 1 && noticeList.findViewHolderForAdapterPosition(0) != null);
        Screen.tap(Screen.view(noticeList.findViewHolderForAdapterPosition(0).itemView, "tv_del_notice_item"));
        Game.waitFor(() -> !notices.isShowing());
    }
}
