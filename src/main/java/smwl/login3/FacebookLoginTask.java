/*
 * Drives Facebook sign-in for the operation chosen at construction: login, bind, unbind or verify.
 * prepare creates the FacebookLogin with a callback. startLogin then either requests a fresh login
 * after an earlier failure or checks the current status. A valid token reaches handleLoginState,
 * which either sends it to the server through loginToServer and buildParams or hands it to
 * BindManager or VerifyManager. Activity results are forwarded to the Facebook callback manager.
 * SdkEvents arriving on the EventBus start, stop or release token tracking.
 */
package smwl.login3;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.OtherLoginApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.flow.BindManager;
import account.flow.VerifyManager;
import smwl.bind.BindInfo;
import app.facebook.FacebookLogin;
import smwl.log.Logger;
import smwl.login.ActivityLoginHandler;
import smwl.login2.LoginManager;
import smwl.login2.UserSession;
import smwl.model2.SdkEvent;
import smwl.params.LoginParams;
import smwl.util.LanguageDetector;
import smwl.util.PopupManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

/**
 * Facebook 登录.
 *
 */
public class FacebookLoginTask extends ActivityLoginHandler {
   /**
    * Created in prepare, and startLogin and handleActivityResult call it directly. The resume and
    * pause handlers only log when it is still null.
    */
   private FacebookLogin facebookLogin;
   /**
    * Set to true whenever a token is missing or invalid, and back to false only when a valid token
    * arrives in login mode. It decides whether startLogin requests a new login or checks the
    * existing one.
    */
   private boolean loginFailed;

   public FacebookLoginTask(Activity activity, int operation) {
      super(activity, operation);
      // The guard prevents registering twice. Only the fb_destroy event unregisters, and lifecycle
      // commands arrive as SdkEvents.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }
   }


   private void resumeFacebook() {
      if (facebookLogin != null) {
         facebookLogin.startTracking();
      } else {
         Logger.debug("resumeMethod() facebookLogin is null");
      }
   }

   private void pauseFacebook() {
      if (facebookLogin != null) {
         facebookLogin.stopTracking();
      } else {
         Logger.debug("pauseMethod() facebookLogin is null");
      }
   }

   /**
    * Unregisters from the EventBus before it stops tracking, so no later SdkEvent reaches this
    * task.
    */
   private void releaseFacebook() {
      EventBus.getDefault().unregister(this);
      if (facebookLogin != null) {
         facebookLogin.stopTracking();
      }
   }

   private void logOutFacebook() {
      Logger.info(" ", "Facebook Logout");
      // Logs out through the Facebook SDK's own LoginManager. It is written with its full name
      // because smwl.login2.LoginManager is imported for the game server id.
      com.facebook.login.LoginManager.getInstance().logOut();
   }

   @Override
   protected Api createApi() {
      return new OtherLoginApi();
   }


   /**
    * This runs on the main thread. SdkEvent names act as lifecycle commands, and any other name
    * is ignored.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEvent(SdkEvent event) {
      if (event != null) {
         if ("fb_resume".equals(event.name)) {
            resumeFacebook();
         } else if ("fb_pause".equals(event.name)) {
            pauseFacebook();
         } else if ("fb_destroy".equals(event.name)) {
            releaseFacebook();
         }
      }
   }

   @Override
   protected void startLogin() {
      Logger.info(" ", "Facebook doLogin()");
      Logger.info(" ", "Facebook hasLoginFail = " + loginFailed);
      // facebookLogin must already have been created by prepare when this runs.
      if (loginFailed) {
         facebookLogin.requestLogin();
      } else {
         facebookLogin.checkLoginStatus();
      }
   }

   @Override
   protected void clearSession() {
      logOutFacebook();
   }

   @Override
   protected void prepare() {
      facebookLogin = new FacebookLogin(activity, new app.facebook.LoginCallback() {
         @Override
         public void onLoginSuccess(AccessToken oldToken, AccessToken newToken) {
            Logger.info("【 Callback 】", "Facebook Login onLoginStateChanged(" + newToken + ")");
            handleLoginState(activity, oldToken, newToken);
         }

         @Override
         public void onLoginFailed(int errorCode, String msg) {
            Logger.info("【 Callback 】", "Facebook Login onLoginError(" + errorCode + "/" + msg + ")");
            // Failures report -133 to the listener only in login mode. Bind and unbind show a
            // toast, and verify gets no feedback here.
            if (operation == Constants.Operation.LOGIN) {
               if (listener != null) {
                  listener.loginFail(-133, "[Facebook] Login Error: " + errorCode + "/" + msg);
               }
            } else if (operation == Constants.Operation.BIND) {
               ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "bind_fail"));
            } else if (operation == Constants.Operation.UNBIND) {
               ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "unbind_fail"));
            }
         }
      });
   }

   @Override
   protected OtherLoginApi.Params buildParams() {
      OtherLoginApi.Params params = new OtherLoginApi.Params();
      params.gameServerId = LoginManager.getInstance().getGameServerId();
      params.token = request.token;
      params.openId = request.openId;
      // inputId is fixed at "0" and the channel label at "facebook" for every request built here.
      // openId and token come from the request set in handleLoginState.
      params.inputId = "0";
      params.channelLabel = "facebook";
      return params;
   }

   @Override
   protected void handleResult(Object result) {
      OtherLoginApi.Results results = (OtherLoginApi.Results) result;
      handleResults(results);
   }

   @Override
   public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      Logger.info("【 Callback 】", "Facebook Login handleActivityResult() requestCode = " + requestCode + ", " + "resultCode = " + resultCode);
      // The stored request is cleared before the result is forwarded. A new one is built in
      // handleLoginState only if a valid token then arrives in login mode. The method returns
      // false in every case.
      request=null;
      facebookLogin.getCallbackManager().onActivityResult(requestCode, resultCode, data);
      return false;
   }

   protected void handleResults(OtherLoginApi.Results results) {
      // With no data in the reply, nothing is saved and no popup is shown. Otherwise the login
      // data is stored first and the bind reminder popup is shown after it.
      if (results.data != null) {
         UserSession.getInstance().saveLoginData(activity, results.data);
         PopupManager.getInstance().showPopup(activity, results.data.bindRemindPopup);
      }
   }

   private void handleLoginState(Activity activity, AccessToken oldToken, AccessToken newToken) {
      // The language label is applied on every success callback, before the token is checked.
      LanguageDetector.applyLanguageLabel(activity);
      if (newToken != null) {
         // 访问令牌不写入日志
         String maskedToken = newToken.getToken() == null ? "null" : "***";
         Logger.info(" ", "Facebook Login ApplicationId:" + newToken.getApplicationId());
         Logger.info(" ", "Facebook Login Token:" + maskedToken);
         Logger.info(" ", "Facebook Login UserId:" + newToken.getUserId());
         Logger.info(" ", "Facebook Login Permissions:" + newToken.getPermissions());
         Logger.info(" ", "Facebook Login DeclinedPermissions:" + newToken.getDeclinedPermissions());
      }
      // The token must be non-null and pass isTokenValid. Anything else counts as a failure for
      // every operation and reports loginFail with -1.
      if (newToken != null && FacebookLogin.isTokenValid(newToken)) {
         // 不同的请求模式：1 普通登录，2 绑定账号，3 解绑账号，4 验证账号
         if (operation == Constants.Operation.LOGIN) {
            // operation = 1 :普通登录
            loginFailed = false;
            Logger.info(" ", "Facebook Login 示例验证: UserId = " + newToken.getUserId() + ", " + "Token = " + (newToken.getToken() == null ? "null" : "***"));
            // The leading login kind fills LoginParams.loginType, which buildParams ignores in favour of
            // LoginManager.
            request = new LoginParams(Constants.ClientLoginType.FACEBOOK, newToken.getUserId(), newToken.getToken(), "");
            // loginToServer uses the request set just above, so buildParams sends this user id as
            // openId together with this token.
            loginToServer();
         } else if (operation == Constants.Operation.BIND) {
            //request=2 绑定
            BindManager.getInstance().bind(activity, BindInfo.create(Constants.BindType.FACEBOOK, newToken.getUserId(), newToken.getToken()));
         } else if (operation == Constants.Operation.UNBIND) {
            //request=3 解绑
            BindManager.getInstance().unbind(activity, BindInfo.create(Constants.BindType.FACEBOOK, newToken.getUserId(), newToken.getToken()));
         } else if (operation == Constants.Operation.VERIFY) {
            VerifyManager.getInstance().verifyOther(activity, Constants.BindType.FACEBOOK, newToken.getUserId(), newToken.getToken());
         }
      } else {
         Logger.info(" ", "Facebook token is invalid!");
         if (listener != null) {
            listener.loginFail(-1, "[Facebook] Login Error: " + ResourceUtil.getString(activity, "login_failed"));
         }
         // Set after the listener is told, so the next startLogin calls requestLogin instead of
         // checkLoginStatus.
         loginFailed = true;
      }
   }
}
