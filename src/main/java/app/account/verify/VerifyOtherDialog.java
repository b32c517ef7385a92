/*
 * Verifies a third-party login, given by accountType, by having the user sign in with it again.
 * onCreate registers on EventBus, and dismiss unregisters. 200 ms after initViews,
 * loadOtherAccountInfo fills the account label from BindManager. The verify link calls
 * LoginManager.login with the VERIFY operation, and a "verify_other_success" event marks the state
 * verified and restyles the link. Next is refused until then. Afterwards it dismisses and opens
 * DeleteGameInfoDialog when VerifyManager's step is 2, or calls verifyNextItem otherwise.
 */
package app.account.verify;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mobi.zendanix.integrate.account.api.BindInfoApi;
import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.account.callback.BindInfoCallback;
import account.flow.BindManager;
import account.flow.VerifyManager;
import smwl.login2.LoginManager;
import smwl.login2.UserSession;
import smwl.model2.SdkEvent;
import smwl.params.LoginParams;
import smwl.skin.SkinManager;
import smwl.util.DialogHelper;
import smwl.util.ResourceUtil;
import smwl.util.ThreadDispatcher;
import smwl.util.ToastHelper;

public class VerifyOtherDialog extends BaseDialog{
    /**
     * Starts at the unverified value 2. Only the success event sets it to verifiedValue, and
     * nothing resets it while the dialog lives.
     */
    private int verifyState  = 2;
    private final int verifiedValue = 1;
    private final int unverifiedValue= 2;
    /**
     * Compared against the client login type constants, both for the label and for the login
     * request.
     */
    private int accountType;
    private String title;
    private TextView otherAccountText;
    private TextView verifyButton;

    @Override
    protected void onBack() {
         dismiss();
         DialogHelper.postCloseAccountDialog(activity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering in dismiss ties the subscription to the dialog, since every close path
        // calls dismiss.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        setTitleText(title);
        Button nextButton = (Button) findView("btn_next");
        otherAccountText = (TextView) findView("tv_name_verify_other");
        verifyButton = (TextView) findView("btn_verify");
        nextButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        SkinManager.applyTextView(context, verifyButton, "default_conf.page.clickable_text");
        SkinManager.applyButton(context, nextButton, "page_manual_check.confirm_button");
        SkinManager.applyTextView(context, this.titleView, "page_check_account");
        // Deferred 200 ms on the main thread; until then the label shows the layout's text.
        ThreadDispatcher.getInstance().postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                loadOtherAccountInfo();
            }
        },200L);
    }

    public void loadOtherAccountInfo(){
        // Skipped unless the account has more than one login type, which leaves the label as laid
        // out.
        if(UserSession.getInstance().hasMultipleLoginTypes(context)){
            BindManager.getInstance().fetchBindInfo(context, new BindInfoCallback() {
                @Override
                public void onBindInfoLoaded(BindInfoApi.Data bindInfo) {
                    // Label is "account_info" text, a full-width colon, then name(account). For
                    // example, a Google binding named A with account a@x gives "…：A(a@x)". An
                    // accountType matching none of the branches leaves only the prefix.
                    String tips = getString("account_info")+"：";
                    if(accountType==Constants.ClientLoginType.GOOGLE){
                        tips+=bindInfo.googleName+"("+bindInfo.googleAccount+")";
                    }else if(accountType==FacebookController.getFacebookClientLoginType()){
                        tips+=FacebookController.getFacebookBindInfoName(bindInfo)+"("+FacebookController.getFacebookBindInfoAccount(bindInfo)+")";
                    }else if(accountType==Constants.ClientLoginType.LINE){
                        tips+=bindInfo.lineName+"("+bindInfo.lineAccount+")";
                    }else if(accountType==Constants.ClientLoginType.TWITTER){
                        tips+=bindInfo.twitterName+"("+bindInfo.twitterAccount+")";
                    } else if(accountType==Constants.ClientLoginType.YAHOO){
                        tips+=bindInfo.yahooName+"("+bindInfo.yahooAccount+")";
                    }

                    otherAccountText.setText(tips);
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
       dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so the guard keeps a repeated
        // onCreate harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onViewClick(View v) {
        if(v.getId()==getResId("btn_next")){
            // Next is blocked until the success event has set verifyState; the toast asks the user
            // to tap verify.
            if(verifyState==unverifiedValue){
                ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity,"tap_to_verify"));
            }else{
                dismiss();
                // Step 2 leads to the game-data dialog; any other step moves on to the next
                // pending verification item.
                if(VerifyManager.getInstance().getVerifyStep()==2){
                    DialogHelper.showDeleteGameInfoDialog(activity);
                }else{
                    VerifyManager.getInstance().verifyNextItem(activity);
                }
            }
        }
        else if(v.getId()==getResId("btn_verify")){
               // This dialog learns of a successful login only through the verify_other_success
               // event handled below.
               LoginManager.getInstance().login(activity, new LoginParams(accountType, Constants.Operation.VERIFY), null);
        }
    }

    @Override
    protected void onCancel() {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent info) {
        if (info == null) {
            return;
        }
        // Other event names are ignored.
        if("verify_other_success".equals(info.name)){
            //第三方验证后
            verifyState=verifiedValue;

            verifyButton.setBackgroundColor(Color.parseColor("#ffffff"));
            verifyButton.setText(getString("verification_succeed"));
            verifyButton.setTextColor(Color.parseColor("#FFA424"));
            // Made unclickable so a verified account cannot start another login from this dialog.
            verifyButton.setClickable(false);
        }
    }

    public VerifyOtherDialog(Context context, int accountType, String title) {
        super(context);
        this.accountType = accountType;
        this.title = title;
    }

    @Override
    protected String getLayoutName() {
        return "sm_verify_other_layout";
    }
}
