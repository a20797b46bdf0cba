/*
 * Shows short toasts through CustomToast, with a one-argument overload that takes its context from
 * MCApiFactory. On API 28 and later each call makes a new toast. On older versions one static
 * toast is created and then reused, and lastMessage and lastShowTime decide whether to re-show it
 * or change its text.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.view.util.CustomToast;

public class ToastUtils {
    protected static CustomToast toast;
    private static long lastShowTime,currentTime;
    private static String lastMessage;

    /**
     * 显示toast提示
     * 默认显示时长
     * @param message
     */
    public static void show(Context context, String message) {
        showToast(context, message);

    }
    public static void show(String message) {
        showToast(MCApiFactory.getMCApi().getContext(), message);
    }

    /**
     * 显示toast, SDK 28 以下复用同一个toast实例
     * @param message
     */
    private static void showToast(Context context, String message) {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            CustomToast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }else{
            // The first toast keeps the context it was built with for all later calls. lastMessage
            // is not set here, so the next call takes the setText branch even for the same text.
            if (toast == null) {
                toast = CustomToast.makeText(context, message, Toast.LENGTH_SHORT);
                toast.show();
                lastShowTime = System.currentTimeMillis();
            } else {
                currentTime = System.currentTimeMillis();
                // message must be non-null on this path, since equals is called on it.
                if (message.equals(lastMessage)) {
                    // Same text is re-shown only when the clock has advanced since lastShowTime, a
                    // gap of more than 0 ms.
                    if (currentTime - lastShowTime > 0) {//0 为默认SHOW_TIME，为两次相同的Toast显示的时间间隔
                        toast.show();
                    }
                } else {
                    // New text replaces the text of the reused toast and is remembered for the
                    // next comparison.
                    lastMessage = message;
                    toast.setText(message);
                    toast.show();
                }
            }
            lastShowTime = currentTime;

        }
    }
}
