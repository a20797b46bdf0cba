/*
 * allowPrivacy also reports 1 when the agreement switch is off.
 */
package com.weldatra.open;

public interface PrivacyCallback {
    /** 1 accepted, 0 refused */
    void userPrivacy(int code);
}
