/*
 * Reply of the Google order calls: code, message and data with the order id and product id.
 */
package mobi.zendanix.integrate.httputil.bean;

public class OrderIdBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        private String product_id;

        public String getOrder_id() {
            return order_id;
        }

        public String getProduct_id() {
            return product_id;
        }
    }
}
