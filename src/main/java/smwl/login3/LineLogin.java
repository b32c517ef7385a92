/*
 * Gets a LINE access token and uses it for the operation chosen at construction: logging in to the
 * game server, binding, unbinding or verifying. prepare creates the API client and a login button
 * in code with its listener, so it must run before startLogin. startLogin reuses a cached token
 * directly when one is valid; otherwise it clicks the button to open LINE login. That result comes
 * back through handleActivityResult to the delegate and then to the listener's success or failure
 * method. For a login, request is filled and loginToServer is called, after which buildParams and
 * handleLoginResults build the server request and save the session.
 */
package smwl.login3;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.linecorp.linesdk.widget.LoginButton;

import java.util.Arrays;

import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.RhLoginApi;

import account.flow.BindManager;
import account.flow.VerifyManager;
import smwl.bind.BindInfo;
import smwl.log.Logger;
import smwl.login.ActivityLoginHandler;
import smwl.login2.LoginManager;
import smwl.login2.UserSession;
import smwl.params.LoginParams;
import smwl.util.ErrorNotifier;
import smwl.util.PopupManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

public class LineLogin extends ActivityLoginHandler {

    /**
     * Built in prepare for the configured channel. startLogin reads its cached token, and
     * clearSession logs out through it.
     */
    private LineApiClient apiClient;
    /**
     * Receives the activity result forwarded by handleActivityResult and routes it to the button's
     * listener. It is null until prepare runs.
     */
    private LoginDelegate loginDelegate;
    private LoginButton loginButton;

    public LineLogin(Activity activity, int operation) {
        super(activity, operation);
    }

    @Override
    protected Api createApi() {
        return new RhLoginApi();
    }

    @Override
    protected void startLogin() {
        Logger.debug(" ", "Line doLogin()");

        // A cached token is used only when the call reports success. Otherwise the interactive
        // LINE login is started.
        boolean verified = apiClient.getCurrentAccessToken() != null && apiClient.getCurrentAccessToken().isSuccess();
        if (!verified) {
            loginButton.performClick();

        } else {
            LineAccessToken accessToken = apiClient.getCurrentAccessToken().getResponseData();
            String accessTokenString = accessToken.getTokenString();
            // The openId sent for LINE is the configured channel id, both here and in
            // onLoginSuccess.
            String channelId = Conf.lineChannelId;
            // operation 1 = login, 2 = bind, 3 = unbind, 4 = verify
            if (this.operation == Constants.Operation.LOGIN) {
                // These four branches mirror onLoginSuccess, so a change to one needs the same
                // change in the other.
                request = new LoginParams(Constants.ClientLoginType.LINE, channelId, accessTokenString, "");
                loginToServer();
            } else if (this.operation == Constants.Operation.BIND) {
                BindManager.getInstance().bind(activity, BindInfo.create(Constants.BindType.LINE, channelId, accessTokenString));
            } else if (this.operation == Constants.Operation.UNBIND) {
                BindManager.getInstance().unbind(activity, BindInfo.create(Constants.BindType.LINE, channelId, accessTokenString));
            } else if (this.operation == Constants.Operation.VERIFY) {
                VerifyManager.getInstance().verifyOther(activity, Constants.BindType.LINE, channelId, accessTokenString);
            }
        }
    }

    @Override
    protected void clearSession() {
        // apiClient is null if prepare has not run, and then there is nothing to log out.
        if (apiClient != null) {
            apiClient.logout();
        }
    }

    @Override
    protected void prepare() {
        // ApiClient, responsible for sending API requests.
        LineApiClientBuilder apiClientBuilder = new LineApiClientBuilder(activity.getApplicationContext(), Conf.lineChannelId);
        apiClient = apiClientBuilder.build();
        loginButton =  new LoginButton(activity);
        loginButton.setChannelId(Conf.lineChannelId);
        // Allows signing in through the installed LINE app. The only scope requested is PROFILE.
        loginButton.enableLineAppAuthentication(true);
        // Optional scope
        loginButton.setAuthenticationParams(new LineAuthenticationParams.Builder()
                .scopes(Arrays.asList(Scope.PROFILE)).build());

        loginDelegate = LoginDelegate.Factory.create();
        loginButton.setLoginDelegate(loginDelegate);
        loginButton.addLoginListener(new LoginListener() {
            @Override
            public void onLoginFailure(LineLoginResult result) {
                Logger.debug("【 Callback 】", getClass().getName() + ".onLoginFailure() LineLoginResult = " + result);
                if (result != null) {
                    // The error text is the response code and the error message joined by a slash,
                    // and it is used in the login failure callback.
                    String errorMsg = result.getResponseCode() + "/" + result.getErrorData().getMessage();
                    if (operation == Constants.Operation.LOGIN) {
                        if (listener != null) {
                            listener.loginFail(-133, "[Line] Login Error: " + errorMsg);
                        }
                    } else if (operation == Constants.Operation.BIND) {
                        ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "bind_fail"));
                    } else if (operation == Constants.Operation.UNBIND) {
                        ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "unbind_fail"));
                    }
                    // The error notice is sent only when the result code stored by
                    // handleActivityResult was RESULT_OK. Failures that came with any other result
                    // code, such as RESULT_CANCELED, reach only the listener or a toast.
                    if (result.getErrorData() != null && lastResultCode == Activity.RESULT_OK) {
                        ErrorNotifier.getInstance().noticeLoginError(activity, "line", result.getErrorData().getMessage());
                    }
                }
            }

            @Override
            public void onLoginSuccess(LineLoginResult result) {
                // On success the token is taken from the result's credential rather than from the
                // API client.
                String accessTokenStr = result.getLineCredential().getAccessToken().getTokenString();
                String channelId = Conf.lineChannelId;
                Logger.debug("【 Callback 】", getClass().getName() + ".onLoginSuccess() LINE accessToken received");
                if (operation == Constants.Operation.LOGIN) {
                    request = new LoginParams(Constants.ClientLoginType.LINE, channelId, accessTokenStr, "");
                    loginToServer();
                } else if (operation == Constants.Operation.BIND) {
                    BindManager.getInstance().bind(activity, BindInfo.create(Constants.BindType.LINE, channelId, accessTokenStr));
                } else if (operation == Constants.Operation.UNBIND) {
                    BindManager.getInstance().unbind(activity, BindInfo.create(Constants.BindType.LINE, channelId, accessTokenStr));
                } else if (operation == Constants.Operation.VERIFY) {
                    VerifyManager.getInstance().verifyOther(activity, Constants.BindType.LINE, channelId, accessTokenStr);
                }
            }

        });
    }

    @Override
    protected RhLoginApi.Params buildParams() {
        RhLoginApi.Params params = new RhLoginApi.Params();
        params.gameServerId = LoginManager.getInstance().getGameServerId();
        // openId holds the channel id and token holds the LINE access token, as stored in request
        // before loginToServer.
        params.openId = request.openId;
        params.token = request.token;
        params.channelId = Constants.LoginChannelId.LINE;
        params.channelLabel = "line";
        params.apiVersion = Constants.LOGIN_API_VERSION;
        return params;
    }

    @Override
    protected void handleResult(Object resultData) {
        handleLoginResults((RhLoginApi.Results)resultData);
    }

    @Override
    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LineLoginApi.getLoginResultFromIntent(data);
        if(loginDelegate != null) {
            // The result code is stored before the delegate runs, because the listener's failure
            // method reads it to decide on the error notice. Results are forwarded whatever the
            // request code, and false is always returned.
            this.lastResultCode = resultCode;
            loginDelegate.onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    protected void handleLoginResults(RhLoginApi.Results results) {
        // Saves the session and shows the bind reminder popup chosen by the server data.
        UserSession.getInstance().saveLoginData(activity, results.data);
        PopupManager.getInstance().showBindRemindPopup(activity, results.data.bindRemindPopup);
    }

}
