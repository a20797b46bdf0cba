/*
 * Single-method callback with no arguments and no result, shaped like Runnable.
 */
package com.meldatec.baselibrary.event;

public interface ISdkCallback {
    void run();
}
