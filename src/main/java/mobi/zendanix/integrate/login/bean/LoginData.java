/*
 * Holds the user record that every login and registration call in this package returns in the data
 * field of its Results. Gson maps the upper-case JSON keys onto the Java fields. Counters, type
 * codes and the create and timestamp values are ints. IPs, registration and last-login times, and
 * keys are Strings. Registration state appears twice: once as the boolean from IS_REG and once as
 * the string from isReg.
 */
package mobi.zendanix.integrate.login.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * If a key is missing from the JSON, its primitive field stays 0 or false. Because of this, a
 * missing value cannot be told apart from an explicit zero or false.
 */
public class LoginData {
	
	/**
	 * 主键 
	 */
	@SerializedName("ID")
	public String id;
	/**
	 * 登陆名
	 */
	@SerializedName("USERNAME")
	public String username;
	/**
	 * 密码 
	 */
	@SerializedName("PASSWORD")
	public String password;
	/**
	 * 登陆帐号
	 */
	@SerializedName("LOGIN_ACCOUNT")
	public String loginAccount;
	/**
	 * 手机号
	 */
	@SerializedName("PHONE")
	public String phone;
	/**
	 * 昵称
	 */
	@SerializedName("NICK_NAME")
	public String nickName;
	/**
	 * 邮箱 
	 */
	@SerializedName("EMAIL")
	public String email;
	/**
	 * 登陆方式 1 用户名 2 手机号码 3 邮箱
	 */
	@SerializedName("LOGIN_TYPE")
	public int loginType;
	/**
	 * 1太上老君 2通天教主 3安期生
	 */
	@SerializedName("CLASS_TYPE")
	public int classType;
	/**
	 *  1 用户 2 管理员 3 开发者
	 */
	@SerializedName("ACCOUNT_TYPE")
	public int accountType;
	/**
	 *  用户生产信息的进度
	 */
	@SerializedName("PROCESS_EXP")
	public int processExp;
	/**
	 *  升级需要进度信息的经验
	 */
	@SerializedName("UP_EXP")
	public int upExp;
	/**
	 *  创建时间
	 */
	@SerializedName("CREATE_TIME")
	public int createTime;
	/**
	 *  时间戳
	 */
	@SerializedName("TIME_STAMP")
	public int timeStamp;
	/**
	 *  1用户2开发
	 */
	@SerializedName("STATE")
	public int state;
	/**
	 *  数字人 获取的经验值
	 */
	@SerializedName("BBS_ID")
	public int bbsId;
	/**
	 *  会话ID
	 */
	@SerializedName("SESSION_KEY")
	public String sessionKey;
	/**
	 *  注册IP
	 */
	@SerializedName("REGISTER_IP")
	public String registerIp;
	/**
	 *  上次登陆IP
	 */
	@SerializedName("LAST_LOGIN_IP")
	public String lastLoginIp;
	/**
	 *  注册时间
	 */
	@SerializedName("REGISTER_TIME")
	public String registerTime;
	/**
	 *  上次登陆时间
	 */
	@SerializedName("LAST_LOGIN_TIME")
	public String lastLoginTime;
	/**
	 *  手游账号
	 */
	@SerializedName("MG_ACCOUNT")
	public String mgAccount;
	/**
	 *  接口验证秘钥
	 */
	@SerializedName("VERIFY")
	public String verify;
	/**
	 * 注册游戏
	 */
	@SerializedName("REGISTER_GAME")
	public String registerGame;
	/**
	 * 注册游戏服务器
	 */
	@SerializedName("REGISTER_GAME_SERVER")
	public String registerGameServer;
	/**
	 * 返回用户名:邮箱、手机、用户名代替显示
	 */
	@SerializedName("USERNAME_DISPLAY")
	public String usernameDisplay;
	
	/**
	 * 登陆信息收集 0为关闭
	 */
	@SerializedName("INFO_COLLECT")
	public int infoCollect;
	
	/**
	 * 登陆信息收集地址
	 */
	@SerializedName("INFO_COLLECT_URL")
	public String infoCollectUrl;
	
	/**
	 * 客户端版本
	 */
	@SerializedName("SDK_VERSION")
	public String sdkVersion;
	
	/**
	 * 是否解绑mg账号
	 */
	@SerializedName("UNBIND_MG_ACCOUNT")
	public boolean unbindMgAccount;
	
	
	/**
	 * 关联第三方登录的有效账号或手机号
	 */
	@SerializedName("RELATE_LOGIN_ACCOUNT")
	public String relateLoginAccount;
	
	/**
	 * LOGIN_TYPE_LIST maps to a list of Integer. The list stays null when the key is missing,
	 * unlike the int loginType, which defaults to 0.
	 */
	@SerializedName("LOGIN_TYPE_LIST")
	public List<Integer> loginTypeList;
	
	/**
	 * 游客账号注册状态，true为已注册，false为未注册
	 */
	@SerializedName("IS_REG")
	public boolean guestIsReg;
	
	/**
	 * This field reads the lower-case isReg key as a String. guestIsReg reads the upper-case
	 * IS_REG key as a boolean. Gson matches keys case-sensitively, so one response can fill both
	 * fields.
	 */
	@SerializedName("isReg")
	public String isReg;
	
	/**
	 * BIND_REMIND_POPUP is held as a String, so Gson keeps whatever the server sends as text and
	 * does not convert it to a boolean.
	 */
	@SerializedName("BIND_REMIND_POPUP")
	public String bindRemindPopup;
	
	@SerializedName("DEVICE_CODE")//返回手机的设备号,游客登录返回
	public String deviceCode;
	
	@SerializedName("PACKAGE_ID")//返回渠道号
	public String packageId;
}
