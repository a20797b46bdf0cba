/*
 * Handed by MCApi.loginout to AccountManager's logout as its callback.
 */
package com.weldatra.open;

public interface LogoutCallback {
    /** "1" logged out */
    void logoutResult(String code);
}
