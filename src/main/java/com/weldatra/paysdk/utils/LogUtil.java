/*
 * Wraps android.util.Log: e and error always write at error level and warn at warn level, while d,
 * log, i and info write only when the static debug flag is true.
 */
package com.weldatra.paysdk.utils;

import android.util.Log;

/**
 * The SDK's log; errors are always written, the rest only in debug (MCApi.init).
 */
public class LogUtil {

    /**
     * Public and mutable; it stays false until set, so debug and info lines are dropped by
     * default.
     */
    public static boolean debug = false;

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }
}
