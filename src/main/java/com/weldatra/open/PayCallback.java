package com.weldatra.open;

/**
 * MCHPayActivity sends "0" on success and "-1" on any other answer.
 */
public interface PayCallback {
    /** "0" paid, any other code failed */
    void callback(String code);
}
