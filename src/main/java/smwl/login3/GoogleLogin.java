/*
 * Signs a user in with Google and uses the account for one of four operations chosen at
 * construction: logging in to the game server, binding, unbinding or verifying. prepare builds the
 * sign-in client that startLogin, clearSession and the sign-out chain all use, so it has to run
 * first. startLogin opens the Google sign-in screen. Its result comes back through
 * handleActivityResult, which either stores the Google user id and ID token in request for a login
 * or hands them to the bind or verify managers. buildParams turns request into server login
 * parameters, and handleLoginResults saves the session the server returns.
 */
package smwl.login3;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.httputil.api.Api;
import mobi.zendanix.integrate.login.api.OtherLoginApi;

import account.flow.BindManager;
import account.flow.VerifyManager;
import smwl.bind.BindInfo;
import app.account.popup.ErrorMessages;
import smwl.log.Logger;
import smwl.login.ActivityLoginHandler;
import smwl.login2.LoginManager;
import smwl.login2.UserSession;
import smwl.params.LoginParams;
import smwl.util.ErrorNotifier;
import smwl.util.PopupManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;

/**
 * Google 登录
 * **/
public class GoogleLogin extends ActivityLoginHandler {

    /**
     * OAuth client id passed to requestIdToken, so that the account returned after sign-in carries
     * an ID token for that client id.
     */
    private String serverClientId;
    /**
     * Set only in prepare and null until then, so signOut, startLogin and clearSession depend on
     * prepare having run.
     */
    private GoogleSignInClient signInClient;


    public GoogleLogin(Activity activity, String serverClientId, int operation) {
        super(activity, operation);
        this.serverClientId = serverClientId;
    }

    /**
     *    Google 登出
     */
    private void signOut() {
        // Sign-out is asynchronous, and revokeAccess is chained to its completion whatever the
        // task's outcome. The two Google calls therefore run in that order.
        signInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                Logger.info("谷歌登出成功");
                revokeAccess(activity);
            }
        });
    }

    @Override
    protected Api createApi() {
        return new OtherLoginApi();
    }

    @Override
    protected void startLogin() {
        // operation 1 = login, 2 = bind, 3 = unbind, 4 = verify
        if (operation != Constants.Operation.LOGIN) {
            // For bind, unbind and verify, this starts clearing the current Google session
            // (sign-out, then revoke) before the sign-in screen is requested. A plain login leaves
            // any existing session in place.
            signOut();
        }
        Logger.debug(" ", "Google doLogin()");
        Intent signInIntent = signInClient.getSignInIntent();
        // The result arrives in handleActivityResult under the GOOGLE_LOGIN request code, which is
        // the only code that method acts on.
        activity.startActivityForResult(signInIntent, Constants.RequestCode.GOOGLE_LOGIN);
    }

    @Override
    protected void clearSession() {
        // Clearing the session uses the same sign-out and revoke chain as startLogin.
        signOut();
    }

    @Override
    protected void prepare() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(serverClientId)
                .requestProfile()
                .build();

        signInClient = GoogleSignIn.getClient(activity, gso);
    }

    @Override
    protected OtherLoginApi.Params buildParams() {
        OtherLoginApi.Params params = new OtherLoginApi.Params();
        params.gameServerId = LoginManager.getInstance().getGameServerId();
        // token is the Google ID token and openId is the Google account id. Both are stored in
        // request by handleActivityResult after a successful login.
        params.token = request.token;
        params.openId = request.openId;
        params.channelLabel = "google";
        return params;
    }

    @Override
    protected void handleResult(Object resultData) {
        handleLoginResults((OtherLoginApi.Results)resultData);
    }

    @Override
    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored and fall through to return false.
        if (requestCode == Constants.RequestCode.GOOGLE_LOGIN) {
            Logger.debug("【 Callback 】", getClass().getName() + ".handleActivityResult() requestCode = GOOGLE_LOGIN ");
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, so the code
                // below runs only for a signed-in account.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                String userid = account.getId();
                String accessToken = account.getIdToken();
                Logger.debug(" ", "谷歌登录成功 userid=" + userid);
                // Only a login returns true, after storing the account in request for buildParams.
                // Bind, unbind and verify are handed off here and, like every failure, end by
                // returning false.
                if (this.operation == Constants.Operation.LOGIN) {
                    this.request = new LoginParams(Constants.ClientLoginType.GOOGLE, userid, accessToken, "");
                    return true;

                } else if (this.operation == Constants.Operation.BIND) {
                    BindManager.getInstance().bind(activity, BindInfo.create(Constants.BindType.GOOGLE, userid, accessToken));

                } else if (this.operation == Constants.Operation.UNBIND) {
                    BindManager.getInstance().unbind(activity, BindInfo.create(Constants.BindType.GOOGLE, userid, accessToken));

                } else if (this.operation == Constants.Operation.VERIFY) {
                    VerifyManager.getInstance().verifyOther(activity, Constants.BindType.GOOGLE, userid, accessToken);
                }


            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                        || e.getStatusCode() == GoogleSignInStatusCodes.CANCELED) {
                    // A cancellation is only logged. It gets no failure callback, no toast and no
                    // error notice.
                    Logger.debug(" ", "用户取消登录");
                } else if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS) {
                    // While another sign-in is in progress, the email of the last signed-in
                    // account, if there is one, is only logged.
                    GoogleSignInAccount acc = GoogleSignIn.getLastSignedInAccount(activity.getApplicationContext());
                    if (acc != null) {
                        String msg = ", last sign-in account: " + acc.getEmail();
                        Logger.debug(" ", "12502" + msg);
                    }

                } else if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                    Logger.debug(" ", "Google 登录出现 SIGN_IN_FAILED，重试可解决问题");
                } else if (e.getStatusCode() == CommonStatusCodes.INTERNAL_ERROR) {
                    Logger.debug(" ", "Google 登录出现 INTERNAL_ERROR，重试可解决问题");
                } else if (e.getStatusCode() == CommonStatusCodes.NETWORK_ERROR) {
                    Logger.debug(" ", "Google 登录出现 NETWORK_ERROR，重试可解决问题");
                }
                // Every failure but a cancel is reported, the ones above after their own log line.
                if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                        && e.getStatusCode() != GoogleSignInStatusCodes.CANCELED) {
                    Logger.debug("【 Exception!!! 】", "handleActivityResult()", e);
                    // A login failure goes to the listener with the fixed code -133 and a text of
                    // the status code, a slash and the mapped message. A verify failure gets no
                    // callback or toast, only the error notice below.
                    if (this.operation == Constants.Operation.LOGIN) {
                        if (this.listener != null) {
                            this.listener.loginFail(-133, "[Google] Login Error: " + e.getStatusCode() + "/" + ErrorMessages.getInstance().getMessage(e));
                        }
                    } else if (this.operation == Constants.Operation.BIND) {
                        ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "bind_fail"));
                    } else if (this.operation == Constants.Operation.UNBIND) {
                        ToastHelper.getInstance().showToast(activity, ResourceUtil.getString(activity, "unbind_fail"));
                    }
                    Logger.info("signInResult:failed " + ErrorMessages.getInstance().getMessage(e));
                    String errorMsg = ErrorMessages.getInstance().getMessage(e);
                    // The error notice is sent for each reported failure, whatever the operation,
                    // including verify.
                    ErrorNotifier.getInstance().noticeLoginError(activity, "google", errorMsg);
                }
            }
        }
        return false;
    }

    protected void handleLoginResults(OtherLoginApi.Results results) {
        // When the server returns no data, nothing is saved and no popup is shown.
        if (results.data != null) {
            UserSession.getInstance().saveLoginData(activity, results.data);
            PopupManager.getInstance().showBindRemindPopup(activity, results.data.bindRemindPopup);
        }
    }

    /** Google  断开连接 */
    private void revokeAccess(Activity activity) {
        // Revoking removes the app's granted access for the signed-in Google account. Its
        // completion is only logged.
        signInClient.revokeAccess()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        Logger.info("断开连接成功");
                    }
                });
    }

}
