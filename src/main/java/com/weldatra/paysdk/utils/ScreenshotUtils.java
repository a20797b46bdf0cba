/*
 * Keeps one process-wide instance holding the result Intent of the request coded REQUEST_CODE, fed
 * by ActivityResult from the caller's onActivityResult.
 */
package com.weldatra.paysdk.utils;

import android.content.Intent;

/**
 * Keeps the answer to the SDK's screen-capture request, which comes back through onActivityResult.
 */
public class ScreenshotUtils {

    public static final int REQUEST_CODE = 0x5C;
    private static ScreenshotUtils instance;
    private Intent captureData;

    public static ScreenshotUtils getInstance() {
        if (instance == null) {
            instance = new ScreenshotUtils();
        }
        return instance;
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // Any other result code clears an earlier answer; results of other requests leave it
            // unchanged.
            captureData = resultCode == android.app.Activity.RESULT_OK ? data : null;
        }
    }
}
