/*
 * Checks that the game's getGoods call returns products built from the backend's ids and the
 * billing store's details, once the SDK has loaded them after start.
 */
package app.billing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.zendanix.integrate.game.method.GameMethod;
import testutil.Game;

@RunWith(RobolectricTestRunner.class)
public class PlayBillingManagerTest {

    @Test
    public void getGoodsGivesTheGameTheServersProductsWithTheirStoreDetails() {
        Game.start();
        // The SDK loads the goods after init (/sdk/product_ids, then the store's details).
        Game.waitFor(() -> PlayBillingManager.getInstance().getGoodsInfo("demo.gems.500") != null);
        GameMethod.getInstance().getGoods();
        Game.waitFor(() -> Game.heard("onGoodsSuccess"));
        // Game.toGame holds the callback strings sent to the game, and the first onGoodsSuccess
        // string carries the goods.
        String goods = Game.toGame.stream().filter(m -> m.startsWith("onGoodsSuccess:")).findFirst().get();
        assertTrue(goods, goods.contains("gems_100") && goods.contains("gems_500") && goods.contains("priceMicros"));
    }
}
