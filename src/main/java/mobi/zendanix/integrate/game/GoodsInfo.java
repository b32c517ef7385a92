/*
 * Immutable value for one product: display price text, the game's product id, currency code and
 * price in micros. All four are set once in the constructor and read through getters.
 */
package mobi.zendanix.integrate.game;

/**
 * 一个商品的本地化价格
 */
public class GoodsInfo {
    private final String price;        // 带货币符号的价格文字
    private final String productId;    // 游戏方商品 id
    private final String currencyCode;
    /**
     * Set apart from the price text; nothing here checks that the two agree.
     */
    private final long priceMicros;

    public GoodsInfo(String price, String productId, String currencyCode, long priceMicros) {
        this.price = price;
        this.productId = productId;
        this.currencyCode = currencyCode;
        this.priceMicros = priceMicros;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getPriceMicros() {
        return priceMicros;
    }
}
