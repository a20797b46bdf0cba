// Stand-in for the QuickSDK host framework (not served), which loads this channel plug-in.
package com.quicksdk;

import com.quicksdk.notifier.Notifier;
import com.quicksdk.notifier.UserNotifier;

/** The notifiers the host sets and the plug-in reports to. */
public class QuickSDK {

    private static final QuickSDK instance = new QuickSDK();
    private Notifier initNotifier;
    private UserNotifier loginNotifier;
    private Notifier logoutNotifier;
    private UserNotifier switchAccountNotifier;
    private Notifier exitNotifier;
    private Notifier payNotifier;

    public static QuickSDK getInstance() {
        return instance;
    }

    public QuickSDK setNotifiers(Notifier init, UserNotifier login, Notifier logout, UserNotifier switchAccount,
                                 Notifier exit, Notifier pay) {
        initNotifier = init;
        loginNotifier = login;
        logoutNotifier = logout;
        switchAccountNotifier = switchAccount;
        exitNotifier = exit;
        payNotifier = pay;
        return this;
    }

    public Notifier getInitNotifier() {
        return initNotifier;
    }

    public UserNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public Notifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public UserNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public Notifier getExitNotifier() {
        return exitNotifier;
    }

    public Notifier getPayNotifier() {
        return payNotifier;
    }
}
