/*
 * onLogout clears FlagControl.isLogin, which LoginState.isLoggedIn reads, and when stopFloating is
 * true it also asks the MCApi to stop floating on the activity.
 */
package com.weldatra.session;

import android.app.Activity;

import com.weldatra.open.FlagControl;
import com.weldatra.open.MCApiFactory;

/**
 * Ends the login state when an account logs out.
 */
public class LogoutManager {

    private static LogoutManager instance;

    public static LogoutManager getInstance() {
        if (instance == null) {
            instance = new LogoutManager();
        }
        return instance;
    }

    public void onLogout(Activity activity, boolean stopFloating) {
        // The flag is cleared first, so the login state already reads false before the floating
        // view is stopped.
        FlagControl.isLogin = false;
        if (stopFloating) {
            MCApiFactory.getMCApi().stopFloating(activity);
        }
    }
}
