/*
 * Reply of the Razer payment-status call: data.payment_status is 1 once the order is paid.
 */
package mobi.zendanix.integrate.object;

public class RZOrderStateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int payment_status;

        public int getPayment_status() {
            return payment_status;
        }
    }
}
