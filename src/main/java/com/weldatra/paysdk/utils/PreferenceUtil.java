package com.weldatra.paysdk.utils;

import android.content.Context;

/**
 * The SDK's saved values (the account and password of the last login).
 */
public class PreferenceUtil {

    private static final String NAME = "weldatra_sdk";

    public static String getString(String key, Context context) {
        // A missing key reads as "", so missing and saved-empty look the same.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(String key, String value, Context context) {
        // apply() writes to disk in the background; reads in this process see the value at once.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
