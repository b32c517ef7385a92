/*
 * Models the initialisation data returned from the server as a tree of plain holders: an envelope
 * of code, data and message, whose DataEntity branches into payment lists, tracking tokens,
 * advertising and statistics ids, feature switches and the notice, simulator and limit blocks. The
 * Gson annotations show the tree is filled by Gson's field-based mapping, where an unannotated
 * field is matched by its own name and an annotated one by the given key. Keys absent from the
 * payload leave fields at Java defaults: null for objects and lists, 0 for numbers, false for
 * booleans. No method validates, derives or links values.
 */
package mobi.zendanix.integrate.httputil.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 初始化 获取的服务器数据
 */
public class InitSdkDataBean {

    /**
     * Defaults to 0 when the key is missing; no value is interpreted here.
     */
    private int code;
    /**
     * Null when the response has no data object, so every chain that starts at getData needs a
     * null check first.
     */
    private DataEntity data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Static nested, which lets Gson create it without an enclosing instance; it mixes private
     * fields behind accessors with public fields that are read directly and have no getters.
     */
    public static class DataEntity {

        private String device_code;
        private Psw psw;
        /**
         * Null when the payment block is absent, and each list inside it may be null on its own as
         * well.
         */
        private PayCodeDataEntity pay_code_data;
        /**
         * Holds most feature switches and tracking tokens; reached through getChannel_config,
         * which returns null when the block is missing.
         */
        private ChannelConfigEntity channel_config;
        /**
         * Plain int with no unit fixed by this code; it stays 0 when absent, so a caller using it
         * as a repeat interval has to handle 0.
         */
        private int heart_interval;
        /**
         * Entries keep the order in which they were received; the code here attaches no meaning to
         * them.
         */
        private List<String> psw_ord;
        private ServiceDataEntity service_data;
        private StatisticDataEntity statistic_data;
        private PackConfig pack_config;
        /**
         * Kept as a String even if the payload sends digits, so numeric use requires parsing by
         * the caller.
         */
        private String company_id;
        /**
         * A missing key maps to false, which a caller cannot tell apart from an explicit false.
         */
        private boolean j_avail;
        /**
         * Int switches that default to 0 when absent; this class does not say which non-zero
         * values turn anything on.
         */
        private int adjust_init_report_switch;
        private int cp_callback_report_switch;
        /**
         * Public and unannotated, so Gson matches it only to the key spelled exactly
         * simulator_config; the fields inside then use their own annotated keys.
         */
        public SimulatorConfig simulator_config;
        public ServerOpenNotice server_open_notice;

        /**
         * Public and read directly; null when the response carries no limit block.
         */
        public Limit limit;
        
        public String getDevice_code() {
            return device_code;
        }

        public int getAdjust_init_report_switch() {
            return adjust_init_report_switch;
        }

        public void setAdjust_init_report_switch(int adjust_init_report_switch) {
            this.adjust_init_report_switch = adjust_init_report_switch;
        }

        public int getCp_callback_report_switch() {
            return cp_callback_report_switch;
        }

        public void setCp_callback_report_switch(int cp_callback_report_switch) {
            this.cp_callback_report_switch = cp_callback_report_switch;
        }

        public ChannelConfigEntity getChannel_config() {
            return channel_config;
        }

        public void setChannel_config(ChannelConfigEntity channel_config) {
            this.channel_config = channel_config;
        }

        public StatisticDataEntity getStatistic_data() {
            return statistic_data;
        }

        public void setStatistic_data(StatisticDataEntity statistic_data) {
            this.statistic_data = statistic_data;
        }

        public PackConfig getPack_config() {
            return pack_config;
        }

        public void setPack_config(PackConfig pack_config) {
            this.pack_config = pack_config;
        }

        public void setDevice_code(String device_code) {
            this.device_code = device_code;
        }

        public Psw getPsw() {
            return psw;
        }

        public void setPsw(Psw psw) {
            this.psw = psw;
        }

        public PayCodeDataEntity getPay_code_data() {
            return pay_code_data;
        }

        public void setPay_code_data(PayCodeDataEntity pay_code_data) {
            this.pay_code_data = pay_code_data;
        }

        public int getHeart_interval() {
            return heart_interval;
        }

        public void setHeart_interval(int heart_interval) {
            this.heart_interval = heart_interval;
        }

        /**
         * Returns the held list itself, so changes made through it change this object's state.
         */
        public List<String> getPsw_ord() {
            return psw_ord;
        }

        public void setPsw_ord(List<String> psw_ord) {
            this.psw_ord = psw_ord;
        }

        public ServiceDataEntity getService_data() {
            return service_data;
        }

        public void setService_data(ServiceDataEntity service_data) {
            this.service_data = service_data;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        /**
         * Uses the is prefix because the field is a boolean; the value is whatever Gson or
         * setJ_avail last stored.
         */
        public boolean isJ_avail() {
            return j_avail;
        }

        public void setJ_avail(boolean j_avail) {
            this.j_avail = j_avail;
        }

        /**
         * Holds one id string under service_data; null when absent.
         */
        public static class ServiceDataEntity {

            private String facebookID;

            public String getFacebookID() {
                return facebookID;
            }

            public void setFacebookID(String facebookID) {
                this.facebookID = facebookID;
            }
        }

        /**
         * The fields spell the prefix with a lower-case i while the accessors use an upper-case I;
         * Gson matches keys against the field spelling, not the accessor names.
         */
        public static class StatisticDataEntity {

            private String iOS_Apple_appID;
            private String iOS_Kochava_appID;
            private String iOS_Appsflyer_devKey;
            private String iOS_bugly_appID;

            public String getIOS_Apple_appID() {
                return iOS_Apple_appID;
            }

            public void setIOS_Apple_appID(String iOS_Apple_appID) {
                this.iOS_Apple_appID = iOS_Apple_appID;
            }

            public String getIOS_Kochava_appID() {
                return iOS_Kochava_appID;
            }

            public void setIOS_Kochava_appID(String iOS_Kochava_appID) {
                this.iOS_Kochava_appID = iOS_Kochava_appID;
            }

            public String getIOS_Appsflyer_devKey() {
                return iOS_Appsflyer_devKey;
            }

            public void setIOS_Appsflyer_devKey(String iOS_Appsflyer_devKey) {
                this.iOS_Appsflyer_devKey = iOS_Appsflyer_devKey;
            }

            public String getIOS_bugly_appID() {
                return iOS_bugly_appID;
            }

            public void setIOS_bugly_appID(String iOS_bugly_appID) {
                this.iOS_bugly_appID = iOS_bugly_appID;
            }

        }

        /**
         * 支付方式数据
         */
        public static class PayCodeDataEntity {
            /**
             * Each payment channel has parallel lists of codes, descriptions and ill entries;
             * nothing here keeps them the same length, so code that reads one list by another's
             * index must check sizes first.
             */
            private List<String> google;
            private List<String> payssion;
            private List<String> ios;
            private List<String> google_description;
            private List<String> payssion_description;
            private List<String> ios_description;
            private List<String> google_ill;
            private List<String> ios_ill;
            

            public List<String> getGoogle() {
                return google;
            }

            public void setGoogle(List<String> google) {
                this.google = google;
            }

            public List<String> getPayssion() {
                return payssion;
            }

            public void setPayssion(List<String> payssion) {
                this.payssion = payssion;
            }

            public List<String> getIos() {
                return ios;
            }

            public void setIos(List<String> ios) {
                this.ios = ios;
            }

            public List<String> getGoogle_description() {
                return google_description;
            }

            public List<String> getPayssion_description() {
                return payssion_description;
            }

            public void setGoogle_description(List<String> google_description) {
                this.google_description = google_description;
            }

            public void setPayssion_description(List<String> payssion_description) {
                this.payssion_description = payssion_description;
            }

            public List<String> getIos_description() {
                return ios_description;
            }

            public void setIos_description(List<String> ios_description) {
                this.ios_description = ios_description;
            }

            public List<String> getGoogle_ill() {
                return google_ill;
            }

            public List<String> getIos_ill() {
                return ios_ill;
            }

            public void setGoogle_ill(List<String> google_ill) {
                this.google_ill = google_ill;
            }

            public void setIos_ill(List<String> ios_ill) {
                this.ios_ill = ios_ill;
            }
        }

        /**
         * Five int fields mapped by their own names; each defaults to 0 when absent, and this
         * class gives no meaning to any of them.
         */
        public static class Psw {

            private int k8;
            private int k11;
            private int k19;
            private int k21;
            private int k6;

            public int getK8() {
                return k8;
            }

            public void setK8(int k8) {
                this.k8 = k8;
            }

            public int getK11() {
                return k11;
            }

            public void setK11(int k11) {
                this.k11 = k11;
            }

            public int getK19() {
                return k19;
            }

            public void setK19(int k19) {
                this.k19 = k19;
            }

            public int getK21() {
                return k21;
            }

            public void setK21(int k21) {
                this.k21 = k21;
            }

            public int getK6() {
                return k6;
            }

            public void setK6(int k6) {
                this.k6 = k6;
            }
        }

        /**
         * adjust 打点事件
         */
        public static class ChannelConfigEntity {
            /**
             * Every token field is a String that stays null when the server omits it, so callers
             * need a null check before using one.
             */
            private String app_token;
            private String ADJGoumai_eventToken;
            private String ADJLogin_eventToken;
            private String ADJLoad_eventToken;
            private String ADJLoginClick_eventToken;
            private String ADJLoginClickOther_eventToken;
            /**
             * The shield_ball fields arrive as Strings even where they read like positions or
             * heights, so numeric use requires parsing.
             */
            private String shield_ball_position;
            private String shield_ball_height;
            private String privacy_popup;
            private String shield_ball;
            private String adjust_event_login_success_token;
            private String adjust_event_init_success_token;
            private String adjust_event_other_login_click_token;
            private String adjust_event_third_login_click_token;
            /**
             * Int switch with no meaning fixed here; 0 when absent.
             */
            private int simulator_detection_switch;
            /**
             * Mapped from the service_popup key; when null, its language list and type are
             * unreachable.
             */
            private ServicePopup service_popup;
            /**
             * Exposed through two getters, getShowFaqType and getShow_faq_type, which both return
             * this same field.
             */
            private int show_faq_type;

            //是否使用人工流程
            private int use_popup;
            //是否使用google广告策略: 0不使用,1使用
            private int tradplus_user_policy;
            /**
             * Single id string held alongside the keyed map declared below; this class does not
             * tie one to the other.
             */
            private String tradplus_adid;
            //tradplus广告平台对应的appid
            private String tradplus_app_id;
            //广告平台不同广告渲染顺序与广告id
            private Map<String, String> new_tradplus_adid;
            //是否开启敏感字过滤(1开启 0不开启)
            private int sensitive_word_switch;
            //我的中心内置页面
            private String my_center_inner_url;
            //第三方支持的类型
            private List<String> other_login_buttons;
            //游戏管控开关 1-开启  0-关闭
            private List<String> control_buttons;
            //游戏管控服务器控制全开类型字段
            private List<Integer> control_login_type;
            
            public String getTradplus_adid() {
                return tradplus_adid;
            }

            public void setTradplus_adid(String tradplus_adid) {
                this.tradplus_adid = tradplus_adid;
            }

            /**
             * Returns the same field as getShow_faq_type, so either name gives the same result.
             */
            public int getShowFaqType() {
                return show_faq_type;
            }

            public int getShow_faq_type() {
                return show_faq_type;
            }

            public void setShow_faq_type(int show_faq_type) {
                this.show_faq_type = show_faq_type;
            }

            public String getApp_token() {
                return app_token;
            }

            public void setApp_token(String app_token) {
                this.app_token = app_token;
            }

            public String getADJGoumai_eventToken() {
                return ADJGoumai_eventToken;
            }

            public void setADJGoumai_eventToken(String ADJGoumai_eventToken) {
                this.ADJGoumai_eventToken = ADJGoumai_eventToken;
            }

            public String getADJLogin_eventToken() {
                return ADJLogin_eventToken;
            }

            public void setADJLogin_eventToken(String ADJLogin_eventToken) {
                this.ADJLogin_eventToken = ADJLogin_eventToken;
            }

            public String getADJLoad_eventToken() {
                return ADJLoad_eventToken;
            }

            public void setADJLoad_eventToken(String ADJLoad_eventToken) {
                this.ADJLoad_eventToken = ADJLoad_eventToken;
            }

            public String getADJLoginClick_eventToken() {
                return ADJLoginClick_eventToken;
            }

            public void setADJLoginClick_eventToken(String ADJLoginClick_eventToken) {
                this.ADJLoginClick_eventToken = ADJLoginClick_eventToken;
            }

            public String getADJLoginClickOther_eventToken() {
                return ADJLoginClickOther_eventToken;
            }

            public void setADJLoginClickOther_eventToken(String ADJLoginClickOther_eventToken) {
                this.ADJLoginClickOther_eventToken = ADJLoginClickOther_eventToken;
            }


            @Override
            public String toString() {
                // Prints only app_token, four of the ADJ tokens, the shield_ball position and
                // height, privacy_popup and other_login_buttons; every other field is left out of
                // this text.
                return "ChannelConfigEntity{" +
                        "app_token='" + app_token + '\'' +
                        ", ADJGoumai_eventToken='" + ADJGoumai_eventToken + '\'' +
                        ", ADJLogin_eventToken='" + ADJLogin_eventToken + '\'' +
                        ", ADJLoad_eventToken='" + ADJLoad_eventToken + '\'' +
                        ", ADJLoginClick_eventToken='" + ADJLoginClick_eventToken + '\'' +
                        ", shield_ball_position='" + shield_ball_position + '\'' +
                        ", shield_ball_height='" + shield_ball_height + '\'' +
                        ", privacy_popup='" + privacy_popup + '\'' +
                        ", other_login_buttons=" + other_login_buttons +
                        '}';
            }

            public String getShield_ball() {
                return shield_ball;
            }

            public void setShield_ball(String shield_ball) {
                this.shield_ball = shield_ball;
            }

            public String getShield_ball_position() {
                return shield_ball_position;
            }

            public void setShield_ball_position(String shield_ball_position) {
                this.shield_ball_position = shield_ball_position;
            }

            public String getShield_ball_height() {
                return shield_ball_height;
            }

            public void setShield_ball_height(String shield_ball_height) {
                this.shield_ball_height = shield_ball_height;
            }

            public String getAdjust_event_login_success_token() {
                return adjust_event_login_success_token;
            }

            public int getTradplus_user_policy() {
                return tradplus_user_policy;
            }

            public void setTradplus_user_policy(int tradplus_user_policy) {
                this.tradplus_user_policy = tradplus_user_policy;
            }

            public String getTradplus_app_id() {
                return tradplus_app_id;
            }

            public void setTradplus_app_id(String tradplus_app_id) {
                this.tradplus_app_id = tradplus_app_id;
            }

            /**
             * Returns the held map itself, so changes made through it change this object; null
             * when the key is absent.
             */
            public Map<String, String> getNew_tradplus_adid() {
                return new_tradplus_adid;
            }

            public void setNew_tradplus_adid(Map<String, String> new_tradplus_adid) {
                this.new_tradplus_adid = new_tradplus_adid;
            }

            public void setAdjust_event_login_success_token(String adjust_event_login_success_token) {
                this.adjust_event_login_success_token = adjust_event_login_success_token;
            }

            public String getAdjust_event_init_success_token() {
                return adjust_event_init_success_token;
            }

            public String getAdjust_event_other_login_click_token() {
                return adjust_event_other_login_click_token;
            }

            public void setAdjust_event_other_login_click_token(String adjust_event_other_login_click_token) {
                this.adjust_event_other_login_click_token = adjust_event_other_login_click_token;
            }

            public void setAdjust_event_init_success_token(String adjust_event_init_success_token) {
                this.adjust_event_init_success_token = adjust_event_init_success_token;
            }

            public String getPrivacy_popup() {
                return privacy_popup;
            }

            public void setPrivacy_popup(String privacy_popup) {
                this.privacy_popup = privacy_popup;
            }

            public int getSensitive_word_switch() {
                return sensitive_word_switch;
            }

            public void setSensitive_word_switch(int sensitive_word_switch) {
                this.sensitive_word_switch = sensitive_word_switch;
            }

            public String getMy_center_inner_url() {
                return my_center_inner_url;
            }

            public void setMy_center_inner_url(String my_center_inner_url) {
                this.my_center_inner_url = my_center_inner_url;
            }

            public List<String> getOther_login_buttons() {
                return other_login_buttons;
            }

            public void setOther_login_buttons(List<String> other_login_buttons) {
                this.other_login_buttons = other_login_buttons;
            }

            public List<String> getControl_buttons() {
                return control_buttons;
            }

            public void setControl_buttons(List<String> control_buttons) {
                this.control_buttons = control_buttons;
            }

            /**
             * Elements are Integer because the declared type says so, while control_buttons holds
             * Strings; code comparing the two lists must convert one side.
             */
            public List<Integer> getControl_login_type() {
                return control_login_type;
            }

            public void setControl_login_type(List<Integer> control_login_type) {
                this.control_login_type = control_login_type;
            }

            public String getAdjust_event_third_login_click_token() {
                return adjust_event_third_login_click_token;
            }

            public void setAdjust_event_third_login_click_token(String adjust_event_third_login_click_token) {
                this.adjust_event_third_login_click_token = adjust_event_third_login_click_token;
            }

            public int getSimulator_detection_switch() {
                return simulator_detection_switch;
            }

            public void setSimulator_detection_switch(int simulator_detection_switch) {
                this.simulator_detection_switch = simulator_detection_switch;
            }

            public ServicePopup getService_popup() {
                return service_popup;
            }

            public void setService_popup(ServicePopup service_popup) {
                this.service_popup = service_popup;
            }


            public static class ServicePopup {
                
                @SerializedName("lang")
                public List<String> langList;
                public String type;

            }

            public int getUse_popup() {
                return use_popup;
            }

            public void setUse_popup(int use_popup) {
                this.use_popup = use_popup;
            }
        }

        /**
         * Three advertising id and key strings, each null when absent; nothing here checks that
         * they belong together.
         */
        public static class PackConfig {
            private String advert_app_id;
            private String advert_app_key;
            private String advert_advert_id;

            public String getAdvert_app_id() {
                return advert_app_id;
            }

            public void setAdvert_app_id(String advert_app_id) {
                this.advert_app_id = advert_app_id;
            }

            public String getAdvert_app_key() {
                return advert_app_key;
            }

            public void setAdvert_app_key(String advert_app_key) {
                this.advert_app_key = advert_app_key;
            }

            public String getAdvert_advert_id() {
                return advert_advert_id;
            }

            public void setAdvert_advert_id(String advert_advert_id) {
                this.advert_advert_id = advert_advert_id;
            }
        }


        /**
         * Public fields annotated with their keys, so the Java names differ from the payload
         * spelling; the two time fields are longs, and this code fixes no unit for them.
         */
        public static class ServerOpenNotice {
            /**
             * 是否开启全屏
             */
            @SerializedName("open_switch")
            public int openSwitch;

            /**
             * 服务器开服后多长时间显示该消息
             */
            @SerializedName("server_open_time")
            public long serverOpenTime;

            /**
             * 当前服务器的时间
             */
            @SerializedName("now_time")
            public long nowTime;

            /**
             * Title and content are null when absent; nothing here supplies fallback text.
             */
            @SerializedName("title")
            public String title;

            @SerializedName("content")
            public String content;

            /**
             * Each button has its own switch, name and link; a name or link is null when its key
             * is missing, whatever the switch value is.
             */
            @SerializedName("left_btn_switch")
            public int leftBtnSwitch;

            @SerializedName("left_btn_name")
            public String leftBtnName;

            @SerializedName("left_btn_link")
            public String leftBtnLink;

            @SerializedName("right_btn_switch")
            public int rightBtnSwitch;

            @SerializedName("right_btn_name")
            public String rightBtnName;

            @SerializedName("right_btn_link")
            public String rightBtnLink;

            /**
             * Null when absent.
             */
            @SerializedName("community_url")
            public String communityUrl;
        }

        /**
         * Four int status switches; only guestStatus carries a note that 1 starts detection and 0
         * does not, and all default to 0 when missing.
         */
        public static class SimulatorConfig {
            @SerializedName("guest_status")
            public int guestStatus; //1启动检测，0不启动

            @SerializedName("lead_code_status")
            public int leadCodeStatus;

            @SerializedName("mg_status")
            public int mgStatus;

            @SerializedName("email_status")
            public int emailStatus;
        }

        /**
         * Three int values, all 0 when missing; this code fixes no unit for coolingTime and no
         * period for dayNum.
         */
        public static class Limit {
            @SerializedName("day_num")
            public int dayNum;
            @SerializedName("cooling_time")
            public int coolingTime;
            @SerializedName("week_reg_num")
            public int weekRegNum;
        }
        
    }
}
