package mobi.zendanix.integrate.login.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

/**
 * Data has no fields, so anything the server puts under data is dropped when parsed, and message
 * is the only content this response keeps.
 */
public class ResetPwdApi extends BaseApi<ResetPwdApi.Params,ResetPwdApi.Results> {

	@Override
	protected String getUrl() {
		return "https://passport.example/api/email_pwd_reset";
	}
	/**
	 * 
	 * @Description: 返回数据结构
	 * @FileName: ResetPwdApi.java
	 */
	public static class Results{
		/**
		 * 返回数据
		 */
		public Data data;
		/**
		 * 提示信息
		 */
		public String message;
	}
	/**
	 * 
	 * @Description: 返回数据结构具体内容
	 * @FileName: ResetPwdApi.java
	 */
	public static class Data{
	}
	/**
	 * 
	 * @Description: 提交参数类
	 * @FileName: ResetPwdApi.java
	 */
	public static class Params{
		/**
		 * 登陆帐号
		 */
		@SerializedName("login_account")
		public String loginAccount;
		/**
		 * 新密码
		 */
		public String pwd;
		/**
		 * 确认密码
		 */
		public String rpwd;
		/**
		 * 验证码
		 */
		public String code;
	}
}
