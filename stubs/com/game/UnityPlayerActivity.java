// Stand-in for the Unity engine's player activity (the Unity runtime can't be had here): a plain
// Activity whose content is one dark view where the game would draw.
package com.game;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    protected TextView mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new TextView(this);
        mUnityPlayer.setBackgroundColor(Color.rgb(24, 32, 48));
        mUnityPlayer.setTextColor(Color.WHITE);
        mUnityPlayer.setGravity(Gravity.CENTER);
        mUnityPlayer.setText("Game");
        setContentView(mUnityPlayer);
    }
}
