/*
 * Receives startlogin's result: code 1 on success, -1 on failure.
 */
package com.weldatra.open;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
