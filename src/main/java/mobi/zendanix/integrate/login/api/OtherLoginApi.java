/*
 * Describes the third-party platform login call. Params carries the platform's input id, open id,
 * token and channel label, plus a game server id. Results has a data field that holds the shared
 * LoginData.
 */
package mobi.zendanix.integrate.login.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

public class OtherLoginApi extends BaseApi<OtherLoginApi.Params,OtherLoginApi.Results> {

	@Override
	protected String getUrl() {
		return "https://passport.example/muser/other_login";
	}
	public static class Results{
		public LoginData data;
	}
	
	/**
	 * Every field is a String. Every field except token has an explicit snake_case key; token
	 * keeps its Java name.
	 */
	public static class Params{
		/**
		 * *必填 第三方平台id
		 */
		@SerializedName("input_id")
		public String inputId;
		/**
		 * *必填 第三方平台开放平台id现在称为openid
		 */
		@SerializedName("open_id")
		public String openId;
		/**
		 * *必填 第三方平台Token
		 */
		public String token;
		/**
		 * *必填 第三方平台号(搜狗渠道：player_id,4399渠道：nickname)
		 */
		@SerializedName("channel_label")
		public String channelLabel;
		/**
		 * 区服ID
		 */
		@SerializedName("game_server_id")
		public String gameServerId;

	}
}
