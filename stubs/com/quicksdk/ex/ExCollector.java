// Stand-in for the QuickSDK host framework (not served), which loads this channel plug-in.
package com.quicksdk.ex;

import android.util.Log;

/** Collects the plug-in's errors for the host. */
public class ExCollector {

    public static void reportError(Throwable error, ExNode node) {
        Log.e("QuickSDK", node + ": " + error);
    }
}
