package smwl.message;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import mobi.zendanix.integrate.httputil.api.BaseApi;
import mobi.zendanix.integrate.push.api.DelPushMessageApi;
import mobi.zendanix.integrate.push.api.MessageIsReadApi;
import mobi.zendanix.integrate.push.api.MessageNoticeApi;
import mobi.zendanix.integrate.push.api.MessagePushApi;
import mobi.zendanix.integrate.push.api.NoticeReadApi;
import mobi.zendanix.integrate.push.api.PushMsgListApi;
import mobi.zendanix.integrate.push.api.PushMsgReadApi;

import org.greenrobot.eventbus.EventBus;

import smwl.model.UnreadCountEvent;
import smwl.model2.SdkEvent;
import smwl.callback.DeleteCallback;
import smwl.callback.PushListCallback;
import smwl.callback.ApiCallback;
import smwl.util.DialogHelper;
import smwl.util.OverlayManager;
import smwl.util.ResourceUtil;
import smwl.util.ToastHelper;
import smwl.log.Logger;
import smwl.login2.UserSession;

public class PushMessageManager {
    private static PushMessageManager instance;
    private int retryCount = 0;
    private ArrayList notices = new ArrayList();
    public int allUnreadCount = 1;                     // 所有未读消息
    public int pushUnreadCount = 1;                    // 公告未读消息
    public int sptUnreadCount = 1;                     // 客服未读消息

    public static PushMessageManager getInstance() {
        if (instance == null) {
            synchronized (PushMessageManager.class) {
                if (instance == null) {
                    instance = new PushMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * 刷新未读消息小红点
     */
    public void refreshUnreadCount(Context context) {
        BaseApi<MessageIsReadApi.Params, MessageIsReadApi.Results> getUnreadNumber = new MessageIsReadApi();
        MessageIsReadApi.Params params = new MessageIsReadApi.Params();
        String loginAccount = UserSession.getInstance().getLoginAccount(context);
        params.loginAccount =loginAccount;
        getUnreadNumber.request(context, params, new ApiCallback<MessageIsReadApi.Results>() {
            @Override
            public void onSuccess(MessageIsReadApi.Results obj) {
                allUnreadCount = obj.data.allMsg;
                pushUnreadCount = obj.data.pushMsg;
                sptUnreadCount = obj.data.sptMsg;
                if(obj.data.giftMsg!=0){
                    EventBus.getDefault().post(new SdkEvent("show_gift_flag"));
                }else {
                    EventBus.getDefault().post(new SdkEvent("hide_gift_flag"));
                }
                EventBus.getDefault().post(new UnreadCountEvent("update_float_button",allUnreadCount,pushUnreadCount,sptUnreadCount));
            }
            @Override
            public void onError(int code, String msg) {
                Logger.error("getUnreadNumber  onError " + code + "==" + msg);
            }
        });
    }

    public void markPushMessagesRead(Context context) {
        try {
            BaseApi<PushMsgReadApi.Params, PushMsgReadApi.Results> pushMsgReadApi =
                    new PushMsgReadApi();
            PushMsgReadApi.Params params = new PushMsgReadApi.Params();
            params.loginAccount = UserSession.getInstance().getLoginAccount(context);
            pushMsgReadApi.request(context, params, new ApiCallback<PushMsgReadApi.Results>() {
                @Override
                public void onSuccess(PushMsgReadApi.Results result) {
                    Logger.info("推送消息已读成功:");
                    refreshUnreadCount(context);
                }

                @Override
                public void onError(int error, String msg) {
                    Logger.warn("推送已读消息失败: code " + error + ", msg = " + msg);
                }
            });
        } catch (Exception e) {
            Logger.error("NoticeReadApi Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void resetRetryCount() {
        retryCount = 0;
    }

    public int getPushUnreadCount() {
        return pushUnreadCount;
    }

    private void showToast(Context context, String message) {
        ToastHelper.getInstance().showToast(context, message);
    }

    public void fetchAnnouncements(final Activity activity, final String loginAccount) {
        try {
            BaseApi<MessagePushApi.Params, MessagePushApi.Results> messagePushApi =
                    new MessagePushApi();
            MessagePushApi.Params params = new MessagePushApi.Params();
            params.loginAccount = loginAccount;
            messagePushApi.request(activity.getApplicationContext(), params, new ApiCallback<MessagePushApi.Results>() {
                @Override
                public void onSuccess(MessagePushApi.Results results) {
                    MessagePushApi.Data data = results.data;
                    if (data != null && data.items != null) {
                        List<MessagePushApi.Item> extraNotices = new ArrayList<>();
                        for (MessagePushApi.Item item : data.items) {
                            extraNotices.add(item);
                        }

                        if (extraNotices.size() == 0) {
                            Logger.info("公告为空");
                        } else {
                            DialogHelper.showAnnouncementDialog(activity, extraNotices, loginAccount);
                        }

                    }
                }

                @Override
                public void onError(int error, String msg) {
                    if (error == -20003) {
                        showToast(activity, ResourceUtil.getString(activity, "network_unavailable"));
                    } else {
                        showToast(activity, msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("MessagePushApi Exception: " + e.getMessage());
        }
    }

    public ArrayList getNotices() {
        return notices;
    }

    public void fetchNotices(final Context context) {
        try {
            BaseApi<MessageNoticeApi.Params, MessageNoticeApi.Results> messageNoticeApi =
                    new MessageNoticeApi();
            MessageNoticeApi.Params params = new MessageNoticeApi.Params();
            params.loginAccount = UserSession.getInstance().getLoginAccount(context);
            messageNoticeApi.request(context, params, new ApiCallback<MessageNoticeApi.Results>() {
                @Override
                public void onSuccess(MessageNoticeApi.Results results) {
                    MessageNoticeApi.Data data = results.data;
                    if (data != null && data.items != null) {
                        notices.clear();
                        notices.addAll(data.items);
                    }
                }

                @Override
                public void onError(int error, String msg) {
                    if (error == -20004) {
                        if (retryCount < 3) {
                            fetchNotices(context);
                            retryCount++;
                        }
                    } else if (error == -20003) {
                        showToast(context, ResourceUtil.getString(context, "network_unavailable"));
                    } else {
                        showToast(context, msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("MessageNoticeApi Exception: " + e.getMessage());
        }
    }

    public void loadPushMessages(final Activity activity, String eventType, int pageIndex, final PushListCallback callback) {
        BaseApi<PushMsgListApi.Params, PushMsgListApi.Results> pushMsgListApi = new PushMsgListApi();
        PushMsgListApi.Params params = new PushMsgListApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.eventType = eventType;
        params.page = String.valueOf(pageIndex);
        params.pageSize = "15";
        pushMsgListApi.request(activity.getApplicationContext(), params, new ApiCallback<PushMsgListApi.Results>() {
            @Override
            public void onSuccess(PushMsgListApi.Results results) {
                if (callback != null) {
                    callback.onLoaded(results.data.items);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if (error == -20003) {
                    showToast(activity, ResourceUtil.getString(activity, "network_unavailable"));
                } else {
                    showToast(activity, msg);
                }
            }
        });
    }

    public void deletePushMessage(final Activity activity, String eventType, String id, final DeleteCallback callback) {
        BaseApi<DelPushMessageApi.Params, DelPushMessageApi.Results> delPushMessageApi = new DelPushMessageApi();
        DelPushMessageApi.Params params = new DelPushMessageApi.Params();
        params.loginAccount = UserSession.getInstance().getLoginAccount(activity);
        params.eventType = eventType;
        params.id = id;
        OverlayManager.getInstance().showLoading(activity);
        delPushMessageApi.request(activity.getApplicationContext(), params, new ApiCallback<DelPushMessageApi.Results>() {
            @Override
            public void onSuccess(DelPushMessageApi.Results results) {
                OverlayManager.getInstance().hideLoading();
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int error, String msg) {
                OverlayManager.getInstance().hideLoading();
                if (error == -20003) {
                    showToast(activity, ResourceUtil.getString(activity, "network_unavailable"));
                } else {
                    showToast(activity, msg);
                }
            }
        });
    }

    public void markNoticeRead(final Context context, String msgId) {
        try {
            BaseApi<NoticeReadApi.Params, NoticeReadApi.Results> noticeReadApi =
                    new NoticeReadApi();
            NoticeReadApi.Params params = new NoticeReadApi.Params();
            params.loginAccount = UserSession.getInstance().getLoginAccount(context);
            params.msgId = msgId;
            noticeReadApi.request(context, params, new ApiCallback<NoticeReadApi.Results>() {
                @Override
                public void onSuccess(NoticeReadApi.Results result) {
                    Logger.info("消息已读成功:");
                    refreshUnreadCount(context);
                }

                @Override
                public void onError(int error, String msg) {
                    Logger.warn("已读消息失败: code " + error + ", msg = " + msg);
                }
            });
        } catch (Exception e) {
            Logger.error("NoticeReadApi Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
