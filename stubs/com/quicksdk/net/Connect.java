// Stand-in for the QuickSDK host framework (not served), which loads this channel plug-in.
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.UserNotifier;

/** The host's sign-in: it hands a channel user with an id and a token to the notifier, and fails without one. */
public class Connect {

    private static final Connect instance = new Connect();

    public static Connect getInstance() {
        return instance;
    }

    public void login(Activity activity, UserInfo userInfo, UserNotifier notifier) {
        if (notifier == null) {
            return;
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUID()) || TextUtils.isEmpty(userInfo.getToken())) {
            notifier.onFailed("no channel user", "");
        } else {
            notifier.onSuccess(userInfo);
        }
    }
}
