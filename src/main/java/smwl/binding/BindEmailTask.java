/*
 * Supplies the email-binding details to BindController: email bind requests go to BindEmailApi and
 * unbinds to UnbindAccountApi, each filled from UserSession, build constants and the inherited
 * bindInfo. The email and verification code come from bindInfo, which must be filled before a
 * request is built. On success of either call, only the login data returned by the server is
 * persisted.
 */
package smwl.binding;

import android.app.Activity;
import android.os.Build;

import mobi.zendanix.integrate.account.api.BindEmailApi;
import mobi.zendanix.integrate.account.api.UnbindAccountApi;
import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.httputil.api.Api;

import app.bind.BindController;
import smwl.login2.UserSession;

public class BindEmailTask extends BindController {
    public BindEmailTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindSuccess(Object result) {
        // The cast assumes the result came from BindEmailApi; any other result type throws
        // ClassCastException.
        saveBindEmailResult((BindEmailApi.Results) result);
    }

    @Override
    protected Api bindApi() {
        return new BindEmailApi();
    }

    @Override
    protected Api unbindApi() {
        return new UnbindAccountApi();
    }

    @Override
    protected BindEmailApi.Params bindRequest() {
        BindEmailApi.Params params = new BindEmailApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.loginType = UserSession.getInstance().getLoginType(activity);
        // Unlike the other bind tasks, the username here comes from getUsername rather than from
        // the stored login data.
        params.username = UserSession.getInstance().getUsername(activity);
        params.gameVersion = Conf.gameVersion;
        params.deviceType = Build.MODEL;
        // No password is sent for an email bind; the server checks the verification code from
        // bindInfo instead.
        params.email = bindInfo.email;
        params.verify = bindInfo.verifyCode;
        // inputId is fixed at 2 for every email bind request.
        params.inputId = 2;
        return params;
    }

    @Override
    protected UnbindAccountApi.Params unbindRequest() {
        UnbindAccountApi.Params params = new UnbindAccountApi.Params();
        params.loginAccount = UserSession.getInstance()
                .getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.username = UserSession.getInstance().getLoginData(activity).username;
        params.loginType = UserSession.getInstance().getLoginType(activity);
        params.gameVersion = Conf.gameVersion;
        params.deviceType = Build.MODEL;
        params.unbindType = bindInfo.bindType;
        // The same verifyCode field feeds the bind's verify and the unbind's emailCode, so
        // whichever code is in bindInfo when the request is built is the one sent.
        params.emailCode = bindInfo.verifyCode;
        return params;
    }

    @Override
    protected void onUnbindSuccess(Object result) {
        saveUnbindResult((UnbindAccountApi.Results) result);
    }

    /**
     * 解绑完成之后保存登录信息
     */
    protected void saveUnbindResult(UnbindAccountApi.Results result) {
        UserSession.getInstance().persistLoginData(activity, result.data);
    }

    protected void saveBindEmailResult(BindEmailApi.Results result) {
        // Only the returned login data is saved; no email or credential is stored locally, unlike
        // the account bind.
        UserSession.getInstance().persistLoginData(activity, result.data);
    }
}
