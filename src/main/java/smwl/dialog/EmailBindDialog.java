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
public class EmailBindDialog extends BaseDialog {
	private EditText ed_bundle_email;
	private EditText ed_bundle_email_verify;


	public EmailBindDialog(Context context) {
		super(context);
	}

	@Override
	protected String getLayoutName() {
		return "sm_send_lead_code_layout";
	}

	@Override
	protected void initView() {
		setTitleText(getResString("lead_code"));

		ed_bundle_email=(EditText) findView("ed_bundle_email");
		ed_bundle_email_verify=(EditText) findView("ed_bundle_email_verify");
		ed_bundle_email_verify.setSingleLine();
		ed_bundle_email.setTransformationMethod(PasswordTransformationMethod.getInstance());
		ed_bundle_email_verify.setTransformationMethod(PasswordTransformationMethod.getInstance());
		SmButton btn_bundle_email = (SmButton) findView("btn_bundle_email");
		btn_bundle_email.setOnClickListener(this);

		
	}

	@Override
	protected void onViewClick(View v) {
		int id = v.getId();
		if(id==getResId("btn_bundle_email")){
			final String password=ed_bundle_email.getText().toString();
			final String confrim=ed_bundle_email_verify.getText().toString();
			if(TextUtils.isEmpty(password)||password.length()<6||password.length()>20){
				ToastHelper.getInstance().showToast(context, getResString("input_set_leadcode_tips"));
				return;
			}
			
			if(!password.equals(confrim)){
				ToastHelper.getInstance().showToast(context, getResString("pwd_no_real"));
				return;
			}
			
			DialogHelper.showCommonDialogSimple(context, getResString("send_yiji_tips"), getResString("confirm"), getResString("cancel"), "#b0b0b0", "#FFA424", new CommonDialog.Listener() {
				
				@Override
				public void conform() {
					LeadCodeManager.getInstance().sendLeadCode(EmailBindDialog.this.context, password, confrim, EmailBindDialog.this);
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
		super.dismiss();
		EventBus.getDefault().unregister(this);
		EmailCodeSender.getInstance().cancelCountdown();
	}

}
