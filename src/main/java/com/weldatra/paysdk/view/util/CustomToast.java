/*
 * Wraps one android Toast made by makeText; setText and show pass straight to it, so a single
 * CustomToast can be shown again with new text.
 */
package com.weldatra.paysdk.view.util;

import android.content.Context;
import android.widget.Toast;

/**
 * The SDK's toast.
 */
public class CustomToast {

    private final Toast toast;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public static CustomToast makeText(Context context, String message, int duration) {
        return new CustomToast(Toast.makeText(context, message, duration));
    }

    public void setText(String message) {
        toast.setText(message);
    }

    public void show() {
        toast.show();
    }
}
