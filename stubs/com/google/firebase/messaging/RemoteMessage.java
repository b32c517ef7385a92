/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (the real library can't be had here).
 * Reads one message from a Bundle under the FCM wire keys: google.message_id, from, google.to,
 * google.sent_time, google.ttl, collapse_key, gcm.notification.title / gcm.notification.body
 * (a notification exists when either is present); every other string extra is data.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Is not Parcelable, unlike Firebase's RemoteMessage, so it can't be put into an Intent or Bundle.
 */
public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getMessageId() {
        return bundle.getString("google.message_id");
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("google.to");
    }

    public long getSentTime() {
        return parseLong(bundle.get("google.sent_time"));
    }

    public int getTtl() {
        return (int) parseLong(bundle.get("google.ttl"));
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        if (title == null && body == null) {
            return null;
        }
        return new Notification(title, body);
    }

    private static long parseLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Carries only a title and a body; Firebase's Notification also gives the icon, sound, click
     * action, channel id, image and more.
     */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
