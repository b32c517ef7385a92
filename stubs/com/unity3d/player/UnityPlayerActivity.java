// Stand-in for the Unity engine's player activity (the Unity runtime can't be had here): a plain
// Activity whose content is one dark view where the game would draw.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView player = new TextView(this);
        player.setBackgroundColor(Color.rgb(24, 32, 48));
        player.setTextColor(Color.WHITE);
        player.setGravity(Gravity.CENTER);
        player.setText("Game");
        setContentView(player);
    }
}
