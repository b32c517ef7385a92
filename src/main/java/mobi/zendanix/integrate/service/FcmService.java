/*
 * Handles Firebase Cloud Messaging callbacks. Every incoming message is logged; one that has a
 * notification payload is also reported through EventLogger, as a JSON string built by
 * buildMessageJson and tagged with the current login account. A new token is stored where
 * PushTokenUploader reads it and uploaded; server-side deletions are only logged.
 */
package mobi.zendanix.integrate.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import smwl.event.EventLogger;
import smwl.log.Logger;
import smwl.login2.UserSession;
import smwl.util.PrefsStore;
import smwl.util.PushTokenUploader;

public class FcmService extends FirebaseMessagingService {



    /**
     * 消息到来时 , 首先调用此回调方法
     * */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        //当前消息ID
        Logger.logWithTag("【 Callback 】", "FCM message id: " + remoteMessage.getMessageId());
        Logger.logWithTag("【 Callback 】", "FCM from: " + remoteMessage.getFrom());

        //消息体内的数据
        if (remoteMessage.getData().size() > 0) {
            Logger.logWithTag("【 Callback 】", "FCM message data: " + remoteMessage.getData());
        }

        //消息体内的通知报文
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (null != notification) {
            Logger.logWithTag("【 Callback 】", "FCM notification body: " + notification.getTitle());

            // 接受FCM推送消息，上报日志
            String account = UserSession.getInstance().getLoginAccount(getApplicationContext());
            String messageJson = buildMessageJson(remoteMessage, notification.getTitle(), notification.getBody());

            EventLogger.report(getApplicationContext(),
                    1, messageJson,
                    account, account);

        }
    }

    // 构建JSon数据, 用作日志输出
    private String buildMessageJson(RemoteMessage remoteMessage,String title, String body) {
        // Keys keep the FCM field names, such as google.sent_time and google.ttl. Any exception
        // thrown by put is caught and printed, and whatever object was built up to that point is
        // still returned, so the caller always gets a string.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("google.sent_time", remoteMessage.getSentTime());// 消息发送时间
            jsonObject.put("google.ttl", remoteMessage.getTtl());// 消息存活时间
            jsonObject.put("from", remoteMessage.getFrom());// 消息发送方
            jsonObject.put("to", remoteMessage.getTo());// 消息接收方
            jsonObject.put("google.message_id", remoteMessage.getMessageId());// google消息ID
            jsonObject.put("collapse_key", remoteMessage.getCollapseKey());// 消息折叠key
            jsonObject.put("title", title);// 标题
            jsonObject.put("body", body);// 内容
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * 生成新的 FCM token 时回调
     * */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.log( "FCM onNewToken: " + token);
        PrefsStore.getInstance().putString(getApplicationContext(), "firebase_token", "token", token);
        PushTokenUploader.uploadPushToken(getApplicationContext(), false);
    }

    /**
     * 服务器端删除了待送达消息时回调
     * */
    @Override
    public void onDeletedMessages() {
        // Only logs the event; messages the server dropped are not fetched again here.
        super.onDeletedMessages();
        Logger.log("FCM onDeletedMessages() !!!");
    }
}
