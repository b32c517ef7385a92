/*
 * Routes login requests to a handler chosen per provider and holds the process-wide login state
 * around them. The loginWith..., loginAsGuest and autoLogin methods do not log in themselves; they
 * post a "login_event" SdkEvent with LoginParams on the default EventBus, so the login runs
 * wherever that event is handled. login() throttles repeats, checks the forbid list for
 * third-party providers, and when a provider is forbidden asks the server which types this device
 * may use and shows a dialog of alternatives. The chosen handler stays in fields so that
 * onActivityResult and logout can reach it later. The Yahoo! JAPAN browser flow keeps its
 * listener, state and nonce in fields between startYahooLogin and onNewIntent.
 */
package smwl.login2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import mobi.zendanix.integrate.account.api.GetLoginTypesByDeviceApi;
import mobi.zendanix.integrate.common.ui.WebPageActivity;
import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.sdk.FacebookController;
import mobi.zendanix.integrate.httputil.api.BaseApi;

import org.greenrobot.eventbus.EventBus;

import app.oauth.AuthException;
import smwl.auth.AuthManager;
import smwl.callback.ApiCallback;
import smwl.bean.Account;
import smwl.callback.RegisterCallback;
import smwl.callback.LoginCallback;
import smwl.log.Logger;
import smwl.login.ActivityLoginHandler;
import smwl.login.RegisterHandler;
import smwl.login.LoginHandler;
import smwl.login3.EmailLoginTask;
import smwl.login3.GoogleLogin;
import smwl.login3.GuestLogin;
import smwl.login3.LineLogin;
import smwl.login3.MgAccountLogin;
import smwl.login3.MgPasswordLogin;
import smwl.login3.MgRegister;
import smwl.login3.SessionLogin;
import smwl.login3.TwitterLogin;
import smwl.login3.YahooLoginHandler;
import smwl.model2.SdkEvent;
import smwl.net.AuthNetworkException;
import smwl.network.CommonUrlParams;
import smwl.params.LoginParams;
import app.dialog.InfoDialog.Callback;
import smwl.util.AccountStore;
import smwl.util.DialogHelper;
import smwl.util.OverlayManager;
import smwl.util.PrefsStore;
import smwl.util.ResourceUtil;
import smwl.util.ThreadDispatcher;
import smwl.util.ToastHelper;

/**
 * 登录管理器
 *
 */
public class LoginManager {

	/**
	 * Handler from the latest accepted login() call; onActivityResult() acts on it. logout() acts on
	 * sessionClient, the handler of the latest login proper (not a bind, unbind or verify).
	 */
	private LoginHandler loginClient = null;
	private LoginHandler sessionClient = null;
	private long lastLoginTime = 0L;

	/**
	 * Created lazily by getInstance(); the handler fields and the throttle time live on this one
	 * object, so all callers share them.
	 */
	private static LoginManager instance ;

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}

		return instance;
	}

	/**
	 * Chooses a handler from param.loginType and starts it. Only accepted calls move lastLoginTime.
	 * If the last accepted call was at t=5000 ms, calls up to t=6000 are rejected (the test is <=)
	 * and t=6001 goes through. Login kinds differ from the types checked against the forbid list.
	 * Google is kind 3 but type 4, Line is 5 but 7, Twitter is 9 but 8, and Yahoo is 10 for both.
	 */
	public void login(Activity context, LoginParams param, LoginCallback cb) {
		long currentTime = System.currentTimeMillis() ;
		// ignore repeated login requests within one second
		if (currentTime- lastLoginTime <= 1000){
			ToastHelper.getInstance().showToast(context, ResourceUtil.getString(context,"overuse"));
			return ;
		}

		// Stamped before a handler is chosen, so a call that ends with a forbidden provider or an
		// unknown type still blocks the next second.
		lastLoginTime = currentTime;
		// Reset so that a call which picks no handler does not leave the previous one active;
		// onActivityResult then ignores results.
		loginClient = null;

		int loginKind = param.loginType ;
		if (loginKind == Constants.ClientLoginType.MG) {
			loginClient = new MgPasswordLogin(context);
		}else if (loginKind == Constants.ClientLoginType.VISITOR) {
			loginClient = new GuestLogin(context);
		}else if (loginKind == Constants.ClientLoginType.EMAIL) {
			loginClient = new EmailLoginTask(context);
		} else if (loginKind == FacebookController.getFacebookClientLoginType()) {
			// A forbidden provider makes checkLoginAllowed start the fallback request and return
			// false, which leaves loginClient null, so the failure branch below also runs.
			if (checkLoginAllowed(FacebookController.getFacebookServiceLoginType(), FacebookController.getFacebookLoginLabel(), context)) {
				loginClient = FacebookController.createFacebookLoginClient(context, param.subType);
			}
		} else if (loginKind == Constants.ClientLoginType.GOOGLE) {
			if (checkLoginAllowed(Constants.ServiceLoginType.GOOGLE, "google", context)) {
				loginClient = new GoogleLogin(context, Conf.googleClientId, param.subType);
			}
		} else if (loginKind == Constants.ClientLoginType.LINE) {
			if (checkLoginAllowed(Constants.ServiceLoginType.LINE, "line", context)) {
				loginClient = new LineLogin(context, param.subType);
			}
		} else if (loginKind == Constants.ClientLoginType.SESSION) {
			loginClient = new SessionLogin(context) ;
		}  else if (loginKind == Constants.ClientLoginType.TWITTER) {
			if (checkLoginAllowed(Constants.ServiceLoginType.TWITTER, "twitter", context)) {
				loginClient = new TwitterLogin(context, param.subType);
			}
		} else if (loginKind == Constants.ClientLoginType.YAHOO) {
			if (checkLoginAllowed(Constants.ServiceLoginType.YAHOO, "yahoo", context)) {
				loginClient = new YahooLoginHandler(context,param.subType);
			}
		}else if (loginKind == Constants.ClientLoginType.LEAD_CODE){
			loginClient = new MgAccountLogin(context);
		}

		if (loginClient != null) {
			// subType 2, 3 and 4 are bind, unbind and verify; they leave the session's handler alone.
			if (param.subType < 2) {
				sessionClient = loginClient;
			}
			// The handler owns the rest of the flow and reports to cb.
			loginClient.login(param, cb);
		} else if (cb != null){
			// Reached for an unknown loginType and for a forbidden provider, so in the second case
			// the user sees the fallback dialog and the caller gets loginFail(-1).
			cb.loginFail(-1, "loginClient of login type("+param.loginType+") is null");
		}
	}

	public void logout(Activity context) {
		// All three steps share one try, so an exception in an earlier step skips the later ones
		// and is only logged.
		try{
			PrefsStore.getInstance().putString(context.getApplicationContext(), "ZendaNix", "auto_login", "false");
			UserSession.getInstance().clearUserInfo(context);
			if (sessionClient != null) {
				sessionClient.logout();
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.error("logout err = "+e.toString());
		}

	}
	
	/**
	 * Needs no Activity or callback because it only posts a login_event; the same holds for the
	 * other login... shortcuts below.
	 */
	public void loginWithGoogle(){
		SdkEvent info = new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.GOOGLE, Constants.Operation.LOGIN));
		EventBus.getDefault().post(info);
	}

	public void loginWithLine(){
		SdkEvent info = new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.LINE, Constants.Operation.LOGIN));
		EventBus.getDefault().post(info);
	}

	/**
	 * The Facebook lifecycle hooks forward the host's resume, pause and destroy as plain SdkEvents
	 * and hold no state here.
	 */
	public void onFacebookResume(){
		SdkEvent info = new SdkEvent("fb_resume");
		EventBus.getDefault().post(info);
	}

	public void onFacebookPause(){
		SdkEvent info = new SdkEvent("fb_pause");
		EventBus.getDefault().post(info);
	}

	public void loginWithTwitter(){
		SdkEvent info = new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.TWITTER, Constants.Operation.LOGIN));
		EventBus.getDefault().post(info);
	}

	public void loginAsGuest(){
		SdkEvent info = new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.VISITOR, Constants.Operation.LOGIN));
		EventBus.getDefault().post(info);
	}

	public void loginWithYahoo(){
		SdkEvent info = new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.YAHOO, Constants.Operation.LOGIN));
		EventBus.getDefault().post(info);
	}

	public void loginWithFacebook(){
        SdkEvent info = new SdkEvent("login_event", new LoginParams(FacebookController.getFacebookClientLoginType(), Constants.Operation.LOGIN));
        EventBus.getDefault().post(info);
	}

	/**
	 * Uses the account AccountStore marks as last used, falls back to the first stored account
	 * when that name is empty, and shows the login chooser when nothing is stored.
	 */
	private void loginWithStoredAccount(final Activity context) {
		List accounts = AccountStore.getAccounts(context);
		if (accounts != null && accounts.size() > 0) {
			// Relies on getLastAccount returning an Account whenever the list is non-empty; a null
			// here would throw on getName.
			Account lastAccount = AccountStore.getLastAccount(context);
			String user = lastAccount.getName();
			String passwd = lastAccount.getPassword();
			if (!TextUtils.isEmpty(user)) {
				SdkEvent info = new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.MG, user, passwd));
				EventBus.getDefault().post(info);
			} else {
				SdkEvent info = new SdkEvent("login_event",
						new LoginParams(Constants.ClientLoginType.MG, ((Account) accounts.get(0)).getName(), ((Account)accounts.get(0)).getPassword()));
				EventBus.getDefault().post(info);
			}
		} else {
			DialogHelper.showLoginChooseDialog(context);
		}
	}

	public String getGameServerId() {
		return String.valueOf(Conf.gameServerId);
	}

	public void onFacebookDestroy(){
		SdkEvent info = new SdkEvent("fb_destroy");
		EventBus.getDefault().post(info);

	}
	
    /**
     * loginType here is a service type, not the client kind used in login(); loginTag names the
     * provider for the bind page.
     */
    private boolean checkLoginAllowed(int loginType, String loginTag, Activity cx) {
        // Loads UserSession's cached LoginData; the return value is not read here.
        UserSession.getInstance().getLoginData(cx.getApplicationContext());
        List<Integer> forbidTypeList = Conf.forbidLoginTypeList;
        // A null list means nothing is forbidden.
        if (forbidTypeList != null && forbidTypeList.contains(loginType)) {
            requestLoginTypeFallback(loginType, loginTag, cx);
            return false;
        }

        return true;
    }
    
    /**
     * Asks the server which login types this device may use, with the forbidden type as the
     * request parameter; the loading overlay shown here is hidden in both callbacks.
     */
    private void requestLoginTypeFallback(final int loginType, final String loginLabel, final Activity cx) {
        final Context context = cx.getApplicationContext();
        BaseApi<GetLoginTypesByDeviceApi.Params, GetLoginTypesByDeviceApi.Results> api =
        		new GetLoginTypesByDeviceApi();
        
        GetLoginTypesByDeviceApi.Params params = new GetLoginTypesByDeviceApi.Params();
        params.login_type = loginType;
        
        OverlayManager.getInstance().showLoading(cx);
        api.request(cx.getApplicationContext(), params, new ApiCallback() {

			// Not an override; only onSuccess calls it, after casting the result.
			public void handleResults(GetLoginTypesByDeviceApi.Results result) {
				OverlayManager.getInstance().hideLoading();
				GetLoginTypesByDeviceApi.Data data = result.data;
				if (data != null && data.loginTypeList != null && data.loginTypeList.size() > 0) {
					// When the server offers nothing but the forbidden type, e.g. list [t] for
					// loginType t, a bind prompt replaces the list of other types.
					if (data.loginTypeList.size() == 1 && data.loginTypeList.get(0) == loginType) {
						DialogHelper.showInfoDialog(cx, ResourceUtil.getString(context, "login_exception_try_binding"), ResourceUtil.getString(context,"bind_mg"), new Callback() {
							@Override
							public void onConfirm() {
								StringBuilder sb = new StringBuilder();
								
								// loginLabel, such as "google", goes into the fragment's type
								// parameter, and common parameters are appended before the page
								// opens.
								sb.append("https://bind.example/sdk_bind_account/index.html").append("#/info?type=").append(loginLabel);
								String url = CommonUrlParams.appendCommonParams(cx, sb.toString());
								WebPageActivity.open(cx, url);
							}
						});
						return;
					}
					
					// The Integer cast selects List.remove(Object), removing the value rather than
					// the element at that index; e.g. [1, 7, 4] with loginType 7 becomes [1, 4],
					// and an absent type leaves the list unchanged.
					data.loginTypeList.remove((Integer)loginType);
					String info = ResourceUtil.getString(context, "login_exception_try_others");
					DialogHelper.showLoginTypeDialog(cx, info, data.loginTypeList);
				} else {
					// Empty or missing data is treated like a request error: a locally built list
					// plus a customer-support link.
					String info = ResourceUtil.getString(context, "login_exception_try_custom_service_new");
					List fallBackList = getFallbackLoginTypes(context);
					DialogHelper.showLoginTypeDialogWithSupportLink(cx, info, fallBackList);
				}
			}

			@Override
			public void onSuccess(Object object) {
				GetLoginTypesByDeviceApi.Results result = (GetLoginTypesByDeviceApi.Results)object;
				handleResults(result);
			}

			@Override
			public void onError(int errorCode, String errMsg) {
				OverlayManager.getInstance().hideLoading();
				
				String info = ResourceUtil.getString(context, "login_exception_try_custom_service_new");
				List fallBackList = getFallbackLoginTypes(context);
				DialogHelper.showLoginTypeDialogWithSupportLink(cx, info, fallBackList);
			}
		});
    }
    
    /**
     * Starts from four fixed service types, appends the types named in the stored login_key string
     * (tags joined by "##"), then removes forbidden types and the lead-code type. A tag repeated
     * in login_key adds its type twice, and each remove(Object) takes out only one occurrence.
     */
    private List getFallbackLoginTypes(Context context) {
    	List<Integer> fallbackList = new LinkedList<Integer>();
    	fallbackList.add(Constants.ServiceLoginType.MG);
    	fallbackList.add(Constants.ServiceLoginType.EMAIL);
    	fallbackList.add(Constants.ServiceLoginType.GOOGLE);
    	fallbackList.add(FacebookController.getFacebookServiceLoginType()); // FACEBOOK

        String keyChain = PrefsStore.getInstance().getString(context, "init_file_name", "login_key", "");

        for (String key : keyChain.split("##")) {
            Integer loginType = parseLoginType(key);
            if (loginType != null) {
                fallbackList.add(loginType);
            }
        }

    	List<Integer> forbidTypeList = Conf.forbidLoginTypeList;
    	if (forbidTypeList != null) {
        	for (Integer forbid : forbidTypeList) {
        		// forbid is an Integer, so this removes by value, not by index.
        		fallbackList.remove(forbid);
        	}
        }
        
        // Cast forces remove(Object); the lead-code type is never offered here, even when
        // login_key lists "leadcode".
        fallbackList.remove((Integer) Constants.ServiceLoginType.LEAD_CODE);
		return fallbackList;
	}

    /**
     * Unknown tags map to null and are skipped by the caller.
     */
    private Integer parseLoginType(String loginTag) {
        if (loginTag == null) {
            return null;
        }

        switch (loginTag) {
        case "twitter":
            return Constants.ServiceLoginType.TWITTER;
        case "line":
            return Constants.ServiceLoginType.LINE;
        case "yahoo":
            return Constants.ServiceLoginType.YAHOO;
        case "leadcode":
            return Constants.ServiceLoginType.LEAD_CODE;
        }

        return null;
    }
    
	/**
	 * Only loginType 0 starts a handler (MgRegister). For any other value, nothing happens and
	 * callback is never called.
	 */
	public void registerAccount(final Activity acx, LoginParams pm, RegisterCallback callback) {
		RegisterHandler handler = null;
		if (pm.loginType == Constants.ClientLoginType.MG_REGISTER) {
			handler = new MgRegister(acx);
		}
		
		if (handler != null) {
			handler.register(pm, callback);
		}
	}

	/**
	 * Branches on the last stored login type, defaulting to 0 when none is stored: stored password
	 * accounts, guest, or otherwise a session login.
	 */
	public void autoLogin(final Activity acx) {
		Context cx = acx.getApplicationContext();
		int loginType = PrefsStore.getInstance().getInt(cx, "ZendaNix", "last_login_type", 0);
		Logger.info("autoLogin type = " + loginType);
		if (loginType == Constants.ClientLoginType.MG) {
			loginWithStoredAccount(acx);
		} else if (loginType == Constants.ClientLoginType.VISITOR){
			loginAsGuest();
		} else {
			String loginAccount = UserSession.getInstance().getLoginAccount(acx);
			String sessionId = UserSession.getInstance().getSessionId(acx);
			String username = UserSession.getInstance().getUsername(acx);
			// Any one of the three values empty means the session cannot be replayed, so the user
			// picks a login type instead.
			if (TextUtils.isEmpty(loginAccount) || TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(username)) {
				DialogHelper.showLoginChooseDialog(acx);
			} else {
				SdkEvent info = new SdkEvent("login_event", new LoginParams(Constants.ClientLoginType.SESSION, loginAccount, sessionId, username));
				EventBus.getDefault().post(info);

			}
		}
	}

	/**
	 * Only handlers that implement ActivityLoginHandler receive results; after a login() that
	 * chose no handler, results are dropped.
	 */
	public void onActivityResult(Activity acx, int requestCode, int resultCode, Intent data) {
		if (loginClient != null && (loginClient instanceof ActivityLoginHandler)) {
			ActivityLoginHandler handler = (ActivityLoginHandler)loginClient;
			handler.onActivityResult(acx, requestCode, resultCode, data);
		}
	}

	/**
	 * Result of the Yahoo! JAPAN browser login: onLogin(user id, access token), or onFail.
	 */
	public interface YahooLoginListener {
		void onLogin(String userId, String accessToken);

		void onFail(String error);
	}

	/**
	 * onNewIntent acts only on intents whose data URI starts with this string.
	 */
	private static final String YAHOO_REDIRECT_URI = "smgame://auth/login2";
	private YahooLoginListener yahooListener;
	/**
	 * Fresh random UUIDs for each startYahooLogin, passed back to handleRedirect in onNewIntent.
	 */
	private String yahooState;
	private String yahooNonce;

	/**
	 * Starts the Yahoo! JAPAN login (implicit flow) in the browser for this listener. The browser
	 * comes back to YAHOO_REDIRECT_URI, which reaches onNewIntent.
	 */
	public void startYahooLogin(Activity activity, YahooLoginListener listener) {
		// A second call replaces the listener, state and nonce, so only the latest attempt's
		// redirect reaches a listener.
		yahooListener = listener;
		yahooState = UUID.randomUUID().toString();
		yahooNonce = UUID.randomUUID().toString();
		// A missing dataSmJson or yahoo_client_id key yields an empty client id.
		String clientId = Conf.dataSmJson == null ? "" : Conf.dataSmJson.optString("yahoo_client_id", "");
		AuthManager.getInstance().configure(clientId, YAHOO_REDIRECT_URI, yahooState, "touch",
				new String[]{"login"}, new String[]{"openid", "profile"}, yahooNonce, null, null);
		AuthManager.getInstance().launchLogin(activity);
	}

	public void clearYahooListener(Activity activity) {
		// Afterwards onNewIntent returns early for any redirect.
		yahooListener = null;
	}

	/**
	 * Takes the browser's redirect after a Yahoo! JAPAN login: checks it, reads the user's id with
	 * the access token and hands both to the registered listener. Other intents are left alone.
	 */
	public void onNewIntent(Activity activity, Intent intent) {
		// Kept in a local so the listener outlives clearing the field below and can be used from
		// the worker and main-thread runnables.
		final YahooLoginListener listener = yahooListener;
		final Uri uri = intent == null ? null : intent.getData();
		if (listener == null || uri == null || !uri.toString().startsWith(YAHOO_REDIRECT_URI)) {
			return;
		}
		// Cleared before handling, so one start yields at most one result even if the redirect is
		// delivered again.
		yahooListener = null;
		try {
			// Gets the saved state and nonce; an AuthException here ends the flow with onFail on
			// the calling thread.
			AuthManager.getInstance().handleRedirect(uri, yahooState, yahooNonce);
		} catch (AuthException e) {
			listener.onFail(e.getMessage());
			return;
		}
		// Read on the calling thread right after the redirect is handled; the user-info request
		// then runs on a worker thread, and each outcome is posted back to the main thread.
		final String accessToken = AuthManager.getInstance().getAccessToken();
		ThreadDispatcher.getInstance().postToWorker(new Runnable() {
			@Override
			public void run() {
				try {
					AuthManager.getInstance().fetchUserInfo(accessToken);
					// The OpenID Connect sub claim becomes the userId passed to the listener.
					final String userId = AuthManager.getInstance().getUserInfo().getSub();
					ThreadDispatcher.getInstance().postToMain(new Runnable() {
						@Override
						public void run() {
							listener.onLogin(userId, accessToken);
						}
					});
				} catch (final AuthNetworkException e) {
					// Only AuthNetworkException reaches listener.onFail from this worker.
					ThreadDispatcher.getInstance().postToMain(new Runnable() {
						@Override
						public void run() {
							listener.onFail(e.getMessage());
						}
					});
				}
			}
		});
	}
}
