package smwl.pay;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.sdk.ChannelPayCallback;
import mobi.zendanix.integrate.game.sdk.ChannelPaySelectCallback;

import app.model.SdkUser;
import app.payment.PayChannelSelectDialog;
import smwl.util.DialogHelper;
import smwl.util.OverlayManager;
import smwl.util.ResourceUtil;

/**
 * Builds the pay channels and shows the channel chooser. A channel is named by its type, which
 * also names its icon (sm_ic_pay_&lt;type&gt;) and its label (pay_channel_&lt;type&gt;).
 */
public class PayHelper {

    private static final String[] TYPES = {"google", "mycard", "paypal", "razer", "uber", "vnpay",
            "razer_card", "xsolla", "paymentwall"};
    private static final int[] CHANNEL_IDS = {Constants.PayChannel.GOOGLE_PAY, Constants.PayChannel.MYCARD,
            Constants.PayChannel.PAYPAL, Constants.PayChannel.RAZER, Constants.PayChannel.UBER,
            Constants.PayChannel.VN_PAY, Constants.PayChannel.RAZER_CARD, Constants.PayChannel.XSOLLA,
            Constants.PayChannel.PAYMENTWALL};

    /** The pay channels; every PayManager starts with this list. */
    private static final List payItems = new ArrayList<PayItem>();

    static List getPayItems() {
        return payItems;
    }

    /**
     * Runs once the SDK is initialised: connects Google Play billing and fills the pay channels.
     */
    public static void start(Activity activity) {
        payItems.clear();
        payItems.add(GooglePayManager.getInstance(activity));
        payItems.add(new MyCardOrderRequest());
        payItems.add(new PayPalOrderRequest());
        payItems.add(new RazerPay());
        payItems.add(new UpayPay());
        payItems.add(new VnpayPay());
        payItems.add(new RazerCardPay());
        payItems.add(new XsollaPay());
        payItems.add(new PaymentwallPay());
    }

    /**
     * Shows the chooser for the given channels. The chosen channel is reported to selectCallback
     * and then pays under a loading overlay; closing the chooser reports onPayCancel.
     */
    public static void showPaySelect(final Activity activity, final RoleInfo roleInfo, final PayInfo payInfo,
                                     final List payItems, final ChannelPayCallback callback,
                                     final ChannelPaySelectCallback selectCallback) {
        List types = new ArrayList();
        for (int i = 0; i < payItems.size(); i++) {
            types.add(TYPES[indexOf(getChannelId((PayItem) payItems.get(i)))]);
        }
        DialogHelper.showPayChannelSelectDialog(activity, roleInfo, payInfo, types, new PayChannelSelectDialog.PayChannelSelectListener() {
            @Override
            public void onChannelSelected(int channelId) {
                for (int i = 0; i < payItems.size(); i++) {
                    PayItem payItem = (PayItem) payItems.get(i);
                    if (getChannelId(payItem) == channelId) {
                        selectCallback.onPayItemSelected(payItem);
                        OverlayManager.getInstance().showLoading(activity);
                        payItem.pay(activity, roleInfo, payInfo, callback);
                        return;
                    }
                }
            }

            @Override
            public void onCancel() {
                callback.onPayCancel();
            }
        });
    }

    /**
     * Appends the chooser row of the channel type: label, icon name, not checked, channel id, type.
     */
    public static void addPayChannel(Context context, String type, ArrayList channelInfos) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                channelInfos.add(new SdkUser(ResourceUtil.getString(context, "pay_channel_" + type),
                        "sm_ic_pay_" + type, false, CHANNEL_IDS[i], type));
            }
        }
    }

    /**
     * Checks the first row and returns its channel id, or -1 when there is no row.
     */
    public static int getDefaultChannel(Context context, ArrayList channelInfos) {
        if (channelInfos.isEmpty()) {
            return -1;
        }
        SdkUser channel = (SdkUser) channelInfos.get(0);
        channel.autoLogin = true;
        return channel.loginType;
    }

    private static int getChannelId(PayItem payItem) {
        if (payItem instanceof OrderTask) {
            return ((OrderTask) payItem).getChannelId();
        }
        return Constants.PayChannel.GOOGLE_PAY;
    }

    private static int indexOf(int channelId) {
        for (int i = 0; i < CHANNEL_IDS.length; i++) {
            if (CHANNEL_IDS[i] == channelId) {
                return i;
            }
        }
        return -1;
    }
}
