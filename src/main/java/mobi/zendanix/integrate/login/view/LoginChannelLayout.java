/*
 * Builds a login panel with three tappable bars, each paired with an icon, inflated from a layout
 * found by name at runtime. Each constructor stores the context, casts it to Activity and calls
 * initView, which makes this view the click listener, applies the Facebook text and icon from
 * FacebookController and then the skin settings. onClick matches the tapped view's id against ids
 * resolved by name and routes to a Facebook or Google login, each logging a click event first, or
 * to the dialog opened by openMgLogin.
 */
package mobi.zendanix.integrate.login.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.zendanix.integrate.game.sdk.FacebookController;

import smwl.login2.LoginManager;
import smwl.skin.SkinManager;
import smwl.event.EventLogger;
import smwl.util.ActionTracker;
import smwl.util.DialogHelper;
import smwl.util.PrefsStore;
import smwl.util.ResourceUtil;
import smwl.util.ViewUtil;

public class LoginChannelLayout extends LinearLayout implements
        View.OnClickListener {
	protected Context context;
	protected Activity activity;

	protected TextView googleBar;
	protected TextView facebookBar;
	protected TextView mgBar;

	public LoginChannelLayout(Context context) {
		super(context);

		this.context = context;
		// The cast needs an Activity context; any other Context throws ClassCastException here,
		// before the layout is built.
		this.activity = (Activity) context;

		initView();
	}

	/**
	 * Every event from this panel carries the fixed code "1"; only the login type number varies: 1
	 * for Google, 3 from openMgLogin, or the Facebook type from FacebookController.
	 */
	private void reportEvent(int loginType, String action, String result) {
		EventLogger.logClick(this.context, "1", loginType, action, result);
	}

	private void facebookLogin() {
		ActionTracker.trackClick();
		reportEvent(FacebookController.getFacebookTjType(), "", "");
		LoginManager.getInstance().loginWithFacebook();
	}

	private void googleLogin() {
		ActionTracker.trackClick();
		reportEvent(1, "", "");
		LoginManager.getInstance().loginWithGoogle();
	}

	private void initView() {

		// Layout and view ids are resolved by name through ResourceUtil, so renaming a resource in
		// XML means changing the matching string here too.
		int layoutLoginChannel = ResourceUtil.getLayoutId(context,
				"sm_login_channel_layout");
		View.inflate(context, layoutLoginChannel, this);

		ImageView googleIcon = (ImageView) findViewById(getResourceId("iv_google"));
		ImageView facebookIcon = (ImageView) findViewById(getResourceId("iv_facebook"));
		ImageView mgIcon = (ImageView) findViewById(getResourceId("iv_mg"));

		// Set before the skin calls at the end, which run later on this same icon.
		int fbImageId = ResourceUtil.getDrawableId(context,
				FacebookController.getFacebookIconFilename());
		facebookIcon.setImageResource(fbImageId);

		googleBar = (TextView) findViewById(getResourceId("tv_google_bar"));
		googleBar.setOnClickListener(this);
		facebookBar = (TextView) findViewById(getResourceId("tv_facebook_bar"));
		facebookBar.setOnClickListener(this);
		mgBar = (TextView) findViewById(getResourceId("tv_mg_bar"));
		mgBar.setOnClickListener(this);

		facebookBar.setText(ResourceUtil.getStringById(context,
				FacebookController.getFacebookStringId()));

		if (googleBar != null) {
			Typeface typeface = Typeface.createFromAsset(context.getAssets(),
					"fonts/Roboto-Medium.ttf");
			googleBar.setTypeface(typeface);
		}

		FrameLayout mgLayout = (FrameLayout) findViewById(getResourceId("lay_mg_max_login_mode"));
		// The third login area is hidden only when both stored ints match: "emulator_result" is 1
		// and "mg_status" is 0. Missing keys read as 0, so by default it stays visible.
		if (PrefsStore.getInstance().getInt(context, "sim", "emulator_result",
				0) == 1
				&& PrefsStore.getInstance().getInt(context, "sim", "mg_status",
						0) == 0) {
			// 不显示正名按钮
			mgLayout.setVisibility(View.GONE);
		}

		ViewUtil.setClickAlpha(googleBar, 0.95f);
		ViewUtil.setClickAlpha(facebookBar, 0.95f);
		ViewUtil.setClickAlpha(mgBar, 0.95f);

		// Skin styling runs after the typeface, text and click alpha are set, so whatever the skin
		// applies lands on top of them.
		SkinManager.applyTextView(context, googleBar,
				"page_main_login.google_login_item");
		SkinManager.applyTextView(context, facebookBar,
				"page_main_login.facebook_login_item");
		SkinManager.applyTextView(context, mgBar,
				"page_main_login.mg_login_item");

		SkinManager.applyImageView(context, googleIcon,
				"default_conf.login_type.icon_google");
		SkinManager.applyImageView(context, facebookIcon,
				"default_conf.login_type.icon_facebook");
		SkinManager.applyImageView(context, mgIcon,
				"default_conf.login_type.icon_mg");
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved again on every click; a view whose id matches none of the three bars is
		// ignored.
		if (v.getId() == getResourceId("tv_mg_bar")) {
			openMgLogin();
		} else if (v.getId() == getResourceId("tv_facebook_bar")) {
			facebookLogin();
		} else if (v.getId() == getResourceId("tv_google_bar")) {
			googleLogin();
		}
	}

	private void openMgLogin() {
		// Unlike the other two routes, this one skips ActionTracker.trackClick and logs type 3
		// directly.
		EventLogger.logClick(context, "1", 3, "", "");
		DialogHelper.showMgLoginDialog(activity);
	}

	public LoginChannelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		this.activity = (Activity) context;

		initView();
	}

	public LoginChannelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		this.activity = (Activity) context;

		initView();
	}

	private int getResourceId(String name) {
		return ResourceUtil.getIdByName(context, name);

	}

}
