package smwl.overlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screen.view;

import android.view.View;

import com.base.MainActivity;

import mobi.zendanix.integrate.common.ui.AccountCenterActivity;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    @Test
    public void theFloatBallOpensTheAccountCentre() {
        MainActivity game = Game.start();
        Screen.guestLogin();
        GameMethod.getInstance().showFloatBall(game, true);
        Game.waitFor(() -> view(game, "iv_left_logo_float") != null);

        view(game, "iv_left_logo_float").performClick();
        assertEquals(View.VISIBLE, view(game, "lay_account_float").getVisibility());
        view(game, "lay_account_float").performClick();
        assertEquals(AccountCenterActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        GameMethod.getInstance().showFloatBall(game, false);
        Game.waitFor(() -> view(game, "iv_left_logo_float") == null);
    }
}
