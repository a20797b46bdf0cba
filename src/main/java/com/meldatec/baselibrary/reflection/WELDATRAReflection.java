/*
 * Forwards the game's SDK calls and Android lifecycle callbacks to the IChannel held by
 * ChannelManager, so ChannelManager.initChannel has to run before any of them. Each forwarding
 * method returns true once the channel call returns and false if it throws an Exception, which is
 * logged rather than rethrown. init, login, pay and submitRoleInfo first check GetMetaData's
 * test-packet flag. When it is set, they do not call the channel. Instead they post a fixed
 * success result through InitEvent or UserLoginEvent, or show a toast. The class is a lazily
 * created singleton with no per-call state.
 */
package com.meldatec.baselibrary.reflection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.meldatec.baselibrary.constant.SDKContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;
import com.meldatec.baselibrary.interfaceevent.InitEvent;
import com.meldatec.baselibrary.interfaceevent.UserLoginEvent;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

public class WELDATRAReflection {
    private static final String TAG = "dyna_WELDATRAReflection";
    private static final Boolean IS_UN_LINE = false;

	/**
	 * Created by the JVM on the first getInstance call, giving a single shared instance.
	 */
	private static class WELDATRAReflectionHolder {
		private static final WELDATRAReflection instance = new WELDATRAReflection();
	}

	/**
	 * Private so getInstance is the only way to obtain the instance.
	 */
	private WELDATRAReflection() {
	}

	public static final WELDATRAReflection getInstance() {
		return WELDATRAReflectionHolder.instance;
	}
    private Boolean isReflection = true;
    /**
     * Returns false, and logs, when isReflection is switched off or ChannelManager has no channel
     * loaded; otherwise true.
     */
    private boolean reflection() {
        boolean result = true;
        if (!isReflection || ChannelManager.getInstance().getChannel() == null) {
            //禁止反射这里写具体的绑定处理
            MyLog.e(TAG, "libInterface load fail");
            result = false;
        }
        return result;
    }

    private static final String MULTIDEX = "android.support.multidex.MultiDex";

    public boolean attachBaseContext(Application app, Context base) {
        try {
            // Only the Application goes to the channel. If initChannel has not run yet, getChannel
            // is null and this returns false.
            ChannelManager.getInstance().getChannel().attachBaseContext(app);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean exit(Activity act) {
        MyLog.e(TAG, "exit");
        try {
            ChannelManager.getInstance().getChannel().exit(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean handleIntent(Activity act, Intent intent) {
        try {
            ChannelManager.getInstance().getChannel().handleIntent(act, intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean init(Activity act) {
        MyLog.e(TAG, "init");
        // In test-packet mode, success is delivered synchronously through InitEvent, yet the
        // method returns false. A false result alone therefore does not mean init failed.
        if (GetMetaData.getInstance().isTestPacket()) {
            SdkInitResult result = new SdkInitResult();
            result.setErrorCode(SDKContants.RESULT_SUCCESS);
            result.setErrorMesage("初始化成功");
            InitEvent.getInstance().returnInitResult(result);
            return false;
        }
        // Only Exception is caught, so an Error thrown inside the channel, such as a missing class
        // at link time, still reaches the caller.
        try {
                ChannelManager.getInstance().getChannel().init(act);
                return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean initApplication(Application app) {
        try {
            ChannelManager.getInstance().getChannel().initApplication(app);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean login(Activity act) {
        MyLog.e(TAG, "login");
        // Test-packet login hands UserLoginEvent a success result with the fixed user id and token
        // "xigu" before returning true. The channel's login is never called.
        if (GetMetaData.getInstance().isTestPacket()) {
            SdkLoginResult result = new SdkLoginResult();
            result.setErrorCode(SDKContants.RESULT_SUCCESS);
            result.setErrorMesage("登录成功");
            result.setUserId("xigu");
            result.setToken("xigu");
            UserLoginEvent.getInstance().returnLoginResult(result);
            return true;
        }
        try {
            ChannelManager.getInstance().getChannel().login(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean logout(Activity act) {
        MyLog.e(TAG, "logout");
        try {
            // Unlike login, logout has no test-packet branch and always reaches the channel.
            ChannelManager.getInstance().getChannel().logout(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        try {
            // requestCode, resultCode and data are passed through untouched; the channel decides
            // which requests are its own.
            ChannelManager.getInstance().getChannel().onActivityResult(act, requestCode, resultCode, data);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onBackPressed(Activity act) {
        try {
            ChannelManager.getInstance().getChannel().onBackPressed(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onConfigurationChanged(Activity act, Configuration newConfig) {
        try {
            // Activity-level overload; the Application overload below forwards app-wide
            // configuration changes separately.
            ChannelManager.getInstance().getChannel().onConfigurationChanged(act, newConfig);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onConfigurationChanged(Application app, Configuration newConfig) {
        try {
            // Called with the Application rather than an Activity, for configuration changes seen
            // at app level.
            ChannelManager.getInstance().getChannel().onConfigurationChanged(app, newConfig);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onDestroy(Activity act) {
        try {
            ChannelManager.getInstance().getChannel().onDestroy(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onPause(Activity act) {
        try {
            ChannelManager.getInstance().getChannel().onPause(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        try {
            // The permission and grant arrays are handed over as given, so the channel sees the
            // same order the system reported.
            ChannelManager.getInstance().getChannel().onRequestPermissionsResult(act, requestCode, permissions, grantResults);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onRestart(Activity act) {
        try {
            ChannelManager.getInstance().getChannel().onRestart(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onResume(Activity act) {
        try {
            ChannelManager.getInstance().getChannel().onResume(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onStart(Activity act) {
        try {
            ChannelManager.getInstance().getChannel().onStart(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onStop(Activity act) {
        try {
            ChannelManager.getInstance().getChannel().onStop(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean onTerminate(Application app) {
        try {
            // Forwards app shutdown to the channel with the same true/false contract as the other
            // callbacks.
            ChannelManager.getInstance().getChannel().onTerminate(app);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean pay(Activity act, PayCreateEntity createPay, GamePropsInfo orderInfo) {
        MyLog.e(TAG, "pay");
        // Test-packet pay only shows a toast confirming the call arrived and returns false; no
        // order reaches the channel. Toast.makeText needs a thread with a Looper, normally the UI
        // thread.
        if (GetMetaData.getInstance().isTestPacket()){
            Toast.makeText(act, "发起订单接口接入成功", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            ChannelManager.getInstance().getChannel().pay(act, createPay, orderInfo);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean queryRealname(Activity act) {
        // queryRealname has no test-packet branch, so the channel is called in every build.
        MyLog.e(TAG, "queryRealname");
        try {
            ChannelManager.getInstance().getChannel().queryRealname(act);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean submitRoleInfo(Activity act, RolesInfo gameRoleInfo) {
        MyLog.e(TAG, "submitRoleInfo");
        if (GetMetaData.getInstance().isTestPacket()){
            // Same test-packet handling as pay: a toast, no role data sent, and false returned.
            Toast.makeText(act, "角色上报接口接入成功", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            ChannelManager.getInstance().getChannel().submitRoleInfo(act, gameRoleInfo);
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }
}
