/*
 * Describes the email login call: getUrl gives the endpoint, Params holds the fields for the
 * request, and Results has a data field that holds the shared LoginData.
 */
package mobi.zendanix.integrate.login.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class EmailLoginApi extends BaseApi<EmailLoginApi.Params,EmailLoginApi.Results> {

	@Override
	protected String getUrl() {
		return "https://passport.example/muser/email_login";
	}
	
	public static class Params{
		/**
		 * 区服ID
		 */
		@SerializedName("game_server_id")
		public String gameServerId;
		/**
		 * 登陆帐号
		 */
		public String email;
		/**
		 * 重置密码操作返回 + 从头部邮件链接获取
		 */
		@SerializedName("email_code")
		public String emailCode;
		/**
		 * *必填 1 (账号未激活可登陆模式) 2 (账号必须激活才可登陆模式)
		 */
		public int type;
	}
	
	public static class Results{
		public LoginData data;
	}

}
