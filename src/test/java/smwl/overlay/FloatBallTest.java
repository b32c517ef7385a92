package smwl.overlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.base.MainActivity;

import mobi.zendanix.integrate.common.ui.AccountCenterActivity;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.Game;
import testutil.Player;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    @Test
    public void theFloatBallOpensTheAccountCentre() {
        MainActivity game = Game.start();
        Player.guestLogin(game);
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

    private static View view(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }
}
