/*
 * Keeps the single logout listener in a lazily created singleton and passes logout result codes to
 * it.
 */
package com.meldatec.baselibrary.interfaceevent;

import com.meldatec.baselibrary.event.ISdkLogoutListener;

public class UserLogoutEvent {
    private static final String TAG = "dyna_LoginEvent";
    private ISdkLogoutListener mLogoutListener;

    private UserLogoutEvent() {
    }

    private static class SingletonHolder {
        private static final UserLogoutEvent instance = new UserLogoutEvent();
    }

    public static final UserLogoutEvent getInstance() {
        return SingletonHolder.instance;
    }

    //登出
    public void returnLogoutResult(int logoutResult) {
        // If no listener has been set the code is dropped, and setting one later does not replay
        // it.
        if (this.mLogoutListener != null) {
            this.mLogoutListener.logoutResult(logoutResult);
        }
    }

    public void setmLogoutListener(ISdkLogoutListener mLogoutListener) {
        this.mLogoutListener = mLogoutListener;
    }

}
