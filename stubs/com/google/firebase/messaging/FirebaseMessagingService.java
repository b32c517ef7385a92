/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the real library can't be had
 * here). A plain Service: an Intent with action MESSAGING_EVENT hands its extras to
 * onMessageReceived as a RemoteMessage, one with action NEW_TOKEN hands its "token" extra to
 * onNewToken, one with action DELETED_MESSAGES calls onDeletedMessages.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String ACTION_DELETED_MESSAGES = "com.google.firebase.messaging.DELETED_MESSAGES";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else if (ACTION_DELETED_MESSAGES.equals(intent.getAction())) {
                onDeletedMessages();
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    public void onDeletedMessages() {
    }
}
