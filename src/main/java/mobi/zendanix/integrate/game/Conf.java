/*
 * Process-wide public static settings with no logic. They hold values read from data.sm, device
 * and app identifiers, the game's current state, and values from the /sdk/init response. Every
 * field starts as null or 0 until other code assigns it, and any code can overwrite it.
 */
package mobi.zendanix.integrate.game;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * SDK 运行时配置：data.sm 的参数、初始化接口下发的配置和运行中记下的值
 */
public class Conf {
    // data.sm
    public static JSONObject dataSmJson;
    public static String confId;
    public static int examineFlag;
    public static int gameId;
    public static int packetId;
    public static String innerVersionCode;
    public static String lineChannelId;
    public static String naverId;
    public static String naverSecret;
    public static String googleClientId;
    public static String facebookAppId;
    public static String oneStoreKey;
    public static String firebaseProjectId;
    public static String firebaseAppId;
    public static String firebaseApiKey;
    public static String adjustAppToken;
    public static String adjustTrackerToken;

    // 设备与应用
    public static String appVer;
    public static String packageName;
    public static String googleAdId;
    public static String adjustId;
    public static String smTag;
    public static String deviceCode;
    public static String deviceCodeNew;
    public static String languageLabel;

    // 游戏
    public static String gameName;
    public static String gameVersion;
    public static String gameServerId;
    public static String roleId;
    /**
     * Matches the values that SDKCenter.setIsPortrait sends through GameMethod.
     */
    public static int screenOrient; // 1 竖屏, 2 横屏
    public static long loginTime;

    // 初始化接口 /sdk/init
    public static String adAppId;
    /**
     * AdManager uses this unit id for any scenario that its map lacks, or for every scenario when
     * no map was given.
     */
    public static String adPositionId;
    public static Map<String, String> newAdidMap;
    public static int tradplusUserPolicy;
    public static int sensitiveWordSwitch;
    public static int simulatorDetectionSwitch;
    public static String myCenterInnerUrl;
    public static String companyId;
    public static List<Integer> forbidLoginTypeList;
}
