/*
 * Connects the application's own lifecycle to the SDK. onCreate, onTerminate, attachBaseContext
 * and configuration changes each run the ChannelApplication super call first and then forward to
 * the AqyApi singleton, with onCreate triggering initApplication.
 */
package com.meldatec.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.meldatec.apiadapter.channel.ChannelApplication;

/**
 * 类说明:SDK的应用类
 *
 */
public class AqyApplication extends ChannelApplication {

    @Override
	public void onCreate() {
		super.onCreate();
		AqyApi.getInstance().initApplication(this);
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		AqyApi.getInstance().onTerminate(this);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		AqyApi.getInstance().attachBaseContext(this, base);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AqyApi.getInstance().onConfigurationChanged(this, newConfig);
	}
}
