/*
 * Describes the guest registration call. Params declares no fields, and Results has a data field
 * that holds the shared LoginData.
 */
package mobi.zendanix.integrate.login.api;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class GuestRegisterApi extends BaseApi<GuestRegisterApi.Params,GuestRegisterApi.Results> {

	@Override
	protected String getUrl() {
		return "https://passport.example/muser/guest_register";
	}
	public static class Params{
		
	}
	
	public static class Results{
		public LoginData data;
	}
}
