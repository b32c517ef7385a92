// Stand-in for the TradPlus ad SDK behind AdManager (the ad network can't be had here): one
// rewarded ad unit. Loading needs an app id and an ad unit id; showing opens a plain dialog as the
// ad, and closing it after watching grants the reward.
package com.tradplus.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class RewardAd {
    public interface Listener {
        void onShown(String adUnitId);

        void onClosed(String adUnitId, boolean rewarded);

        void onFailed(String adUnitId, int code, String message);
    }

    private static String appId;

    private final Activity activity;
    private final String adUnitId;
    private final Listener listener;
    private boolean loaded;

    public static void init(Context context, String appId) {
        RewardAd.appId = appId;
    }

    public RewardAd(Activity activity, String adUnitId, Listener listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(adUnitId)) {
            listener.onFailed(adUnitId, 1, "no ad app id or ad unit id");
            return;
        }
        loaded = true;
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            listener.onFailed(adUnitId, 2, "ad not ready");
            return;
        }
        loaded = false;
        new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Ad unit " + adUnitId)
                .setCancelable(false)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClosed(adUnitId, true);
                    }
                })
                .show();
        listener.onShown(adUnitId);
    }
}
