/*
 * Wraps android.util.Log so every message is dropped unless the static isDebug flag is set, which
 * GetMetaData.readConfig decides, and prefixes each tag with a shared tag.
 */
package com.meldatec.baselibrary.util;

import android.util.Log;

import com.meldatec.sdk.AqyApi;

/**
 * 类描述：日志打印工具
 */
public class MyLog {

    /**
     * Built once when the class loads, so the SDK version must be available through AqyApi by
     * then.
     */
    private static final String TAG = "xgfenfa_sdk_" + AqyApi.getInstance().sdkVerision() + " ";

    public static boolean isDebug = false;

    public static void d(String tag, String msg) {
        if(isDebug) {
            Log.d(TAG + tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if(isDebug) {
            Log.e(TAG + tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if(isDebug) {
            Log.i(TAG + tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if(isDebug) {
            Log.v(TAG + tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if(isDebug) {
            Log.w(TAG + tag, msg);
        }
    }
}
