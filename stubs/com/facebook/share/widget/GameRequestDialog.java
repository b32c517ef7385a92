// Stand-in for the Facebook SDK's GameRequestDialog. The stand-in has no friend list, so it shows
// a plain dialog where the player enters the friends' ids (comma-separated): Send hands the
// registered callback a Result with a new request id and those ids; Cancel, Back or no ids end as
// a request closed without recipients does, in onCancel.
package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {
    private final Activity activity;
    private FacebookCallback<Result> callback;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(GameRequestContent content) {
        final EditText ids = new EditText(activity);
        ids.setHint("Friend ids, comma-separated");
        new AlertDialog.Builder(activity)
                .setTitle("Invite friends")
                .setView(ids)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<String> recipients = new ArrayList<>();
                        for (String id : ids.getText().toString().split(",")) {
                            if (!id.trim().isEmpty()) {
                                recipients.add(id.trim());
                            }
                        }
                        if (recipients.isEmpty()) {
                            callback.onCancel();
                        } else {
                            callback.onSuccess(new Result(String.valueOf(System.currentTimeMillis()), recipients));
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                })
                .show();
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
