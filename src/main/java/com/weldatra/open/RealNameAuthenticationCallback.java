/*
 * Called after a successful login whose age status is 0.
 */
package com.weldatra.open;

public interface RealNameAuthenticationCallback {
    void authenticationResult(AuthenticationResult result);
}
