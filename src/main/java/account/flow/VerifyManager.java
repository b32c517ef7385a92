/*
 * Runs a step-by-step identity check on the account before deletion, and sends the deletion
 * request itself. setPendingItems loads a queue of items to verify and resets the step counter;
 * verifyNextItem shows the dialog for the head item, and the verify methods build VerifyApi params
 * that all go through sendVerify. Each successful check drops the head item and raises verifyStep;
 * password and email checks chain to the next item until the second success opens the
 * delete-game-info dialog, while other types post a verify_other_success event. Separately,
 * verifyEmail leads to the deletion web page, and applyAccountDeletion sends the deletion request.
 */
package account.flow;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import java.util.ArrayList;

import mobi.zendanix.integrate.account.api.DelAccountApplyApi;
import mobi.zendanix.integrate.account.api.EmailVerifyApi;
import mobi.zendanix.integrate.account.api.GameInfoListApi;
import mobi.zendanix.integrate.account.api.VerifyApi;
import mobi.zendanix.integrate.common.ui.WebPageActivity;
import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.httputil.api.BaseApi;

import org.greenrobot.eventbus.EventBus;

import app.account.callback.ItemsCallback;
import smwl.item.PendingItem;
import smwl.login2.UserSession;
import smwl.model2.SdkEvent;
import smwl.network.CommonUrlParams;
import smwl.callback.ApiCallback;
import smwl.util.DialogHelper;
import smwl.util.OverlayManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;
import smwl.util.UrlConfig;

public class VerifyManager {
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile VerifyManager instance;
    /**
     * Queue of items still to verify: verifyNextItem shows the head, and each successful
     * sendVerify removes it.
     */
    private ArrayList<PendingItem> pendingItems;
    /**
     * Counts successful verifications since the last setPendingItems; sendVerify branches on it
     * reaching exactly 2.
     */
    private int verifyStep;

    /**
     * The constructor is public, so other instances can exist beside the shared one, each with its
     * own queue and counter.
     */
    public VerifyManager() {
        pendingItems = new ArrayList<>();
        verifyStep = 0;
    }

    public static VerifyManager getInstance() {
        if (instance == null) {
            synchronized (VerifyManager.class) {
                if (instance == null) {
                    instance = new VerifyManager();
                }
            }
        }
        return instance;
    }

    public int getVerifyStep() {
        return verifyStep;
    }

    public void verifyPassword(Activity activity, String password, Dialog dialog) {
        VerifyApi.Params params = new VerifyApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        // MG marks a password check; sendVerify treats MG and EMAIL as the types that chain to the
        // next item.
        params.verifyType = Constants.BindType.MG;
        params.username = UserSession.getInstance().getUsername(activity);
        params.password = password;
        sendVerify(activity, params, dialog);
    }

    /**
     * Copies into the existing list instead of keeping the caller's, so later changes to the
     * argument do not reach the queue; a null argument makes addAll throw.
     */
    public void setPendingItems(ArrayList<PendingItem> pendingItems) {
        this.pendingItems.clear();
        this.pendingItems.addAll(pendingItems);
        verifyStep = 0;
    }

    /**
     * Returns quietly on an empty queue; the head is only read here, not removed, so two calls
     * show the same item twice.
     */
    public void verifyNextItem(Activity activity) {
        PendingItem item;
        if (pendingItems.size() > 0) {
            item = pendingItems.get(0);
        } else {
            return;
        }
        showVerifyDialog(activity, item.clientType, item.name);
    }

    /**
     * Type 1 opens the password dialog and type 7 the email dialog; every other type opens the
     * third-party dialog with that type and the item's name.
     */
    private void showVerifyDialog(Activity activity, int type, String content) {
        if (type == 1) {
            DialogHelper.showPasswordVerifyDialog(activity);
        } else if (type == 7) {
            DialogHelper.showEmailVerifyDialog(activity);
        } else {
            DialogHelper.showThirdPartyVerifyDialog(activity, type, content);
        }
    }

    public void verifyEmailCode(Activity activity, String code, Dialog dialog) {
        VerifyApi.Params params = new VerifyApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.verifyType = Constants.BindType.EMAIL;
        params.username = UserSession.getInstance().getUsername(activity);
        params.emailCode = code;
        sendVerify(activity, params, dialog);
    }

    /**
     * No dialog is passed, so sendVerify has nothing to dismiss and the caller closes any UI
     * itself.
     */
    public void verifyOther(Activity activity, int verifyType, String openId, String token) {
        VerifyApi.Params params = new VerifyApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.verifyType = verifyType;
        params.username = UserSession.getInstance().getUsername(activity);
        params.openid = openId;
        params.token = token;
        sendVerify(activity, params, null);
    }

    /**
     * Same as verifyOther, plus tokenSecret for types whose token needs it.
     */
    public void verifyOtherWithSecret(Activity activity, int verifyType, String openId, String token,
                                      String tokenSecret) {
        VerifyApi.Params params = new VerifyApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.verifyType = verifyType;
        params.username = UserSession.getInstance().getUsername(activity);
        params.openid = openId;
        params.tokenSecret = tokenSecret;
        params.token = token;
        sendVerify(activity, params, null);
    }

    /**
     * Hands res.data to the callback on success; on error only a toast appears and the callback is
     * not called.
     */
    public void loadGameInfoList(final Activity activity ,
                                 final ItemsCallback callback) {
        BaseApi<GameInfoListApi.Params, GameInfoListApi.Results> api = new GameInfoListApi();
        GameInfoListApi.Params params = new GameInfoListApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        OverlayManager.getInstance().showLoading(activity);
        api.request(activity.getApplicationContext(),
                params,
                new ApiCallback<GameInfoListApi.Results>() {
                    @Override
                    public void onSuccess(GameInfoListApi.Results res) {
                        OverlayManager.getInstance().hideLoading();
                        if (callback != null) {
                            callback.onItemsLoaded ( res.data );
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        OverlayManager.getInstance().hideLoading();
                        if(code == -20004) {
                            ToastHelper.getInstance ().showToast ( activity, ResourceUtil.getStringByName ( activity, "network_unavailable" ) );
                        }else
                            ToastHelper.getInstance ().showToast (  activity,msg);
                    }
                });
    }

    /**
     * On success the same email string is passed to openDeleteAccountPage, so the verified address
     * is the one placed in the page URL.
     */
    public void verifyEmail(final Activity activity, final String email,
                               String code, final Dialog dialog) {
        BaseApi<EmailVerifyApi.Params, EmailVerifyApi.Results> api = new EmailVerifyApi();
        EmailVerifyApi.Params params = new EmailVerifyApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        params.email = email;
        params.emailCode = code;
        OverlayManager.getInstance().showLoading(activity);
        api.request(activity.getApplicationContext(),
                params,
                new ApiCallback<EmailVerifyApi.Results>() {
                    @Override
                    public void onSuccess(EmailVerifyApi.Results res) {
                        OverlayManager.getInstance().hideLoading();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        openDeleteAccountPage(activity, email);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        OverlayManager.getInstance().hideLoading();
                        if(code == -20004) {
                            ToastHelper.getInstance ().showToast ( activity, ResourceUtil.getStringByName ( activity, "network_unavailable" ) );
                        }else
                            ToastHelper.getInstance ( ).showToast ( activity , msg );
                    }
                });
    }

    public void openDeleteAccountPage(Activity activity, String email) {
        String weburl = CommonUrlParams.appendAccountParams(activity,
                UrlConfig.getInstance().getDeleteAccountUrl())
                + "&username=" + Uri.encode(UserSession.getInstance().getUsername(activity), "@")
                + "&email=" + Uri.encode(email, "@");
        WebPageActivity.start(activity, weburl);
    }

    public void applyAccountDeletion(final Activity activity,
                                        final Dialog dialog) {
        // A successful request dismisses the dialog and shows the finish dialog, while an error
        // only toasts and leaves the dialog open.
        BaseApi<DelAccountApplyApi.Params, DelAccountApplyApi.Results> api = new DelAccountApplyApi();
        DelAccountApplyApi.Params params = new DelAccountApplyApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.sessionId = UserSession.getInstance().getSessionId(activity);
        /*删除账号请求为1*/
        params.type = 1;
        params.username = UserSession.getInstance().getUsername(activity);
        OverlayManager.getInstance().showLoading(activity);
        api.request(activity.getApplicationContext(),
                params,
                new ApiCallback<DelAccountApplyApi.Results>() {
                    @Override
                    public void onSuccess(DelAccountApplyApi.Results res) {
                        OverlayManager.getInstance().hideLoading();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        DialogHelper.showDeleteAccountFinishDialog(activity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        OverlayManager.getInstance().hideLoading();
                        if(code == -20004) {
                            ToastHelper.getInstance ().showToast ( activity, ResourceUtil.getStringByName ( activity, "network_unavailable" ) );
                        }else
                            ToastHelper.getInstance ().showToast ( activity ,msg);
                    }
                });
    }

    private void sendVerify(final Activity activity, final VerifyApi.Params params,
                            final Dialog dialog) {
        // Every verification type goes through this one request, so the queue and counter update
        // in one place.
        BaseApi<VerifyApi.Params , VerifyApi.Results> api = new VerifyApi();
        OverlayManager.getInstance().showLoading(activity);
        api.request(activity.getApplicationContext(),
                params,
                new ApiCallback<VerifyApi.Results>() {
                    @Override
                    public void onSuccess(VerifyApi.Results res) {
                        OverlayManager.getInstance().hideLoading();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Trace with queue [password, email]: the first success makes step 1,
                        // drops the head and, as MG, shows the email dialog; the second makes step
                        // 2 and, as EMAIL, opens the delete-game-info dialog. If the first item is
                        // a third-party type, step 1 posts the event instead and no next dialog
                        // opens here.
                        verifyStep++;
                        // Guarded so that a check made with an empty queue, such as a direct
                        // verifyPassword call, still counts without an index error.
                        if (pendingItems.size() > 0) {
                            pendingItems.remove(0);
                        }
                        // Only exactly 2 takes this branch; a third success falls back to the else
                        // branch.
                        if (verifyStep == 2) {
                            if (params.verifyType == Constants.BindType.MG
                                    || params.verifyType == Constants.BindType.EMAIL) {
                                DialogHelper.showDeleteGameInfoDialog(activity);
                            } else {
                                EventBus.getDefault().post
                                        (new SdkEvent("verify_other_success"));
                            }
                        } else {
                            if (params.verifyType != Constants.BindType.MG
                                    && params.verifyType != Constants.BindType.EMAIL) {
                                EventBus.getDefault().post
                                        (new SdkEvent("verify_other_success"));
                            } else {
                                verifyNextItem(activity);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        OverlayManager.getInstance().hideLoading();
                        // Code -20004 shows the localized network_unavailable string; on any error
                        // the step, the queue and the dialog stay as they were, so the same item
                        // can be tried again.
                        if(code == -20004){
                            ToastHelper.getInstance ().showToast ( activity, ResourceUtil.getStringByName ( activity, "network_unavailable" ) );
                        }else
                            ToastHelper.getInstance().showToast(activity, msg);
                    }
                });
    }
}
