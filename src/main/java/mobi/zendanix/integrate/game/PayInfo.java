/*
 * Immutable parameters of one payment: the game's order number, the store product id, amount,
 * currency as both a number and a code, and the game server id. ChannelSdk.pay hands it to
 * PayManager together with the last saved role.
 */
package mobi.zendanix.integrate.game;

/**
 * 一次支付的参数
 */
public class PayInfo {
    private final String cpOrderId;      // 游戏方订单号
    private final String channelOrderId; // 渠道商品 id（Google Play 的 product id）
    /**
     * A plain double; no unit or rounding is applied here.
     */
    private final double totalFee;
    private final int currency;          // 1 USD, 2 TWD, 3 HKD, 4 VND, 5 JPY, 6 KRW
    /**
     * Held apart from the numeric currency; the constructor does not check that they match.
     */
    private final String currencyCode;
    private final int gameServerId;

    public PayInfo(String cpOrderId, String channelOrderId, double totalFee, int currency, String currencyCode, int gameServerId) {
        this.cpOrderId = cpOrderId;
        this.channelOrderId = channelOrderId;
        this.totalFee = totalFee;
        this.currency = currency;
        this.currencyCode = currencyCode;
        this.gameServerId = gameServerId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public int getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getGameServerId() {
        return gameServerId;
    }
}
