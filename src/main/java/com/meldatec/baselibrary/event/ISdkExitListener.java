/*
 * Single-method callback that reports an exit outcome as a bare int code.
 */
package com.meldatec.baselibrary.event;

public interface ISdkExitListener {
    void exitResult(int code);
}
