/*
 * Supplies the third-party (openid) binding details to BindController, using BindAccountApi to
 * bind and UnbindAccountApi to unbind. Both requests carry the openid and token from the inherited
 * bindInfo, plus session values from UserSession and build constants. A token secret is added only
 * when the bind type is Twitter. On success, only the returned login data is persisted.
 */
package smwl.binding;

import android.app.Activity;
import android.os.Build;

import mobi.zendanix.integrate.account.api.BindAccountApi;
import mobi.zendanix.integrate.account.api.UnbindAccountApi;
import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.httputil.api.Api;

import app.bind.BindController;
import smwl.login2.UserSession;

public class BindOpenIdTask extends BindController {
    public BindOpenIdTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindSuccess(Object result) {
        // The cast assumes the result came from BindAccountApi; any other type throws
        // ClassCastException.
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
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.loginType = UserSession.getInstance().getLoginType(activity);
        params.gameVersion = Conf.gameVersion;
        params.deviceType = Build.MODEL;
        params.bindType = bindInfo.bindType;
        // openid and token identify the third-party login; bindInfo must already hold them, as it
        // is read without a null check.
        params.openid = bindInfo.openid;
        params.token = bindInfo.token;
        // 类型 8 还需要 tokenSecret
        if (params.bindType == Constants.BindType.TWITTER) {
            // For every other bind type tokenSecret stays unset.
            params.tokenSecret = bindInfo.tokenSecret;
        }

        return params;
    }

    @Override
    protected UnbindAccountApi.Params unbindRequest() {
        UnbindAccountApi.Params params = new UnbindAccountApi.Params();
        params.loginAccount = UserSession.getInstance()
                .getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        // The username comes from the stored login data, which must be non-null for an unbind.
        params.username = UserSession.getInstance().getLoginData(activity).username;
        params.loginType = UserSession.getInstance().getLoginType(activity);
        params.gameVersion = Conf.gameVersion;
        params.deviceType = Build.MODEL;
        // unbindType is set before the Twitter test below because that test reads the value from
        // params.
        params.unbindType = bindInfo.bindType;
        params.openid = bindInfo.openid;
        params.token = bindInfo.token;
        // Mirrors the bind request: only a Twitter unbind carries the token secret.
        if (params.unbindType == Constants.BindType.TWITTER) {
            params.tokenSecret = bindInfo.tokenSecret;
        }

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

    protected void saveBindResult(BindAccountApi.Results result) {
        // Only login data is persisted; the openid and token are not stored locally.
        UserSession.getInstance().persistLoginData(activity, result.data);
    }
}
