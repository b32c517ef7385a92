/*
 * Links a game to account, payment, advertising, push and analytics services. The game forwards
 * its Application and Activity lifecycle calls and its API requests here, and most of them go on
 * to the ChannelSdk singleton while this class adds logging, dialogs and retries. applicationInit
 * runs first: it sets the context, fills the static Conf fields from the bundled data file, and
 * starts Firebase, Adjust and the ad-ID lookup. onCreate then activates the device and sends the
 * init request, whose response fills more Conf fields that login, ads, the account center and
 * payment read later. Shared state lives in Conf statics, PrefsStore keys and the listener fields
 * the game sets; login can be re-entered through EventBus events.
 */
package mobi.zendanix.integrate.game.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.sig.Signer;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.twitter.sdk.android.core.Twitter;

import mobi.zendanix.integrate.common.ui.AccountCenterActivity;
import mobi.zendanix.integrate.common.ui.WebPageActivity;
import mobi.zendanix.integrate.common.ui.CommonDialog;
import mobi.zendanix.integrate.game.AdManager;
import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.FirebaseUtil;
import mobi.zendanix.integrate.game.GameActionListener;
import mobi.zendanix.integrate.game.GameSDKAdListener;
import mobi.zendanix.integrate.game.GameSDKExitListener;
import mobi.zendanix.integrate.game.GameSDKFBGetLikeCountListener;
import mobi.zendanix.integrate.game.GameSDKFacebookInviteListener;
import mobi.zendanix.integrate.game.GameSDKFacebookShareListener;
import mobi.zendanix.integrate.game.GameSDKGoodsListener;
import mobi.zendanix.integrate.game.GameSDKInitListener;
import mobi.zendanix.integrate.game.GameSDKLoginListener;
import mobi.zendanix.integrate.game.GameSDKLogoutListener;
import mobi.zendanix.integrate.game.GameSDKPaymentListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.RoleShareInfo;
import mobi.zendanix.integrate.game.UserInfo;
import mobi.zendanix.integrate.httputil.NetWorkStateReceiver;
import mobi.zendanix.integrate.httputil.bean.ActivateBean;
import mobi.zendanix.integrate.httputil.bean.CodeMessage;
import mobi.zendanix.integrate.httputil.bean.InitSdkDataBean;
import mobi.zendanix.tj.TjCommonInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.PlayBillingManager;
import smwl.model.DeviceInfo;
import app.dialog2.InitFailDialog;
import smwl.emulator.DetectCallback;
import smwl.emulator.EmulatorDetector;
import smwl.event.EventLogger;
import smst.tj.EventReporter;
import app.filter.SensitiveWordFilter;
import smwl.callback.HttpCallback;
import account.flow.LeadCodeManager;
import app.account.popup.RegisterLimiter;
import smwl.log.LogFileWriter;
import smwl.log.Logger;
import smwl.login2.UserSession;
import smwl.message.PushMessageManager;
import smwl.model2.SdkEvent;
import smwl.network.CommonUrlParams;
import smwl.network.DnsManager;
import smwl.network.HttpClient;
import smwl.params.LoginParams;
import smwl.pay.PayHelper;
import smwl.skin.SkinManager;
import smwl.util.AccountStore;
import smwl.util.ActionTracker;
import smwl.util.DataStore;
import smwl.util.DeviceCode;
import smwl.util.DeviceInfoProvider;
import smwl.util.DialogHelper;
import smwl.util.ErrorMessages;
import smwl.util.LanguageDetector;
import smwl.util.LoginSettings;
import smwl.util.OnlineTimeReporter;
import smwl.util.PrefsStore;
import smwl.util.PushTokenUploader;
import smwl.util.ResourceUtil;
import smwl.util.TaskExecutor;
import smwl.util.ThreadDispatcher;
import smwl.util.ToastHelper;
import smwl.util.UrlConfig;

public class SdkManager {
    /**
     * Current foreground Activity, replaced by login, onCreate and onResume. Dialogs, web pages
     * and init callbacks all use whichever Activity was stored last, so it is null until one of
     * those methods runs.
     */
    private Activity activity;
    /**
     * Set first by applicationInit, then refreshed from each Activity's application context;
     * nearly every helper call reads it, including network receiver registration.
     */
    private Context context;
    /**
     * Counts automatic init retries. getInitSdkData only ever increments it, so automatic retries
     * and retries started from the dialog share one budget for the life of this object.
     */
    private int initRetryCount = 0;
    /**
     * Last role passed to saveRoleInfo. The payment success callback reads its id, name, level and
     * vip from here, so saveRoleInfo is expected to run before pay.
     */
    private RoleInfo roleInfo;
    private GameSDKInitListener initListener;
    private GameSDKLoginListener loginListener;
    private GameSDKLogoutListener logoutListener;
    private GameSDKPaymentListener paymentListener;
    private GameSDKExitListener exitListener;
    /**
     * Redirect target taken from a deep link's dest parameter, and kept only when isOwnPage
     * matches. redirectAfterLogin opens it with login parameters appended and does not clear it.
     */
    private String destUrl;
    private NetWorkStateReceiver networkReceiver;
    /**
     * Set by doExit and cleared again by onCreate and onDestroy.
     */
    private boolean exiting;  // 是否已进入退出流程
    /**
     * Updated only in onPaySuccess, so pay's 1500 ms debounce counts from the last successful
     * payment, not from the last tap. Its initial 0 never blocks the first payment.
     */
    private long lastPayTime; // 上次支付成功的时间戳
    /**
     * Both this field and serverOpenPending are written together on each successful init response.
     * login reads them to decide whether to show the countdown dialog instead of logging in.
     */
    private InitSdkDataBean.DataEntity.ServerOpenNotice serverOpenNotice; // 开服公告相关配置项
    private boolean serverOpenPending; // 是否处于开服等待状态（目前仅用在开服公告）

    /**
     * Subscribes to the default EventBus so onEvent receives SdkEvent posts. The isRegistered
     * check avoids the exception EventBus throws when the same subscriber is registered twice.
     */
    public SdkManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Process-level setup, called from the Application before any Activity call. The steps that
     * need parsed Conf values (Firebase, Adjust, the smTag) come after the parsing block, so
     * moving them above it would start those SDKs with empty keys.
     */
    public void applicationInit(final Application application) {
        context = application.getApplicationContext();

        Logger.info(" ", "==================== applicationInit() " + context + " ====================");

        //初始化debug日志
        Logger.init(context);

        //加载data.sm文件的内容
        Conf.dataSmJson = DataStore.getInstance().loadData(context);

        LanguageDetector.applyLanguageLabel(context);

        //加载打点参数
        EventLogger.init(context);

        // 初始化必要的参数
        try {
            // conf_id decides which key set is read below: the new snake_case keys when it is
            // non-empty, otherwise the legacy names; getInitSdkData makes the same choice for the
            // server response. A missing key yields 0 or an empty string. If dataSmJson is null,
            // the catch below logs the error and every Conf field keeps its previous value.
            Conf.confId = Conf.dataSmJson.optString("conf_id"); // 【重要】新版本独有的参数
            Conf.examineFlag = Conf.dataSmJson.optInt("examine_flag", 0);
            //调试模式下强制把审核开关打开
            if (Logger.debugEnabled) {
                // Debug logging forces examine_flag to 1, which also skips DnsManager
                // initialization just below.
                Conf.examineFlag = 1;
            }
            if (Conf.examineFlag != 1) {
                // DnsManager starts only when examineFlag is not 1.
                DnsManager.getInstance().init(context);
            }

            if (!TextUtils.isEmpty(Conf.confId)) {
                Conf.gameId = Conf.dataSmJson.optInt("game_id", 0);
                Conf.packetId = Conf.dataSmJson.optInt("pack_id", 0);
                Conf.innerVersionCode = Conf.dataSmJson.optString("version_code", "");
                Conf.lineChannelId = Conf.dataSmJson.optString("line_channel_id", "");
                Conf.naverId = Conf.dataSmJson.optString("naver_id", "");
                Conf.naverSecret = Conf.dataSmJson.optString("naver_secret", "");
                Conf.googleClientId = Conf.dataSmJson.optString("google_client_id", "");
                Conf.facebookAppId = Conf.dataSmJson.optString("facebook_app_id", "");
                Conf.oneStoreKey = Conf.dataSmJson.optString("one_store_license_key", "");
                Conf.firebaseProjectId = Conf.dataSmJson.optString("firebase_project_id", "");
                Conf.firebaseAppId = Conf.dataSmJson.optString("firebase_app_id", "");
                Conf.firebaseApiKey = Conf.dataSmJson.optString("firebase_api_key", "");
                Conf.adjustAppToken = Conf.dataSmJson.optString("adjust_token", "");
                Conf.adjustTrackerToken = Conf.dataSmJson.optString("adjust_tracker_token", "");
            } else {
                // 老版本的兼容
                Conf.gameId = Conf.dataSmJson.optInt("ZENDANIX_GAME_ID", 0);
                Conf.packetId = Conf.dataSmJson.optInt("ZENDANIX_PACKET_ID", 0);
                Conf.innerVersionCode = Conf.dataSmJson.optString("version_code", "");

                // The legacy key set has no naver or Adjust tracker keys, so those Conf fields
                // keep their previous values on this path.
                Conf.lineChannelId = Conf.dataSmJson.optString("channel_id", "");
                Conf.googleClientId = Conf.dataSmJson.optString("GOOGLE_CLIENT_ID", "");
                Conf.facebookAppId = Conf.dataSmJson.optString("Facebook_App_Id", "");
                Conf.oneStoreKey = Conf.dataSmJson.optString("one_store_license_key", "");
                Conf.firebaseProjectId = Conf.dataSmJson.optString("project_id", "");
                Conf.firebaseAppId = Conf.dataSmJson.optString("google_app_id", "");
                Conf.firebaseApiKey = Conf.dataSmJson.optString("google_api_key", "");
                Conf.adjustAppToken = Conf.dataSmJson.optString("app_token", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("【 Exception!!! 】", "applicationInit(): 解析 data.sm 基本参数时异常", e);
        }

        // 解析主包的版本号、包名
        try {
            // Package name and versionName come from the host app's own PackageManager entry; on
            // failure Conf.appVer and Conf.packageName stay unchanged.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Conf.appVer = packageInfo.versionName;
            Conf.packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化Firebase推送功能
        if (TextUtils.isEmpty(Conf.firebaseProjectId)
                || TextUtils.isEmpty(Conf.firebaseAppId)
                || TextUtils.isEmpty(Conf.firebaseApiKey)) {
            // Firebase starts only when all three keys are present; if any one is empty, push
            // setup is skipped for the whole process.
            Logger.info(" ", "FCM params is null!");
        } else {
            FirebaseUtil.init(Conf.firebaseProjectId, Conf.firebaseAppId, Conf.firebaseApiKey, context);
        }

        // 获取Google的Adid：优先读取缓存，没有缓存时异步向Google获取
        Conf.googleAdId = PrefsStore.getInstance().getString(context, "sys", "google_adid", null);
        Logger.info(" ", "googleAdId from SP cache: " + Conf.googleAdId);
        // Google is queried only when no ad ID is cached. The query runs on a TaskExecutor thread
        // because AdvertisingIdClient blocks and must not be called on the main thread.
        if (TextUtils.isEmpty(Conf.googleAdId)) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Conf.googleAdId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                        // The ID is cached only when it is non-empty and does not begin with the
                        // zero prefix, so such an ID is requested again on the next launch.
                        if (!TextUtils.isEmpty(Conf.googleAdId) && !Conf.googleAdId.startsWith("00000000-0000-0000")) {
                            PrefsStore.getInstance().putString(context, "sys", "google_adid", Conf.googleAdId);
                        }
                        Logger.info(" ", "googleAdId from Google: " + Conf.googleAdId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 生成自定义设备标记串
                    if (Conf.smTag == null && PrefsStore.getInstance().getString(context, "sp_sm_tag", "SM_TAG", null) == null) {
                        Conf.smTag = buildSmTag(Conf.googleAdId, DeviceInfoProvider.getInstance().getDeviceInfo(context).getDeviceId());
                        Logger.info(" ", "Acme custom tag = " + Conf.smTag);
                        // After the tag is stored, the init request is sent again with
                        // needInitCallBack false. That call's onFinish returns at once and its
                        // onError only logs, so it neither notifies the listener nor retries.
                        PrefsStore.getInstance().putString(context, "sp_sm_tag", "SM_TAG", Conf.smTag);

                        //获取到sm_tag之后重新请求一次init
                        getInitSdkData(false);
                    }
                }
            });
        }

        // 设备唯一标识
        Conf.deviceCode = DeviceCode.getDeviceCode(context);
        Conf.deviceCodeNew = Conf.deviceCode; // 新版本的设备唯一标识与老版本相同
        Logger.info(" ", "### device_code_new = " + Conf.deviceCodeNew);

        //标记一次会话
        EventLogger.startSession(context);

        AppEventsLogger.activateApp(application);

        //请求渠道SDK的appInit回调
        ChannelSdk.getInstance().appInit(context, Conf.dataSmJson);

        // getInitSdkData writes this switch from the server response, so a value changed on the
        // server takes effect at the next applicationInit, not the current one.
        final int adjustEventReport = PrefsStore.getInstance().getInt(context, "ZendaNix", "adjust_event_report", 0);

        //初始化Adjust
        if (!TextUtils.isEmpty(Conf.adjustAppToken)) {
            // Adjust is configured only when an app token was parsed. Sandbox or debug logging
            // selects the sandbox environment and also shows the version line as a toast.
            String adLog = "Adjust version: " + Adjust.getSdkVersion() + ", Signer version: " + Signer.getVersion();
            Logger.info(" ", adLog);
            String adjustEnvironment = AdjustConfig.ENVIRONMENT_PRODUCTION;
            if (Logger.sandboxEnabled || Logger.debugEnabled) {
                adjustEnvironment = AdjustConfig.ENVIRONMENT_SANDBOX;
                ToastHelper.getInstance().showToast(context, adLog);
            }
            AdjustConfig config = new AdjustConfig(context, Conf.adjustAppToken, adjustEnvironment);

            if (!TextUtils.isEmpty(Conf.facebookAppId)) {
                config.setFbAppId(Conf.facebookAppId);
            }
            if (!TextUtils.isEmpty(Conf.adjustTrackerToken)) {
                config.setDefaultTracker(Conf.adjustTrackerToken);
            }
            // 归因回调：保存Adjust ID
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                    // Conf.adjustId is also refreshed in
                    // AdjustLifecycleCallbacks.onActivityResumed; whichever runs last wins.
                    Conf.adjustId = adjustAttribution.adid;
                    if (adjustEventReport == 1) {
                        EventLogger.logError(context, 5, "[debug] Adjust ADID = " + adjustAttribution.adid, "", "");
                    }
                    Logger.info("【 Callback 】", "AdjustConfig.onAttributionChanged() NEW Adjust ID = " + Conf.adjustId);
                }
            });

            config.setLogLevel(LogLevel.DEBUG);

            //国内地址支持
            config.setUrlStrategy(AdjustConfig.URL_STRATEGY_CHINA);

            // 手动触发sdk的初始化
            Adjust.onCreate(config);

            // 启用生命周期判断callback
            application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

            if (adjustEventReport == 1) {
                EventLogger.logError(context, 5, "[debug] Adjust init.", "", "");
            }
        }

        // Reads the cached tag on the calling thread. On a first launch the background task above
        // may not have stored it yet, so Conf.smTag stays null until that task assigns it.
        Conf.smTag = PrefsStore.getInstance().getString(context, "sp_sm_tag", "SM_TAG", null);

        // 初始化推特SDK
        Twitter.initialize(context);
    }

    public void entryAdScenario(String scenario) {
        AdManager.getInstance().entryAdScenario(scenario);
    }

    /**
     * Shows a confirmation dialog and reports the outcome through exitListener. Confirm calls
     * doExit and then onExit with code 0. The cancel button sends onCancel with code 1, and
     * dismissal by back or touching outside sends onCancel with code 2. Texts come from the stored
     * context, so it must already be set.
     */
    public void exit(Activity activity) {
        AlertDialog dlg = new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(ResourceUtil.getString(context, "exit"))
                .setMessage(ResourceUtil.getString(context, "confirm_exit"))
                .setPositiveButton(ResourceUtil.getString(context, "confirm"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        doExit();
                        if (exitListener != null) {
                            exitListener.onExit(0, ResourceUtil.getString(context, "exit"));
                        }
                    }
                })
                .setNegativeButton(ResourceUtil.getString(context, "cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (exitListener != null) {
                            exitListener.onCancel(1, ResourceUtil.getString(context, "cancel"));
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (exitListener != null) {
                            exitListener.onCancel(2, ResourceUtil.getString(context, "cancel"));
                        }
                    }
                })
                .show();
        // getButton returns null until the dialog is shown, so the button styling must come after
        // show(). It turns off all-caps and sets black text on both buttons.
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);//默认全大写
        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(0xff000000);
        dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(0xff000000);
    }

    public void facebookInvite() {
        ChannelSdk.getInstance().facebookInvite();
    }

    public void facebookLike() {
        ChannelSdk.getInstance().facebookLike();
    }

    public void facebookShare() {
        ChannelSdk.getInstance().facebookShare();
    }

    /**
     * Debug logging also shows a toast on the stored activity, which one of onCreate, login or
     * onResume must have set.
     */
    public void firebaseLogEvent(String eventName, Bundle bundle){
        FirebaseUtil.logEvent(context, eventName, bundle);
        if (Logger.debugEnabled) {
            ToastHelper.getInstance().showToast(activity, "Firebase upload log event: " + eventName + " with bundle: " + bundle);
        }
    }

    public String getChannelLabel() {
        return Constants.SdkConfig.CHANNEL_LABEL;
    }

    public void getFacebookLikeCount() {
        ChannelSdk.getInstance().getFacebookLikeCount();
    }

    public void getFacebookShareCount(int filter) {
        ChannelSdk.getInstance().getFacebookShareCount(filter);
    }

    public void getGoods() {
        ChannelSdk.getInstance().smGetGoodsInfo();
    }

    public String getZendanixVersion() {
        return Constants.SdkConfig.SDK_VERSION_NAME;
    }

    public String getVersion() {
        return ChannelSdk.getInstance().getVersion();
    }

    public boolean isAdReady(String scenario) {
        return AdManager.getInstance().isAdReady(scenario);
    }

    public void lineShare(RoleShareInfo info) {
        ChannelSdk.getInstance().lineShare(info);
    }

    /**
     * Runs three gates in order: privacy consent, then the server-open countdown, then the channel
     * login. A gate that shows a dialog returns early. onEvent calls login again when the privacy
     * dialog closes or the countdown finishes, so the flow resumes where it stopped.
     */
    public void login(final Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();

        // 检查隐私信息收集授权：需要展示且用户还没有同意时，先弹出隐私对话框
        if (LoginSettings.getInstance().isNewPrivacyShown(activity)
                && !AccountStore.isAccepted(activity, "privacy", "new_privacy")) {
            DialogHelper.showPrivacyDialog(activity);
            return;
        }

        // 【开服公告】检查是否需要在开服前显示公告对话框
        if (serverOpenPending && serverOpenNotice != null) {
            // The countdown length is serverOpenTime minus nowTime, both taken from the init
            // response. For example, 5000 and 3200 give 1800 in the same unit; the device clock is
            // not used.
            long interval = serverOpenNotice.serverOpenTime - serverOpenNotice.nowTime;
            DialogHelper.showServerNoticeDialog(activity, serverOpenNotice, interval);
            return;
        }

        // 【重要】通知渠道SDK登录
        ChannelSdk.getInstance().login(activity, new ChannelLoginCallback() {
            @Override
            public void onLoginCancel() {
                if (loginListener != null) {
                    loginListener.onLoginCancel();
                }
            }

            @Override
            public void onLoginFailed(LoginParams loginParams, int errorCode, String errorMessage) {
                //如果返回-145就说明账号或是设备已被封
                if(errorCode == -145) {
                    DialogHelper.showLoginBlockedDialog(activity,errorMessage);
                    loginListener.onLoginFailed(errorCode, "");
                    return;
                }

                // The failure is logged with the channel's raw message and the openId, or the
                // email for MG logins, before the display message is chosen.
                String accountId = getLoginAccountId(loginParams);
                String logErrMsg = ErrorMessages.buildErrorMessage(context, "LOGIN", String.valueOf(errorCode), errorMessage);
                EventLogger.logError(context, 1, logErrMsg, "", accountId);
                boolean isLoginError = false;
                String displayMsg = errorMessage;
                // 自定义错误显示
                if (errorCode == -20004) {
                    displayMsg = ResourceUtil.getString(context, "connection_lost");
                } else if (errorCode == -133) {
                    displayMsg = ResourceUtil.getString(context, "login_failed");
                } else if (errorCode == 604) {
                    isLoginError = true;
                }

                loginListener.onLoginFailed(errorCode, displayMsg);
                Logger.info(" ", "GameSDKLoginListener.onLoginFailed(" + errorCode + ", " + displayMsg + ")");
                ToastHelper.getInstance().showToast(activity, displayMsg);

                // auto_login is stored as a string, and any value other than exactly "false"
                // counts as enabled. Example: code 500 with auto_login "true" sets it to "false"
                // and opens the choice dialog; code 500 with "false" only shows the toast.
                String autoLogin = PrefsStore.getInstance().getString(activity.getApplicationContext(), "ZendaNix", "auto_login", "false");
                // 错误码为604 或 开启了自动登录：关闭自动登录，并弹出选择登录方式的对话框
                if (isLoginError || !"false".equals(autoLogin)) {
                    PrefsStore.getInstance().putString(activity.getApplicationContext(), "ZendaNix", "auto_login", "false");
                    DialogHelper.showLoginChooseDialog(activity);
                }

                LogFileWriter.write("login failed. #" + logErrMsg);
            }

            @Override
            public void onLoginSuccess() {
                // onLoginSucceed runs first, so the game's listener learns of the login before
                // local logging, the permission prompt and ad setup.
                onLoginSucceed();

                // 本地打点：用户登录
                int loginType = UserSession.getInstance().getLoginType(context);
                EventLogger.logLogin(context, getAccount(), loginType);

                // sdk登录时，申请推送权限
                if (Build.VERSION.SDK_INT >= 33) {
                    // 记录首次登录时间
                    long firstLoginTime = PrefsStore.getInstance().getLong(activity.getApplicationContext(), "ZendaNix", "first_login_time", 0L);
                    // On API 33 or later, the first successful login stores its time, and the
                    // prompt schedule below is measured from it.
                    if (firstLoginTime == 0L) {
                        firstLoginTime = System.currentTimeMillis();
                        PrefsStore.getInstance().putLong(activity.getApplicationContext(), "ZendaNix", "first_login_time", firstLoginTime);
                    }

                    // request_permission_flag holds the last prompt stage, 0 to 3. It is written
                    // only when a prompt is actually shown, and once it reaches 3 the outer check
                    // stops all further prompts.
                    int showPermission = PrefsStore.getInstance().getInt(activity.getApplicationContext(), "ZendaNix", "request_permission_flag", 0);

                    if (showPermission < 3) {
                        long now = System.currentTimeMillis();
                        long interval = now - firstLoginTime;

                        long oneDay = 1000L * 3600 * 24; // 1天
                        long threeDays = 1000L * 3600 * 72; // 3天
                        long sevenDays = 1000L * 3600 * 168; // 7天

                        // Worked example with the first login at day 0 and flag 0. A login at day
                        // 2 falls in [1,3) and shows stage 1. At day 5 the flag is 1, so [3,7)
                        // shows stage 2. At day 8 stage 3 shows and ends the schedule. Logins
                        // before day 1 show nothing. A missed window is skipped: a first return at
                        // day 5 goes straight to stage 2.
                        if (interval >= oneDay && interval < threeDays) {
                            // 首次登录1~3天内：第1次提示
                            if (showPermission < 1)
                                requestNotificationPermission(1);
                        } else if (interval >= threeDays && interval < sevenDays) {
                            // 首次登录3~7天内：第2次提示
                            if (showPermission < 2)
                                requestNotificationPermission(2);
                        } else if (interval >= sevenDays ) {
                            // 首次登录7天后：第3次提示
                            requestNotificationPermission(3);
                        }
                    }
                }

                // 每次登录成功时，进行广告初始化
                AdManager.getInstance().initAd(activity, Conf.adAppId, Conf.newAdidMap);

                LogFileWriter.write("login ok.");
            }

            @Override
            public void onRegFailed(LoginParams loginParams, int errorCode, String errorMessage) {
                // Registration failures are only logged and written to the log file; the game's
                // login listener is not called.
                String accountId = getLoginAccountId(loginParams);
                String logErrMsg = ErrorMessages.buildErrorMessage(context, "LOGIN", String.valueOf(errorCode), errorMessage);
                EventLogger.logError(context, 2, logErrMsg, "", accountId);
                LogFileWriter.write("reg failed. #" + logErrMsg);
            }

            @Override
            public void onRegSuccess() {
                // 打点：注册成功
                EventLogger.logRegister(context, getAccount());
                LogFileWriter.write("reg ok.");
            }
        });
    }

    /**
     * On success the game is notified first and cached ads are cleared afterwards. Failures are
     * ignored, so the game hears nothing when logout fails.
     */
    public void logout(Activity activity) {
        ChannelSdk.getInstance().logout(activity, new ChannelLogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                if (logoutListener != null) {
                    logoutListener.onLogoutSuccess();
                }
                Logger.info(" ", "GameSDKLogoutListener.onLogoutSuccess()");

                // 退出登录时，清空当前广告缓存
                AdManager.getInstance().clearCacheAd();
            }

            @Override
            public void onLogoutFailed(int errorCode, String errorMessage) {
            }
        });
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LanguageDetector.applyLanguageLabel(context);
        ChannelSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        ChannelSdk.getInstance().onConfigurationChanged(activity, newConfig);
    }

    /**
     * Stores the activity and context and clears the exit flag. The channel SDK is created before
     * initOnCreate sends the init request, so it has its activity before onInitData arrives from
     * the response. The launch intent is handled next, and the skin is loaded last.
     */
    public void onCreate(final Activity activity) {
        // 更新相关基本信息
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.exiting = false; // 重置退出状态

        ChannelSdk.getInstance().onCreate(activity);

        initOnCreate();

        Intent intent = activity.getIntent();
        Logger.info("intent at onCreate(): " + intent);
        // false marks a launch intent: push clicks are logged and a dest link is stored, but
        // smgame login links do not redirect here; onLoginSucceed consumes the stored destUrl
        // later.
        handleIntent(intent, false);

        SkinManager.load(context);
    }

    /**
     * doExit sets exiting and the next step clears it at once, so after onDestroy the flag is
     * false and a later exit logs again. Any exception is caught and printed, and the steps after
     * the throwing call are skipped.
     */
    public void onDestroy(Activity activity) {
        try {
            doExit();

            // 重置退出状态
            exiting = false;

            ChannelSdk.getInstance().onDestroy(activity);

            // 取消在线时间循环统计
            OnlineTimeReporter.stopHeartbeat();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SdkEvent bean) {
        // Events arrive on the main thread. countdown_finish clears serverOpenPending before
        // calling login, because otherwise login would show the countdown dialog again.
        // close_privacy_dialog re-enters login, which passes the privacy gate only if consent was
        // recorded.
        if (bean == null) {
            return;
        }

        // 【开服公告】倒计时结束时重新登录
        if ("countdown_finish".equals(bean.name)) {
            serverOpenPending = false;
            login(activity);
        } else if ("close_privacy_dialog".equals(bean.name)) {
            login(activity);
        } else if ("login_event".equals(bean.name)) {
            ChannelSdk.getInstance().onLoginEvent(activity, bean.params);
        }
    }

    /**
     * The intent is handled before it is forwarded, with isNewIntent true, so an smgame login link
     * on a running activity can redirect immediately.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        handleIntent(intent, true);
        ChannelSdk.getInstance().onNewIntent(activity, intent);
    }

    public void onPause(Activity activity) {
        ChannelSdk.getInstance().onPause(activity);
    }

    public void onRestart(Activity activity) {
        ChannelSdk.getInstance().onRestart(activity);
    }

    /**
     * Refreshes activity and context so that dialogs opened later attach to the resumed activity.
     */
    public void onResume(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        LanguageDetector.applyLanguageLabel(context);
        ChannelSdk.getInstance().onResume(activity);
    }

    /**
     * The connectivity receiver is registered on each start and unregistered in onStop. The
     * pairing matters because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public void onStart(Activity activity) {
        ChannelSdk.getInstance().onStart(activity);

        // 注册：网络变化监听
        registerNetworkReceiver();
    }

    public void onStop(Activity activity) {
        ChannelSdk.getInstance().onStop(activity);

        // 取消注册：网络变化监听
        unregisterNetworkReceiver();
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ChannelSdk.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    public void openAccountBind() {
        DialogHelper.showBindChannelDialog(activity);
    }

    public void openBrowser(String url) {
        // Account parameters are appended first, then the URL is opened in an external app through
        // the stored application context.
        url = CommonUrlParams.appendAccountParams(activity, url);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 从Application Context启动Activity时，必须使用该标识
        intent.setData(uri);
        context.startActivity(intent);
    }

    public void openDelAccount() {
        DialogHelper.showDeleteAccountDialog(activity);
    }

    public void openEmailBind() {
        DialogHelper.showBindEmailDialog(activity);
    }

    public void openHelper() {
        WebPageActivity.startCustomerService(activity);
    }

    /**
     * Lead codes are fetched only for a logged-in user; anyone else gets a login dialog first.
     */
    public void openLeadCode() {
        if (UserSession.getInstance().isLoggedIn(activity)) {
            LeadCodeManager.getInstance().fetchLeadCode(activity);
        } else {
            DialogHelper.showLeadCodeLoginDialog(activity);
        }
    }

    public void openMessage() {
        DialogHelper.showMessageCenterDialog(activity);
    }

    public void openMgBind() {
        DialogHelper.showBindMgDialog(activity);
    }

    public void openService() {
        WebPageActivity.startCustomerService(activity);
    }

    public void openUpdatePassword() {
        DialogHelper.showModifyPasswordDialog(activity);
    }

    public void openWebPage(String url) {
        String realUrl = url;
        if (realUrl.contains("http://")) {
            realUrl = realUrl.replace("http://", "https://");
        }
        realUrl = CommonUrlParams.appendAccountParams(activity, realUrl);
        WebPageActivity.openPage(activity, realUrl);
    }

    /**
     * Example: with lastPayTime at 10000 ms, a call at 11200 ms gives an interval of 1200, which
     * is below 1500, so only the overuse toast shows. The account is captured before the channel
     * call so that every callback logs the same account.
     */
    public void pay(final Activity activity, final PayInfo payInfo) {
        // 防止重复点击支付
        long payInterval = System.currentTimeMillis() - lastPayTime;
        if (payInterval < 1500) {
            ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(context, "overuse"));
            return;
        }

        final String account = getAccount();
        // 支付时：更新参数serverId
        Conf.gameServerId = String.valueOf(payInfo.getGameServerId());

        // 渠道SDK支付核心流程
        ChannelSdk.getInstance().pay(activity, payInfo, new ChannelPayCallback() {
            @Override
            public void onPayCancel() {
                if (paymentListener != null) {
                    paymentListener.onPayCancel();
                }
            }

            @Override
            public void onPayFailed(int errorCode, String errorMessage) {
                if (paymentListener != null) {
                    paymentListener.onPayFailed(errorCode, errorMessage);
                }
                // The failure toast shows even when paymentListener is null, and the error is
                // logged with the account in both user fields.
                ToastHelper.getInstance().showToast(context, errorMessage);
                String errorToLog = ErrorMessages.buildErrorMessage(context, "PAY", String.valueOf(errorCode), errorMessage);
                EventLogger.logError(context, 3, errorToLog, account, account);
                LogFileWriter.write("pay failed. #" + errorToLog);
            }

            @Override
            public void onPaySuccess(String orderId, int channelId) {
                // Only success updates lastPayTime, so a failed or cancelled payment can be
                // retried at once.
                lastPayTime = System.currentTimeMillis();
                if (paymentListener != null) {
                    paymentListener.onPaySuccess();
                }
                // Uses the role stored by saveRoleInfo and the server id set at the start of this
                // pay call.
                EventLogger.logPayment(context, account, orderId, payInfo.getCpOrderId(), channelId,
                        payInfo.getCurrency(), payInfo.getTotalFee(), roleInfo.getRoleId(), roleInfo.getRoleName(),
                        Conf.gameServerId, roleInfo.getLevel(), roleInfo.getVip());
                LogFileWriter.write("pay ok.");
            }
        });
    }

    /**
     * Stores the role for payment logging and sets its area as the current server id. pay later
     * overwrites Conf.gameServerId with its own game server id.
     */
    public void saveRoleInfo(Activity activity, RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
        // 选择区服：更新参数serverId
        Conf.gameServerId = roleInfo.getAreaId();
        Conf.roleId = roleInfo.getRoleId();

        ChannelSdk.getInstance().saveRoleInfo(activity, roleInfo);
    }

    public void setGameActionListener(GameActionListener listener) {
        ChannelSdk.getInstance().setGameActionListener(listener);
    }

    public void setGameName(String gameName) {
        Conf.gameName = gameName;
    }

    public void setGameSDKAdListener(GameSDKAdListener listener) {
        ChannelSdk.getInstance().setGameSDKAdListener(listener);
    }

    public void setGameSDKExitListener(GameSDKExitListener listener) {
        exitListener = listener;
    }

    public void setGameSDKFacebookInviteListener(GameSDKFacebookInviteListener listener) {
        ChannelSdk.getInstance().setGameSDKFacebookInviteListener(listener);
    }

    public void setGameSDKFacebookLikeCountListener(GameSDKFBGetLikeCountListener listener) {
        ChannelSdk.getInstance().setGameSDKFacebookLikeCountListener(listener);
    }

    public void setGameSDKFacebookShareListener(GameSDKFacebookShareListener listener) {
        ChannelSdk.getInstance().setGameSDKFacebookShareListener(listener);
    }

    public void setGameSDKGoodsListener(GameSDKGoodsListener listener) {
        ChannelSdk.getInstance().setGameSDKGoodsListener(listener);
    }

    public void setGameSDKInitListener(GameSDKInitListener listener) {
        initListener = listener;
    }

    public void setGameSDKLoginListener(GameSDKLoginListener listener) {
        loginListener = listener;
    }

    public void setGameSDKLogoutListener(GameSDKLogoutListener listener) {
        logoutListener = listener;
    }

    public void setGameSDKPaymentListener(GameSDKPaymentListener listener) {
        paymentListener = listener;
    }

    public void setGameVersion(String version) {
        Conf.gameVersion = version;
    }

    // 启动用户中心页面
    public void showAccountCenter(Activity activity) {
        // Only logged-in users get the account center, opened at the URL from the init response;
        // everyone else gets the login-choice dialog.
        if (UserSession.getInstance().isLoggedIn(activity)) {
            AccountCenterActivity.start(activity, Conf.myCenterInnerUrl);
        } else {
            // 跳转至登录选择页面
            DialogHelper.showLoginChooseDialog(activity);
        }
    }

    public void showAd(String scenario) {
        AdManager.getInstance().showAd(scenario);
    }

    public void showFloatBall(Activity activity, boolean show) {
        ChannelSdk.getInstance().showFloatBall(activity, show);
    }

    // 上传fcm的推送token
    public void uploadFcmToken(String token, int pushState) {

        // The token is stored only when non-empty, so a null token keeps the previous one. Push
        // state is always stored, and the upload is attempted either way.
        Logger.info("pushToken = null ? " + (token == null));
        if (!TextUtils.isEmpty(token)){
            PrefsStore.getInstance().putString(context, "firebase_token", "token", token);
        }

        PrefsStore.getInstance().putInt(context, "firebase_token", "push_state", pushState);
        // 上传服务器
        PushTokenUploader.uploadPushToken(context, true);
    }

    public void facebookShare(RoleShareInfo info) {
        ChannelSdk.getInstance().facebookShare(info);
    }

    ///////////////////////////////// private methods of SdkManager /////////////////////////////////
    private boolean isDeviceCodeMissing(Activity activity) {
        // A device counts as activated once the device_id preference is non-empty, and
        // initActivate writes it only after a successful activation response.
        return TextUtils.isEmpty(PrefsStore.getInstance().getString(activity.getApplicationContext(), "ZendaNix", "device_id", ""));
    }

    //打开通知界面
    private void openNotificationSettings(Activity activity){
        // Tries the per-app notification settings screen, filling both the newer extra keys and
        // the app_package/app_uid pair. If starting it throws, the app details screen opens
        // instead. Nothing opens when ResourceUtil reports that settings cannot be opened.
        if (ResourceUtil.canOpenNotificationSettings(activity)) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", activity.getApplicationInfo().uid);

                //for Android 5-7
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);

                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Null when the channel SDK has no user, for example before login; getSessionId follows the
     * same rule.
     */
    private String getAccount() {
        ChannelUser user = ChannelSdk.getInstance().getUserInfo();
        return user != null ? user.account : null;
    }

    // Activity创建时：激活、初始化FCM、请求初始化数据、补传上次未上报成功的错误日志
    private void initOnCreate() {

        // Runs activation, then re-sends failed event uploads, sets up FCM, and sends the init
        // request. The retry listener is attached afterwards, so the init-fail dialog's retry
        // button calls startInitSdk again.
        initActivate(activity);

        EventReporter.getInstance(context).reportUploadFailure(context);

        FirebaseUtil.initFcm(activity.getApplicationContext());

        startInitSdk();
        // A retry from the dialog does not reset initRetryCount. After three automatic retries the
        // count is 3, so if the dialog retry fails too, the dialog appears again immediately with
        // no automatic retry.
        InitFailDialog.getInstance(activity).setRetryListener(new InitFailDialog.RetryListener() {
            @Override
            public void onRetry() {
                startInitSdk();
            }
        });
    }

    /**
     * Always asks for listener callbacks; only the smTag refresh in applicationInit passes false.
     */
    private void startInitSdk() {
        getInitSdkData(true);
    }

    private String getSessionId() {
        ChannelUser user = ChannelSdk.getInstance().getUserInfo();
        return user != null ? user.sessionId : null;
    }

    // 请求激活接口（本地已缓存设备号时跳过）
    private void initActivate(Activity activity){
        Logger.info("invoke initActivate()");
        // Skips the request when a device id is cached. A failed activation leaves the preference
        // empty, so the next onCreate tries again.
        if (!isDeviceCodeMissing(activity)) {
            Logger.info(" ", "已经缓存有设备号，不再请求激活接口，当前 device_code = " + Conf.deviceCode);
            return;
        }else{
            Logger.info(" ", "没有缓存有设备号，请求激活");
        }

        // Each value is concatenated with an empty string, so the request carries strings, and a
        // null value becomes "null".
        JSONObject jsonobj = new JSONObject();
        try {
            // 收集设备信息
            DeviceInfo deviceInfo = DeviceInfoProvider.getInstance().getDeviceInfo(context);
            jsonobj.put("model", "" + deviceInfo.getModel());
            jsonobj.put("os_version", "" + deviceInfo.getOsVersion());
            jsonobj.put("network_type", "" + deviceInfo.getNetworkType());
            jsonobj.put("screen_width", "" + deviceInfo.getScreenWidth());
            jsonobj.put("screen_height", "" + deviceInfo.getScreenHeight());

            jsonobj.put("device_code_new", Conf.deviceCodeNew); // 新的设备唯一标识统计

            HttpClient.getInstance().post(activity.getApplicationContext(), "https://passport.game-sdk.example/muser/active", jsonobj, new HttpCallback() {
                @Override
                public void onError(String s) {
                    Logger.info(" ", "onError() at initActivate(): " + s);
                }

                @Override
                public void onFinish(String body) {
                    // An empty body is ignored. Code 0 with non-null data stores Conf.deviceCode
                    // as the device id, so applicationInit must already have set Conf.deviceCode.
                    if(TextUtils.isEmpty(body)) {
                        return;
                    }

                    ActivateBean activateBean = new Gson().fromJson(body, ActivateBean.class);
                    if (activateBean != null) {
                        if (activateBean.getCode() == 0 && activateBean.getData() != null) {
                            // 激活成功，保存设备号到SP中
                            PrefsStore.getInstance().putString(activity.getApplicationContext(), "ZendaNix", "device_id", Conf.deviceCode);
                            Logger.info(" ", "激活成功,  deviceCode = " + Conf.deviceCode);
                        } else {
                            // 激活失败：后端返回错误
                            Logger.info(" ", "激活失败: ActivateBean 异常: " + activateBean.getCode() + ", " + activateBean.getMessage());
                        }
                    } else {
                        Logger.info(" ", "激活失败: ActivateBean = null");
                        // showToast is false, so parseCodeMessage only logs the code and message
                        // here.
                        parseCodeMessage(body, false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 登录成功后的通用处理
    private void onLoginSucceed() {
        // Called from onLoginSuccess. loginListener is called below without a null check, so
        // setGameSDKLoginListener has to run before login.
        if (Logger.debugEnabled) {
            ToastHelper.getInstance().showToast(activity, "sdk登录成功");
        }

        PushTokenUploader.uploadPushToken(activity, false);
        PushMessageManager.getInstance().fetchAnnouncements(activity, getAccount());

        Conf.loginTime = System.currentTimeMillis();

        // The UserInfo guest flag is true only when loginType is 1.
        final int loginType = UserSession.getInstance().getLoginType(context);
        // 使用loginType来区分游客登录和正式登录
        UserInfo userInfo = new UserInfo(getAccount(), getSessionId(), Conf.packetId, (loginType == 1));
        loginListener.onLoginSuccess(userInfo);
        Logger.info(" ", "GameSDKLoginListener.onLoginSuccess(" + userInfo + ")");
        // Reads the switch stored by the last init response. When it is 1, the account and session
        // go to EventLogger as a debug error record.
        final int cpCallbackReport = PrefsStore.getInstance().getInt(context, "ZendaNix", "cp_callback_report", 0);
        if (cpCallbackReport == 1) {
            EventLogger.logError(context, 5, "[debug] account=" + userInfo.getLoginAccount() + ", session=" + userInfo.getSessionId(), userInfo.getLoginAccount(), userInfo.getLoginAccount());
        }

        // 登录成功时：判断当前是否有需要重定向的url
        redirectAfterLogin(userInfo.getLoginAccount(), userInfo.getSessionId());

        // 登录成功：需要信息收集时，延迟打开调查页面
        int infoCollect = UserSession.getInstance().getLoginData(activity).infoCollect;
        // Any collect state other than NO_OPEN opens the questionnaire 500 ms later on the main
        // thread, and the state value is passed to the page.
        if (infoCollect != Constants.CollectState.NO_OPEN) {
            String questionnaireUrl = UserSession.getInstance().getLoginData(activity).infoCollectUrl;
            final String url = CommonUrlParams.appendAccountParams(activity, questionnaireUrl);
            ThreadDispatcher.getInstance().postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    WebPageActivity.openPage(activity, Constants.WebPageType.COLLECT_INFO, url, infoCollect);
                }
            }, 500);
        }

        // 行为跟踪：登录成功
        ActionTracker.trackLogin();
    }


    //region handleIntent()
    private void handleIntent(Intent intent, boolean isNewIntent) {
        // A null intent is ignored.
        if (intent == null) {
            return;
        }

        Logger.debug("intent = " + intent);

        // 处理Firebase推送点击事件
        Bundle extras = intent.getExtras();
        // A push click is recognized by a message id or a sent time above 1; getLong returns 0
        // when the key is absent, so intents with neither are skipped. Each extra is put into the
        // JSON separately, so a value that cannot be put is dropped without losing the rest.
        if (extras != null) {
            String messageId = extras.getString("google.message_id");
            long time = extras.getLong("google.sent_time");
            if (messageId != null || time > 1) {
                Logger.info(" ", "FCM User click push notification. message id: " + messageId);

                // 将数据内容序列化为JSON字符串
                JSONObject msgData = new JSONObject();
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    try {
                        msgData.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 以登录账号打点
                String account = UserSession.getInstance().getLoginAccount(context);
                EventLogger.logPush(context, 2, msgData.toString(), account, account);
            }
        }

        // 处理deeplink数据
        Uri uri = intent.getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            Logger.info("uri from intent: " + scheme + " - " + host + " - " + path + " - " + uri.getQuery());

            // 把需要重定向的url保存下来
            String redirectUrl = uri.getQueryParameter("dest");
            // Only dest links whose host matches one of the SDK's own page hosts are kept. Any
            // other link is ignored, and an earlier destUrl stays in place.
            if (redirectUrl != null && isOwnPage(redirectUrl)) {
                destUrl = redirectUrl;
            }

            // 处理smgame://协议过来的数据
            if (isNewIntent) {
                // 登录
                if ("smgame".equals(scheme) && ("/login".equals(path) || "/login2".equals(path))) {
                    // For a new smgame intent with path /login or /login2, the redirect runs at
                    // once with the current account and session; it does nothing unless both are
                    // non-empty.
                    redirectAfterLogin(getAccount(), getSessionId());
                }
            }
        }
    }
    //endregion

    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * applicationInit registers this callback set once when Adjust is configured, so it sees
         * every activity of the app. Pause and resume go to Adjust, each resume refreshes
         * Conf.adjustId, and the remaining callbacks only log.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Logger.info("【ActivityLifecycle】onActivityCreated(" + activity.getLocalClassName() + ")");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.info("【ActivityLifecycle】onActivityDestroyed(" + activity.getLocalClassName() + ")");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
            Logger.info("【ActivityLifecycle】onActivityPaused(" + activity.getLocalClassName() + ")");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
            Conf.adjustId = Adjust.getAdid();
            Logger.info("### Adjust ID = " + Adjust.getAdid());
            Logger.info("【ActivityLifecycle】onActivityResumed(" + activity.getLocalClassName() + ")");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Logger.info("【ActivityLifecycle】onActivitySaveInstanceState(" + activity.getLocalClassName() + ")");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logger.info("【ActivityLifecycle】onActivityStarted(" + activity.getLocalClassName() + ")");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Logger.info("【ActivityLifecycle】onActivityStopped(" + activity.getLocalClassName() + ")");
        }
    }

    /**
     * Sets exiting once and logs. Further calls do nothing until onCreate or onDestroy clears the
     * flag.
     */
    private void doExit() {
        if (!exiting) {
            Logger.info("doExit()");

            // 标记：当前已进入退出流程
            exiting = true;
        }
    }

    /**
     * Opens destUrl in an external browser only when destUrl, account and token are all non-empty.
     * destUrl is not cleared, so each later successful login opens it again.
     */
    private void redirectAfterLogin(String account, String token) {
        Logger.info(" ", "destUrlAfterLogin = " + destUrl);
        if (!TextUtils.isEmpty(destUrl) && !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            String url = appendLoginParams(destUrl, account, token);
            openUrlInBrowser(activity, url);
        }
    }

    // The account and session go only to the hosts of the SDK's own web pages, which already receive them
    private boolean isOwnPage(String url) {
        // Hosts are compared case-insensitively, and each configured page is first passed through
        // HttpClient.applyBaseUrl. A url without a host, such as a relative path, returns false.
        String host = Uri.parse(url).getHost();
        UrlConfig urls = UrlConfig.getInstance();
        for (String page : new String[]{urls.getAgreementUrl(), urls.getPrivacyUrl(), urls.getGiftUrl(), urls.getDeleteAccountUrl()}) {
            if (host != null && host.equalsIgnoreCase(Uri.parse(HttpClient.applyBaseUrl(page)).getHost())) {
                return true;
            }
        }
        return false;
    }

    private boolean isServerOpenPending(InitSdkDataBean.DataEntity.ServerOpenNotice osn) {
        // Pending only when the switch is 1 and the open time is later than the server's now. For
        // example, 9000 minus 8000 gives 1000, which is above 0, so it is pending; equal times
        // give 0, which is not.
        if (osn != null && osn.openSwitch == 1) {
            long interval = osn.serverOpenTime - osn.nowTime;
            if (interval > 0) { // 未来时间：服务器还未开启
                return true;
            }
        }
        return false;
    }

    //region 模拟器检测 收集设备号信息
    private void collectDeviceInfo() {
        // Merges common info into the log payload, runs the emulator detector on the stored
        // activity, and saves its integer result in the sim preferences under emulator_result.
        String logInfo = EventLogger.getLogInfo();

        logInfo = TjCommonInfo.getInstance().mergeSdkInfo(context, logInfo);

        //创建模拟器检测类
        EmulatorDetector detector = new EmulatorDetector();
        //开始检测
        detector.detect(activity, logInfo, new DetectCallback(){

            @Override
            public void onCallback(int emulatorInfo, Activity activity) {
                Logger.info(" ", "collectDeviceInfo() result = " + emulatorInfo);
                PrefsStore.getInstance().putInt(context, "sim", "emulator_result", emulatorInfo);
            }
        });
    }
    //endregion

    private String getLoginAccountId(LoginParams loginParams) {
        String accountId;
        // MG logins are identified by email and all others by openId. A null result becomes an
        // empty string, so the loggers never receive null.
        if (loginParams.loginType != Constants.ClientLoginType.MG) {
            accountId = loginParams.openId;
        } else {
            accountId = loginParams.email;
        }
        if (accountId == null) {
            accountId = "";
        }
        return accountId;
    }

    //region getInitSdkData() 获取SDK配置信息
    private void getInitSdkData(final boolean needInitCallBack){
        // Posts the inner version code to the init endpoint. With needInitCallBack true, every
        // failed attempt calls onInitFailed, so the listener can see several failures before one
        // success; it then retries or shows the init-fail dialog.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("version_code", Conf.innerVersionCode);

            HttpClient.getInstance().post(context.getApplicationContext(), "https://api.game-sdk.example/sdk/init", jsonobj, new HttpCallback() {
                @Override
                public void onError(String s) {
                    Logger.info(" ", "onError() at getInitSdkData(): " + s);

                    String logErrMsg = ErrorMessages.buildErrorMessage(context, "INIT", null, s);
                    EventLogger.logError(context, 5, logErrMsg, "", "");
                    if (!needInitCallBack) {
                        return;
                    }

                    ThreadDispatcher.getInstance().postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (initListener != null) {
                                initListener.onInitFailed(-1, ResourceUtil.getString(context, "connection_lost"));
                            }
                        }
                    });
                    // Counts 0, 1 and 2 each retry and increment the counter; at 3 the dialog is
                    // shown instead, so this path allows three automatic retries.
                    if(initRetryCount<=2) {
                        initRetryCount++;
                        startInitSdk();
                    }else{
                        DialogHelper.showInitFailDialog(activity);
                    }
                }

                @Override
                public void onFinish(String body) {
                    if (!needInitCallBack) {
                        return;
                    }
                    // Preset for the empty-body case; each failure branch below replaces it with a
                    // more specific message.
                    String logErrMsg = ErrorMessages.buildErrorMessage(context, "INIT", null, "init response null");

                    // 通过该标记控制初始化成功失败
                    boolean initSucceeded = false;

                    // initSucceeded turns true only at the end of the code-0 branch, and every
                    // other path falls through to the shared failure handling below.
                    if (!TextUtils.isEmpty(body)) {
                        InitSdkDataBean initSdkDataBean = new Gson().fromJson(body, InitSdkDataBean.class);
                        if (initSdkDataBean != null) {
                            if (initSdkDataBean.getCode() == 0 && initSdkDataBean.getData() != null) {
                                InitSdkDataBean.DataEntity data = initSdkDataBean.getData();
                                // Both switches are read later: adjust_event_report by the next
                                // applicationInit and cp_callback_report by onLoginSucceed.
                                PrefsStore.getInstance().putInt(activity.getApplicationContext(), "ZendaNix", "adjust_event_report", data.getAdjust_init_report_switch()); // adjust打点上报开关
                                PrefsStore.getInstance().putInt(activity.getApplicationContext(), "ZendaNix", "cp_callback_report", data.getCp_callback_report_switch()); // 登录回调调试上报开关
                                // 保存注册限制配置
                                RegisterLimiter.getInstance().applyLimit(data.limit);
                                // 保存开服公告相关配置项
                                serverOpenNotice = data.server_open_notice;
                                // Recomputed on each successful init; login checks this pair
                                // before calling the channel.
                                serverOpenPending = isServerOpenPending(serverOpenNotice);

                                // Same conf_id choice as applicationInit. New configs read the
                                // channel_config block; legacy ones read ad ids from pack_config
                                // and event tokens under legacy getter names. A null block leaves
                                // the matching fields unchanged.
                                if (!TextUtils.isEmpty(Conf.confId)) {
                                    if (data.getChannel_config() != null) {
                                        Conf.adAppId = data.getChannel_config().getTradplus_app_id();
                                        Conf.adPositionId = data.getChannel_config().getTradplus_adid();
                                        Conf.newAdidMap = data.getChannel_config().getNew_tradplus_adid();
                                        Conf.tradplusUserPolicy = data.getChannel_config().getTradplus_user_policy();
                                        Conf.sensitiveWordSwitch = data.getChannel_config().getSensitive_word_switch();
                                        Conf.simulatorDetectionSwitch = data.getChannel_config().getSimulator_detection_switch(); // 模拟器检测开关
                                        Conf.myCenterInnerUrl = data.getChannel_config().getMy_center_inner_url(); // 用户中心页面地址
                                        ActionTracker.initSuccessToken = data.getChannel_config().getAdjust_event_init_success_token(); // SDK初始化成功
                                        ActionTracker.loginSuccessToken = data.getChannel_config().getAdjust_event_login_success_token(); //SDK登录成功
                                        ActionTracker.thirdLoginClickToken = data.getChannel_config().getAdjust_event_third_login_click_token(); //第三方登录点击
                                        ActionTracker.otherLoginClickToken = data.getChannel_config().getAdjust_event_other_login_click_token(); //其他登录点击
                                    }
                                } else {
                                    // 老版本配置
                                    if (data.getPack_config() != null) {
                                        Conf.adAppId = data.getPack_config().getAdvert_app_id();
                                        Conf.adPositionId = data.getPack_config().getAdvert_advert_id();
                                    }
                                    if (data.getChannel_config() != null) {
                                        ActionTracker.loginSuccessToken = data.getChannel_config().getADJLogin_eventToken(); //SDK登录成功
                                        ActionTracker.thirdLoginClickToken = data.getChannel_config().getADJLoginClick_eventToken(); //第三方登录点击
                                        ActionTracker.otherLoginClickToken = data.getChannel_config().getADJLoginClickOther_eventToken(); //其他登录点击
                                        ActionTracker.initSuccessToken = data.getChannel_config().getADJLoad_eventToken(); //SDK初始化成功
                                    }

                                }

                                // 保存整个data节点
                                LoginSettings.getInstance().saveInitData(activity, data);

                                EventLogger.logInit(context);
                                // CompanyId 公司主体判断使用
                                if (data.getCompany_id() != null){
                                    Logger.info("公司主体："+data.getCompany_id());
                                    Conf.companyId = data.getCompany_id();
                                }

                                // 调整在线时间循环统计的心跳间隔
                                OnlineTimeReporter.startHeartbeat(context, data.getHeart_interval());
                                // 把初始化数据交给渠道SDK
                                ChannelSdk.getInstance().onInitData(data);

                                //敏感词解析
                                if(Conf.sensitiveWordSwitch == 1){
                                    // Sensitive words load only when the channel_config switch is
                                    // 1. The legacy branch does not set the switch, so on that
                                    // path it keeps its previous value.
                                    SensitiveWordFilter.getInstance().loadSensitiveWords(context);
                                }

                                // Runs on the main thread and uses the stored activity: it
                                // dismisses the fail dialog, tracks and reports success, starts
                                // emulator detection when enabled, then starts billing and the pay
                                // helper.
                                ThreadDispatcher.getInstance().postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogHelper.dismissInitFailDialog(activity);
                                        // 行为跟踪：SDK初始化成功
                                        ActionTracker.trackInit();
                                        if (initListener != null) {
                                            initListener.onInitSuccess();
                                        }
                                        Logger.info(" ", "GameSDKInitListener.onInitSuccess()");

                                        //初始化完成后开始模拟器检测
                                        if(Conf.simulatorDetectionSwitch == 1) {
                                            collectDeviceInfo();
                                        }

                                        PlayBillingManager.getInstance().init(activity);
                                        PayHelper.start(activity);

                                        Logger.info(" ", "初始化完成");
                                    }
                                });
                                LogFileWriter.write("init ok.");

                                initSucceeded = true;
                            } else {
                                // 后端返回错误
                                Logger.info(" ", "初始化失败: InitSdkDataBean 异常: " + initSdkDataBean.getCode() + ", " + initSdkDataBean.getMessage());
                                logErrMsg = ErrorMessages.buildErrorMessage(context, "INIT", null, "init response error: [" + initSdkDataBean.getCode() + "] " + initSdkDataBean.getMessage());

                            }
                        } else {
                            Logger.info(" ", "初始化失败: parse InitSdkDataBean fail!");
                            logErrMsg = ErrorMessages.buildErrorMessage(context, "INIT", null, "parse InitSdkDataBean fail");
                        }
                    } else {
                        Logger.info(" ", "初始化失败: response null!");
                        logErrMsg = ErrorMessages.buildErrorMessage(context, "INIT", null, "init response null");
                    }

                    // On the main thread, the body is turned into a code and message for
                    // onInitFailed. A null or non-JSON body yields the default CodeMessage from
                    // parseCodeMessage's catch.
                    if (!initSucceeded) {
                        EventLogger.logError(context, 5, logErrMsg, "", "");
                        LogFileWriter.write("init failed. #" + logErrMsg);

                        ThreadDispatcher.getInstance().postToMain(new Runnable() {
                            @Override
                            public void run() {
                                // 调用统一的错误提示
                                CodeMessage codeMessage = parseCodeMessage(body, false);
                                if (initListener != null) {
                                    initListener.onInitFailed(codeMessage.getCode(), codeMessage.getMessage());
                                }
                            }
                        });
                        if(initRetryCount<=2) {
                            initRetryCount++;
                            startInitSdk();
                        }else{
                            DialogHelper.showInitFailDialog(activity);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("【 Exception!!! 】", "getInitSdkData()", e);
            String logErrMsg = ErrorMessages.buildErrorMessage(context, "INIT", null, e.getMessage());
            EventLogger.logError(context, 5, logErrMsg, "", "");
            // The limit on this path is 3, so from a count of 0 it retries up to four times before
            // showing the dialog.
            if(initRetryCount<=3) {
                initRetryCount++;
                startInitSdk();
            }else{
                DialogHelper.showInitFailDialog(activity);
            }

        }
    }
    //endregion

    // 跳转至外部浏览器
    private void openUrlInBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 从非Activity的Context启动时，必须使用该标识
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    private String appendLoginParams(String url, String account, String token) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (url.indexOf("?") > 0) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append("loginAccount").append("=").append(account);
        sb.append("&");
        sb.append("sessionId").append("=").append(token);
        return sb.toString();
    }

    private String buildSmTag(String googleAdId, String deviceId) {
        // The result always starts with packetId. A usable ad ID (non-empty, at least 20
        // characters, not the zero prefix) comes first, then the device id, then the current time
        // in ms. Example: packetId 12 with an unusable ad ID and device id abc gives 12abc.
        if (!TextUtils.isEmpty(googleAdId) && googleAdId.length() >= 20 && !googleAdId.startsWith("00000000-0000-0000")) {
            // 谷歌广告id有效时直接使用加上packetId
            return Conf.packetId + googleAdId;
        } else if (!TextUtils.isEmpty(deviceId)) {
            // 如果谷歌id无效，则用设备id
            return Conf.packetId + deviceId;
        } else {
            // 都获取不到时，根据时间戳生成
            return Conf.packetId + String.valueOf(System.currentTimeMillis());
        }
    }

    private void requestNotificationPermission(int showPermission){
        // Acts only while the permission is denied. The stage is saved before the dialog shows, so
        // dismissing the dialog still uses up that stage, and confirming opens the notification
        // settings. When the permission is granted, nothing is saved.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            PrefsStore.getInstance().putInt(activity.getApplicationContext(), "ZendaNix", "request_permission_flag", showPermission);
            String title = ResourceUtil.getString(context, "push_permission_title");
            String content = ResourceUtil.getString(context, "app_name") + ResourceUtil.getString(context, "push_permission_content");
            String confirm = ResourceUtil.getString(context, "confirm");
            String cancel = ResourceUtil.getString(context, "cancel");
            DialogHelper.showCommonDialogFull(activity, title, content, confirm, cancel, "#CCCCCC", "#000000", new CommonDialog.Listener() {
                @Override
                public void confirm() {
                    openNotificationSettings(activity);
                }
            });
        } else {
            Logger.info("POST_NOTIFICATIONS is granted.");
        }
    }

    /**
     * Reads code, defaulting to -1, and message, defaulting to empty. A null body or invalid JSON
     * is caught and yields new CodeMessage().
     */
    private CodeMessage parseCodeMessage(String body, boolean showToast) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.optInt("code", -1);
            String msg = jsonObject.optString("message", "");
            Logger.warn("showErrorMessage() code = " + code + ", msg = " + msg);
            if (showToast) {
                ToastHelper.getInstance().showToast(activity, msg);
            }
            return new CodeMessage(code, msg);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            return new CodeMessage();
        }
    }

    private void registerNetworkReceiver() {
        // The same receiver instance is reused across start/stop cycles, and registration is
        // skipped until a context has been set.
        if (networkReceiver == null) {
            networkReceiver = new NetWorkStateReceiver();
        }
        if (context != null) {
            //给广播注册过滤条件
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            //注册
            context.registerReceiver(networkReceiver, filter);
        }
    }

    private void unregisterNetworkReceiver() {
        if (context != null && networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
        }
    }
}
