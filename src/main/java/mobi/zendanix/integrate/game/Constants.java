/*
 * Collects the integer codes, string keys, endpoint addresses and log tags shared across the
 * program, grouped into nested static classes by the value space each belongs to, such as payment
 * channels, storage names and keys, JSON field names, login and bind types, and web page kinds.
 * Every member outside SdkConfig is a compile-time constant, so classes compiled against it embed
 * the value and must be rebuilt when it changes. SdkConfig instead fills its four fields once, in
 * its static initializer, from two bundled resources read through getJsonFromAssets. Several
 * nested classes reuse the same numbers or strings for different meanings, so a value is only
 * meaningful together with the class it came from.
 */
package mobi.zendanix.integrate.game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import smwl.log.Logger;

public class Constants {

    /**
     * Zero means no error; PAY_FAILED is the only negative value in this class and its nested
     * classes, so a payment failure cannot be confused with any other code defined here.
     */
    public final static int CODE_NO_ERROR = 0;
    public final static int PAY_FAILED = -1;

    /**
     * LOGIN_API_VERSION and OS_ANDROID are strings, not ints, so they go into request fields as
     * text and must be compared with equals rather than ==.
     */
    public final static String LOGIN_API_VERSION = "1";
    public final static String SKIN_FOLDER = "skin-test";
    public final static String OS_ANDROID = "1";

    public final static String ERR_MESSAGE = "exception found";

    // 屏幕方向
    public final static int PORTRAIT = 1;
    /**
     * The orientation values are 1, 2 and 4, with 3 left unassigned, so a stored orientation of 3
     * matches none of them.
     */
    public final static int LANDSCAPE = 2;
    public final static int AUTO_SCREEN = 4;

    // 货币类型
    public final static int USD = 1;
    /**
     * Together with USD above, currencies run from 1 to 6. These numbers overlap other int spaces
     * in this class: PayChannel.MYCARD is also 3, for example. A currency code is therefore only
     * meaningful where a currency is expected.
     */
    public final static int TWD = 2;
    public final static int HKD = 3;
    public final static int VND = 4;
    public final static int JPY = 5;
    public final static int KRW = 6;

    /**
     * Payment channel ids are not contiguous: 2, 14, 17 to 34 and 36 to 50 have no constant, so
     * code has to match the listed values instead of checking a range.
     */
    public static class PayChannel {

        public final static int GOOGLE_PAY = 1;

        public final static int MYCARD = 3;
        public final static int PAYPAL = 4;
        public final static int RAZER = 5;
        public final static int UBER = 6;
        public final static int VN_PAY = 7;
        public final static int RAZER_CARD = 8;

        /**
         * Values 9 to 13 are consecutive and share one name prefix; the next constant takes 15,
         * leaving 14 unassigned.
         */
        public final static int FUNTAP_9PAY = 9;
        public final static int FUNTAP_ATM = 10;
        public final static int FUNTAP_CREDIT = 11;
        public final static int FUNTAP_CARD = 12;
        public final static int FUNTAP_MOMO = 13;
        public final static int XSOLLA = 15;

        public final static int PAYMENTWALL = 16;
        public final static int ONE_STORE = 35;//Android ONE STORE 支付
        public final static int SAMSUNG = 51;

    }

    /**
     * The three request codes are distinct, so a handler that receives one can tell which flow it
     * belongs to; 91001 has no constant.
     */
    public static class RequestCode {
        //谷歌
        public final static int GOOGLE_LOGIN = 91000;
        //文件
        public final static int CHOOSE_FILE = 91002;
        //Line
        public final static int LINE_LOGIN = 91003;
    }

    /**
     * Holds storage names (SP_NAME_*) and entry keys (KEY_*). The same string can appear in both
     * groups, as "sensitive_word" does, so a value only has meaning together with its group. Data
     * saved under a string is found again only while that string stays the same, so editing a
     * value here orphans whatever was stored under the old one.
     */
    public static class SP {
        public final static String SP_NAME_AUTO_LOGIN_INFO = "auto_login_info";
        public final static String SP_NAME_FLOAT_LOGO = "floatLogo";
        public final static String SP_NAME_USER_INFO_FILE = "sm_user_info";
        public final static String SP_NAME_REGISTER_HELPER_FILE = "register_helper_file";
        public final static String SP_NAME_AUTHOR_FILE = "author_file";
        public final static String SP_NAME_SHOU_MENG = "ZendaNix";
        public final static String SP_NAME_LAST_ACCOUNT = "lastAccount";
        public final static String SP_NAME_LAST_MG_ACCOUNT = "lastMgAccount";
        public final static String SP_NAME_LIST_ACCOUNT = "listAccount";
        public final static String SP_NAME_PRIVACY = "privacy";
        public final static String SP_NAME_EMAIL_LIST = "email_list";
        public final static String SP_NAME_MENBERS = "menbers";
        public final static String SP_NAME_BUNDLE = "bundle";
        public final static String SP_NAME_SENSITIVE_WORD = "sensitive_word";
        public final static String SP_NAME_FIREBASE_TOKEN = "firebase_token";
        public final static String SP_NAME_SYS = "sys";
        public final static String SP_NAME_CRM = "crm";
        public final static String SP_NAME_HTTPS = "https";
        public final static String SP_NAME_SIM = "sim";
        public final static String SP_NAME_SM_TAG = "sp_sm_tag";

        public final static String KEY_PASSWORD = "password";
        public final static String KEY_PASSWORD_CODE = "passwordCode";// 需要加密的密码
        public final static String KEY_USERNAME_CODE = "userNameCode";

        /**
         * KEY_STATUS_SIZE is the KEY_STATUS_ prefix followed by "size". Any key built from that
         * prefix plus a suffix must therefore never use "size" as the suffix, or it overwrites the
         * size entry.
         */
        public final static String KEY_STATUS_ = "Status_";
        public final static String KEY_STATUS_SIZE = "Status_size";
        /**
         * The X key is stored under "hintLocation", which does not follow the pattern of the Y
         * key's "locationY"; rely on the string, not the constant name, when matching these
         * entries elsewhere.
         */
        public final static String KEY_LOCATION_X = "hintLocation";
        public final static String KEY_LOCATION_Y = "locationY";
        public final static String KEY_ACCOUNT = "account";
        public final static String KEY_EMULATOR_RESULT = "emulator_result";
        public final static String KYE_EMULATOR_CONFIG_MD5 = "emulator_config_md5";


        /**
         * Stored as "Time" with a capital T, while Json.KEY_TIME is "time"; string keys are
         * case-sensitive, so the two are not interchangeable.
         */
        public final static String KEY_TIME = "Time";
        public final static String KEY_SAVE_TOKEN = "save_token";
        public final static String KEY_PUSH_STATE = "push_state";

        public final static String KEY_LAST_LANG = "last_lang";//最後使用語言Key

        public final static String KEY_SENSITIVE_WORD = "sensitive_word";//敏感詞彙Key

        //账号登录状态表SP.KEY
        public final static String KEY_SIM_GUEST_STATUS = "guest_status";//遊客登入狀態Key
        public final static String KEY_SIM_MG_STATUS = "mg_status";//手遊帳號狀態Key
        public final static String KEY_SIM_EMAIL_STATUS = "email_status";//信箱帳號狀態Key
        public final static String KEY_SIM_LEAD_CODE_STATUS = "lead_code_status";//綁定碼狀態Key
        public final static String KEY_GOOGLE_ADID = "google_adid";
        /**
         * The storage key is upper-case "SM_TAG", Json.KEY_SM_TAG is lower-case "sm_tag", and
         * SP_NAME_SM_TAG is "sp_sm_tag". These are three distinct strings, so moving a value
         * between storage and a JSON payload means switching constants.
         */
        public final static String KEY_SM_TAG = "SM_TAG"; // sm_tag
        public final static String KEY_USER_NAME = "user_name"; // 当前登录的用户名（用户uid）
        /**
         * Same string as Json.KEY_DEVICE_CODE_NEW, and KEY_SESSION_ID below likewise matches
         * Json.KEY_SESSION_ID, so for these two the storage key and the payload field name
         * coincide.
         */
        public final static String KEY_DEVICE_CODE_NEW = "device_code_new";
        public final static String KEY_TIMESTAMP = "timestamp";
        public final static String KEY_DEVICE_ID = "device_id";
        public final static String KEY_SESSION_ID = "session_id";
        public final static String KEY_TOKEN = "token";  // 当前登录的token
        public final static String KEY_HAS_SHOW_NEW_PRIVACY = "new_privacy";


        public final static String KEY_OTHER_LOGIN = "other_login"; // 是否曾有过其他账号登录方式（非游客）
        public final static String KEY_AUTO_LOGIN = "auto_login"; // 是否自动登录
        public final static String KEY_LAST_LOGIN_TYPE = "last_login_type"; // 上次登录方式
        public final static String KEY_ADJUST_EVENT_REPORT = "adjust_event_report";
        public final static String KEY_CP_CALLBACK_REPORT = "cp_callback_report";

        public final static String KEY_COOLING_TIME_KEY = "cooling_time_key";
        public final static String KEY_FIRST_LOGIN_TIME = "first_login_time";//第一次登入時間Key
        public final static String KEY_SEVENT_DAYTIME = "seventDayTime";//一週歸零時間Key

        public final static String KEY_WEEK_TIME_KEY = "week_time_key";
        public final static String KEY_DAY_REGISTER_KEY = "day_register_key";//第一天登入日期Key
        public final static String KEY_WEEK_REGISTER_KEY = "week_register_key";//第一週登入日期Key

        public final static String KEY_REQUEST_PERMISSION_FLAG = "request_permission_flag";// 请求权限标识

    }

    /**
     * Field names for JSON objects built and parsed by the code. Keys are case-sensitive:
     * optString on an absent key returns "" and getString throws. A wrong or misspelt constant
     * therefore shows up at run time as an empty value or an exception, not as a compile error.
     */
    public static class Json {

        //手游平台接口关键字
        public final static String KEY_CODE = "code";
        public final static String KEY_MESSAGE = "message";
        public final static String KEY_RETURN_URL = "return_url";
        /**
         * These two strings are also the keys that SdkConfig's static initializer looks up in the
         * cp_conf.txt resource, so changing them changes which entries that resource must contain.
         */
        public final static String CP_TEST_PAY_CALLBACK = "cp_test_pay_callback";
        public final static String CP_TEST_PAY_KEY = "cp_test_pay_key";

        //登录需要关键字
        public final static String KEY_GAME_ID = "game_id";
        public final static String KEY_PACK_ID = "pack_id";
        public final static String KEY_CHANNEL_ID = "channel_id";
        public final static String KEY_CORE_ACCOUNT = "core_account";
        public final static String KEY_LOGIN_TIME = "login_time";
        public final static String KEY_LOGIN_ACCOUNT = "login_account";
        public final static String KEY_LOGIN_TYPE = "login_type";
        public final static String KEY_SESSION_ID = "session_id";
        public final static String KEY_MONEY = "money";
        public final static String KEY_GAME_SERVER_ID = "game_server_id";
        public final static String KEY_SIGNATURE = "signature";

        //自动登录需要关键字
        public final static String KEY_LEVEL = "level";
        public final static String KEY_ROLE_NAME = "role_name";
        public final static String KEY_ROLE_LEVEL = "role_level";
        public final static String KEY_ROLE_VIP = "role_vip";
        public final static String KEY_SM_TAG = "sm_tag";
        public final static String KEY_MONEY_TYPE = "money_type";


        //支付请求关键字
        public final static String KEY_AMOUNT = "amount";
        public final static String KEY_NOTIFY_URL = "notify_url";
        public final static String KEY_CANCEL_URL = "cancel_url";
        public final static String KEY_OUTER_URL = "outer_url";
        public final static String KEY_CHANNEL_ORDER_ID = "channel_order_id";
        public final static String KEY_ITEM_NUMBER = "item_number";


        //cp 支付需要关键字
        public final static String KEY_CP_ORDER_ID = "cp_order_id";
        public final static String KEY_GAME_VERSION = "game_version";
        public final static String KEY_ORDER_ID = "order_id";
        public final static String KEY_PLATFORM = "platform";

        public final static String KEY_SUBMIT_URL = "submit_url";
        public final static String KEY_DEST_URL = "dest_url";


        public final static String KEY_GPS_ADID = "gps_adid";
        public final static String KEY_CHANNEL_TOTAL_FEE = "channel_total_fee";
        public final static String KEY_TOTAL_FEE = "total_fee";
        public final static String KEY_CHANNEL_CURRENCY = "channel_currency";
        public final static String KEY_CURRENCY = "currency";
        public final static String KEY_PAYWAY = "payway";
        //adjust
        public final static String KEY_ADJUST_TOKEN = "adjust_token";
        public final static String KEY_ADJUST_SECRET_ID = "adjust_secret_id";
        public final static String KEY_ADJUST_SECRET_INFO1 = "adjust_secret_info1";
        public final static String KEY_ADJUST_SECRET_INFO2 = "adjust_secret_info2";
        public final static String KEY_ADJUST_SECRET_INFO3 = "adjust_secret_info3";
        public final static String KEY_ADJUST_SECRET_INFO4 = "adjust_secret_info4";
        public final static String KEY_APP_TOKEN = "app_token";
        public final static String KEY_TITLE = "title";
        public final static String KEY_DATA = "data";
        /**
         * These two keys are upper-case, unlike nearly all others in this class; a lookup written
         * in lower case would not find them.
         */
        public final static String KEY_ZENDANIX_GAME_ID = "ZENDANIX_GAME_ID";
        public final static String KEY_ZENDANIX_PACKET_ID = "ZENDANIX_PACKET_ID";
        public final static String KEY_ADJUST_TRACKER_TOKEN = "adjust_tracker_token";
        public final static String KEY_EXAMINE_FLAG = "examine_flag";
        public final static String KEY_LANG = "lang";

        public final static String KEY_RESULT = "result";
        public final static String KEY_VERSION_CODE = "version_code";

        public final static String KEY_DATETIME = "dateTime";


        public final static String KEY_BIND_ACCOUNT = "bindAccount";

        public final static String KEY_REG_TYPE = "regType";

        public final static String KEY_HEART_INTERVAL = "heart_interval";
        /**
         * The 2 suffix marks a second spelling of a field that also has an unsuffixed constant:
         * here "channelId" sits beside KEY_CHANNEL_ID's "channel_id". Which one to use depends on
         * the payload, and picking the other one reads an absent field.
         */
        public final static String KEY_CHANNEL_ID2 = "channelId";
        public final static String KEY_PACKAGE_ID = "package_id";
        public final static String KEY_MAC = "mac";
        public final static String KEY_ANDROID_ID = "android_id";
        public final static String KEY_DEVICE_CODE_NEW = "device_code_new";
        public final static String KEY_DEVICE_CODE = "device_code";
        public final static String KEY_SCREEN_HEIGHT = "screen_height";
        public final static String KEY_SCREEN_WIDTH = "screen_width";
        public final static String KEY_NETWORK_TYPE2 = "networkType";
        public final static String KEY_MODEL = "model";
        public final static String KEY_BUILD_TIME = "build_time";
        public final static String KEY_OS_VERSION2 = "osVersion";
        public final static String KEY_SDK_VERSION2 = "sdkVersion";
        public final static String KEY_PAY_INFO = "payInfo";
        public final static String KEY_ITEM_NAME = "item_name";
        public final static String KEY_PRODUCT_ID = "product_id";
        public final static String KEY_REQUEST_STATUS = "requestStatus";
        public final static String KEY_PAY_MONEY_TYPE = "payMoneyType";
        public final static String KEY_LOG_TYPE = "logType";
        public final static String KEY_PAY_CURRENCY = "pay_currency";
        public final static String KEY_PURCHASE_ID = "purchase_id";
        public final static String KEY_PURCHASE_DATA = "purchase_data";
        public final static String KEY_DEVICE_CODE2 = "deviceCode";
        public final static String KEY_PACKAGE_ID2 = "packageId";
        public final static String KEY_NETWORK_TYPE = "network_type";
        public final static String KEY_OS_VERSION = "os_version";
        public final static String KEY_SCREEN_WIDTH2 = "screenWidth";
        public final static String KEY_SCREEN_HEIGHT2 = "screenHeight";
        public final static String KEY_SDK_VERSION = "sdk_version";
        public final static String KEY_INFO1 = "info1";
        public final static String KEY_INFO2 = "info2";
        public final static String KEY_INFO3 = "info3";
        public final static String KEY_INFO4 = "info4";
        public final static String KEY_ANDROID_ID2 = "androidId";
        public final static String KEY_LOGIN_ACCOUNT2 = "loginAccount";
        public final static String KEY_PAYWAY_ID = "payway_id";
        public final static String KEY_SECRET_ID = "secretId";
        public final static String KEY_ROLE_ID = "role_id";
        public final static String KEY_ROLE_NAME2 = "roleName";
        public final static String KEY_SERVER_ID = "serverId";
        public final static String KEY_PROJECT_ID = "project_id";
        public final static String KEY_POSITION = "position";
        public final static String KEY_SHARE_TYPE = "share_type";
        public final static String KEY_COIN_COUNT = "coinCount";
        public final static String KEY_SHARE_ID = "share_id";

        //fcb google 参数Key
        public final static String KEY_FACEBOOK_APP_ID = "Facebook_App_Id";
        public final static String KEY_GOOGLE_CLIENT_ID = "GOOGLE_CLIENT_ID";
        public final static String KEY_LINE_CHANNEL_ID = "line_channel_id";

        /**
         * These lower-case keys differ from the two keys just above only in letter case, so each
         * pair names two separate JSON fields.
         */
        public final static String KEY_FACEBOOK_APP_ID2 = "facebook_app_id";
        public final static String KEY_GOOGLE_CLIENT_ID2 = "google_client_id";

        //firebase api
        public final static String KEY_FIREBASE_APP_ID = "firebase_app_id";
        public final static String KEY_FIREBASE_API_KEY = "firebase_api_key";
        public final static String KEY_FIREBASE_PROJECT_ID = "firebase_project_id";
        public final static String KEY_GOOGLE_APP_ID = "google_app_id";
        public final static String KEY_GOOGLE_API_KEY = "google_api_key";

        public final static String KEY_NAVER_ID = "naver_id";
        public final static String KEY_NAVER_SECRET = "naver_secret";

        public final static String KEY_TIME_BJ = "time_bj";

        public final static String KEY_TYPE = "type";
        public final static String KEY_TIME = "time";
        public final static String KEY_METHOD = "method";
        public final static String KEY_BUSINESS = "business";
        public final static String KEY_CONF_ID = "conf_id";

        public final static String KEY_OS = "os";


        // 自定义支付渠道
        public final static String KEY_ONE_STORE = "one_store_license_key";

        public final static String KEY_CURRENCY_CODE = "currency_code";

        public final static String KEY_RESPONSE_CODE = "response_code";
        public final static String KEY_RESPONSE_MSG = "response_msg";

        // 防模拟器上报插件
        public final static String PLUGIN_EMULATOR_FLAG = "emulator_flag";
        /**
         * The PLUGIN_ group runs from PLUGIN_EMULATOR_FLAG down to PLUGIN_HOOK_ENV. Each is a
         * snake_case field name that the receiving side must spell identically.
         */
        public final static String PLUGIN_EMULATOR_APP_INFO = "emulator_app_info";
        public final static String PLUGIN_DEVICE_CUSTOM = "device_custom";
        public final static String PLUGIN_EMULATOR_SIGN = "emulator_sign";
        public final static String PLUGIN_GRAVITY_CHANGE = "gravity_change";
        public final static String PLUGIN_POWER_LEVEL = "power_level";
        public final static String PLUGIN_CELL_TEMPERATURE = "cell_temperature";
        public final static String PLUGIN_BASE_BAND = "base_band";
        public final static String PLUGIN_CPU_HARDWARE = "cpu_hardware";
        public final static String PLUGIN_APP_NUM = "app_num";
        public final static String PLUGIN_CHARGED_STATE = "charged_state";
        public final static String PLUGIN_NETWORK_CARRIER = "network_carrier";
        public final static String PLUGIN_NETWORK = "network";
        public final static String PLUGIN_LIGHT_SENSOR = "light_sensor";
        public final static String PLUGIN_SIM_STATE = "sim_state";
        public final static String PLUGIN_ADB = "adb";
        public final static String PLUGIN_CPU_MODEL = "cpu_model";
        public final static String PLUGIN_LOCK_PASSWORD = "lock_password";

        public final static String PLUGIN_ROOT_ENV = "root_env";
        public final static String PLUGIN_FRIDA_ENV = "frida_env";
        public final static String PLUGIN_HOOK_ENV = "hook_env";

    }

    /**
     * Prefixes for log lines. Each one except OTHER wraps a word in corner brackets. OTHER is a
     * single space, and getJsonFromAssets uses it when logging resource contents.
     */
    public static class Tag {
        public final static String PAGE = "【 Page 】";
        public final static String CALLBACK = "【 Callback 】";

        public final static String HTTPS = "【 HTTPS 】";

        public final static String EXCEPTION = "【 Exception!!! 】";
        public final static String WEB_VIEW = "【 WebView 】";
        public final static String OTHER = " ";

    }

    /**
     * Values 101 to 110 are consecutive, one per entry, and stay clear of the small 0-to-4 ranges
     * used by WebDialogType and WebPageType.
     */
    public static class MethodType {
        public final static int OPEN_BROWSER = 101;//外部浏览器
        public final static int OPEN_WEB_VIEW = 102;//webview
        public final static int OPEN_LEAD_CODE = 103;//打开绑定码登入
        public final static int OPEN_ACCOUNT_BIND = 104;//打开账号绑定
        public final static int OPEN_UPDATE_PASSWORD = 105;//打开修改密码
        public final static int OPEN_DEL_ACCOUNT = 106;//申请删除账号
        public final static int OPEN_MESSAGE = 107;
        public final static int OPEN_SERVICE = 108;// service center
        public final static int OPEN_EMAIL_BIND = 109;// 绑定邮箱
        public final static int OPEN_MG_BIND = 110;// 绑定 mg 账号

    }

    /**
     * Each value is the lower-case form of its constant name, for example BIND_OK is "bind_ok";
     * keeping that rule for new events keeps their strings as distinct as their names.
     */
    public static class EventType {

        public final static String OPEN_FORGET_PWD = "open_forget_pwd";
        public final static String LOGIN_EVENT = "login_event";
        public final static String BIND_OK = "bind_ok";
        public final static String FB_PAUSE = "fb_pause";
        public final static String FB_RESUME = "fb_resume";
        public final static String FB_DESTROY = "fb_destroy";
        public final static String CANCEL_LOGIN = "cancel_login";
        public final static String CLOSE_WEB_PAGE = "close_web_page";
        public final static String CLOSE_BIND_DIALOG = "close_bind_dialog";
        public final static String CLOSE_ACCOUNT_DIALOG = "close_account_dialog";
        public final static String CLOSE_LOGIN_DIALOG = "close_login_dialog";
        public final static String CLOSE_PRIVACY_DIALOG = "close_privacy_dialog";
        public final static String CLOSE_VERIFY_DIALOG = "close_verify_dialog";
        public final static String VERIFY_OTHER_SUCCESS = "verify_other_success";
        public final static String UPDATE_BIND_DIALOG = "update_bind_dialog";
        public final static String FORUM_SHARE = "forum_share";
        public final static String FIRST_SHOW_FLOAT = "first_show_float";
        public final static String COUNTDOWN_FINISH = "countdown_finish";
        public final static String UPDATE_FLOAT_BUTTON = "update_float_button";
        public final static String CUSTOMER_UNREAD_NUM = "customer_unread_num";
        public final static String SHOW_GIFT_FLAG = "show_gift_flag";
        public final static String HIDE_GIFT_FLAG = "hide_gift_flag";

    }

    public static class WebDialogType {
        /**
         * Dialog types start at 1, so an int left at its default of 0 matches none of them.
         */
        public final static int PRIVACY = 1;//隐私协议
        public final static int USER_AGREEMENT = 2;//用户协议
        public final static int GIFT = 3;//礼包派发
        public final static int NOTICE_DETAIL = 4;//公告详情
    }

    /**
     * WITH_TITLE takes 0, so an int page-type field left at its Java default selects it.
     */
    public static class WebPageType {
        public final static int WITH_TITLE = 0;
        public final static int COMMON = 1;
        public final static int COLLECT_INFO = 2;
        public final static int SERVICE_FAQ = 3;
        public final static int SERVICE_CRM = 4;

    }

    /**
     * NO_OPEN is 0, so an uninitialised int means collection is off, and the values rise from off
     * to open to forced.
     */
    public static class CollectState {
        public final static int NO_OPEN = 0;
        public final static int OPEN = 1;
        public final static int FORCE = 2; //强制
    }

    public static class InitConfig {
        public final static String INIT_FILE_NAME = "init_file_name";
        public final static String SHOW_PRIVACY_KEY = "show_privacy_key";
        public final static String SHOW_NEW_PRIVACY_KEY = "show_new_privacy_key";
        public final static String SHOW_FAQ_KEY = "show_faq_key";
        public final static String LOGIN_KEY = "login_key";
        /**
         * Two-character separator. '#' has no special meaning in a Java regular expression, so
         * String.split("##") splits on the literal pair: "a##b" yields "a" and "b", and "a#b"
         * stays whole.
         */
        public final static String LOGIN_SPLIT = "##";
        /**
         * SHOW_CRM and SHOW_FAQ are ints among the string keys of this class, with 1 and 2 the
         * only defined values.
         */
        public final static int SHOW_CRM = 1;
        public final static int SHOW_FAQ = 2;
        /**
         * TWITTER_LOGIN_METHOD, LINE_LOGIN_METHOD and YAHOO_LOGIN_METHOD hold the same strings as
         * the matching LoginLabel constants, while "leadcode" has no counterpart there.
         */
        public final static String LEAD_CODE_METHOD = "leadcode";
        public final static String TWITTER_LOGIN_METHOD = "twitter";//推特登录
        public final static String LINE_LOGIN_METHOD = "line";
        public final static String YAHOO_LOGIN_METHOD = "yahoo";//雅虎

    }

    /**
     * Values are not in source order (TWITTER at 9 follows LEAD_CODE at 11), and 6 has no
     * constant. MG_REGISTER takes 0, so an int left at its default reads as that type.
     */
    public static class ClientLoginType {

        public final static int MG_REGISTER = 0;//mg注册
        public final static int MG = 1;//mg登入
        public final static int FACEBOOK = 2;//fcb登入
        public final static int GOOGLE = 3;//google登入
        public final static int VISITOR = 4;//遊客登入
        public final static int LINE = 5; //Line登入
        public final static int EMAIL = 7;//邮箱登入
        public final static int SESSION = 8;//自动登入
        public final static int LEAD_CODE = 11;//綁定碼
        public final static int TWITTER = 9;//推特登录
        public final static int YAHOO = 10;//Yahoo登录
        public final static int NAVER = 12;//naver登录

    }


    /**
     * TJ_SUCCESS and REGISTER both hold "1", so a state string alone does not say which of the two
     * was meant.
     */
    public static class State {

        // mg帳號登入註冊
        public final static String TJ_SUCCESS = "1";//成功
        public final static String TJ_ERROR = "2";//失败
        public final static String REGISTER = "1";//成功

    }

    /**
     * Unlike the rest of Constants, these four fields are assigned during class initialization
     * from bundled resources, so they are not compile-time constants. The first access to any of
     * them from another class runs the static block below once, and the values do not change
     * afterwards.
     */
    public static class SdkConfig {

        /** 游戏渠道标识 */
        public final static String CHANNEL_LABEL;
        public final static String SDK_VERSION_NAME;


        public static final String CP_TEST_PAY_CALLBACK;//谷歌内购支付测试回调地址
        public static final String CP_TEST_PAY_KEY;//谷歌内购支付测试公钥


        static {
            // CHANNEL_LABEL comes from the "id" field and SDK_VERSION_NAME from "ver". optString
            // returns "" for an absent key, and getJsonFromAssets never returns null, so both
            // fields end up as "" rather than null when the resource is missing or unreadable.
            JSONObject channelJson = getJsonFromAssets("assets/channel.sm");
            CHANNEL_LABEL = channelJson.optString("id");
            SDK_VERSION_NAME = channelJson.optString("ver");

            // The second resource is read independently, so a failure reading it leaves the two
            // channel fields above as they were set.
            JSONObject cpConfJson = getJsonFromAssets("assets/cp_conf.txt");
            CP_TEST_PAY_CALLBACK = cpConfJson.optString(Json.CP_TEST_PAY_CALLBACK);
            CP_TEST_PAY_KEY = cpConfJson.optString(Json.CP_TEST_PAY_KEY);

        }

        /**
         * Loads a classpath resource through the class loader of Constants, reads only its first
         * line as UTF-8, logs it, and parses it as a JSON object. The path is resolved from the
         * classpath root. The whole object must sit on that first line: later lines are never
         * read, and a partial object fails to parse. Any exception from lookup, reading or parsing
         * is caught and printed, and the method returns an empty JSONObject instead.
         */
        public static JSONObject getJsonFromAssets(String path) {
            InputStream inputStream = null;
            JSONObject jsonObject = null;
            try {
                // 使用ClassLoader来加载assets资源
                ClassLoader classLoader = Constants.class.getClassLoader();
                // A null class loader skips the read entirely, and the method falls through to the
                // empty object.
                if (classLoader != null) {
                    // getResourceAsStream returns null for a missing resource. The
                    // InputStreamReader constructor then throws NullPointerException, the catch
                    // absorbs it, and the caller gets the empty object.
                    inputStream = classLoader.getResourceAsStream(path);
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    // An empty resource gives a null line, which does not parse into an object, so
                    // it too ends in the catch.
                    String line = bufferedReader.readLine(); // 假设文件只有一行，一次性读完
                    // Every call writes the raw first line of the resource to the log at error
                    // level, before parsing.
                    Logger.e(Constants.Tag.OTHER, "Assets content from " + path + " is: " + line);
                    jsonObject = new JSONObject(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block runs on both the success and failure paths; the null check
                // covers a missing resource or an absent class loader, where no stream was opened.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // On any failure jsonObject is still null here, so a fresh empty object is returned
            // and callers can call optString on the result without a null check.
            return jsonObject != null ? jsonObject : new JSONObject();
        }

    }

    /**
     * REGISTER and BIND are 1 and 2, the same numbers as Operation.LOGIN and Operation.BIND, so an
     * account type and an operation cannot be told apart by value alone.
     */
    public static class AccountType {

        public final static int REGISTER = 1;//注册账号类型
        public final static int BIND = 2;//绑定账号类型

    }


    public static class Operation {

        public final static int LOGIN = 1;//登录操作
        public final static int BIND = 2;//绑定操作
        public final static int UNBIND = 3;//解绑操作
        public final static int VERIFY = 4;//验证操作

    }

    /**
     * This numbering differs from ClientLoginType: LINE is 7 here and 5 there, EMAIL 9 here and 7
     * there, NAVER 13 here and 12 there. Only MG, YAHOO and LEAD_CODE carry the same number in
     * both, so converting between the two needs an explicit mapping.
     */
    public static class ServiceLoginType {
        public final static int MG = 1;//mg登入
        public final static int VISITOR = 2;//遊客登入
        public final static int FACEBOOK = 3;//fcb登入
        public final static int GOOGLE = 4;//google登入
        public final static int APPLE = 5;//apple登入
        public final static int CHANNEL = 6;//渠道登入
        public final static int LINE = 7;//line登入
        public final static int EMAIL = 9;//邮箱登入
        public final static int LEAD_CODE = 11;//绑定码

        public final static int TWITTER = 8;//twitter
        public final static int YAHOO = 10;//yahoo
        public final static int NAVER = 13;//naver

    }

    /**
     * LINE, TWITTER, EMAIL, YAHOO and MG share their values with ServiceLoginType, but FACEBOOK,
     * GOOGLE and NAVER do not. NAVER here is 11, the number ServiceLoginType gives to LEAD_CODE.
     */
    public static class BindType {
        public final static int MG = 1;
        public final static int FACEBOOK = 2;
        public final static int GOOGLE = 3;
        public final static int LINE = 7;//line
        public final static int TWITTER = 8;//twitter
        public final static int EMAIL = 9;//邮箱
        public final static int YAHOO = 10;
        public final static int NAVER = 11;

    }

    /**
     * These lower-case labels are the same strings used for the same platforms in NoticeError and
     * BindRewardType, so comparing across those classes by string works for these entries.
     */
    public static class LoginLabel {

        // 三方平台登录与绑定方式

        public static final String FACEBOOK = "facebook";
        public static final String GOOGLE = "google";
        public static final String LINE = "line";
        public static final String TWITTER = "twitter";
        public static final String YAHOO = "yahoo";
        public static final String NAVER = "naver";

    }

    /**
     * The ids are kept as decimal strings, so they are compared with equals and cannot be matched
     * directly against the int constants in the other classes.
     */
    public static class LoginChannelId {

        public static final String LINE = "30";
        public static final String TWITTER = "32";
        public static final String YAHOO = "37";
        public static final String NAVER = "59";

    }

    /**
     * LOGIN_EVENT is "login", the one entry here that is not a platform label.
     */
    public static class NoticeError {

        public static final String FACEBOOK = "facebook";//fcb登入错误
        public static final String GOOGLE = "google";//google登入
        public static final String LINE = "line";//line登入
        public static final String TWITTER = "twitter";//推特登入
        public static final String LOGIN_EVENT = "login";//登入
        public static final String YAHOO = "yahoo";//yahoo登入

    }


    /**
     * The three DOMAIN_NAME values are bare labels with no scheme or dots, and each appears as a
     * host label in the SdkUrl addresses. ID_MAX_GAME is a string, so it is compared with equals.
     */
    public static class CompanySubject {

        public static final String DOMAIN_NAME_MGAMESTORE = "alphaportal";
        public static final String DOMAIN_NAME_MAXGAME = "betaportal";
        public static final String DOMAIN_NAME_TOGAADO = "gammaportal";
        public static final String ID_MAX_GAME = "13";

    }


    /**
     * This class extends the LoginLabel strings with "email" and "mg", which LoginLabel has no
     * entry for.
     */
    public static class BindRewardType {

        public static final String EMAIL = "email";
        public static final String FACEBOOK = "facebook";
        public static final String GOOGLE = "google";
        public static final String MG = "mg";
        public static final String LINE = "line";
        public static final String TWITTER = "twitter";
        public static final String YAHOO = "yahoo";
        public static final String NAVER = "naver";

    }

    /**
     * Two numbering schemes share this class: the first six values run from 0 to 5, while FACEBOOK
     * and LINE reuse 1 and 2. FACEBOOK therefore equals FACEBOOK_INVITE, and LINE equals
     * FACEBOOK_LIKE, so the context must say which scheme a value belongs to.
     */
    public static class ShareType {

        public static final int FACEBOOK_SHARE = 0;//不要修改
        public static final int FACEBOOK_INVITE = 1;
        public static final int FACEBOOK_LIKE = 2;
        public static final int FACEBOOK_LIKE_COUNT = 3;
        public static final int LINE_SHARE = 4;
        public static final int FACEBOOK_NEW_SHARE = 5;
        public static final int FACEBOOK = 1;
        public static final int LINE = 2;

    }

    /**
     * Each entry is a complete absolute HTTPS address, so moving a service to another host means
     * editing every constant that names it, and then rebuilding the callers that embed it.
     */
    public static class SdkUrl {

        //初始化激活接口
        public final static String INIT_ACTIVATE = "https://passport.alphaportal.example/muser/active";
        //补单接口
        public final static String GET_LAST_ORDER_ID = "https://pay.alphaportal.example/api/last_order";

        //用戶協議
        public final static String AGREEMENT_TW = "https://passport.alphaportal.example/service/agreement_v2";
        public final static String PRIVACY = "https://passport.alphaportal.example/service/privacy_v2";
        /**
         * An address containing "#/" carries its route in the fragment. Anything appended after
         * it, including a query string, also lands in the fragment and is not sent to the server.
         */
        public final static String ARTIFICIAL_CHANNEL = "https://app.gammaportal.example/delete_apply/index.html#/artificial-channel";//人工刪除手遊帳號通道

        public final static String GET_INIT_DATA = "https://api.alphaportal.example/sdk/init";

        public final static String GET_PRODUCT_IDS = "https://api.alphaportal.example/sdk/product_ids";
        //三方平台分享
        public final static String GET_FACEBOOK_SHARE = "https://api.alphaportal.example/FbShare/shareInfo";//获取分享信息
        public final static String GET_FACEBOOK_COUNT = "https://api.alphaportal.example/FbShare/share_statistic";//上报分享的人数
        //支付渠道订单id
        public final static String GET_MG_ORDER_ID = "https://pay.alphaportal.example/mg/get_order_id";
        /**
         * Order-id endpoints follow the path pattern /payment/<channel>/get_order_id, except
         * GET_MG_ORDER_ID just above, which sits under /mg/.
         */
        public final static String GET_UBER_ORDER_ID = "https://pay.alphaportal.example/payment/upay/get_order_id";
        public final static String GET_RAZER_ORDER_ID = "https://pay.alphaportal.example/payment/razer/get_order_id";
        public final static String GET_MYCARD_ORDER_ID = "https://pay.alphaportal.example/payment/mycard/get_order_id";
        public final static String GET_GOOGLE_ORDER_ID = "https://pay.alphaportal.example/payment/google/get_order_id";
        public final static String GET_ONE_STORE_ORDER_ID = "https://pay.alphaportal.example/payment/onestore/get_order_id";
        public final static String GET_FUNTAP_ORDER_ID = "https://pay.alphaportal.example/payment/funtap/get_order_id";
        public final static String GET_SAMSUNG_ORDER_ID = "https://pay.alphaportal.example/payment/samsung/get_order_id";
        public final static String GET_PAPAY_ORDER_ID = "https://pay.alphaportal.example/payment/paypal/get_order_id";

        //通知支付结果查询
        public static final String GET_RAZER_ORDER_STATE = "https://pay.alphaportal.example/payment/razer/payment_status";
        /**
         * The result endpoints for these four channels follow /payment/<channel>/notify, matching
         * the channel segment of the order-id address for the same channel.
         */
        public static final String VERIFY_PAYPAL_PURCHASE = "https://pay.alphaportal.example/payment/paypal/notify";//paypal支付回调
        public static final String GOOGLE_NOTIFY = "https://pay.alphaportal.example/payment/google/notify";//google支付回调
        public static final String ONE_STORE_NOTIFY = "https://pay.alphaportal.example/payment/onestore/notify";//One Store支付回调
        public final static String SAMSUNG_NOTIFY = "https://pay.alphaportal.example/payment/samsung/notify";

        //获取邮箱登录code
        public final static String EMAIL_SEND_CODE = "https://passport.alphaportal.example/api/reg_login_email_send";

        //聊天客服
        public final static String SERVICE_FAQ = "https://crm.alphaportal.example/faq/index.html#/";
        /**
         * Like SERVICE_FAQ above, this address ends in a "#/" route, so any parameters added after
         * it go into the fragment rather than the request.
         */
        public final static String SERVICE_CRM = "https://cdn.alphaportal.example/im/wap.html#/dialogue";
        // 游戏礼包
        public final static String SYSTEM_GIFT = "https://api.alphaportal.example/gift/index.html";
        // 帐号绑定
        public final static String SDK_BIND_ACCOUNT = "https://app.betaportal.example/sdk_bind_account/index.html#/info";
        // 心跳上报
        public final static String HEART_BEAT = "https://heart.betaportal.example/index.html";

        //网络检测使用的url
        public static final String NET_CHECK_CONFIG = "https://api.alphaportal.example/Detect/config";
        public static final String NET_CHECK_UPLOAD = "https://api.alphaportal.example/Detect/report";

        public static final String UPLOAD_INSTALL_REFERRER = "https://passport.alphaportal.example/log/install";

    }
}
