// Stand-in for the QuickSDK host framework (not served), which loads this channel plug-in.
package com.quicksdk.ex;

/** Where in the plug-in an error happened. */
public enum ExNode {
    INIT, LOGIN, LOGOUT, EXIT
}
