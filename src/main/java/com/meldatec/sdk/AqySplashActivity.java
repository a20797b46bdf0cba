/*
 * Shows a full-screen splash and then hands off to the subclass's onSplashStop. If ChannelManager
 * reports a splash of its own, that splash is started and a broadcast receiver waits for the stop
 * action. Otherwise an asset image chosen by orientation is shown for two seconds. A failure while
 * loading the image ends the splash at once.
 */
package com.meldatec.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldatec.baselibrary.reflection.ChannelManager;

import java.io.InputStream;

public abstract class AqySplashActivity extends Activity {

    /**
     * Created only on the built-in splash path.
     */
    private ImageView mView;
    /**
     * Registered only when ChannelManager supplies its own splash; otherwise it stays null, which
     * onDestroy relies on.
     */
    private BroadcastReceiver onStopReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any content is added, because requestWindowFeature has to be called before
        // the content view is set.
        setWindowStyle();
        if (ChannelManager.getInstance().hasSuperSplash()) {
            registerOnstopReceiver();
            // On this path nothing is drawn here; the activity waits for the
            // com.meldatec.onsplashstop broadcast to end the splash.
            ChannelManager.getInstance().startActivity(this, 0);
        } else {
            startSplash();
        }
    }

    public void setWindowStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void registerOnstopReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meldatec.onsplashstop");
        // Kept so that onDestroy can unregister it.
        registerReceiver(onStopReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onSplashStop();
            }
        }, intentFilter);
    }

    private void startSplash() {

        mView = new ImageView(this);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) ;
        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setGravity(Gravity.CENTER);
        addContentView(mLinearLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLinearLayout.addView(mView);
        try {
            // Landscape, and any orientation isCurOriLand cannot classify, picks
            // aiqiyou_splash2.jpg; portrait picks aiqiyou_splash.jpg.
            InputStream inputStream = getAssets().open(isCurOriLand(this)?"aqy_splash/aiqiyou_splash2.jpg":"aqy_splash/aiqiyou_splash.jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            // The stream is closed right after decoding, once the bitmap holds the image.
            inputStream.close();
            mView.setImageBitmap(bitmap);
            mView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Posted on the view, so after 2000 ms the task runs on the UI thread and ends the
            // splash.
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSplashStop();
                    hideVirtualButtons();
                }
            }, 2000);
        } catch (Exception e) {
            // A missing asset or a read error skips the two-second wait and ends the splash
            // immediately.
            e.printStackTrace();
            onSplashStop();
            hideVirtualButtons();
        }

    }

    /**
     * Returns false only for portrait; landscape, any other orientation value and any exception
     * all give true.
     */
    private boolean isCurOriLand(Context context) {
        int ori = Configuration.ORIENTATION_UNDEFINED;
        try {
            ori = context.getResources().getConfiguration().orientation;
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            }
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void hideVirtualButtons() {
    }

    /**
     * Subclasses decide what follows the splash. It is called from the broadcast receiver or from
     * the delayed task, depending on the path taken.
     */
    public abstract void onSplashStop();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null on the built-in splash path, where no receiver was registered; unregisterReceiver
        // throws IllegalArgumentException for a receiver that was never registered.
        if (onStopReceiver != null) {
            unregisterReceiver(onStopReceiver);
        }
    }
}
