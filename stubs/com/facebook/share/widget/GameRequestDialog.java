// Stand-in for the Facebook SDK's GameRequestDialog. The stand-in has no friend list to pick
// recipients from, so every request ends the way a request closed without recipients does: the
// registered callback's onCancel.
package com.facebook.share.widget;

import android.app.Activity;

import java.util.List;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {
    private FacebookCallback<Result> callback;

    public GameRequestDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(GameRequestContent content) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public static final class Result {
        private final String requestId;
        private final List<String> recipients;

        public Result(String requestId, List<String> recipients) {
            this.requestId = requestId;
            this.recipients = recipients;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }
}
