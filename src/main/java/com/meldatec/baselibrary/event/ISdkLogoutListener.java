/*
 * Single-method callback that reports a logout outcome as a bare int code.
 */
package com.meldatec.baselibrary.event;

public interface ISdkLogoutListener {
    void logoutResult(int code);
}
