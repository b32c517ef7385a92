/*
 * Runs the email-code login. buildParams copies the email, code and type from the request into an
 * EmailLoginApi request. After the call, handleResult casts the reply, stores the returned login
 * data in UserSession and records the email in AccountStore.
 */
package smwl.login3;

import android.app.Activity;

import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.EmailLoginApi;
import mobi.zendanix.integrate.login.bean.LoginData;

import smwl.login.ApiLoginHandler;
import smwl.login2.LoginManager;
import smwl.login2.UserSession;
import smwl.params.LoginParams;
import smwl.util.AccountStore;

/**
 * 邮箱登录.
 *
 */
public class EmailLoginTask extends ApiLoginHandler {
  public EmailLoginTask(Activity activity) {
    super(activity);
  }

  @Override
  protected Api createApi() {
    return new EmailLoginApi();
  }

  @Override
  protected EmailLoginApi.Params buildParams(LoginParams request) {
    EmailLoginApi.Params params = new EmailLoginApi.Params();
    // The game server id comes from LoginManager; request.loginType is not used here.
    params.gameServerId = LoginManager.getInstance().getGameServerId();
    params.email = request.email;
    params.emailCode = request.emailCode;
    params.type = request.type;
    return params;
  }

  @Override
  protected void handleResult(Object result) {
    EmailLoginApi.Results results = (EmailLoginApi.Results) result;
    handleResults(results);
  }

  protected void handleResults(EmailLoginApi.Results results) {
    LoginData result = results.data;
    UserSession.getInstance().saveLoginData(activity, result);
    AccountStore.saveEmailAccount(activity, request.email);
    // Registration success is signalled only when the request type is 1 and the server reports
    // isReg as the string "1". In every other case the task ends after saving.
    if (request != null&& 1 == request.type && "1".equals(result.isReg)) {
      if (listener!= null){
        listener.regSuccess();
      }
    }
  }
}
