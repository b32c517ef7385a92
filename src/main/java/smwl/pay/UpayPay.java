/*
 * Sets up order creation for the Upay channel on top of OrderTask, giving its channel id and order
 * endpoint. It parses replies with the same RZOrderIdBean mapping as the Razer channel. On
 * success, dest_url is the form URL with the URL-encoded payment URL as its payment_url parameter.
 * No payway value is added, because addPayway is not overridden.
 */
package smwl.pay;

import com.google.gson.Gson;

import java.net.URLEncoder;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.object.RZOrderIdBean;

import org.json.JSONObject;

public class UpayPay extends OrderTask {

    @Override
    protected JSONObject parseOrderResponse(String response) {
        if (response == null) return null;
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        // An empty body gives a null bean and a null result; a malformed body throws here, before
        // the try.
        RZOrderIdBean orderBean = gson.fromJson(response, RZOrderIdBean.class);
        if (orderBean != null) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("response_code", orderBean.getCode());
                jsonObject.put("response_msg", orderBean.getMessage());

                if (orderBean.getCode() == 0 && orderBean.getData() != null) {
                    jsonObject.put("order_id", orderBean.getData().getOrder_id());
                    // Example: a payment URL containing "a b&c" is sent as "a+b%26c", so the form
                    // page receives it as one parameter value.
                    jsonObject.put("dest_url", orderBean.getData().getForm_url() + "?payment_url=" + URLEncoder.encode(orderBean.getData().getPayment_url(), "utf-8"));
                }
            } catch (Exception e) {
                // Encoding or put failures are only logged; response_code and response_msg are
                // already in the returned object.
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    protected int getChannelId() {
        return Constants.PayChannel.UBER;
    }

    @Override
    protected String getOrderUrl() {
        return "https://pay.shop.example/payment/upay/get_order_id";
    }

}
