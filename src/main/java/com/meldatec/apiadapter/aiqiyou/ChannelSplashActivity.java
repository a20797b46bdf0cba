/*
 * The layout is built in code: a centered LinearLayout holding a full-screen ImageView, attached
 * with addContentView. A Timer fires at once and then every 1500 ms, and each tick hops to the UI
 * thread to show the next asset stretched with FIT_XY. The first tick after the last image ends
 * the sequence. With three images, they appear at 0, 1.5 and 3 s, and the activity finishes at
 * about 4.5 s.
 */
package com.meldatec.apiadapter.aiqiyou;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash that shows each image under assets/aiqiyou_splash for 1.5 s in list order, then
 * broadcasts com.meldatec.onsplashstop and finishes.
 */
public class ChannelSplashActivity extends Activity {
    private AssetManager mAssets;
    /**
     * File names as returned by listing the asset folder; images are shown in this array's order.
     */
    private String[] mImages;
    /**
     * Index of the next image. It is read and advanced only inside the UI-thread runnable.
     */
    private int mImageIndex = 0;
    private ImageView mView;


    private void hideVirtualButtons() {
        // The flags require API 19 and up. IMMERSIVE with HIDE_NAVIGATION keeps the navigation bar
        // hidden until the user swipes from the screen edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View root = this.getWindow().getDecorView();
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mView = new ImageView(this);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mAssets = this.getAssets();

        try {
            mImages = mAssets.list("aiqiyou_splash");
        } catch (IOException e) {
            e.printStackTrace();
        }


        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        addContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        layout.addView(mView);

        // Delay 0 and period 1500 make the first image appear immediately and each later one 1.5 s
        // after the previous.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ChannelSplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The index is advanced as it is read. With two images the ticks show
                        // index 0, then index 1, and the third tick takes the else branch.
                        if (mImageIndex < mImages.length) {
                            String picName = "aiqiyou_splash/" + mImages[mImageIndex++];
                            try {
                                // The stream is closed after decoding. FIT_XY stretches the bitmap
                                // to fill the view and ignores its aspect ratio.
                                InputStream input = mAssets.open(picName);
                                mView.setImageBitmap(BitmapFactory.decodeStream(input));
                                input.close();
                                mView.setScaleType(ImageView.ScaleType.FIT_XY);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The timer is cancelled before finishing so no further tick fires
                            // after the broadcast.
                            timer.cancel();
                            Intent intent = new Intent("com.meldatec.onsplashstop");
                            ChannelSplashActivity.this.sendBroadcast(intent);
                            ChannelSplashActivity.this.finish();
                        }
                    }
                });
            }
        }, 0, 1500);

        hideVirtualButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
