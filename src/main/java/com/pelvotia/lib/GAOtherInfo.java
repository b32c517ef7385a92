/*
 * Holds the string keys and event names the rest of the program passes around: analytics event
 * types and their parameters, account, role and purchase fields, named native functions, and
 * account-binding actions. Every member is a public static final String set from a literal, so the
 * class keeps no state, needs no setup and imposes no call order. Because such fields are
 * compile-time constants, Java copies their text into each class that reads them when that class
 * is compiled; after editing a value here, every user must be recompiled or it keeps the old
 * string. Most values repeat the field name, but several groups use short lower-case or snake_case
 * text instead, so the value, not the name, is what a receiver must match.
 */
package com.pelvotia.lib;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and an instance would
 * carry no data. Each constant is reached through the class name, as in GAOtherInfo.Login, which
 * evaluates to "login". Reading a compile-time constant does not even trigger class
 * initialisation, so no setup call is needed first.
 */
public class GAOtherInfo
{
    /**
     * 购买特征码
     */
    static public final String PurchaseParamGamePayId = "PurchaseParamGamePayId";

    /**
     * 玩家账号信息和参数
     */
    static public final String AccountParamGameUserId = "AccountParamGameUserId";               //账号ID
    /**
     * The Account keys repeat their field names as values. The Analysis and Purchase groups below
     * use parallel names with different text, so AccountParamGameUserId, AnalysisParamGameUserId
     * and PurchaseParamGameUserId are three separate keys. A map filled under one prefix returns
     * nothing when it is read with another.
     */
    static public final String AccountParamGameUserName = "AccountParamGameUserName";           //账号名字
    static public final String AccountParamGameGuildName = "AccountParamGameGuildName";         //公会名称
    static public final String AccountParamGameGuildId = "AccountParamGameGuildId";             //公会ID
    static public final String AccountParamGameVipLevel = "AccountParamGameVipLevel";           //VIP等级
    /**
     * This key is not the same as AnalysisParamGameHaveDiamond further down. The two strings
     * differ in their prefix, so a value stored under one is not found under the other.
     */
    static public final String AccountParamGameHaveDiamond = "AccountParamGameHaveDiamond";     //拥有点券
    static public final String AccountParamGameServerId = "AccountParamGameServerId";           //所属服务器ID
    /**
     * This key is separate from RoleServerName, whose value is the lower-case "server_name". A
     * reader that expects one form will not see data written under the other.
     */
    static public final String AccountParamGameServerName = "AccountParamGameServerName";       //所属服务器名字

    //#region 热更上报信息

    //hot update 热更相关
    //user_action
    public static final String CLICK_LOGIN = "CLICK_LOGIN"; // 点击登录
    /**
     * These keys are upper case with underscores, and String.equals is case-sensitive. A string
     * such as "enter_game" or "Enter_Game" therefore does not equal ENTER_GAME.
     */
    public static final String ENTER_GAME = "ENTER_GAME";   // 登录游戏
    /**
     * The value keeps the mixed case exactly as written, so a comparison must use the same
     * capitals; "check_version" is a different key.
     */
    public static final String Check_Version = "Check_Version";     //检查版本

    //pro_err 游戏错误
    public static final String RECONNECT = "RECONNECT";     //游戏重连
    /**
     * These upper-case keys are distinct from AnalysisTypeReConnect and AnalysisTypeOffline, which
     * appear later in the class with their own text.
     */
    public static final String OFFLINE = "OFFLINE";         //掉线提示
    public static final String Download_Update = "Download_Update";     //下载更新
    public static final String Download_Done = "Download_Done";         //下载完成
    public static final String Need_Update = "Need_Update";             //本地资源不够，需要更新
    /**
     * Need_Update is a prefix of Need_Update_Version, so key.startsWith(Need_Update) accepts both.
     * Only equals tells the two apart.
     */
    public static final String Need_Update_Version = "Need_Update_Version";



    //加载错误自定义参数
    public static final String LOAD_ERROR = "LOAD_ERROR";

    // analysis 时长
    public static final String OPEN_APP = "OPEN_APP";       //激活app
    /**
     * HOT_UPDATE does not equal AnalysisTypeHotUpdate or AnalysisParamHotUpdate; each of the three
     * strings is a separate key.
     */
    public static final String HOT_UPDATE = "HOT_UPDATE";   //热更结束

    /**
     * The six numbered keys differ from HOT_UPDATE only by the digits appended, which makes prefix
     * tests unreliable. For example, HOT_UPDATE1 is the start of HOT_UPDATE100, so
     * "HOT_UPDATE100".startsWith(HOT_UPDATE1) is true. When a key is built by concatenation,
     * "HOT_UPDATE" + 40 gives "HOT_UPDATE40", which equals HOT_UPDATE40. A suffix such as 30 gives
     * a string that matches no constant here.
     */
    public static final String HOT_UPDATE1 = "HOT_UPDATE1";   //热更
    public static final String HOT_UPDATE20 = "HOT_UPDATE20";   //热更
    public static final String HOT_UPDATE40 = "HOT_UPDATE40";   //热更
    public static final String HOT_UPDATE60 = "HOT_UPDATE60";   //热更
    public static final String HOT_UPDATE80 = "HOT_UPDATE80";   //热更
    public static final String HOT_UPDATE100 = "HOT_UPDATE100";   //热更


    /**
     * HOT_END does not begin with "HOT_UPDATE", so a prefix test written for the numbered keys
     * above does not catch it. NewGameStart breaks the upper-case pattern of this region, but its
     * value still matches its field name exactly.
     */
    public static final String HOT_END = "HOT_END";         //热更阶段结束
    public static final String NewGameStart = "NewGameStart";

    //#endregion


    static public final String GameCoinActionID = "ActionID";

    /**
     * The value starts with a lower-case letter ("changeTime") while the field name starts with a
     * capital. Any code that spells the key by hand must use the value.
     */
    static public final String ChangeTime = "changeTime";

    /**
     * The four DownloadRes keys share the prefix "DownloadRes" and differ only in their suffix.
     * They are separate from the AnalysisTypeGameResDownload Begin, Error and Success keys further
     * down, which use different text.
     */
    static public final String DownloadResState = "DownloadResState";
    static public final String DownloadResStart = "DownloadResStart";
    static public final String DownloadResComplete = "DownloadResComplete";
    static public final String DownloadResFail = "DownloadResFail";

    // Adjust
    static public final String AdjustToken = "AdjustToken";
    /**
     * AnalysisTypeAdjustRevenue is a prefix of both numbered variants that follow it. Dispatch on
     * these three keys has to use equals, or all three fall into the first branch.
     */
    static public final String AnalysisTypeAdjustRevenue = "AnalysisTypeAdjustRevenue";
    static public final String AnalysisTypeAdjustRevenue1 = "AnalysisTypeAdjustRevenue1";
    static public final String AnalysisTypeAdjustRevenue2 = "AnalysisTypeAdjustRevenue2";

    /**
     * From here the IAP keys use short camelCase values rather than the field name. A map built
     * with put(IAPOrderId, id) stores the entry under "orderId", so a reader must look up that
     * exact text.
     */
    static public final String IAPId = "iapId"; // Id

    static public final String IAPPaymentType = "paymentType"; // 支付类型

    static public final String IAPCurrencyType = "currencyType"; // 金额类型

    static public final String IAPCurrencyAmount = "currencyAmount"; // 现金额度

    static public final String IAPVirtualCurrencyAmount = "virtualCurrencyAmount"; // 虚拟货币数量

    static public final String IAPFirstPayExtra = "firstPayExtra"; // 是否首充额外赠送

    static public final String IAPOrderId = "orderId"; // 订单id

    /**
     * Unlike its camelCase neighbours, IAPDescp carries the snake_case value "iap_descp". A reader
     * that assumes the surrounding style would look up a key that does not exist.
     */
    static public final String IAPDescp = "iap_descp"; // 备注

    static public final String LevelUpTime = "levelUpTime";

    /**
     * The GameCoin keys drop the "GameCoin" part in their values: GameCoinChangeType is
     * "ChangeType", GameCoinChangeNum is "ChangeNum", and GameCoinActionID above is "ActionID".
     */
    static public final String GameCoinChangeType = "ChangeType";

    static public final String GameCoinChangeNum = "ChangeNum";

    /**
     * "ActionIDDes" begins with "ActionID", the value of GameCoinActionID, so a prefix test on
     * ActionID also accepts this key.
     */
    static public final String GameCoinActionIDDes = "ActionIDDes";


    /**
     * These page and login-step keys keep their mixed case and underscores. As a result,
     * Login_Account is a different key from the all-lower-case Login ("login") declared further
     * down.
     */
    static public final String Enter_Login_Page = "Enter_Login_Page";

    static public final String Select_Server = "Select_Server";
    static public final String Login_Account = "Login_Account";



    static public final String MissionType = "MissionType";

    static public final String MissionId = "MissionId";

    static public final String MisstionCostTime = "MisstionCostTime";

    static public final String MisstionStar = "MisstionStar";

    static public final String MisstionStatus = "MisstionStatu";


    /**
     * This value is snake_case ("order_url") and shares no text with PurchaseCallbackUrl at the
     * end of the class, so the two are separate keys.
     */
    static public final String OrderUrl = "order_url";

    /**
     * The field is named LoginType, but the key it carries is "analysisType". Its lower-case first
     * letter also keeps it from equalling any "AnalysisType..." value in this class, because
     * equals is case-sensitive.
     */
    static public final String LoginType = "analysisType";//自己定义的参数

    /**
     * The Role keys mix three styles of value: snake_case ("role_id", "role_name", "role_level",
     * "server_name", "server_id"), bare words ("sex", "job", "diamond", "gold", "guild") and
     * camelCase ("vipLevel", "vipExp", "curPower"). Copy the value from here rather than deriving
     * it from the field name.
     */
    static public final String RoleId = "role_id";

    /**
     * RoleSex and RoleJob map to the bare words "sex" and "job", so the field name gives no hint
     * of the text actually sent. When tracing where these keys are read, search by the value.
     */
    static public final String RoleSex = "sex";

    static public final String RoleJob = "job";

    static public final String RoleName = "role_name";

    static public final String RoleLevel = "role_level";

    static public final String RoleServerName = "server_name";

    static public final String RoleServerId = "server_id";

    /**
     * The bare keys "diamond" and "gold" are distinct from AnalysisParamGameHaveDiamond and
     * AnalysisParamGameHaveGold. A payload that uses one set cannot be read with the other.
     */
    static public final String RoleDiamond = "diamond";

    static public final String RoleGold = "gold";

    static public final String RoleVipLevel = "vipLevel";

    static public final String RoleVipExp = "vipExp";

    static public final String RoleCurPower = "curPower";

    /**
     * RoleGuildName carries just "guild", not a snake_case form like its neighbours "role_name"
     * and "server_name".
     */
    static public final String RoleGuildName = "guild";

    /**
     * These time keys are camelCase, so LogoutTime ("logoutTime") and Logout ("logout") further
     * down are different keys. CreateTime ("createTime") likewise differs from
     * AnalysisParamCNSaveRoleInfoCreateTime.
     */
    static public final String CreateTime = "createTime";

    static public final String LoginTime = "loginTime";

    static public final String LogoutTime = "logoutTime";

    /**
     * YXPurchaseType is a prefix of the EventName and EventToken keys that follow, so these three
     * must be told apart with equals rather than startsWith.
     */
    static public final String YXPurchaseType = "YXPurchaseType"; // 参数

    static public final String YXPurchaseTypeEventName = "YXPurchaseTypeEventName"; // 参数

    static public final String YXPurchaseTypeEventToken = "YXPurchaseTypeEventToken"; // 参数

    /**
     * Server_List is not a Func_ key and does not start with that prefix, so a dispatcher keyed on
     * "Func_" does not see it.
     */
    static public final String Server_List = "Server_List";

    /**
     * Most Func_ keys repeat their field name. Func_Purchase below is an exception, carrying
     * "purchase", so a test such as key.startsWith("Func_") does not match it.
     */
    static public final String Func_OPenURL = "Func_OPenURL";

    static public final String Func_CNSDKExit = "Func_CNSDKExit";

    static public final String Func_ShowAd = "Func_ShowAd";

    static public final String Func_FacebookShare = "Func_FacebookShare";

    static public final String Func_FacebookLike = "Func_FacebookLike";

    static public final String Func_LineShare = "Func_LineShare";

    static public final String Func_UploadFcmToken = "Func_UploadFcmToken";



    /**
     * Func_OPenURL is a prefix of Func_OPenURLPram, so only equals separates the two. The capital
     * "OP" is kept in both values and must be matched exactly.
     */
    static public final String Func_OPenURLPram = "Func_OPenURLPram";

    static public final String Func_Version = "Func_Version";//参数

    /**
     * Func_SaveRoleInfo and Func_CNSaveRoleInfo are separate keys. Both contain "SaveRoleInfo",
     * though, so a contains() test would match either one.
     */
    static public final String Func_SaveRoleInfo= "Func_SaveRoleInfo";//参数

    static public final String Func_CNSaveRoleInfo = "Func_CNSaveRoleInfo";//参数

    static public final String Func_WebView ="Func_WebView";//参数

    /**
     * The key is the lower-case "purchase", with no "Func_" prefix, despite the field's name.
     */
    static public final String Func_Purchase = "purchase";

    static public final String Func_GetGoods ="Func_GetGoods";

    /**
     * "Func_KO_Log" has an underscore between KO and Log, which AnalysisParamKOLogType further
     * down does not. The two strings share no usable prefix.
     */
    static public final String Func_KO_Log ="Func_KO_Log";




    /**
     * The existing comments mark the AnalysisType keys as event identifiers and the AnalysisParam
     * keys as custom parameters. Pairs such as AnalysisTypeGetServerListError and
     * AnalysisParamGetServerListError differ only in that "Type"/"Param" word, so swapping them
     * sends the error text as an event name, or the reverse.
     */
    static public final String AnalysisTypeGetServerListBegin = "AnalysisTypeGetServerListBegin";//事件标识

    static public final String AnalysisTypeGetServerListError = "AnalysisTypeGetServerListError";

    static public final String AnalysisTypeGetServerListSuccess = "AnalysisTypeGetServerListSuccess";

    /**
     * Each loading stage (server list, resource compare, resource download) has its own Begin,
     * Error and Success keys, and these keys share nothing but the common prefix.
     */
    static public final String AnalysisTypeGameResCompareBegin = "AnalysisTypeGameResCompareBegin";

    static public final String AnalysisTypeGameResCompareError = "AnalysisTypeGameResCompareError";

    static public final String AnalysisTypeGameResCompareSuccess = "AnalysisTypeGameResCompareSuccess";

    static public final String AnalysisTypeGameResDownloadBegin = "AnalysisTypeGameResDownloadBegin";

    static public final String AnalysisTypeGameResDownloadError = "AnalysisTypeGameResDownloadError";

    static public final String AnalysisTypeGameResDownloadSuccess = "AnalysisTypeGameResDownloadSuccess";

    /**
     * EndLoading is declared before StartLoading. Each constant comes from its own literal, so the
     * order of declaration has no effect on any value.
     */
    static public final String AnalysisTypeGameResEndLoading = "AnalysisTypeGameResEndLoading";

    static public final String AnalysisTypeGameResStartLoading = "AnalysisTypeGameResStartLoading";

    /**
     * The parameter keys omit the "Game" segment that the matching event keys have. For example,
     * the event is "AnalysisTypeGameResCompareError" while the parameter is
     * "AnalysisParamResCompareError", so the two cannot be derived from each other by swapping one
     * word.
     */
    static public final String AnalysisParamGetServerListUrl = "AnalysisParamGetServerListUrl";//自定义参数

    static public final String AnalysisParamGetServerListError = "AnalysisParamGetServerListError";

    static public final String AnalysisParamResCompareUrl = "AnalysisParamResCompareUrl";//自定义参数

    static public final String AnalysisParamResCompareError = "AnalysisParamResCompareError";//自定义参数

    static public final String AnalysisParamResDownloadUrl = "AnalysisParamResDownloadUrl";//自定义参数

    static public final String AnalysisParamResDownloadError = "AnalysisParamResDownloadError";

    /**
     * AnalysisParamSuccessStage is distinct from AnalysisParamStage, declared further down. A
     * value stored under one key is not found under the other.
     */
    static public final String AnalysisParamSuccessStage = "AnalysisParamSuccessStage";//自定义参数

    static public final String AnalysisTypeUserStatus = "AnalysisTypeUserStatus";//事件标识

    /**
     * AnalysisTypeCurrencyChange shares no prefix with AnalysisTypeOutOfCurrency or with the
     * GameCoin keys, so each one must be matched separately.
     */
    static public final String AnalysisTypeCurrencyChange = "AnalysisTypeCurrencyChange";


    /**
     * AnalysisTypeLogin, declared further down, is a prefix of this key and of the other
     * AnalysisTypeLogin... keys, so only equals identifies each one.
     */
    static public final String AnalysisTypeLoginInfo = "AnalysisTypeLoginInfo";

    static public final String AnalysisTypeLoginServerBefore = "AnalysisTypeLoginServerBefore";

    static public final String AnalysisTypeLoginServerSuccess = "AnalysisTypeLoginServerSuccess";

    static public final String AnalysisTypeReConnect = "AnalysisTypeReConnect";

    /**
     * The two timing keys end in different words (FromLoading and ToLogin). A test on either
     * suffix alone will not catch both.
     */
    static public final String AnalysisTypeTimeFromLoading = "AnalysisTypeTimeFromLoading";

    static public final String AnalysisTypeTimeToLogin = "AnalysisTypeTimeToLogin";

    static public final String AnalysisTypeSceneEvent = "AnalysisTypeSceneEvent";

    /**
     * This block is sorted by field name in case-sensitive character order: digits sort before
     * capitals and capitals before lower case. That is why 6StarHero comes first, TPA precedes
     * TacticalSquad, and TopUP2 precedes TopUp. Inserting a new key at its sorted place keeps the
     * block searchable.
     */
    static public final String AnalysisType6StarHero = "AnalysisType6StarHero";
    static public final String AnalysisType7StarHero = "AnalysisType7StarHero";
    static public final String AnalysisTypeActivitySign = "AnalysisTypeActivitySign";
    static public final String AnalysisTypeAlarm = "AnalysisTypeAlarm";
    static public final String AnalysisTypeAlien = "AnalysisTypeAlien";
    static public final String AnalysisTypeAlienCampaign = "AnalysisTypeAlienCampaign";
    static public final String AnalysisTypeArena = "AnalysisTypeArena";
    static public final String AnalysisTypeBagLimit = "AnalysisTypeBagLimit";
    static public final String AnalysisTypeCar = "AnalysisTypeCar";
    static public final String AnalysisTypeCard = "AnalysisTypeCard";
    static public final String AnalysisTypeCastleLvUp = "AnalysisTypeCastleLvUp";
    static public final String AnalysisTypeChampionship = "AnalysisTypeChampionship";
    /**
     * AnalysisTypeChampionship is a prefix of both numbered variants. The same holds for
     * AnalysisTypeEvent and Event1 to Event5 just below.
     */
    static public final String AnalysisTypeChampionship1 = "AnalysisTypeChampionship1";
    static public final String AnalysisTypeChampionship2 = "AnalysisTypeChampionship2";
    static public final String AnalysisTypeChangeName = "AnalysisTypeChangeName";
    static public final String AnalysisTypeCityEvent = "AnalysisTypeCityEvent";
    static public final String AnalysisTypeDuration = "AnalysisTypeDuration";
    static public final String AnalysisTypeEvent = "AnalysisTypeEvent";
    static public final String AnalysisTypeEvent1 = "AnalysisTypeEvent1";
    static public final String AnalysisTypeEvent2 = "AnalysisTypeEvent2";
    static public final String AnalysisTypeEvent3 = "AnalysisTypeEvent3";
    static public final String AnalysisTypeEvent4 = "AnalysisTypeEvent4";
    static public final String AnalysisTypeEvent5 = "AnalysisTypeEvent5";
    static public final String AnalysisTypeExpedition = "AnalysisTypeExpedition";
    static public final String AnalysisTypeFactionBoost = "AnalysisTypeFactionBoost";
    static public final String AnalysisTypeGameGuideFinish = "AnalysisTypeGameGuideFinish";
    static public final String AnalysisTypeGetFirstRechargeActivityReward = "AnalysisTypeGetFirstRechargeActivityReward";
    static public final String AnalysisTypeGetNewGuideBegin = "AnalysisTypeGetNewGuideBegin";
    static public final String AnalysisTypeGetNewGuideComplete = "AnalysisTypeGetNewGuideComplete";
    static public final String AnalysisTypeGifts = "AnalysisTypeGifts";
    static public final String AnalysisTypeHotTips = "AnalysisTypeHotTips";
    static public final String AnalysisTypeHotUpdate = "AnalysisTypeHotUpdate";
    static public final String AnalysisTypeItem = "AnalysisTypeItem";
    static public final String AnalysisTypeItemChage = "AnalysisTypeItemChage";
    static public final String AnalysisTypeJumpFacebook = "AnalysisTypeJumpFacebook";
    static public final String AnalysisTypeLegend = "AnalysisTypeLegend";
    static public final String AnalysisTypeLoginA = "AnalysisTypeLoginA";
    static public final String AnalysisTypeLoginB = "AnalysisTypeLoginB";
    /**
     * AnalysisTypeLoginDay is an event key, separate from the parameter key
     * AnalysisParamGameLoginDay further down.
     */
    static public final String AnalysisTypeLoginDay = "AnalysisTypeLoginDay";
    static public final String AnalysisTypeLoginFail = "AnalysisTypeLoginFail";
    static public final String AnalysisTypeLogout = "AnalysisTypeLogout";
    /**
     * AnalysisTypeMainTask is a prefix of MainTaskEnd and MainTaskStart, so start and end events
     * cannot be separated by prefix.
     */
    static public final String AnalysisTypeMainTask = "AnalysisTypeMainTask";
    static public final String AnalysisTypeMainTaskEnd = "AnalysisTypeMainTaskEnd";
    static public final String AnalysisTypeMainTaskStart = "AnalysisTypeMainTaskStart";
    static public final String AnalysisTypeMoney = "AnalysisTypeMoney";
    static public final String AnalysisTypeNewUserGuide = "AnalysisTypeNewUserGuide";
    static public final String AnalysisTypeNewUserGuideFinish = "AnalysisTypeNewUserGuideFinish";
    static public final String AnalysisTypeOffline = "AnalysisTypeOffline";
    static public final String AnalysisTypeOfflineGet = "AnalysisTypeOfflineGet";
    static public final String AnalysisTypeOfflineSpeed = "AnalysisTypeOfflineSpeed";
    static public final String AnalysisTypeOutCurrencye = "AnalysisTypeOutCurrency";
    static public final String AnalysisTypeOutOfCurrency = "AnalysisTypeOutOfCurrency";
    /**
     * AnalysisTypePack is a prefix of AnalysisTypePacket; the two are different keys that only
     * equals distinguishes.
     */
    static public final String AnalysisTypePack = "AnalysisTypePack";
    static public final String AnalysisTypePacket = "AnalysisTypePacket";
    static public final String AnalysisTypePay = "AnalysisTypePay";
    static public final String AnalysisTypePurchaseCancel = "AnalysisTypePurchaseCancel";
    static public final String AnalysisTypePurchaseClick = "AnalysisTypePurchaseClick";
    static public final String AnalysisTypePurchaseSuccess = "AnalysisTypePurchaseSuccess";
    static public final String AnalysisTypeRegister = "AnalysisTypeRegister";
    static public final String AnalysisTypeRoleLvUp = "AnalysisTypeRoleLvUp";
    static public final String AnalysisTypeShop1 = "AnalysisTypeShop1";
    static public final String AnalysisTypeShop2 = "AnalysisTypeShop2";
    static public final String AnalysisTypeShop3 = "AnalysisTypeShop3";
    static public final String AnalysisTypeShopErrorExit = "AnalysisTypeShopErrorExit";
    static public final String AnalysisTypeT02S = "AnalysisTypeT02S";
    static public final String AnalysisTypeT08 = "AnalysisTypeT08";
    static public final String AnalysisTypeT09 = "AnalysisTypeT09";
    static public final String AnalysisTypeTPA = "AnalysisTypeTPA";
    static public final String AnalysisTypeTPB = "AnalysisTypeTPB";
    static public final String AnalysisTypeTPPA = "AnalysisTypeTPPA";
    static public final String AnalysisTypeTPPB = "AnalysisTypeTPPB";
    static public final String AnalysisTypeTacticalSquad = "AnalysisTypeTacticalSquad";
    static public final String AnalysisTypeTaskGet = "AnalysisTypeTaskGet";
    static public final String AnalysisTypeTopUP2 = "AnalysisTypeTopUP2";
    static public final String AnalysisTypeTopUp = "AnalysisTypeTopUp";
    static public final String AnalysisTypeTower = "AnalysisTypeTower";
    static public final String AnalysisTypeUserCreateGuild = "AnalysisTypeUserCreateGuild";
    static public final String AnalysisTypeUserJoinGuild = "AnalysisTypeUserJoinGuild";
    static public final String AnalysisTypeVipLvUp = "AnalysisTypeVipLvUp";
    static public final String AnalysisTypeWar = "AnalysisTypeWar";


    /**
     * The server parameters carry time, id, name, address and port under separate keys. The
     * Purchase server id and name that follow are different strings from these Analysis ones.
     */
    static public final String AnalysisParamCurServerTime = "AnalysisParamCurServerTime";

    static public final String AnalysisParamGameServerId = "AnalysisParamGameServerId";

    static public final String AnalysisParamGameServerName = "AnalysisParamGameServerName";

    static public final String AnalysisParamGameServerIP = "AnalysisParamGameServerIP";

    static public final String AnalysisParamGameServerPort = "AnalysisParamGameServerPort";
    /**
     * The Analysis and Purchase forms of the server and user fields are interleaved here, but each
     * pair holds two different strings. A value filled for analytics does not appear under the
     * purchase key.
     */
    static public final String PurchaseParamGameServerId = "PurchaseParamGameServerId";

    static public final String PurchaseParamGameServerName = "PurchaseParamGameServerName";

    static public final String AnalysisParamGameUserId = "AnalysisParamGameUserId";

    static public final String PurchaseParamGameUserId = "PurchaseParamGameUserId";

    static public final String AnalysisParamGameUserName = "AnalysisParamGameUserName";

    static public final String PurchaseParamGameUserName = "PurchaseParamGameUserName";

    static public final String AnalysisParamGameUserLv = "AnalysisParamGameUserLv";

    static public final String PurchaseParamGameUserLv = "PurchaseParamGameUserLv";

    static public final String AnalysisParamGameUserVipLv = "AnalysisParamGameUserVipLv";

    static public final String PurchaseParamGameUserVipLv = "PurchaseParamGameUserVipLv";

    static public final String AnalysisParamGameHeroID = "AnalysisParamGameHeroID";

    static public final String AnalysisParamGameHeroLevel = "AnalysisParamGameHeroLevel";

    /**
     * AnalysisParamGameCode is a parameter key. It is separate from the event key
     * AnalysisTypeCode, declared further down.
     */
    static public final String AnalysisParamGameCode = "AnalysisParamGameCode";

    /**
     * These carry "Game" in their text, so "AnalysisParamGameFailM" differs from
     * AnalysisParamFailM ("AnalysisParamFailM") declared further down. The same holds for the G
     * pair.
     */
    static public final String AnalysisParamGameFailM = "AnalysisParamGameFailM";

    static public final String AnalysisParamGameFailG = "AnalysisParamGameFailG";

    static public final String AnalysisParamGameGuildId = "AnalysisParamGameGuildId";

    static public final String AnalysisParamGameGuildName = "AnalysisParamGameGuildName";

    static public final String AnalysisParamGameSkill1 = "AnalysisParamGameSkill1";

    static public final String AnalysisParamGameSkill2 = "AnalysisParamGameSkill2";

    static public final String AnalysisParamGameSkill3 = "AnalysisParamGameSkill3";

    /**
     * AnalysisParamGamePower is a prefix of Power1 and Power2, so prefix tests cannot single out
     * the base key.
     */
    static public final String AnalysisParamGamePower = "AnalysisParamGamePower";

    static public final String AnalysisParamGamePower1 = "AnalysisParamGamePower1";

    static public final String AnalysisParamGamePower2 = "AnalysisParamGamePower2";

    static public final String AnalysisParamGameSItem = "AnalysisParamGameSItem";

    static public final String AnalysisParamGamePassState1 = "AnalysisParamGamePassState1";

    static public final String AnalysisParamGamePassState2 = "AnalysisParamGamePassState2";

    static public final String AnalysisParamGamePassState3 = "AnalysisParamGamePassState3";

    static public final String AnalysisParamGamePassState4 = "AnalysisParamGamePassState4";

    static public final String AnalysisParamGamePassState5 = "AnalysisParamGamePassState5";

    static public final String AnalysisParamGamePassState6 = "AnalysisParamGamePassState6";

    /**
     * "AnalysisParamGameCardAmount" is not the same key as AnalysisParamCardAmount further down,
     * which lacks the "Game" segment.
     */
    static public final String AnalysisParamGameCardAmount = "AnalysisParamGameCardAmount";

    static public final String AnalysisParamGameTaskType = "AnalysisParamGameTaskType";

    static public final String AnalysisParamGameTaskId = "AnalysisParamGameTaskId";

    static public final String AnalysisParamGameTaskNum = "AnalysisParamGameTaskNum";

    static public final String AnalysisParamGameTaskPassId = "AnalysisParamGameTaskPassId";

    static public final String AnalysisParamGameType = "AnalysisParamGameType";

    static public final String AnalysisParamGameSMVersion = "AnalysisParamGameSMVersion";

    /**
     * AnalysisParamGameHeroList is a prefix of HeroList1 to HeroList3. AnalysisParamGameHero2List
     * places its digit before "List", so it does not start with HeroList and a prefix test on
     * HeroList misses it.
     */
    static public final String AnalysisParamGameHeroList = "AnalysisParamGameHeroList";

    static public final String AnalysisParamGameHeroList1 = "AnalysisParamGameHeroList1";

    static public final String AnalysisParamGameHeroList2 = "AnalysisParamGameHeroList2";

    static public final String AnalysisParamGameHeroList3 = "AnalysisParamGameHeroList3";

    static public final String AnalysisParamGameHero2List = "AnalysisParamGameHero2List";

    static public final String AnalysisParamGameLoginDay = "AnalysisParamGameLoginDay";

    static public final String AnalysisParamGameFM = "AnalysisParamGameFM";

    /**
     * AnalysisParamGameFireBaseToken is a prefix of AnalysisParamGameFireBaseTokenType, so the
     * token and its type must be compared with equals.
     */
    static public final String AnalysisParamGameFireBaseTokenType = "AnalysisParamGameFireBaseTokenType";

    static public final String AnalysisParamGameFireBaseToken = "AnalysisParamGameFireBaseToken";

    static public final String AnalysisParamGameRoleRank = "AnalysisParamGameRoleRank";

    static public final String AnalysisParamGameGuildPresident = "AnalysisParamGameGuildPresident";

    /**
     * The GetG1 to GetG8 keys are distinct from G1 to G8 further down: "AnalysisParamGameGetG1"
     * and "AnalysisParamGameG1" are different strings.
     */
    static public final String AnalysisParamGameGetG1 = "AnalysisParamGameGetG1";

    static public final String AnalysisParamGameGetG2 = "AnalysisParamGameGetG2";

    static public final String AnalysisParamGameGetG3 = "AnalysisParamGameGetG3";

    static public final String AnalysisParamGameGetG4 = "AnalysisParamGameGetG4";

    static public final String AnalysisParamGameGetG5 = "AnalysisParamGameGetG5";

    static public final String AnalysisParamGameGetG6 = "AnalysisParamGameGetG6";

    static public final String AnalysisParamGameGetG7 = "AnalysisParamGameGetG7";

    static public final String AnalysisParamGameGetG8 = "AnalysisParamGameGetG8";

    static public final String AnalysisParamGameInviteCode = "AnalysisParamGameInviteCode";

    /**
     * In this E family each two-digit key is a prefix of its three-digit children; for example,
     * E11 is the start of E111 to E114. AnalysisParamGameE, declared further down, is a prefix of
     * every one of them, so only exact comparison selects a single key.
     */
    static public final String AnalysisParamGameE11 = "AnalysisParamGameE11";

    static public final String AnalysisParamGameE111 = "AnalysisParamGameE111";

    static public final String AnalysisParamGameE112 = "AnalysisParamGameE112";

    static public final String AnalysisParamGameE113 = "AnalysisParamGameE113";

    static public final String AnalysisParamGameE114 = "AnalysisParamGameE114";

    static public final String AnalysisParamGameE12 = "AnalysisParamGameE12";

    static public final String AnalysisParamGameE121 = "AnalysisParamGameE121";

    static public final String AnalysisParamGameE122 = "AnalysisParamGameE122";

    static public final String AnalysisParamGameE123 = "AnalysisParamGameE123";

    static public final String AnalysisParamGameE124 = "AnalysisParamGameE124";

    static public final String AnalysisParamGameE13 = "AnalysisParamGameE13";

    static public final String AnalysisParamGameE131 = "AnalysisParamGameE131";

    static public final String AnalysisParamGameE132 = "AnalysisParamGameE132";

    static public final String AnalysisParamGameE133 = "AnalysisParamGameE133";

    static public final String AnalysisParamGameE134 = "AnalysisParamGameE134";

    static public final String AnalysisParamGameE14 = "AnalysisParamGameE14";

    static public final String AnalysisParamGameE141 = "AnalysisParamGameE141";

    static public final String AnalysisParamGameE142 = "AnalysisParamGameE142";

    static public final String AnalysisParamGameE143 = "AnalysisParamGameE143";

    static public final String AnalysisParamGameE144 = "AnalysisParamGameE144";

    static public final String AnalysisParamGameE15 = "AnalysisParamGameE15";

    static public final String AnalysisParamGameE151 = "AnalysisParamGameE151";

    static public final String AnalysisParamGameE152 = "AnalysisParamGameE152";

    static public final String AnalysisParamGameE153 = "AnalysisParamGameE153";

    static public final String AnalysisParamGameE154 = "AnalysisParamGameE154";

    /**
     * E16 and E26 appear only as two-digit keys, with no three-digit children like those of E11 to
     * E15 and E21 to E25.
     */
    static public final String AnalysisParamGameE16 = "AnalysisParamGameE16";

    static public final String AnalysisParamGameE21 = "AnalysisParamGameE21";

    static public final String AnalysisParamGameE211 = "AnalysisParamGameE211";

    static public final String AnalysisParamGameE212 = "AnalysisParamGameE212";

    static public final String AnalysisParamGameE213 = "AnalysisParamGameE213";

    static public final String AnalysisParamGameE214 = "AnalysisParamGameE214";

    static public final String AnalysisParamGameE22 = "AnalysisParamGameE22";

    static public final String AnalysisParamGameE221 = "AnalysisParamGameE221";

    static public final String AnalysisParamGameE222 = "AnalysisParamGameE222";

    static public final String AnalysisParamGameE223 = "AnalysisParamGameE223";

    static public final String AnalysisParamGameE224 = "AnalysisParamGameE224";

    static public final String AnalysisParamGameE23 = "AnalysisParamGameE23";

    static public final String AnalysisParamGameE231 = "AnalysisParamGameE231";

    static public final String AnalysisParamGameE232 = "AnalysisParamGameE232";

    static public final String AnalysisParamGameE233 = "AnalysisParamGameE233";

    static public final String AnalysisParamGameE234 = "AnalysisParamGameE234";

    static public final String AnalysisParamGameE24 = "AnalysisParamGameE24";

    static public final String AnalysisParamGameE241 = "AnalysisParamGameE241";

    static public final String AnalysisParamGameE242 = "AnalysisParamGameE242";

    static public final String AnalysisParamGameE243 = "AnalysisParamGameE243";

    static public final String AnalysisParamGameE244 = "AnalysisParamGameE244";

    static public final String AnalysisParamGameE25 = "AnalysisParamGameE25";

    static public final String AnalysisParamGameE251 = "AnalysisParamGameE251";

    static public final String AnalysisParamGameE252 = "AnalysisParamGameE252";

    static public final String AnalysisParamGameE253 = "AnalysisParamGameE253";

    static public final String AnalysisParamGameE254 = "AnalysisParamGameE254";

    static public final String AnalysisParamGameE26 = "AnalysisParamGameE26";

    /**
     * E31 to E36, E41 to E46 and E51 to E56 are two-digit keys only; none of them has a
     * third-digit variant in this class.
     */
    static public final String AnalysisParamGameE31 = "AnalysisParamGameE31";

    static public final String AnalysisParamGameE32 = "AnalysisParamGameE32";

    static public final String AnalysisParamGameE33 = "AnalysisParamGameE33";

    static public final String AnalysisParamGameE34 = "AnalysisParamGameE34";

    static public final String AnalysisParamGameE35 = "AnalysisParamGameE35";

    static public final String AnalysisParamGameE36 = "AnalysisParamGameE36";

    static public final String AnalysisParamGameE41 = "AnalysisParamGameE41";

    static public final String AnalysisParamGameE42 = "AnalysisParamGameE42";

    static public final String AnalysisParamGameE43 = "AnalysisParamGameE43";

    static public final String AnalysisParamGameE44 = "AnalysisParamGameE44";

    static public final String AnalysisParamGameE45 = "AnalysisParamGameE45";

    static public final String AnalysisParamGameE46 = "AnalysisParamGameE46";

    static public final String AnalysisParamGameE51 = "AnalysisParamGameE51";

    static public final String AnalysisParamGameE52 = "AnalysisParamGameE52";

    static public final String AnalysisParamGameE53 = "AnalysisParamGameE53";

    static public final String AnalysisParamGameE54 = "AnalysisParamGameE54";

    static public final String AnalysisParamGameE55 = "AnalysisParamGameE55";

    static public final String AnalysisParamGameE56 = "AnalysisParamGameE56";

    static public final String AnalysisParamGameA = "AnalysisParamGameA";

    static public final String AnalysisParamGameB = "AnalysisParamGameB";

    static public final String AnalysisParamGameC = "AnalysisParamGameC";

    static public final String AnalysisParamGameD = "AnalysisParamGameD";

    static public final String AnalysisParamGameE = "AnalysisParamGameE";

    static public final String AnalysisParamGameF = "AnalysisParamGameF";

    /**
     * AnalysisParamGameG is a prefix not only of G1 to G8 but also of GetG1 to GetG8 and of
     * GuildId, GuildName and GuildPresident. A startsWith test on it therefore reaches far beyond
     * this group.
     */
    static public final String AnalysisParamGameG = "AnalysisParamGameG";

    static public final String AnalysisParamGameG1 = "AnalysisParamGameG1";

    static public final String AnalysisParamGameG2 = "AnalysisParamGameG2";

    static public final String AnalysisParamGameG3 = "AnalysisParamGameG3";

    static public final String AnalysisParamGameG4 = "AnalysisParamGameG4";

    static public final String AnalysisParamGameG5 = "AnalysisParamGameG5";

    static public final String AnalysisParamGameG6 = "AnalysisParamGameG6";

    static public final String AnalysisParamGameG7 = "AnalysisParamGameG7";

    static public final String AnalysisParamGameG8 = "AnalysisParamGameG8";

    /**
     * AnalysisParamGameH1 is a prefix of H11 to H15, and H2 is a prefix of H21 to H25. The HT,
     * HaveGold, HaveDiamond and Hero keys also begin with "AnalysisParamGameH".
     */
    static public final String AnalysisParamGameH1 = "AnalysisParamGameH1";

    static public final String AnalysisParamGameH11 = "AnalysisParamGameH11";

    static public final String AnalysisParamGameH12 = "AnalysisParamGameH12";

    static public final String AnalysisParamGameH13 = "AnalysisParamGameH13";

    static public final String AnalysisParamGameH14 = "AnalysisParamGameH14";

    static public final String AnalysisParamGameH15 = "AnalysisParamGameH15";

    static public final String AnalysisParamGameH2 = "AnalysisParamGameH2";

    static public final String AnalysisParamGameH21 = "AnalysisParamGameH21";

    static public final String AnalysisParamGameH22 = "AnalysisParamGameH22";

    static public final String AnalysisParamGameH23 = "AnalysisParamGameH23";

    static public final String AnalysisParamGameH24 = "AnalysisParamGameH24";

    static public final String AnalysisParamGameH25 = "AnalysisParamGameH25";

    static public final String AnalysisParamGameH3 = "AnalysisParamGameH3";

    static public final String AnalysisParamGameH4 = "AnalysisParamGameH4";

    static public final String AnalysisParamGameH5 = "AnalysisParamGameH5";

    static public final String AnalysisParamGameI = "AnalysisParamGameI";

    static public final String AnalysisParamGameK = "AnalysisParamGameK";

    static public final String AnalysisParamGameM = "AnalysisParamGameM";

    static public final String AnalysisParamGameO = "AnalysisParamGameO";

    static public final String AnalysisParamGameP = "AnalysisParamGameP";

    static public final String AnalysisParamGameR = "AnalysisParamGameR";

    /**
     * AnalysisParamGameS is a prefix of S1 and S2, and also of SItem, Skill1 to Skill3 and
     * SMVersion.
     */
    static public final String AnalysisParamGameS = "AnalysisParamGameS";

    static public final String AnalysisParamGameS1 = "AnalysisParamGameS1";

    static public final String AnalysisParamGameS2 = "AnalysisParamGameS2";

    /**
     * AnalysisParamGameT is a prefix of T1 and T2, and also of the TaskType, TaskId, TaskNum and
     * TaskPassId keys.
     */
    static public final String AnalysisParamGameT = "AnalysisParamGameT";

    static public final String AnalysisParamGameT1 = "AnalysisParamGameT1";

    static public final String AnalysisParamGameT2 = "AnalysisParamGameT2";

    static public final String AnalysisParamGameU = "AnalysisParamGameU";

    static public final String AnalysisParamGameV = "AnalysisParamGameV";

    /**
     * In the W family, W11, W12, W21 and W22 exist both alone and with a third digit. W13 to W15
     * and W23 to W25 appear only with a third digit, so W131 has no W13 parent key.
     */
    static public final String AnalysisParamGameW11 = "AnalysisParamGameW11";

    static public final String AnalysisParamGameW111 = "AnalysisParamGameW111";

    static public final String AnalysisParamGameW112 = "AnalysisParamGameW112";

    static public final String AnalysisParamGameW12 = "AnalysisParamGameW12";

    static public final String AnalysisParamGameW121 = "AnalysisParamGameW121";

    static public final String AnalysisParamGameW122 = "AnalysisParamGameW122";

    static public final String AnalysisParamGameW131 = "AnalysisParamGameW131";

    static public final String AnalysisParamGameW132 = "AnalysisParamGameW132";

    static public final String AnalysisParamGameW141 = "AnalysisParamGameW141";

    static public final String AnalysisParamGameW142 = "AnalysisParamGameW142";

    static public final String AnalysisParamGameW151 = "AnalysisParamGameW151";

    static public final String AnalysisParamGameW152 = "AnalysisParamGameW152";

    static public final String AnalysisParamGameW21 = "AnalysisParamGameW21";

    static public final String AnalysisParamGameW211 = "AnalysisParamGameW211";

    static public final String AnalysisParamGameW212 = "AnalysisParamGameW212";

    static public final String AnalysisParamGameW22 = "AnalysisParamGameW22";

    static public final String AnalysisParamGameW221 = "AnalysisParamGameW221";

    static public final String AnalysisParamGameW222 = "AnalysisParamGameW222";

    static public final String AnalysisParamGameW231 = "AnalysisParamGameW231";

    static public final String AnalysisParamGameW232 = "AnalysisParamGameW232";

    static public final String AnalysisParamGameW241 = "AnalysisParamGameW241";

    static public final String AnalysisParamGameW242 = "AnalysisParamGameW242";

    static public final String AnalysisParamGameW251 = "AnalysisParamGameW251";

    static public final String AnalysisParamGameW252 = "AnalysisParamGameW252";

    static public final String AnalysisParamGameW31 = "AnalysisParamGameW31";

    static public final String AnalysisParamGameW32 = "AnalysisParamGameW32";

    static public final String AnalysisParamGameW41 = "AnalysisParamGameW41";

    static public final String AnalysisParamGameW42 = "AnalysisParamGameW42";

    static public final String AnalysisParamGameW51 = "AnalysisParamGameW51";

    static public final String AnalysisParamGameW52 = "AnalysisParamGameW52";

    /**
     * AnalysisParamGameWishList also begins with "AnalysisParamGameW", so it falls inside any
     * prefix test written for the W family above.
     */
    static public final String AnalysisParamGameWishList = "AnalysisParamGameWishList";

    /**
     * HT1 is a prefix of HT11 to HT15, and HT2 is a prefix of HT21 to HT25. HT3 to HT5 have no
     * two-digit children.
     */
    static public final String AnalysisParamGameHT1 = "AnalysisParamGameHT1";

    static public final String AnalysisParamGameHT2 = "AnalysisParamGameHT2";

    static public final String AnalysisParamGameHT3 = "AnalysisParamGameHT3";

    static public final String AnalysisParamGameHT4 = "AnalysisParamGameHT4";

    static public final String AnalysisParamGameHT5 = "AnalysisParamGameHT5";

    static public final String AnalysisParamGameHT11 = "AnalysisParamGameHT11";

    static public final String AnalysisParamGameHT12 = "AnalysisParamGameHT12";

    static public final String AnalysisParamGameHT13 = "AnalysisParamGameHT13";

    static public final String AnalysisParamGameHT14 = "AnalysisParamGameHT14";

    static public final String AnalysisParamGameHT15 = "AnalysisParamGameHT15";

    static public final String AnalysisParamGameHT21 = "AnalysisParamGameHT21";

    static public final String AnalysisParamGameHT22 = "AnalysisParamGameHT22";

    static public final String AnalysisParamGameHT23 = "AnalysisParamGameHT23";

    static public final String AnalysisParamGameHT24 = "AnalysisParamGameHT24";

    static public final String AnalysisParamGameHT25 = "AnalysisParamGameHT25";

    static public final String AnalysisParamGameHaveGold = "AnalysisParamGameHaveGold";

    static public final String AnalysisParamGameHaveDiamond = "AnalysisParamGameHaveDiamond";

    static public final String AnalysisParamGameLevel = "AnalysisParamGameLevel";

    /**
     * AnalysisParamGameDiamondCost and the event key AnalysisTypeCostDiamond put the same two
     * words in opposite order, so they are unrelated strings.
     */
    static public final String AnalysisParamGameDiamondCost = "AnalysisParamGameDiamondCost";

    static public final String AnalysisParamGameExpHero = "AnalysisParamGameExpHero";

    static public final String AnalysisParamGameExpUser = "AnalysisParamGameExpUser";


    /**
     * Register, LevelUp, Login and Logout carry lower-case values ("register", "level_up",
     * "login", "logout"), while FacebookLogin and GoogleLogin keep their field names as values.
     */
    public static final String FacebookLogin = "FacebookLogin";
    public static final String Register = "register";
    public static final String LevelUp = "level_up";
    /**
     * "login" is a different key from Login_Account, from GoogleLogin and FacebookLogin, and from
     * AnalysisTypeLogin, because each of those strings has other characters and capitals.
     */
    public static final String Login = "login";
    public static final String Logout = "logout";

    public static final String GoogleLogin = "GoogleLogin";//谷歌登录
    /**
     * AnalysisTypeLoading is a prefix of AnalysisTypeLoadingError. In the same way,
     * AnalysisParamLoading is a prefix of AnalysisParamLoadingError, so the error keys must be
     * checked before or instead of a prefix test.
     */
    public static final String AnalysisTypeLoading = "AnalysisTypeLoading"; //loading
    public static final String AnalysisTypeLoadingError = "AnalysisTypeLoadingError";
    public static final String AnalysisParamLoadingError = "AnalysisParamLoadingError";

    public static final String AnalysisParamIsFirstPurchase = "AnalysisParamIsFirstPurchase";
    /**
     * AnalysisParamHotUpdate is a prefix of AnalysisParamHotUpdateTime, so these two must be
     * compared with equals.
     */
    public static final String AnalysisParamHotUpdateTime = "AnalysisParamHotUpdateTime";
    public static final String AnalysisParamHotUpdate = "AnalysisParamHotUpdate";
    public static final String AnalysisParamAdParam = "AnalysisParamAdParam";

    static public final String AnalysisParamLoading = "AnalysisParamLoading";//自定义参数
    static public final String AnalysisParamCommitType = "AnalysisParamCommitType";//自定义参数分包基础包提交标识

    /**
     * This key is the start of AnalysisTypeLoginA, LoginB, LoginDay, LoginFail, LoginInfo,
     * LoginServerBefore and LoginServerSuccess. AnalysisTypeLogout does not share it, because it
     * diverges at "Logo".
     */
    public static final String AnalysisTypeLogin = "AnalysisTypeLogin";//登陆


    public static final String AnalysisParamType = "AnalysisParamType";//自定义参数分包类型
    /**
     * AnalysisParamStage and AnalysisParamSuccessStage are different strings, and neither is a
     * prefix of the other.
     */
    public static final String AnalysisParamStage = "AnalysisParamStage";//自定义参数分包当前步骤

    /**
     * The CN parameter keys repeat their field names. AnalysisParamCNSaveRoleInfoTotalCoin differs
     * from PurchaseParamGameTotalCoin, and AnalysisParamCNSaveRoleInfoCreateTime differs from
     * CreateTime ("createTime").
     */
    static public final String AnalysisParamCNEvent_SelectServerId = "AnalysisParamCNEvent_SelectServerId";//选择的服务器Id

    static public final String AnalysisParamCNSaveRoleInfoTotalCoin = "AnalysisParamCNSaveRoleInfoTotalCoin";
    //传递给cn渠道的钻石总值

    static public final String AnalysisParamCNSaveRoleInfoType = "AnalysisParamCNSaveRoleInfoType";//传递给cn渠道的角色类型
    
    static public final String AnalysisParamCNSaveRoleInfoCreateTime = "AnalysisParamCNSaveRoleInfoCreateTime";//传递给cn渠道的角色创建时间
     
    /**
     * This key is separate from the Func_KO_Log function name, whose text has an extra underscore.
     */
    static public final String AnalysisParamKOLogType = "AnalysisParamKOLogType";//KO通用日志

    static public final String AnalysisParamDeviceIP = "AnalysisParamDeviceIP";

    static public final String AnalysisTypeCode = "AnalysisTypeCode";//事件标识
    
    static public final String AnalysisParamCardAmount = "AnalysisParamCardAmount";

    /**
     * AnalysisParamBuildCastleLv is a parameter key, unrelated in text to the event key
     * AnalysisTypeCastleLvUp.
     */
    static public final String AnalysisParamBuildCastleLv = "AnalysisParamBuildCastleLv";

    static public final String AnalysisParamFailG = "AnalysisParamFailG";

    static public final String AnalysisParamFailM = "AnalysisParamFailM";

    /**
     * Every Purchase product key here repeats its field name and carries the "PurchaseParamGame"
     * prefix. A reader must therefore look them up with that full text, not with the IAP-style
     * short names above.
     */
    static public final String PurchaseParamGameCurrencyNum = "PurchaseParamGameCurrencyNum";

    static public final String PurchaseParamGameProductNum = "PurchaseParamGameProductNum";

    static public final String PurchaseParamGameProductName = "PurchaseParamGameProductName";

    static public final String PurchaseParamGameProductDes = "PurchaseParamGameProductDes";

    static public final String PurchaseParamGameProductPrice = "PurchaseParamGameProductPrice";

    static public final String PurchaseParamGameProductId = "PurchaseParamGameProductId";

    static public final String PurchaseParamGameProductType = "PurchaseParamGameProductType";

    /**
     * Three distinct pay-id keys exist: PurchaseParamGamePayId at the top of the class, this
     * PurchaseParamGameProductPayId, and AnalysisParamGamePayId at the end. A value written under
     * one is not visible under the others.
     */
    static public final String PurchaseParamGameProductPayId = "PurchaseParamGameProductPayId";

    /**
     * PurchaseParamGameGuildName differs from AccountParamGameGuildName and
     * AnalysisParamGameGuildName, so each payload needs the guild name under its own key.
     */
    static public final String PurchaseParamGameGuildName = "PurchaseParamGameGuildName";

    static public final String PurchaseParamGameTotalCoin = "PurchaseParamGameTotalCoin";

    static public final String PurchaseParamGameExtraStr = "PurchaseParamGameExtraStr";

    static public final String PurchaseParamGameOrderStr = "PurchaseParamGameOrderStr";

    static public final String PurchaseParamGameGoodsName = "PurchaseParamGameGoodsName";

    static public final String PurchaseParamGameProductCurrency = "PurchaseParamGameProductCurrency";

    static public final String PurchaseParamGameToken = "PurchaseParamGameToken";

    //商品id, 价格，币种，描述，名字，支付id，  渠道类型

    static public final String AnalysisParamGameCardState1 = "AnalysisParamGameCardState1";//玩家属性上传卡池状态1
    /**
     * Like the CardState keys around it, this value equals its field name, so the text sent is
     * "AnalysisParamGameAuto".
     */
    static public final String AnalysisParamGameAuto = "AnalysisParamGameAuto";//玩家属性上传玩家挂机


    static public final String AnalysisParamGuideFun = "AnalysisParamGuideFun";//玩家属性上传新手引导中功能开放
    /**
     * CardState2 is declared apart from CardState1, but the order of declaration has no effect on
     * either value.
     */
    static public final String AnalysisParamGameCardState2 = "AnalysisParamGameCardState2";//玩家属性上传卡池状态2
    static public final String AnalysisParamGameCar = "AnalysisParamGameCar";//玩家属性上传车库状态
    /**
     * The parameter key AnalysisParamNewUserGuide differs from the event keys
     * AnalysisTypeNewUserGuide and AnalysisTypeGuide, so each must be used in its own role.
     */
    static public final String AnalysisParamNewUserGuide = "AnalysisParamNewUserGuide";//新手引导事件数据上报
    static public final String AnalysisTypeGuide = "AnalysisTypeGuide";//新手引导事件标识

    /**
     * AnalysisTypeMiniGame is a prefix of MiniGameA to MiniGameE, so the base event and its five
     * variants must be told apart with equals.
     */
    static public final String AnalysisTypeMiniGame = "AnalysisTypeMiniGame";//迷你游戏
    static public final String AnalysisTypeMiniGameA = "AnalysisTypeMiniGameA";//迷你游戏
    static public final String AnalysisTypeMiniGameB = "AnalysisTypeMiniGameB";//迷你游戏
    static public final String AnalysisTypeMiniGameC = "AnalysisTypeMiniGameC";//迷你游戏
    static public final String AnalysisTypeMiniGameD = "AnalysisTypeMiniGameD";//迷你游戏
    static public final String AnalysisTypeMiniGameE = "AnalysisTypeMiniGameE";//迷你游戏


    static public final String AnalysisTypeCostDiamond = "AnalysisTypeCostDiamond";//需要消耗钻石事件
    /**
     * Each pair of binding keys differs only in its last word, Binding or Unbind, after a shared
     * prefix. The Str parameter keys below are separate strings from these type keys.
     */
    static public final String BindingTypeGoogleBinding = "BindingTypeGoogleBinding";//绑定谷歌账号
    static public final String BindingTypeGoogleUnbind = "BindingTypeGoogleUnbind"; //解绑定谷歌账号
    static public final String BindingTypeFacebookBinding = "BindingTypeFacebookBinding";//绑定Facebook账号
    static public final String BindingTypeFacebookUnbind = "BindingTypeFacebookUnbind"; //解绑定Facebook账号

    static public final String BindingParamGoogleStr = "BindingParamGoogleStr"; //绑定谷歌账号Str
    static public final String BindingParamFacebookStr = "BindingParamFacebookStr";//绑定Facebook账号Str
    /**
     * AnalysisParamPurchaseParam and AnalysisParamSendPurchase are unrelated strings; neither is a
     * prefix of the other.
     */
    static public final String AnalysisParamPurchaseParam = "AnalysisParamPurchaseParam";
    public static final String AnalysisParamSendPurchase = "AnalysisParamSendPurchase";

    static public final String AnalysisParamGamePayId = "AnalysisParamGamePayId";
    /**
     * PurchaseCallbackUrl repeats its field name as its value, unlike OrderUrl, which carries
     * "order_url".
     */
    static public final String PurchaseCallbackUrl = "PurchaseCallbackUrl";
}
