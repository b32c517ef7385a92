/*
 * Sends Facebook shares and game requests built from server-provided share data. shareRoleContent
 * fills role placeholders in the description before it hands the text and link to ShareUtil, while
 * shareLink passes them through unchanged. sendGameInvite shows a GameRequestDialog whose callback
 * is registered on this instance's callbackManager, stores the recipients through AccountStore and
 * reports through InviteCallback. Both getInstance and the constructor are public, so callers that
 * use the constructor get separate instances, each with its own callbackManager.
 */
package app.facebook;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.text.ParseException;

import mobi.zendanix.integrate.game.RoleShareInfo;
import mobi.zendanix.integrate.httputil.bean.FacebookShareBean;

import smwl.util.AccountStore;
import smwl.util.ShareUtil;
import smwl.log.Logger;

public class FacebookShare {

    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static FacebookShare instance;
    /**
     * Each sendGameInvite call registers its dialog callback on this manager.
     */
    private CallbackManager callbackManager;

    /**
     * Replaced on every sendGameInvite call, so only the latest dialog is held.
     */
    private GameRequestDialog gameRequestDialog;

    public FacebookShare() {

        initCallbackManager();
    }

    public static FacebookShare getInstance() {

        if (instance == null) {
            instance = new FacebookShare();
        }

        return instance;
    }

    private void initCallbackManager() {

        callbackManager = CallbackManager.Factory.create();

    }

    public void shareRoleContent(FacebookShareBean facebookShareBean, Activity activity, RoleShareInfo roleShareInfo, final ShareCallback callback) {

        Logger.debug("facebook share()");

        String linkUrl = facebookShareBean.getData().getSHARE_URL();

        String title = facebookShareBean.getData().getDESCRIP();
        // This check runs after the bean fields are read. When roleShareInfo is null, the share
        // stops after logging and the ShareCallback is never called.
        if(roleShareInfo == null){

            Logger.error("Facebook Share roleShareInfo is null");
            return;
        }

        // Each placeholder is replaced at every occurrence, in the order rolename, roleid,
        // rolerank, invitecode. For example, "Join #rolename# rank #rolerank#" with the name Hero
        // and rank 5 becomes "Join Hero rank 5". A replaced value that itself contains a later
        // placeholder is also substituted.
        if (title.contains("#rolename#")) {

            title = title.replace("#rolename#", roleShareInfo.getRoleName());
        }
        if (title.contains("#roleid#")) {

            title = title.replace("#roleid#", roleShareInfo.getRoleId());
        }
        if (title.contains("#rolerank#")) {

            title = title.replace("#rolerank#", roleShareInfo.getRoleRank());
        }
        if (title.contains("#invitecode#")) {

            title = title.replace("#invitecode#", roleShareInfo.getInviteCode());
        }
        Logger.debug(" ", "Facebook Share Content = " + title);

        ShareUtil.share(activity,title,linkUrl,callback);
    }
    
    public void shareLink(FacebookShareBean facebookShareBean, Activity activity, final ShareCallback callback){
        // The description is shared as-is, with no placeholder substitution.
        String content = facebookShareBean.getData().getDESCRIP();

        String linkUrl = facebookShareBean.getData().getSHARE_URL();
        ShareUtil.share(activity, content, linkUrl, callback);
    }

    public void sendGameInvite(FacebookShareBean facebookShareBean, final Activity activity, final InviteCallback inviteCallback) {

        gameRequestDialog = new GameRequestDialog(activity);

        gameRequestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {

            @Override
            public void onSuccess(GameRequestDialog.Result result) {

                Logger.debug("Facebook Share onSuccess()");
                String id = result.getRequestId();
                // Stays 0 if addRecipients throws ParseException, and success is still reported
                // with that count.
                int inviteNum = 0;
                try {
                    inviteNum = AccountStore.addRecipients(activity.getBaseContext() , result.getRequestRecipients());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if(inviteCallback != null){
                    inviteCallback.onInviteSuccess(inviteNum);
                }

            }

            @Override
            public void onCancel() {

                Logger.debug("Facebook Share onCancel()");
                if(inviteCallback != null){
                    inviteCallback.onInviteCancel();
                }

            }

            @Override
            public void onError(FacebookException error) {

                Logger.error("Facebook Share onError(): " + error.getMessage());
                if(inviteCallback != null){
                    inviteCallback.onInviteFailed(-1, error.getMessage());
                }

            }
        });

        // The message comes from the description and the title from the TITLE field. The dialog is
        // shown only after its callback is registered, so the result is captured.
        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage(facebookShareBean.getData().getDESCRIP())
                .setTitle(facebookShareBean.getData().getTITLE())
                .build();

        gameRequestDialog.show(content);
    }

    /**
     * The handlers in sendGameInvite call exactly one of these per invite, and they report
     * failures with code -1.
     */
    public interface InviteCallback {
        void onInviteSuccess(int inviteNum);
        void onInviteFailed(int errorCode, String msg);
        void onInviteCancel();
    }
    
    public interface ShareCallback {
        void onShareSuccess();
        void onShareFailed(int errorCode, String msg);
        void onShareCancel();
    }
}
