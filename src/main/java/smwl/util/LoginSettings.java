/*
 * Copies the login-related parts of the SDK init response into the "init_file_name" preference
 * file through PrefsStore, and answers later UI queries from that file. Until saveInitData has
 * run, the queries return their defaults: FAQ off, no privacy popups, no extra login buttons. The
 * allowed login buttons are stored as one "##"-joined string. A Korean language label hides the
 * leadcode, line, twitter and yahoo logins whatever the server sends.
 */
package smwl.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.httputil.bean.InitSdkDataBean;

public class LoginSettings {
    /**
     * Created lazily by getInstance; it holds no fields of its own, because every value lives in
     * preferences.
     */
    private static LoginSettings INSTANCE;

    public static LoginSettings getInstance() {
        if (INSTANCE == null) {
            synchronized(LoginSettings.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginSettings();
                }
            }
        }
        return INSTANCE;
    }

    public boolean isFaqEnabled(Context context){
        // The FAQ shows only when the saved type is exactly 2. The default of 1 covers nothing
        // saved yet, and any other server value, such as 0 or 1, also hides it.
        return PrefsStore.getInstance().getInt(context, "init_file_name", "show_faq_key", 1) == 2;
    }

    public boolean isLeadcodeEnabled(Context context) {
        // 韩语版本不显示leadcode登录
        if("KO".equals(Conf.languageLabel)){
            return false;
        }
        return this.hasLoginButton(context, "leadcode");
    }

    public boolean isLineEnabled(Context context) {
        // 韩语版本不显示line登录
        if("KO".equals(Conf.languageLabel)){
            return false;
        }
        return this.hasLoginButton(context, "line");
    }

    public boolean isNewPrivacyShown(Context context) {
        return PrefsStore.getInstance().getBoolean(context, "init_file_name", "show_new_privacy_key", false);
    }

    public boolean isPrivacyShown(Context context) {
        return PrefsStore.getInstance().getBoolean(context, "init_file_name", "show_privacy_key", false);
    }

    public boolean isTwitterEnabled(Context context) {
        // 韩语版本不显示twitter登录
        if("KO".equals(Conf.languageLabel)){
            return false;
        }
        return this.hasLoginButton(context, "twitter");
    }

    public boolean isYahooEnabled(Context context) {
        // Same Korean rule as the other third-party logins, checked against the label
        // LanguageDetector writes.
        if("KO".equals(Conf.languageLabel)){
            return false;
        }
        return this.hasLoginButton(context, "yahoo");
    }

    /**
     * data and its channel config must be non-null, because getChannel_config() is dereferenced
     * many times without a check.
     */
    public void saveInitData(Context context, InitSdkDataBean.DataEntity data) {
        final List<String> buttonFlagList;
        boolean hasPrivacyPopup;
        boolean hasNewPrivacyPopup;

        if(data.getChannel_config().getOther_login_buttons() != null){
            buttonFlagList = data.getChannel_config().getOther_login_buttons();
        }else {
            buttonFlagList = new ArrayList<>();
        }

        // The forbidden-type list is replaced only when the server sends one; otherwise the value
        // from an earlier init stays in Conf.
        if(data.getChannel_config().getControl_login_type() != null){
            Conf.forbidLoginTypeList = data.getChannel_config().getControl_login_type();
        }

        int faq_show_type = data.getChannel_config().getShowFaqType();

        hasPrivacyPopup = "1".equals(data.getChannel_config().getPrivacy_popup());

        InitSdkDataBean.DataEntity.ChannelConfigEntity.ServicePopup servicePopup = data.getChannel_config().getService_popup();
        // "open_all" always shows the new privacy popup. "open" shows it only when the current
        // label is in langList: label "JA" with list ["JA","KO"] gives true. Any other type, or no
        // popup object, gives false.
        hasNewPrivacyPopup = servicePopup != null
                && (
                "open_all".equals(servicePopup.type)
                ||(
                "open".equals(servicePopup.type)
                && Conf.languageLabel != null
                && servicePopup.langList != null
                && servicePopup.langList.contains(Conf.languageLabel)
        ));

        // The whole file is wiped before writing, so a flag from an earlier init cannot survive.
        // Everything is read from data first, so an exception thrown above leaves the old values
        // in place.
        this.clearPrefs(context);
        if (buttonFlagList != null) {
            String buttonFlags = "";
            // Joins the flags with "##": ["line","twitter"] becomes "line##twitter". An empty list
            // stores "", which makes every hasLoginButton check false.
            for (String buttonFlag : buttonFlagList) {
                if(TextUtils.isEmpty(buttonFlags)){
                    buttonFlags = buttonFlag;
                }else {
                    buttonFlags = buttonFlags + "##" + buttonFlag;
                }
            }
            PrefsStore.getInstance().putString(context, "init_file_name", "login_key", buttonFlags);
        }
        PrefsStore.getInstance().putBoolean(context, "init_file_name", "show_privacy_key", hasPrivacyPopup);
        PrefsStore.getInstance().putBoolean(context, "init_file_name", "show_new_privacy_key", hasNewPrivacyPopup);
        PrefsStore.getInstance().putInt(context, "init_file_name", "show_faq_key", faq_show_type);
    }

    private boolean hasLoginButton(Context context, String login_type) {
        String result = PrefsStore.getInstance().getString(context, "init_file_name", "login_key", "");
        // This is a substring test, not a match on whole flags, so "twitter" is found in
        // "line##twitter".
        return !TextUtils.isEmpty(result) && result.contains(login_type);
    }

    private void clearPrefs(Context context) {
        PrefsStore.getInstance().clear(context, "init_file_name");
    }
}
