package com.meldatec.example;

import android.content.Intent;

import com.meldatec.sdk.AqySplashActivity;

/**
 * The game's splash: when the SDK's splash ends, the game starts.
 */
public class GameSplashActivity extends AqySplashActivity {

    public boolean stopped;

    @Override
    public void onSplashStop() {
        // Set before the game activity starts, so tests can wait on this flag to know the splash
        // handed over.
        stopped = true;
        startActivity(new Intent(this, GameActivity.class));
        finish();
    }
}
