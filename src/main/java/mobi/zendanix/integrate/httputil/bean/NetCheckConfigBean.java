/*
 * Holds a network check configuration response: code, message and a Data block carrying a package
 * id and two domain lists, all public fields filled by Gson.
 */
package mobi.zendanix.integrate.httputil.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 网络检测配置bean
 */
public class NetCheckConfigBean {
	
	public int code;
	public Data data;
	public String message;

	public class Data {
		public int id;
		@SerializedName("package_id")
		public String package_id;
		@SerializedName("sdk_domain")
		public ArrayList<String> sdkDomain;
		@SerializedName("game_server_domain")
		public ArrayList<String> gameServerDomain;
	}

}
