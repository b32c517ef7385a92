package mobi.zendanix.integrate.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.MainActivity;

import mobi.zendanix.integrate.game.GameSDKFacebookShareListener;
import mobi.zendanix.integrate.game.method.GameMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testutil.Game;

@RunWith(RobolectricTestRunner.class)
public class SdkExpandTest {

    @Test
    public void aShareReachesTheBackendAndTheShareListener() {
        MainActivity game = Game.start();
        List<String> heard = new CopyOnWriteArrayList<>();
        GameMethod.getInstance().setGameSDKFacebookShareListener(new GameSDKFacebookShareListener() {
            public void onShareSuccess() {
                heard.add("success");
            }

            public void onShareFailed(int code, String msg) {
                heard.add("failed " + code);
            }

            public void onShareCancel() {
                heard.add("cancel");
            }
        });
        GameMethod.getInstance().setGameSDKFacebookLikeCountListener(count -> heard.add("likes " + count));
        Game.server.requests.clear();

        GameMethod.getInstance().facebookShare();
        Game.waitFor(() -> Game.server.requests.contains("/FbShare/share_statistic"));
        assertEquals(List.of("success"), heard);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Come and play Demo Game."));

        GameMethod.getInstance().getFacebookLikeCount();
        Game.waitFor(() -> heard.size() == 2);
        assertEquals("likes 0", heard.get(1));
    }
}
