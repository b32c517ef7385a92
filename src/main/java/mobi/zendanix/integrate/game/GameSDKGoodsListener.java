/*
 * Receives the untyped goods list on success, or a message on failure.
 */
package mobi.zendanix.integrate.game;

import java.util.List;

public interface GameSDKGoodsListener {
    /**
     * @param goodsList GoodsInfo 列表
     */
    void onGoodsSuccess(List goodsList);

    void onGoodsFailed(String message);
}
