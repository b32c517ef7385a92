package smwl.account;

/**
 * An order the server opened: its order id and the store's product id.
 */
public class OrderInfoResult {
    private String orderId;
    private String productId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
