package mobi.zendanix.integrate.login.api;

import com.google.gson.annotations.SerializedName;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.login.bean.LoginData;

/**
 * inputId says what identifies the user: "0" for the MG account, "1" for the third-party id, set
 * as a String. token and tokenSecret are both required, and apiVersion may stay null.
 */
public class RhLoginApi extends BaseApi<RhLoginApi.Params,RhLoginApi.Results> {

	@Override
	protected String getUrl() {
		return "https://passport.example/rh/verify";
	}
	/**
	 * 
	 * @Description: 返回数据结构
	 * @FileName: RhLoginApi.java
	 */
	public static class Results{
		/**
		 * 返回结果
		 */
		public LoginData data;
	}
	/**
	 * 
	 * @Description: 请求参数结构
	 * @FileName: RhLoginApi.java
	 */
	public static class Params{
		/**
		 * *必填 第三方渠道ID
		 */
		@SerializedName("channel_id")
		public String channelId;
		/**
		 * 第三方渠道标识
		 */
		@SerializedName("open_id")
		public String openId;
		/**
		 * *非必填 接口版本
		 */
		@SerializedName("api_version")
		public String apiVersion;
		/**
		 * *必填第三方token
		 */
		public String token;
		/**
		 * *必填第三方tokenSecret
		 */
		@SerializedName("token_secret")
		public String tokenSecret;
		/**
		 * *必填 0 loginId(MG account) 1 openId(第三方id)
		 */
		@SerializedName("input_id")
		public String inputId;
		/**
		 * *   MG SDK 第三方渠道统一标识 IOS: 苹果应用商店 Android： 安卓应用商店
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
