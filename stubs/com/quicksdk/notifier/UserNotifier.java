// Stand-in for the QuickSDK host framework (not served), which loads this channel plug-in.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** What the host hears of a login or an account switch. */
public interface UserNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
