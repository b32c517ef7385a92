/*
 * A dialog that takes a lead code typed twice and checks that it is 6 to 20 characters long and
 * that both entries match. After the user confirms in a common dialog, it passes both values to
 * LeadCodeManager.sendLeadCode with itself as the dialog. It registers with EventBus in onCreate
 * and dismisses itself on a "close_bind_dialog" SdkEvent. Every dismissal unregisters it and
 * cancels EmailCodeSender's countdown.
 */
package smwl.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import mobi.zendanix.integrate.common.ui.BaseDialog;
import mobi.zendanix.integrate.common.ui.CommonDialog;
import mobi.zendanix.integrate.view.SmButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.flow.LeadCodeManager;
import app.email.EmailCodeSender;
import smwl.model2.SdkEvent;
import smwl.util.DialogHelper;
import smwl.util.ToastHelper;

/**
 * 设置并发送引导码
 */
public class SendLeadCodeDialog extends BaseDialog {
	private EditText passwordInput;
	private EditText confirmInput;


	public SendLeadCodeDialog(Context context) {
		super(context);
	}

	@Override
	protected String getLayoutName() {
		return "sm_send_lead_code_layout";
	}

	@Override
	protected void initView() {
		setTitleText(getResString("lead_code"));

		// The inputs reuse the layout's email-bind ids: ed_bundle_email holds the first entry and
		// ed_bundle_email_verify the repeat.
		passwordInput=(EditText) findView("ed_bundle_email");
		confirmInput=(EditText) findView("ed_bundle_email_verify");
		confirmInput.setSingleLine();
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		SmButton sendButton = (SmButton) findView("btn_bundle_email");
		sendButton.setOnClickListener(this);

		
	}

	@Override
	protected void onViewClick(View v) {
		int id = v.getId();
		if(id==getResId("btn_bundle_email")){
			final String password=passwordInput.getText().toString();
			final String confirmation=confirmInput.getText().toString();
			// Length is counted in chars: 5 fails, 6 through 20 pass, and 21 fails. Because this
			// check runs before the match, a short pair gets the length tip, not the mismatch tip.
			if(TextUtils.isEmpty(password)||password.length()<6||password.length()>20){
				ToastHelper.getInstance().showToast(context, getResString("input_set_leadcode_tips"));
				return;
			}
			
			if(!password.equals(confirmation)){
				ToastHelper.getInstance().showToast(context, getResString("pwd_no_real"));
				return;
			}
			
			// The request goes out only from confirm(), with the final strings captured here, so
			// the values sent are the ones checked above.
			DialogHelper.showCommonDialogSimple(context, getResString("send_yiji_tips"), getResString("confirm"), getResString("cancel"), "#b0b0b0", "#FFA424", new CommonDialog.Listener() {
				
				@Override
				public void confirm() {
					LeadCodeManager.getInstance().sendLeadCode(SendLeadCodeDialog.this.context, password, confirmation, SendLeadCodeDialog.this);
				}
			});
		}
	}

	@Override
	protected void onBack() {
		dismiss();
		DialogHelper.postCloseAccountDialog(context);
	}

	@Override
	protected void onClose() {
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guard matters because EventBus throws when the same subscriber is registered twice.
		if (!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SdkEvent eventInfo) {
		if(eventInfo!=null){
			if("close_bind_dialog".equals(eventInfo.name)){
				dismiss();
			}
		}
	}

	@Override
	public void dismiss() {
		// onClose, onBack and the close event all end here, so unregistering and cancelling the
		// shared countdown happen on every way out.
		super.dismiss();
		EventBus.getDefault().unregister(this);
		EmailCodeSender.getInstance().cancelCountdown();
	}

}
