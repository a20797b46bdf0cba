/*
 * Picks the channel adapter at runtime. initChannel reads a channel package name and a
 * super-splash flag from the app's assets, uses a default package when the name is empty, then
 * loads "<package>.ChannelSdkProxy" by reflection and stores it as the shared IChannel.
 * getChannel, hasSuperSplash and startActivity only read what initChannel stored, so it must run
 * first; before that, getChannel returns null.
 */
package com.meldatec.baselibrary.reflection;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.meldatec.apiadapter.IChannel;
import com.meldatec.baselibrary.util.MyLog;
import com.meldatec.baselibrary.util.XGAssetsUtils;
import com.meldatec.sdk.AqySplashActivity;

import java.lang.reflect.Method;

public class ChannelManager {
    private String TAG = "ExtendManager";

    /**
     * The JVM initialises this holder class on the first getInstance call, so exactly one instance
     * is created, and only when it is first needed.
     */
    private static class ChannelManagerHolder {
        private static final ChannelManager instance = new ChannelManager();
    }

    public static final ChannelManager getInstance() {
        return ChannelManagerHolder.instance;
    }

    private IChannel channel;
    public IChannel getChannel() {
        return channel;
    }

    private String channel_name;
    private String hasSuperSplash;
    /**
     * True only when the asset value is exactly "1"; null, empty or any other string gives false.
     */
    public boolean hasSuperSplash() {
        return !TextUtils.isEmpty(hasSuperSplash) && hasSuperSplash.equals("1");
    }

    public void initChannel(Application application) {
        MyLog.d(TAG, "initChannel");
        //渠道名称及厂商是否需要尊享闪屏活动
        channel_name = XGAssetsUtils.getInstance().getChannelName(application);
        hasSuperSplash = XGAssetsUtils.getInstance().hasSuperSplash(application);

        // With no channel name in the assets, the proxy is looked up as
        // "com.meldatec.apiadapter.channel.ChannelSdkProxy".
        if(TextUtils.isEmpty(channel_name)){
            channel_name = "com.meldatec.apiadapter.channel";
        }
        if(!TextUtils.isEmpty(channel_name)) {
            String class_name = channel_name + ".ChannelSdkProxy";

            Class glass = null;
            // The do/while(false) runs once and lets the blank-name check break straight to the
            // null-channel log.
            do {
                if (TextUtils.isEmpty(class_name)) {
                    MyLog.e(TAG, "invokeGetInstance: the class_name is blank");
                    break;
                }

                try {
                    glass = Class.forName(class_name);
                } catch (ClassNotFoundException e) {
                    MyLog.e(TAG, "invokeGetInstance: do not find " + class_name);
                }

                // a missing class fails here and is logged by the generic catch
                try {
                    // getDeclaredMethod finds a getInstance declared in this class itself at any
                    // visibility, so setAccessible is needed for a private one; invoke(null) works
                    // only on a static method. A result that is not an IChannel fails the cast and
                    // is logged by the generic catch.
                    Method getInstance = glass.getDeclaredMethod("getInstance");
                    getInstance.setAccessible(true);
                    channel = (IChannel) getInstance.invoke(null);
                } catch (NoSuchMethodException e) {
                    try {
                        channel = (IChannel) glass.newInstance();
                    } catch (Exception e1) {
                        MyLog.e(TAG, "glass.newInstance(): do not find " + class_name);
                    }
                } catch (Exception e) {
                    MyLog.e(TAG, "glass.getInstance(): do not find " + class_name);
                }

            } while (false);

            // After any failure channel stays null, and every later call through WELDATRAReflection
            // throws and returns false.
            if (channel == null) {
                MyLog.e(TAG, class_name + " is not empty.");
            }
        }
    }

    /**
     * Builds "<channel_name>.ChannelSplashActivity" and launches it; any Throwable, including a
     * missing class, is only printed.
     */
    public void startActivity(AqySplashActivity activity, int task){
        try{
            Class c = Class.forName(channel_name + ".ChannelSplashActivity");
            Intent intent = new Intent(activity, c);
            activity.startActivity(intent);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }
}
