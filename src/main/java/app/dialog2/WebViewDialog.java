/*
 * Shows a web page inside a dialog, with the title and address chosen from the page type given at
 * construction. For the privacy, agreement and gift types, initView builds the address from the
 * configured URL plus account parameters. The notice-detail type loads the address passed to the
 * three-argument constructor.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.view.GameWebView;

import smwl.log.Logger;
import smwl.network.CommonUrlParams;
import smwl.util.UrlConfig;

public class WebViewDialog extends BaseDialog {

    private GameWebView webView;

    private String url = "";

    private int pageType = 0;

    public WebViewDialog(Context context, int pageType) {
        super(context);
        this.pageType = pageType;
    }

    //手动从外部设置 url 的构造函数
    public WebViewDialog(Context context, int pageType, String url) {
        super(context);
        this.pageType = pageType;
        this.url = url;
    }

    @Override
    protected String getLayoutName() {
        return "sm_web_layout";
    }

    @Override
    protected void onCloseClick() {
        dismiss();
    }

    @Override
    protected void initView() {
        if (pageType == Constants.WebDialogType.PRIVACY) {
            setTitleText(getStringByName("privacy_policy"));
            url = CommonUrlParams.appendAccountParams(getContext(), UrlConfig.getInstance().getPrivacyUrl());
            //隐私协议地址加入 c= 参数
            url += "&c=" + Conf.companyId;

        } else if (pageType == Constants.WebDialogType.USER_AGREEMENT) {
            setTitleText(getStringByName("user_agreement"));
            url = CommonUrlParams.appendAccountParams(getContext(), UrlConfig.getInstance().getAgreementUrl());
            url += "&c=" + Conf.companyId;

        } else if (pageType == Constants.WebDialogType.GIFT) {
            setTitleText(getStringByName("flow_gift_title"));
            url = CommonUrlParams.appendAccountParams(getContext(), UrlConfig.getInstance().getGiftUrl());
        } else if (pageType == Constants.WebDialogType.NOTICE_DETAIL){
            setTitleText(getStringByName("flow_notice_title"));
            //自带url
        }
        webView = (GameWebView) findViewByName("web_view");
        Logger.debug("WebViewDialog URL = " + url);
        webView.loadUrl(url);

    }

    protected void initView(View view) {

    }

    @Override
    protected void onBackClick() {
        // Back first walks the web view's history and dismisses only once there is no earlier
        // page, while the close button always dismisses at once.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            dismiss();
        }
    }

}
