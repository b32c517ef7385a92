/*
 * Describes the account registration call. Params holds the account under login_account and the
 * password under its own field name. Results has a data field that holds the shared LoginData.
 */
package mobi.zendanix.integrate.login.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class MgRegisterApi extends BaseApi<MgRegisterApi.Params,MgRegisterApi.Results> {

	@Override
	protected String getUrl() {
		return "https://passport.example/muser/register";
	}

	public static class Params{
		/**
		 * 登陆帐号
		 */
		@SerializedName("login_account")
		public String loginAccount;
		/**
		 * 密码(UTF-8)
		 */
		public String password;
	}
	
	public static class Results{
		public LoginData data;
	}
}
