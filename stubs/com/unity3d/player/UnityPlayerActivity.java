// Stand-in for the Unity engine's activity, which can't be had here. Like Unity's, it sets
// UnityPlayer.currentActivity when it is created; it runs no game.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
