/*
 * Describes the call that sends a password recovery code. Params gives the account and a numeric
 * selector. Results pairs an empty Data type with a message string, so message is the only value
 * it maps.
 */
package mobi.zendanix.integrate.login.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

/**
 * inputId is a primitive int, so it reads 0 unless it is assigned. Gson writes it as a JSON
 * number, not as text.
 */
public class SendGetBackPwdCodeApi extends BaseApi<SendGetBackPwdCodeApi.Params, SendGetBackPwdCodeApi.Results> {

	@Override
	protected String getUrl() {
		return "https://passport.example/api/email_reset_pwd_send";
	}

	/**
	 * 返回数据类
	 */
	public static class Results{
		/**
		 * 返回数据
		 */
		public Data  data;
		/**
		 * 返回信息
		 */
		public String message;
	}
	
	/**
	 * 返回数据类中具体数据
	 */
	public static class Data{
		
	}
	/**
	 * 提交参数类
	 */
	public static class Params{
		/**
		 * 登陆帐号(游戏账号、邮箱、手机号、昵称)
		 */
		@SerializedName("login_account")
		public String loginAccount;
		/**
		 * 1邮箱2手机
		 */
		@SerializedName("input_id")
		public int inputId;
	}
}
