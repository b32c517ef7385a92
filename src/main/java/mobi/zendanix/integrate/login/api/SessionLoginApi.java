/*
 * Describes the session login call. It takes a game user name, an account and a guest session id,
 * and Results holds the shared LoginData.
 */
package mobi.zendanix.integrate.login.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class SessionLoginApi extends BaseApi<SessionLoginApi.Params, SessionLoginApi.Results> {

	@Override
	protected String getUrl() {
		return "https://passport.example/muser/session_login";
	}

	public static class Params {
		/**
		 * *必填 游戏用户名
		 */
		public String username;
		/**
		 * 登陆帐号(游戏账号)
		 */
		@SerializedName("login_account")
		public String loginAccount;
		/**
		 * 游客登陆
		 */
		@SerializedName("session_id")
		public String sessionId;

	}

	public static class Results {
		/**
		 * 登录结果
		 */
		public LoginData data;
	}

}
