package com.weldatra.paysdk.utils;

import android.content.Context;

/**
 * Resets what a login saved, so that a logged-out player is not logged in again by itself.
 */
public class LogoutUtil {

    private static LogoutUtil instance;

    public static LogoutUtil getInstance() {
        if (instance == null) {
            instance = new LogoutUtil();
        }
        return instance;
    }

    /**
     * Only the saved password is touched; the saved account stays, and false changes nothing.
     */
    public void reset(Context context, boolean clearPassword) {
        if (clearPassword) {
            // Writes "" rather than removing the key; getString gives "" either way.
            PreferenceUtil.putString("password", "", context);
        }
    }
}
