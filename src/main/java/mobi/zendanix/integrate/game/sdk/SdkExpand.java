/*
 * Fetches share settings from a server and then carries out one of several social actions: a
 * Facebook link share, a share with role details, a game invite, opening the like page, reading
 * the like count, or a Line text share. startShare posts the request and stores the parsed reply
 * in shareBean. It then picks the follow-up action by its type code. Share and invite results go
 * to the statistics endpoint through getFacebookShareCount, which reads the ID from that stored
 * bean, and are also passed to any registered listener. onCreate must run before any other call,
 * because every path uses hostActivity and appContext.
 */
package mobi.zendanix.integrate.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.GameSDKFBGetLikeCountListener;
import mobi.zendanix.integrate.game.GameSDKFacebookInviteListener;
import mobi.zendanix.integrate.game.GameSDKFacebookShareListener;
import mobi.zendanix.integrate.game.RoleShareInfo;
import mobi.zendanix.integrate.httputil.bean.FacebookShareBean;

import org.json.JSONObject;

import smwl.callback.HttpCallback;
import app.facebook.FacebookShare;
import smwl.log.Logger;
import smwl.network.HttpClient;
import smwl.util.LanguageDetector;
import smwl.util.OverlayManager;
import smwl.util.ResourceUtil;
import smwl.util.ShareUtil;
import smwl.util.ToastHelper;

/**
 * sdk扩展
 *
 */
public class SdkExpand {

    /**
     * Set only in onCreate; used for the overlay, the share dialogs and the network calls.
     */
    private Activity hostActivity;
    private Context appContext;

    /**
     * Replaced by each successful startShare reply and read later by getFacebookShareCount, so
     * statistics always refer to the most recently fetched share settings.
     */
    private FacebookShareBean shareBean;

    /**
     * Each listener is optional: share and invite results check for null before calling it.
     */
    private GameSDKFacebookShareListener shareListener;
    private GameSDKFacebookInviteListener inviteListener;
    private GameSDKFBGetLikeCountListener likeCountListener;


    /**
     * 实现facebook 分享，邀请，赞
     * @param type type = 0 分享  type = 1 邀请  type = 2 赞 type = 3 获取赞数  type = 4 line分享 type=5 FB新分享
     */
    private void startShare(final int type,int typeShare, final RoleShareInfo roleShareInfo) {
        LanguageDetector.applyLanguageLabel(appContext);
        JSONObject basicJson = new JSONObject();
        try {
            // The overlay session opened here is closed in both onFinish and onError, so it ends
            // however the request finishes.
            OverlayManager.getInstance().showLoading(hostActivity);
            // typeShare is sent to the server as "type": the Facebook entry points pass 1 and
            // lineShare passes 2.
            basicJson.put("type",typeShare);
            HttpClient.getInstance().postJson(hostActivity.getApplicationContext(),
                    "https://api.shareservice.example/FbShare/shareInfo", basicJson, new HttpCallback() {
                        @Override
                        public void onFinish(String response) {
                            if (!TextUtils.isEmpty(response)){
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A reply with no "code" field gets -1 and takes the toast
                                    // branch, the same as a server-side failure.
                                    int code = jsonObject.optInt("code", -1);
                                    String message = jsonObject.optString("message", "");
                                    String data = jsonObject.optString("data", "");
                                    if (code == 0 && data != null){
                                        Gson gson = new Gson();
                                        // The whole reply body, not only its "data" part, is
                                        // turned into the bean, and it is kept in the field for
                                        // later statistics calls.
                                        shareBean = gson.fromJson(response, FacebookShareBean.class);
                                        if (type == Constants.ShareType.FACEBOOK_SHARE){//分享
                                            Logger.log("获取Facebook分享内容成功");
                                            startFacebookShare(shareBean,hostActivity);
                                        }else if (type == Constants.ShareType.FACEBOOK_INVITE){//邀请
                                            Logger.log("获取邀请内容成功");
                                            startFacebookInvite(shareBean,hostActivity);
                                        }else if (type == Constants.ShareType.FACEBOOK_LIKE){//点赞
                                            Logger.log("获取点赞内容成功");
                                            openLikePage(appContext,shareBean);
                                        }else if (type == Constants.ShareType.FACEBOOK_LIKE_COUNT){
                                            Logger.log("获取点赞数成功");
                                            // ZAN_NUM is held as a string; a value that is not
                                            // numeric throws inside this try, is printed by the
                                            // catch below, and the count listener is not called.
                                            likeCountListener.getCount(Integer.parseInt(shareBean.getData().getZAN_NUM()));
                                        }else if (type == Constants.ShareType.LINE_SHARE){//Line分享
                                            Logger.log("获取Line分享成功");
                                            startLineShare(shareBean,roleShareInfo,hostActivity);
                                        }else if (type == Constants.ShareType.FACEBOOK_NEW_SHARE){//新Facebook分享
                                            Logger.log("获取Facebook分享内容成功 FACEBOOK_NEW_SHARE");
                                            startFacebookShareWithInfo(shareBean,roleShareInfo,hostActivity);
                                        }
                                    }else {
                                        // When the code is not 0, the server's message is shown to
                                        // the player as a toast.
                                        ToastHelper.getInstance().showToast(hostActivity,message);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            // This line comes after the inner try/catch, so the overlay closes
                            // after success, a server error or a parse exception.
                            OverlayManager.getInstance().hideLoading();
                        }
                        @Override
                        public void onError(String message) {
                            OverlayManager.getInstance().hideLoading();
                            ToastHelper.getInstance().showToast(hostActivity, ResourceUtil.getString(appContext, "network_unavailable"));
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * FB分享
     */
    private void startFacebookShare(FacebookShareBean shareBean,Activity activity) {
        Logger.log("startFacebookShare()");
        // Each outcome reports its own statistic type before the game listener is called: 1 for
        // success, 2 for failure, 3 for cancel.
        FacebookShare.getInstance().shareLink(shareBean, activity, new FacebookShare.ShareCallback() {
            @Override
            public void onShareSuccess() {
                getFacebookShareCount(1);
                if (shareListener != null){
                    shareListener.onShareSuccess();
                }
            }

            @Override
            public void onShareFailed(int code, String msg) {
                getFacebookShareCount(2);
                if (shareListener != null){
                    shareListener.onShareFailed(code,msg);
                }
            }

            @Override
            public void onShareCancel() {
                getFacebookShareCount(3);
                if (shareListener != null){
                    shareListener.onShareCancel();
                }
            }
        });
    }


    /**
     * FB分享记录统计
     */
    public void getFacebookShareCount(int typeFacebook){
        JSONObject basicJson = new JSONObject();
        try {
            // The ID is read from the stored bean, so this reports against whichever share
            // settings startShare fetched last.
            basicJson.put("share_id", shareBean.getData().getID());
            // The type values used in this class are 1 for share success, 2 for share failure, 3
            // for share cancel and 4 for invite success.
            basicJson.put("type",typeFacebook);
            HttpClient.getInstance().postJson(hostActivity.getApplicationContext(), "https://api.shareservice.example/FbShare/share_statistic", basicJson, new HttpCallback() {
                @Override
                public void onFinish(String response) {
                    if (!TextUtils.isEmpty(response)){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.optInt("code", -1);
                            String message = jsonObject.optString("message", "");
                            String data = jsonObject.optString("data", "");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * line分享
     */
    private void startLineShare(FacebookShareBean shareBean, RoleShareInfo roleShareInfo, Activity activity){
        Logger.log("startLineShare() roleShareInfo = " + roleShareInfo);
        // DESCRIP is a template whose placeholders are filled from the role info; for example,
        // with role name "Ace", "Join #rolename#!" becomes "Join Ace!".
        String content = shareBean.getData().getDESCRIP();
        // Without role info, nothing is shared and no statistic or listener call is made.
        if (roleShareInfo == null) {
            return;
        }
        if (content.contains("#rolename#")){
            content = content.replace("#rolename#",roleShareInfo.getRoleName());
        }
        if (content.contains("#roleid#")){
            content = content.replace("#roleid#",roleShareInfo.getRoleId());
        }
        if (content.contains("#rolerank#")){
            content = content.replace("#rolerank#",roleShareInfo.getRoleRank());
        }
        if (content.contains("#invitecode#")){
            content = content.replace("#invitecode#",roleShareInfo.getInviteCode());
        }
        // The template text and this URL go to ShareUtil.shareToLine as separate arguments.
        String shareUrl = shareBean.getData().getSHARE_URL();
        ShareUtil.shareToLine(appContext,content,shareUrl);

    }



    /**
     * facebook分享
     */
    public void facebookShare() {
        // Type 0 runs the plain Facebook link share and uses no role details.
        startShare(Constants.ShareType.FACEBOOK_SHARE,Constants.ShareType.FACEBOOK,null);
    }



    /**
     * 新分享，带角色信息
     */
    public void facebookShare(RoleShareInfo roleShareInfo) {
        // Type 5 runs the Facebook share that takes role details; the same typeShare is sent to
        // the server as for the plain share.
        startShare(Constants.ShareType.FACEBOOK_NEW_SHARE,Constants.ShareType.FACEBOOK,roleShareInfo);
    }


    /**
     * facebook邀请
     */
    public void facebookInvite() {
        startShare(Constants.ShareType.FACEBOOK_INVITE,Constants.ShareType.FACEBOOK,null);
    }

    /**
     * facebook点赞
     */
    public void facebookLike() {
        startShare(Constants.ShareType.FACEBOOK_LIKE,Constants.ShareType.FACEBOOK,null);
    }

    /**
     * 获取facebook赞数
     */
    public void getFacebookLikeCount() {
        // The count comes back through likeCountListener, so setGameSDKFacebookLikeCountListener
        // should be called before this.
        startShare(Constants.ShareType.FACEBOOK_LIKE_COUNT,Constants.ShareType.FACEBOOK,null);
    }

    /**
     * Line分享
     */
    public void lineShare(RoleShareInfo roleShareInfo) {
        // Type 4 with typeShare 2 asks the server for the Line settings before the text share.
        startShare(Constants.ShareType.LINE_SHARE,Constants.ShareType.LINE,roleShareInfo);
    }

    /**
     * Must be called before any share, invite or like method, because they all read the two fields
     * set here.
     */
    public void onCreate(Activity activity) {
        this.hostActivity = activity;
        this.appContext = activity.getApplicationContext();
    }

    /**
     * facebook分享内容返回监听
     *
     * @param gameSDKFacebookShareListener
     */
    public void setGameSDKFacebookShareListener(
            GameSDKFacebookShareListener gameSDKFacebookShareListener) {
        this.shareListener = gameSDKFacebookShareListener;
    }

    /**
     * facebook邀请内容返回监听
     *
     * @param listener
     */
    public void setGameSDKFacebookInviteListener(
            GameSDKFacebookInviteListener listener) {
        this.inviteListener = listener;
    }

    /**
     * facebook点赞数返回监听
     * @param listener
     */
    public void setGameSDKFacebookLikeCountListener(GameSDKFBGetLikeCountListener listener) {
        this.likeCountListener = listener;
    }


    /**
     * 打开facebook点赞页面
     */
     protected void openLikePage(Context context, FacebookShareBean data) {
        // ZAN_URL from the fetched settings is opened with whatever app handles ACTION_VIEW for
        // that URI.
        Uri uri = Uri.parse(data.getData().getZAN_URL());
        Logger.log("Facebook 点赞的网址: " + uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startShare passes the application context here, and starting an activity from a context
        // that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Works like startFacebookShare, but passes the role info to shareRoleContent and reports the
     * same statistic types 1, 2 and 3.
     */
    private void startFacebookShareWithInfo(FacebookShareBean shareBean,RoleShareInfo roleShareInfo,Activity activity){
        Logger.log("startFacebookShare() with RoleShareInfo: " + roleShareInfo);
        FacebookShare.getInstance().shareRoleContent(shareBean,activity,roleShareInfo, new FacebookShare.ShareCallback() {
            @Override
            public void onShareSuccess() {
                getFacebookShareCount(1);
                if (shareListener != null){
                    shareListener.onShareSuccess();
                }
            }

            @Override
            public void onShareFailed(int code, String msg) {
                getFacebookShareCount(2);
                if (shareListener != null){
                    shareListener.onShareFailed(code,msg);
                }
            }

            @Override
            public void onShareCancel() {
                getFacebookShareCount(3);
                if (shareListener != null){
                    shareListener.onShareCancel();
                }
            }
        });
    }

    private void startFacebookInvite(FacebookShareBean shareBean,Activity activity) {
        Logger.log("invoke startFacebookInvite()");
        FacebookShare.getInstance().sendGameInvite(shareBean, activity, new FacebookShare.InviteCallback() {

            @Override
            public void onInviteSuccess(int num) {
                // Only a successful invite is reported to statistics (type 4); failures and
                // cancels go to the listener only.
                getFacebookShareCount(4);
                if (inviteListener != null){
                    inviteListener.onInviteSuccess(num);
                }
            }

            @Override
            public void onInviteFailed(int num, String message) {
                if (inviteListener != null){
                    inviteListener.onInviteFailed(num,message);
                }
            }

            @Override
            public void onInviteCancel() {
                if (inviteListener != null){
                    inviteListener.onInviteCancel();
                }
            }
        });
    }

}
