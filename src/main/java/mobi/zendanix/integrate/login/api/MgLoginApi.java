/*
 * Describes the login call for MgLoginApi. Per the field comments, loginType picks account login
 * or guest login. Every Params field except password has an explicit JSON key, and Results holds
 * the shared LoginData.
 */
package mobi.zendanix.integrate.login.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class MgLoginApi extends BaseApi<MgLoginApi.Params,MgLoginApi.Results> {

	@Override
	protected String getUrl() {
		return "https://passport.example/muser/login";
	}
	
	/**
	 * loginType is a String, not an int, so the mode is held as text such as "1" and is not a JSON
	 * number.
	 */
	public static class Params{
		/**
		 * 设备号(设备唯一标示(MD5))
		 */
		@SerializedName("device_type")
		public String deviceType;
		/**
		 * 登陆帐号
		 */
		@SerializedName("login_account")
		public String loginAccount;
		/**
		 * *非必填 密码(UTF-8)
		 */
		public String password;
		/**
		 * *非必填游客登陆 (第一个账号赋值为0 以后每产生一个游客账号递增 -1)
		 */
		@SerializedName("session_id")
		public String sessionId;
		/**
		 * *必填 1 (账号登录) 2 (游客登录（APP） 3 (游客登录（WAP）
		 */
		@SerializedName("login_type")
		public String loginType;

	}
	
	public static class Results{
		public LoginData data;
	}
}
