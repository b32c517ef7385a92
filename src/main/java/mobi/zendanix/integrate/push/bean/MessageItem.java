/*
 * Shared bean for one message entry, filled from the MessageNoticeApi and PushMsgListApi replies.
 * Most keys keep their snake_case field names; only event_type and create_time are mapped to
 * camelCase fields.
 */
package mobi.zendanix.integrate.push.bean;

import com.google.gson.annotations.SerializedName;

public class MessageItem {
    public String platform;
    public String receipt;
    public String url;
    public String type;
    public String cp_game_id;
    public String id;
    public String end_date;
    public String state;
    public String title;

    public String game_id;
    public String update_time;

    public String uuid;

    @SerializedName("event_type")
    public String eventType;//消息类型

    @SerializedName("create_time")
    public String createTime;//消息时间

    public String content;

    public String read;
}
