package smwl.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.zendanix.integrate.account.view.LeadCodePictureView;
import mobi.zendanix.integrate.common.ui.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.email.EmailCodeSender;
import smwl.model2.SdkEvent;
import smwl.util.ClipboardUtils;
import smwl.util.DialogHelper;
import smwl.util.ImageSaver;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class LeadCodeDialog extends BaseDialog {
	private String leadCode;
	private LeadCodePictureView codePicture;
	private long lastClickTime = 0;
	
	public LeadCodeDialog(Context context,String leadCode) {
		super(context);
		this.leadCode=leadCode;
	}

	@Override
	protected String getLayoutName() {
		return "sm_lead_code_info_layout";
	}

	@Override
	protected void initView() {
		setTitleText(getResString("lead_code"));
		
		TextView tvLeadCode=(TextView) findView("tv_lead_code_info");
		LinearLayout iv_copy_lead_code_info=(LinearLayout) findView("iv_copy_lead_code_info");
		LinearLayout iv_resend_lead_code_info=(LinearLayout) findView("iv_resend_lead_code_info");
		LinearLayout iv_save_lead_code_info=(LinearLayout) findView("iv_save_lead_code_info");
		codePicture=(LeadCodePictureView) findView("view_picture");
		
		tvLeadCode.setText(leadCode);
		codePicture.setInfo(leadCode);
		//竖屏时调整按钮布局
		Configuration configuration = context.getResources().getConfiguration(); //获取设置的配置信息
		int orientation = configuration.orientation; //获取屏幕方向
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.height=ResourceUtil.dip2px(appContext, 30);
			lp.width=ResourceUtil.dip2px(appContext, 131);
			lp2.height=ResourceUtil.dip2px(appContext, 30);
			lp2.width=ResourceUtil.dip2px(appContext, 131);

			lp.rightMargin=ResourceUtil.dip2px(appContext, 6);
			lp2.leftMargin=ResourceUtil.dip2px(appContext, 6);
			iv_resend_lead_code_info.setLayoutParams(lp);
			iv_save_lead_code_info.setLayoutParams(lp2);
		}
		iv_copy_lead_code_info.setOnClickListener(this);
		iv_resend_lead_code_info.setOnClickListener(this);
		iv_save_lead_code_info.setOnClickListener(this);
	}

	@Override
	protected void onViewClick(View v) {
		if(v.getId()==getResId("iv_copy_lead_code_info")){
			copyLeadCode();
		}else if(v.getId()==getResId("iv_resend_lead_code_info")){
			dismiss();
			DialogHelper.showSetLeadCodePasswordDialog(context);
		}else if(v.getId()==getResId("iv_save_lead_code_info")){
			Bitmap bitmap = Bitmap.createBitmap(
					codePicture.getWidth(), codePicture.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			codePicture.draw(canvas);
			ImageSaver.getInstance().save(context,bitmap,new ImageSaver.ImageSaveCallback() {
			});
		}
	}

	private void copyLeadCode(){
		if(!TextUtils.isEmpty(leadCode)){
			ClipboardUtils.copyToClipboard(appContext, leadCode);
			ToastHelper.getInstance().showToast(context,getResString("copy_success"));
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

	@Override
	public void dismiss() {
		super.dismiss();
		EventBus.getDefault().unregister(this);
		EmailCodeSender.getInstance().cancelCountdown();
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SdkEvent eventInfo) {
		if(eventInfo!=null){
			if("close_bind_dialog".equals(eventInfo.name)){
				dismiss();
			}
		}
	}
}
