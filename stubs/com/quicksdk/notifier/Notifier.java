// Stand-in for the QuickSDK host framework (not served), which loads this channel plug-in.
package com.quicksdk.notifier;

/** What the host hears of init, logout, exit and pay. */
public interface Notifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
