/*
 * Told only when the player confirms the exit dialog, with code 1.
 */
package com.weldatra.open;

public interface IGPExitObsv {
    void onExitFinish(GPExitResult result);
}
