package com.weldatra.open;

/**
 * 1 the player confirmed the exit.
 */
public class GPExitResult {
    /**
     * MCApi.exitDialog sends 1 when the player confirms.
     */
    public int mResultCode;

    public GPExitResult(int resultCode) {
        mResultCode = resultCode;
    }
}
