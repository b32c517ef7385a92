/*
 * Supplies the account-and-password binding details to BindController: which API to call for
 * binding and unbinding, how to fill each request, and what to store on success. Each request is
 * filled from the UserSession singleton, build constants and the inherited bindInfo, so bindInfo
 * has to be populated before either request is built. On success the untyped result is cast to the
 * matching Results type and its login data persisted. A successful bind also stores the new
 * account and password locally and records it as the bound account.
 */
package smwl.binding;

import android.app.Activity;
import android.os.Build;

import mobi.zendanix.integrate.account.api.BindAccountApi;
import mobi.zendanix.integrate.account.api.UnbindAccountApi;
import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.httputil.api.Api;

import app.bind.BindController;
import smwl.login2.UserSession;
import smwl.util.AccountStore;

public class BindAccountTask extends BindController {

    public BindAccountTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindSuccess(Object result) {
        // The cast assumes the result came from the BindAccountApi that bindApi returns; any other
        // type throws ClassCastException.
        saveBindResult((BindAccountApi.Results) result);
    }

    @Override
    protected Api bindApi() {
        return new BindAccountApi();
    }

    @Override
    protected Api unbindApi() {
        return new UnbindAccountApi();
    }

    @Override
    protected BindAccountApi.Params bindRequest() {
        BindAccountApi.Params params = new BindAccountApi.Params();
        // Session values are read from UserSession each time a request is built, so the request
        // carries whatever session is current at that moment.
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.loginType = UserSession.getInstance().getLoginType(activity);
        params.gameVersion = Conf.gameVersion;
        params.deviceType = Build.MODEL;
        // bindInfo is dereferenced without a null check, so it must be set before this method
        // runs.
        params.bindType = bindInfo.bindType;
        params.bindAccount = bindInfo.account;
        params.password = bindInfo.password;
        return params;
    }

    @Override
    protected UnbindAccountApi.Params unbindRequest() {
        UnbindAccountApi.Params params = new UnbindAccountApi.Params();
        params.loginAccount = UserSession.getInstance()
                .getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.loginType = UserSession.getInstance().getLoginType(activity);
        // Unlike the bind request, unbind also sends the username from the stored login data, so
        // getLoginData must return a non-null object here.
        params.username = UserSession.getInstance().getLoginData(activity).username;
        params.gameVersion = Conf.gameVersion;
        params.deviceType = Build.MODEL;
        params.password = bindInfo.password;
        // The unbind type reuses bindInfo.bindType, so one bindInfo decides both what is bound and
        // what is unbound.
        params.unbindType = bindInfo.bindType;
        return params;
    }

    @Override
    protected void onUnbindSuccess(Object result) {
        saveUnbindResult((UnbindAccountApi.Results) result);
    }

    /**
     * 解绑完成之后保存登录信息
     *
     * @param result
     */
    protected void saveUnbindResult(UnbindAccountApi.Results result) {
        UserSession.getInstance().persistLoginData(activity, result.data);
    }

    protected void saveBindResult(BindAccountApi.Results result) {
        // Login data is persisted first, so the session takes the server's answer even when
        // bindInfo is null and the block below is skipped.
        UserSession.getInstance().persistLoginData(activity, result.data);
        if (bindInfo != null) {
            // 保存绑定的账号和密码
            AccountStore.saveAccount(activity, bindInfo.account,
                    bindInfo.password);
            // Records the new account as the session's bound account after its credentials are
            // stored.
            UserSession.getInstance().setBoundAccount(activity,
                    bindInfo.account);
        }
    }
}
