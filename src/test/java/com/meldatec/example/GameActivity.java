package com.meldatec.example;

import android.app.Activity;

import com.meldatec.sdk.AqyApi;

/**
 * The game's own activity, joined to the SDK as a game does: it hands its lifecycle to AqyApi.
 */
public class GameActivity extends Activity {

    @Override
    protected void onStart() {
        super.onStart();
        // super runs first, as Activity requires, then AqyApi gets the same callback.
        AqyApi.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AqyApi.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AqyApi.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AqyApi.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AqyApi.getInstance().onDestroy(this);
    }
}
