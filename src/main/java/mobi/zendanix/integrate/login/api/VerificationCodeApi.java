/*
 * Describes the call that checks a code against an account at the email token verification
 * endpoint. The Data inside Results declares no fields, so message is the only value that Results
 * fills.
 */
package mobi.zendanix.integrate.login.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;

public class VerificationCodeApi extends BaseApi<VerificationCodeApi.Params,VerificationCodeApi.Results>{

	@Override
	protected String getUrl() {
		return "https://passport.example/api/email_token_verify";
	}
	public static class Results{
		public Data data;
		public String message;
	}
	
	public static class Data{
		
	}
	
	public static class Params{
		@SerializedName("login_account")
		public String loginAccount;
		public String code;
	}

}
