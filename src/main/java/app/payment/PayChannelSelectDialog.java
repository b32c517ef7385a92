/*
 * Lets the player pick a payment channel for one order and reports the choice through
 * PayChannelSelectListener. Callers get a fresh dialog from getInstance, then set the pay info,
 * channel types and listener; initViews reads payInfo and channelTypes, so they must be set before
 * it runs. initViews turns each type string into an entry in channelInfos through PayHelper,
 * preselects a default, and shows the entries in a grid whose adapter reports taps to onResult.
 * Confirm reports an event, hands the selected id to the listener and dismisses, while the close
 * button, the back button and system back all lead to onCancel.
 */
package app.payment;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.account.view.GridDivider;
import mobi.zendanix.integrate.common.ui.BasePayDialog;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.pay.adapter.PayItemAdapter;
import app.account.intcallback.CodeCallback;
import smwl.log.Logger;
import smwl.login2.UserSession;
import app.model.SdkUser;
import smwl.pay.PayHelper;
import smwl.skin.SkinManager;
import smwl.event.EventLogger;
import smwl.util.ResourceUtil;
import smwl.util.ViewUtil;

public class PayChannelSelectDialog extends BasePayDialog implements CodeCallback {

    /**
     * Holds the most recent dialog from getInstance, which is the only place it is assigned.
     */
    protected static PayChannelSelectDialog instance = null;
    private PayInfo payInfo;

    /**
     * A raw list of channel type strings. applyChannelItems casts each element to String, so any
     * other element type throws ClassCastException.
     */
    private List channelTypes;

    private PayChannelSelectListener channelListener;

    /**
     * A raw list that PayHelper fills. onResult treats each element as an SdkUser whose autoLogin
     * flag marks the selection and whose loginType is the channel id.
     */
    private ArrayList channelInfos = new ArrayList<>();
    private PayItemAdapter channelAdapter;

    private TextView moneyView;
    private Button payButton;

    /**
     * -1 means nothing is selected; initViews enables the pay button only when the default is not
     * -1. onResult sets the id from a tapped entry.
     */
    private int selectedChannelId;
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // 埋点：支付方式界面提交埋点上报
            String account = UserSession.getInstance().getLoginAccount(hostActivity);
            // The tracking report goes out before the listener hears of the choice, using the
            // login account for both account arguments.
            EventLogger.report(context, "4", 7, account, account);

            if (channelListener != null) {
                channelListener.onChannelSelected(selectedChannelId);
            }

            dismiss();
        }
    };

    private PayChannelSelectDialog(Activity activity) {
        super(activity);
    }

    private void applyChannelItems() {
        if (channelTypes != null) {
            // Entries are appended without clearing channelInfos first, so each call adds the
            // channels again.
            for (int i = 0; i < channelTypes.size(); i++) {
                String type = (String) channelTypes.get(i);
                PayHelper.addPayChannel(context, type, channelInfos);
            }
        }
    }

    @Override
    protected void initViews() {
        setTitleText(getStringByName("order_payment"));
        moneyView = (TextView) findViewByName("tv_money_pay");
        setPayInfo(payInfo);

        applyChannelItems();
        // PayHelper picks the default from the built list. A result of -1 leaves the pay button in
        // its layout state until the user taps a channel.
        selectedChannelId = PayHelper.getDefaultChannel(context, channelInfos);

        channelAdapter = new PayItemAdapter(context, channelInfos);
        RecyclerView channelListView = (RecyclerView) findViewByName("lv_pay");
        RecyclerView.LayoutManager layoutManager;

        // Landscape gets three columns. Portrait and any other orientation value fall to the else
        // branch with two.
        int orientation = hostActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            layoutManager = new GridLayoutManager(context, 3);
        } else {
            // 竖屏
            layoutManager = new GridLayoutManager(context, 2);
        }

        // A 5 dp gap, converted to pixels, separates the grid cells.
        channelListView.addItemDecoration(new GridDivider(ResourceUtil.dip2px(context, 5.0F)));
        channelListView.setLayoutManager(layoutManager);
        channelListView.setAdapter(channelAdapter);
        // Registers this dialog as the adapter's CodeCallback, whose onResult receives a list
        // position.
        channelAdapter.setListener(this);

        payButton = (Button) findViewByName("btn_pay");
        payButton.setOnClickListener(confirmClickListener);

        if (selectedChannelId != -1) {
            // 如果自动选中支持支付方式
            payButton.setEnabled(true);
        }

        //皮肤
        TextView amountLabelView = (TextView) findViewByName("tv_pay_label");
        TextView chooseLabelView = (TextView) findViewByName("tv_choose_pay_way");
        SkinManager.applyTextView(context, amountLabelView, "default_conf.page.normal_text");
        SkinManager.applyTextView(context, chooseLabelView, "default_conf.page.normal_text");
        SkinManager.applyTextView(context, moneyView, "default_conf.page.highlight_text");
        SkinManager.applyButton(context, payButton, "default_conf.page.bottom_button");
        SkinManager.applyView(context, rootView, "page_pay_list");

        ViewUtil.applyClickEffect(payButton);

    }

    @Override
    protected String getLayoutName() {
        return "sm_pay_channel_select_layout";
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void onCloseClicked() {
        // The dialog closes first and the listener then hears onCancel. Back presses reach this
        // path too.
        dismiss();
        if (channelListener != null) {
            channelListener.onCancel();
        }
    }

    @Override
    protected void onBackClicked() {

        // The back button takes the close path, so the listener is told onCancel in both cases.
        onCloseClicked();
    }

    @Override
    public void onBackPressed() {
        // System back is routed the same way, so it also reports onCancel.
        onBackClicked();
    }

    /**
     * 设置支付的内容
     */
    public void setPayInfo(PayInfo payInfo) {
        // This can be called before the views exist. Then moneyView is null and only the field is
        // stored, and initViews calls it again to fill in the text. A non-null currency code wins:
        // a fee of 100 with code "EUR" shows "100 EUR". Without a code, the currency constant
        // picks a prefix; a currency matching none of the listed ones leaves the text unchanged.
        this.payInfo = payInfo;
        if (this.payInfo != null) {
            if (moneyView != null) {
                if (payInfo.getCurrencyCode() != null) {
                    moneyView.setText(payInfo.getTotalFee() + " " + payInfo.getCurrencyCode());
                } else {
                    if (payInfo.getCurrency() == Constants.USD) {
                        moneyView.setText("USD$" + payInfo.getTotalFee());
                    } else if (payInfo.getCurrency() == Constants.TWD) {
                        moneyView.setText("TWD$" + payInfo.getTotalFee());
                    } else if (payInfo.getCurrency() == Constants.HKD) {
                        moneyView.setText("HKD$" + payInfo.getTotalFee());
                    } else if (payInfo.getCurrency() == Constants.VND) {
                        moneyView.setText("VND\u20ab" + payInfo.getTotalFee());
                    } else if (payInfo.getCurrency() == Constants.JPY) {
                        moneyView.setText("JPY\u00a5" + payInfo.getTotalFee());
                    } else if (payInfo.getCurrency() == Constants.KRW) {
                        moneyView.setText("KRW\u20a9" + payInfo.getTotalFee());
                    }
                }
            }
        }
    }

    /**
     * 设置支持的支付方式
     */
    public void setPayTypes(List channelTypes) {
        // Only stored here. The list is read when initViews builds the channel entries.
        this.channelTypes = channelTypes;
    }


    /**
     * Each call replaces the static instance with a new dialog tied to the given activity.
     */
    public static PayChannelSelectDialog getInstance(Activity activity) {
        // A fresh dialog each time, so it belongs to this activity and lists only this call's channels.
        instance = new PayChannelSelectDialog(activity);
        return instance;
    }


    @Override
    public void onResult(int position) {

        // Every entry's flag is cleared before the tapped one is set, so at most one entry is
        // marked. A position past the end marks nothing and keeps the previous id, but the pay
        // button is still enabled.
        for (int i = 0; i < channelInfos.size(); i++) {
            SdkUser channel = (SdkUser) channelInfos.get(i);
            channel.autoLogin = false;
        }
        if (channelInfos.size() > position) {
            SdkUser channel = (SdkUser) channelInfos.get(position);
            channel.autoLogin = true;
            selectedChannelId = channel.loginType;
            Logger.log(" ", "点击了支付: " + channel.nickname + " channel: " + selectedChannelId);
        }
        payButton.setEnabled(true);
        // The full refresh lets the adapter redraw the cleared and newly set marks.
        channelAdapter.notifyDataSetChanged();
    }

    public void setPayChannelSelectListener(PayChannelSelectListener channelListener) {
        this.channelListener = channelListener;
    }

    /**
     * onChannelSelected receives selectedChannelId when the pay button is pressed. onCancel fires
     * when the user closes or backs out.
     */
    public interface PayChannelSelectListener {

        void onChannelSelected(int channelId);

        void onCancel();
    }

}
