/*
 * Carries out the channel side of the SDK by handing each job to a helper. LoginManager handles
 * login, logout and the Facebook and intent events. PayManager handles payment and goods,
 * SdkExpand handles Facebook and LINE sharing, and AdManager holds the ad listener. One lazily
 * created instance keeps the application context from appInit, the callback from the latest login
 * call and the last saved role, which later calls read. getUserInfo returns null until appInit has
 * run.
 */
package mobi.zendanix.integrate.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import mobi.zendanix.integrate.game.AdManager;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.GameActionListener;
import mobi.zendanix.integrate.game.GameSDKAdListener;
import mobi.zendanix.integrate.game.GameSDKFBGetLikeCountListener;
import mobi.zendanix.integrate.game.GameSDKFacebookInviteListener;
import mobi.zendanix.integrate.game.GameSDKFacebookShareListener;
import mobi.zendanix.integrate.game.GameSDKGoodsListener;
import mobi.zendanix.integrate.game.PayInfo;
import mobi.zendanix.integrate.game.RoleInfo;
import mobi.zendanix.integrate.game.RoleShareInfo;
import mobi.zendanix.integrate.httputil.bean.InitSdkDataBean;

import app.account.popup.PrivacyChecker;
import smwl.callback.LoginCallback;
import smwl.login2.LoginManager;
import smwl.login2.UserSession;
import smwl.model2.SdkEvent;
import smwl.overlay.FloatBall;
import smwl.params.LoginParams;
import smwl.pay.PayManager;
import smwl.util.DialogHelper;
import smwl.util.PrefsStore;

/**
 * 渠道 SDK：登录交给 LoginManager，支付和商品交给 PayManager，分享交给 SdkExpand
 */
public class ChannelSdk {
    private static ChannelSdk instance;

    /**
     * Stays null until appInit runs.
     */
    private Context appContext;
    /**
     * One PayManager serves the whole instance, so pay, goods and the onCreate and onResume hooks
     * all reach the same object.
     */
    private final PayManager payManager = new PayManager();
    private final SdkExpand sdkExpand = new SdkExpand();
    /**
     * Replaced by each login call. The LoginCallback reads this field when a result arrives, so if
     * a second login starts before the first finishes, both results go to the newer callback.
     */
    private ChannelLoginCallback loginCallback;
    /**
     * Null until saveRoleInfo runs; pay passes whatever is held here at the moment of the call.
     */
    private RoleInfo roleInfo;
    private GameActionListener gameActionListener;

    public static ChannelSdk getInstance() {
        if (instance == null) {
            instance = new ChannelSdk();
        }
        return instance;
    }

    public void appInit(Context context, JSONObject dataSm) {
        // Keeps the application context, so holding it for the process does not keep a passed
        // Activity alive.
        this.appContext = context.getApplicationContext();
    }

    public String getVersion() {
        return Constants.SdkConfig.SDK_VERSION_NAME;
    }

    // 初始化数据：保存模拟器上各登录方式的开关
    public void onInitData(InitSdkDataBean.DataEntity data) {
        // With no simulator_config block, nothing is written and earlier values remain. With one,
        // all four switches are overwritten, and a key missing from the block stores 0.
        if (data.simulator_config != null) {
            PrefsStore.getInstance().putInt(appContext, "sim", "guest_status", data.simulator_config.guestStatus);
            PrefsStore.getInstance().putInt(appContext, "sim", "mg_status", data.simulator_config.mgStatus);
            PrefsStore.getInstance().putInt(appContext, "sim", "email_status", data.simulator_config.emailStatus);
            PrefsStore.getInstance().putInt(appContext, "sim", "lead_code_status", data.simulator_config.leadCodeStatus);
        }
    }

    //region 登录
    // 自动登录开关 ZendaNix/auto_login 打开时自动登录，否则弹出选择登录方式的对话框
    public void login(Activity activity, ChannelLoginCallback callback) {
        // Stored first so that startLogin and the onReg methods find it when results arrive.
        this.loginCallback = callback;
        // The default is the text false, so a fresh install shows the dialog. Any other stored
        // value, such as the true written by a successful login, starts auto-login.
        if (!"false".equals(PrefsStore.getInstance().getString(activity, "ZendaNix", "auto_login", "false"))) {
            LoginManager.getInstance().autoLogin(activity);
        } else {
            DialogHelper.showLoginChooseDialog(activity);
        }
    }

    // 登录界面发出的 "login_event"；第三方登录（Facebook、Google、LINE、Twitter、Yahoo）先经过隐私授权
    public void onLoginEvent(final Activity activity, final LoginParams params) {
        int loginType = params.loginType;
        // Any other login type skips the privacy step and goes straight to startLogin.
        if (loginType == FacebookController.getFacebookClientLoginType() || loginType == Constants.ClientLoginType.GOOGLE || loginType == Constants.ClientLoginType.LINE || loginType == Constants.ClientLoginType.TWITTER || loginType == Constants.ClientLoginType.YAHOO) {
            // startLogin runs only from onPass. If the privacy step never passes, no login starts
            // and no result is sent.
            PrivacyChecker.getInstance().checkPrivacy(activity, new PrivacyChecker.PrivacyCallback() {
                @Override
                public void onPass() {
                    startLogin(activity, params);
                }
            });
        } else {
            startLogin(activity, params);
        }
    }

    // 登录成功时打开自动登录并关闭登录界面
    private void startLogin(final Activity activity, final LoginParams params) {
        LoginManager.getInstance().login(activity, params, new LoginCallback() {
            @Override
            public void loginSuccess() {
                // Written before the caller is told, so the next login call takes the auto-login
                // branch.
                PrefsStore.getInstance().putString(activity.getApplicationContext(), "ZendaNix", "auto_login", "true");
                EventBus.getDefault().post(new SdkEvent("close_login_dialog"));
                if (loginCallback != null) {
                    loginCallback.onLoginSuccess();
                }
            }

            @Override
            public void loginFail(int code, String message) {
                if (loginCallback != null) {
                    // Hands back the params that were tried, so the receiver can tell which login
                    // failed.
                    loginCallback.onLoginFailed(params, code, message);
                }
            }

            @Override
            public void regSuccess() {
                // Goes through onRegSuccess, so both registration paths share the same null check.
                onRegSuccess();
            }
        });
    }

    // 登录界面的 MG 注册结果
    public void onRegSuccess() {
        if (loginCallback != null) {
            loginCallback.onRegSuccess();
        }
    }

    public void onRegFailed(LoginParams params, int code, String message) {
        if (loginCallback != null) {
            loginCallback.onRegFailed(params, code, message);
        }
    }

    public void logout(Activity activity, ChannelLogoutCallback callback) {
        // The callback is called right after LoginManager.logout with no null check, so it must
        // not be null. onLogoutFailed is never called from here.
        LoginManager.getInstance().logout(activity);
        callback.onLogoutSuccess();
    }

    public ChannelUser getUserInfo() {
        // Otherwise a new ChannelUser is built on each call from the session's account and session
        // id.
        if (appContext == null || !UserSession.getInstance().isLoggedIn(appContext)) {
            return null;
        }
        return new ChannelUser(UserSession.getInstance().getLoginAccount(appContext), UserSession.getInstance().getSessionId(appContext));
    }
    //endregion

    //region 支付、商品
    public void saveRoleInfo(Activity activity, RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public void pay(Activity activity, PayInfo payInfo, ChannelPayCallback callback) {
        // roleInfo is null here if saveRoleInfo has never run.
        payManager.pay(activity, roleInfo, payInfo, callback);
    }

    public void setGameSDKGoodsListener(GameSDKGoodsListener listener) {
        // The goods listener and smGetGoodsInfo's request both go to the same PayManager.
        payManager.setGoodsListener(listener);
    }

    public void smGetGoodsInfo() {
        payManager.registerGoodsListener();
    }
    //endregion

    //region 分享
    public void facebookShare() {
        sdkExpand.facebookShare();
    }

    public void facebookShare(RoleShareInfo info) {
        sdkExpand.facebookShare(info);
    }

    public void facebookInvite() {
        sdkExpand.facebookInvite();
    }

    public void facebookLike() {
        sdkExpand.facebookLike();
    }

    public void getFacebookLikeCount() {
        sdkExpand.getFacebookLikeCount();
    }

    public void getFacebookShareCount(int filter) {
        sdkExpand.getFacebookShareCount(filter);
    }

    public void lineShare(RoleShareInfo info) {
        sdkExpand.lineShare(info);
    }

    public void setGameSDKFacebookShareListener(GameSDKFacebookShareListener listener) {
        sdkExpand.setGameSDKFacebookShareListener(listener);
    }

    public void setGameSDKFacebookInviteListener(GameSDKFacebookInviteListener listener) {
        sdkExpand.setGameSDKFacebookInviteListener(listener);
    }

    public void setGameSDKFacebookLikeCountListener(GameSDKFBGetLikeCountListener listener) {
        sdkExpand.setGameSDKFacebookLikeCountListener(listener);
    }
    //endregion

    public void setGameSDKAdListener(GameSDKAdListener listener) {
        // Stored in the AdManager singleton, not in this object.
        AdManager.getInstance().setAdListener(listener);
    }

    public void setGameActionListener(GameActionListener listener) {
        this.gameActionListener = listener;
    }

    public void showFloatBall(Activity activity, boolean show) {
        FloatBall.show(activity, show);
    }

    //region 生命周期
    public void onCreate(Activity activity) {
        // PayManager gets the Activity here, before any later pay call.
        sdkExpand.onCreate(activity);
        payManager.attachActivity(activity);
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
        // LoginManager's Facebook resume, pause and destroy hooks run from these three callbacks;
        // PayManager is told only on resume.
        LoginManager.getInstance().onFacebookResume();
        payManager.onResume(activity);
    }

    public void onPause(Activity activity) {
        LoginManager.getInstance().onFacebookPause();
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        LoginManager.getInstance().onFacebookDestroy();
    }

    // 浏览器登录（Yahoo）回到游戏时带回的 intent
    public void onNewIntent(Activity activity, Intent intent) {
        LoginManager.getInstance().onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only LoginManager receives activity results; PayManager and SdkExpand do not.
        LoginManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }
    //endregion
}
