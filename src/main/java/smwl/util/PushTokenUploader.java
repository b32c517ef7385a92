/*
 * Sends the stored push token and push state to SavePushTokenApi for the logged-in account. It
 * needs a token in the "firebase_token" preferences, a session id and a login account, and it
 * returns silently if any is missing. Unless the upload is forced, it sends only when the token,
 * state or account differ from the fingerprint saved after the last successful upload, or when
 * Conf.languageLabel differs from the last recorded language.
 */
package smwl.util;

import android.content.Context;
import android.text.TextUtils;

import mobi.zendanix.integrate.game.Conf;
import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.push.api.SavePushTokenApi;
import smwl.callback.ApiCallback;
import smwl.log.Logger;
import smwl.login2.UserSession;

public abstract class PushTokenUploader {
    public static void uploadPushToken(Context context, boolean forceUpload) {
        String token = PrefsStore.getInstance().getString(context, "firebase_token", "token", "");
        PrefsStore prefsStore = PrefsStore.getInstance();
        // Push state defaults to 1 when it has never been stored.
        final int openState = prefsStore.getInt(context, "firebase_token", "push_state", 1);
        boolean needUpload = true;
        Logger.log(" ", "pushToken() token = " + token + ", openState = " + openState);
        if (TextUtils.isEmpty(token)) {
            Logger.logDebug("pushToken token is null");
            return;
        }
        String sessionId = UserSession.getInstance().getSessionId(context);
        if (TextUtils.isEmpty(sessionId)) {
            Logger.logDebug("pushToken 未登录(SessionId is null)");
            return;
        }

        String loginAccount = UserSession.getInstance().getLoginAccount(context);
        if (TextUtils.isEmpty(loginAccount)) {
            Logger.logDebug("loginAccount is null");
            return;
        }

        if (forceUpload) {
            Logger.log(" ", "强制上报 pushToken: " + token);
        } else {
            // 判断token和设备语言有无变化，若没有，无须重传
            String save_token = PrefsStore.getInstance().getString(context, "firebase_token", "save_token", "");
            // The fingerprint is the token, "_", the state and the account run together: token
            // "abc", state 1 and account "u" give "abc_1u".
            if (!(token + "_" + openState + loginAccount).equals(save_token)) {
                Logger.log(" ", "pushToken 有变化: " + token + " vs " + save_token);
            } else {
                Logger.log(" ", "新旧 pushToken 和状态都相同，无须上报: " + save_token);
                needUpload = false;
            }

            String savedLang = PrefsStore.getInstance().getString(context, "sys", "last_lang", "");
            if (!Conf.languageLabel.equals(savedLang)) {
                Logger.log(" ", "设备语言有变化: " + Conf.languageLabel + " vs " + savedLang);
                // The new language is recorded before the request is sent, whatever the request's
                // outcome.
                PrefsStore.getInstance().putString(context, "sys", "last_lang", Conf.languageLabel);
                needUpload = true;
            } else {
                Logger.log(" ", "设备语言无变化，无须上报: " + Conf.languageLabel);
            }
        }

        if (!needUpload) {
            return;
        }

        // 重新上报push
        BaseApi<SavePushTokenApi.Params, SavePushTokenApi.Results> api = new SavePushTokenApi();
        SavePushTokenApi.Params params = new SavePushTokenApi.Params();
        // The session id and account are read again here rather than reused from the checks above.
        params.loginAccount = UserSession.getInstance().getLoginAccount(context);
        params.sessionId = UserSession.getInstance().getSessionId(context);
        params.token = token;
        params.state = openState;
        api.request(context, params, new ApiCallback<SavePushTokenApi.Results>() {
            @Override
            public void onSuccess(SavePushTokenApi.Results results) {
                // The fingerprint is saved only on success, so a change that failed to upload
                // still counts as a change on the next call.
                PrefsStore.getInstance().putString(context, "firebase_token", "save_token",
                        token + "_" + openState + loginAccount
                );
                Logger.log(" ", "pushToken upload success");
            }

            @Override
            public void onError(int statCode, String message) {
                // Errors are only logged; nothing here retries the request.
                Logger.log(" ", "onError() at SavePushTokenApi: " + statCode + " / " + message);
            }
        });
    }
}
