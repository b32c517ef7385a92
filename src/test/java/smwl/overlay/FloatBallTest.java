/*
 * Shows the float ball for a fresh account and reads each image through the drawable resource it
 * was created from. It expects warning art for unread messages and the gift, then the notice art
 * clearing once messages are marked read while the gift mark stays. Tapping the logo reveals the
 * account panel, whose tap starts AccountCenterActivity; hiding the ball removes its views.
 */
package smwl.overlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screen.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.base.MainActivity;
import com.zendanix.overseas.sdk.R;

import mobi.zendanix.integrate.common.ui.AccountCenterActivity;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smwl.message.PushMessageManager;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    @Test
    public void theFloatBallMarksWhatIsUnreadAndOpensTheAccountCentre() {
        MainActivity game = Screen.startAsNewMgAccount(Screen.unique("ball"), "pw123456"); // two unread messages, a gift
        GameMethod.getInstance().showFloatBall(game, true);
        // Waits both for the view to be attached and for the notice art to be set, since the ball
        // can appear before the counts arrive.
        Game.waitFor(() -> view(game, "iv_left_logo_float") != null && art(game, "iv_notice_float") == R.drawable.sm_ic_float_notice_warn);
        assertEquals(R.drawable.sm_ic_float_button_left_warn, art(game, "iv_left_logo_float"));
        assertEquals(R.drawable.sm_ic_float_gift_warn, art(game, "iv_gif_float"));

        PushMessageManager.getInstance().markPushMessagesRead(game); // then the counts are refreshed
        // Only the notice art changes; the gift mark is checked again and must not follow the
        // messages.
        Game.waitFor(() -> art(game, "iv_notice_float") != R.drawable.sm_ic_float_notice_warn);
        assertEquals(R.drawable.sm_ic_float_gift_warn, art(game, "iv_gif_float"));

        view(game, "iv_left_logo_float").performClick();
        assertEquals(View.VISIBLE, view(game, "lay_account_float").getVisibility());
        view(game, "lay_account_float").performClick();
        assertEquals(AccountCenterActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        GameMethod.getInstance().showFloatBall(game, false);
        // Hiding the ball must detach its logo view, so the lookup returns null.
        Game.waitFor(() -> view(game, "iv_left_logo_float") == null);
    }

    /**
     * Returns the resource id the named ImageView's drawable was created from, for comparison with
     * R.drawable ids; a missing view fails with a NullPointerException.
     */
    private static int art(Activity game, String image) {
        return shadowOf(((ImageView) view(game, image)).getDrawable()).getCreatedFromResId();
    }
}
