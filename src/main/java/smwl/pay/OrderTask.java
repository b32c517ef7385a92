package smwl.pay;

import android.app.Activity;
import android.content.Context;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.sdk.ChannelPayCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.payment.WebPayDialog;
import smwl.callback.HttpCallback;
import smwl.event.EventLogger;
import smwl.log.Logger;
import smwl.login2.UserSession;
import smwl.network.HttpClient;
import smwl.util.OverlayManager;

/**
 * A web pay channel: posts the order to the channel's order URL, then opens the page at the
 * order's dest_url in a WebPayDialog. Subclasses parse the reply into response_code, response_msg,
 * order_id and dest_url (PayPal adds its form fields, which the page reads back).
 */
public abstract class OrderTask implements PayItem {

    protected abstract int getChannelId();

    protected abstract String getOrderUrl();

    protected abstract JSONObject parseOrderResponse(String response);

    /** Channels that share one order URL name themselves here. */
    protected void addPayway(JSONObject params) throws JSONException {
    }

    /** Whether dest_url is opened with the SDK's common parameters appended. */
    protected boolean appendsCommonParams() {
        return true;
    }

    @Override
    public void pay(final Activity activity, RoleInfo roleInfo, PayInfo payInfo, final ChannelPayCallback callback) {
        if (roleInfo == null) {
            OverlayManager.getInstance().hideLoading();
            callback.onPayFailed(Constants.PAY_FAILED, "roleInfo = null");
            return;
        }
        Context context = activity.getApplicationContext();
        JSONObject params = EventLogger.buildOrderParams(context, UserSession.getInstance().getLoginAccount(context), roleInfo, payInfo);
        try {
            params.put(Constants.Json.KEY_PAYWAY_ID, getChannelId());
            addPayway(params);
        } catch (JSONException e) {
            OverlayManager.getInstance().hideLoading();
            callback.onPayFailed(Constants.PAY_FAILED, e.getMessage());
            return;
        }
        HttpClient.getInstance().post(context, getOrderUrl(), params, new HttpCallback() {
            @Override
            public void onFinish(String response) {
                OverlayManager.getInstance().hideLoading();
                JSONObject result = parseOrderResponse(response);
                if (result == null) {
                    callback.onPayFailed(Constants.PAY_FAILED, "order response error");
                    return;
                }
                int code = result.optInt("response_code", Constants.PAY_FAILED);
                Logger.log(" ", OrderTask.this.getClass().getName() + " order: " + result);
                if (code == 0) {
                    new WebPayDialog(activity, result.optString("dest_url"), result.toString(), callback,
                            result.optString("order_id"), getChannelId(), appendsCommonParams()).show();
                } else {
                    callback.onPayFailed(code, result.optString("response_msg"));
                }
            }

            @Override
            public void onError(String message) {
                OverlayManager.getInstance().hideLoading();
                callback.onPayFailed(Constants.PAY_FAILED, message);
            }
        });
    }

    /** A web order leaves nothing to restore when the activity comes back. */
    @Override
    public void cancel() {
    }
}
