/*
 * Gives OrderTask the PayPal channel id, its order endpoint and a parser for the order-id
 * response. On success the parser flattens the nested form parameters into one JSONObject next to
 * the order id and the form URL; otherwise the object carries only the code and the message.
 */
package smwl.pay;

import com.google.gson.Gson;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.object.PPOrderIdBean;

import org.json.JSONObject;

public class PayPalOrderRequest extends OrderTask {

    @Override
    protected int getChannelId() {
        return Constants.PayChannel.PAYPAL;
    }

    @Override
    protected String getOrderUrl() {
        return "https://billing.vendor.example/payment/paypal/get_order_id";
    }

    /**
     * Returns null for a null response or when Gson yields null. Otherwise response_code and
     * response_msg are always present.
     */
    @Override
    protected JSONObject parseOrderResponse(String response) {
        if (response == null) {
            return null;
        }

        JSONObject resultObject = null;
        Gson gson = new Gson();
        PPOrderIdBean orderIdBean = gson.fromJson(response, PPOrderIdBean.class);
        if (orderIdBean != null) {
            resultObject = new JSONObject();
            try {
                resultObject.put("response_code", orderIdBean.getCode());
                resultObject.put("response_msg", orderIdBean.getMessage());
                // The form fields are copied only when the code is 0 and data exists; each one is
                // read from the form_param object of data.
                if (orderIdBean.getCode() == 0 && orderIdBean.getData() != null) {
                    // 成功
                    resultObject.put("submit_url", orderIdBean.getData().getForm_param().getSubmit_url());
                    resultObject.put("business", orderIdBean.getData().getForm_param().getBusiness());
                    resultObject.put("item_name", orderIdBean.getData().getForm_param().getItem_name());
                    resultObject.put("item_number", orderIdBean.getData().getForm_param().getItem_number());
                    resultObject.put("currency_code", orderIdBean.getData().getForm_param().getCurrency_code());
                    resultObject.put("amount", orderIdBean.getData().getForm_param().getAmount());
                    resultObject.put("notify_url", orderIdBean.getData().getForm_param().getNotify_url());
                    resultObject.put("cancel_url", orderIdBean.getData().getForm_param().getCancel_url());
                    resultObject.put("return_url", orderIdBean.getData().getForm_param().getReturn_url());
                    resultObject.put("order_id", orderIdBean.getData().getOrder_id());
                    // dest_url takes the form URL, so callers read the target page from the same
                    // key as on the other channel.
                    resultObject.put("dest_url", orderIdBean.getData().getForm_url());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultObject;
    }
}
