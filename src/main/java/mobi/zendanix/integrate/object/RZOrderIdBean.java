/*
 * Holds a response with a code, a message and a DataBean of order, product and env strings plus
 * two URLs, form_url and payment_url. Setters store values unchecked, and getters return them as
 * stored. toString on both levels prints every field for logging.
 */
package mobi.zendanix.integrate.object;

public class RZOrderIdBean {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints data through DataBean's own toString, so the nested fields appear inline; null
        // fields print as the text null.
        return "RZOrderIdBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String env;
        private String form_url;
        private String order_id;
        /**
         * Kept apart from form_url; no code here prefers one URL or fills one from the other, so
         * either may be null.
         */
        private String payment_url;
        private String product_desc;
        private String product_id;

        public String getEnv() {
            return env;
        }

        public String getForm_url() {
            return form_url;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPayment_url() {
            return payment_url;
        }

        public String getProduct_desc() {
            return product_desc;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setEnv(String env) {
            this.env = env;
        }

        public void setForm_url(String form_url) {
            this.form_url = form_url;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPayment_url(String payment_url) {
            this.payment_url = payment_url;
        }

        public void setProduct_desc(String product_desc) {
            this.product_desc = product_desc;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        @Override
        public String toString() {
            // Covers all six DataBean fields, in an order other than declaration order.
            return "DataBean{" +
                    "order_id='" + order_id + '\'' +
                    ", product_id='" + product_id + '\'' +
                    ", product_desc='" + product_desc + '\'' +
                    ", env='" + env + '\'' +
                    ", form_url='" + form_url + '\'' +
                    ", payment_url='" + payment_url + '\'' +
                    '}';
        }
    }
}
