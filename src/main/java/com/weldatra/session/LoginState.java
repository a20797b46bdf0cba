/*
 * Answers whether a player is logged in by reading FlagControl.isLogin on each call, so it follows
 * whatever last set that flag.
 */
package com.weldatra.session;

import com.weldatra.open.FlagControl;

public class LoginState {

    private static LoginState instance;

    public static LoginState getInstance() {
        if (instance == null) {
            instance = new LoginState();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return FlagControl.isLogin;
    }
}
