package mobi.zendanix.integrate.common.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.zendanix.integrate.game.method.GameMethod;
import testutil.Game;

@RunWith(RobolectricTestRunner.class)
public class AccountCenterActivityTest {

    @Test
    public void showsTheAccount() {
        String name = "ac" + System.nanoTime() % 100000000;
        MainActivity game = Game.startAsNewMgAccount(name, "secret1");
        GameMethod.getInstance().showAccountCenter(game);
        Intent started = shadowOf(game).getNextStartedActivity();
        AccountCenterActivity center = Robolectric.buildActivity(AccountCenterActivity.class, started).setup().get();
        Game.waitFor(() -> true);
        android.widget.TextView tv = center.findViewById(smwl.util.ResourceUtil.getId(center, "tv_account"));
        assertEquals(name, tv.getText().toString());
    }
}
