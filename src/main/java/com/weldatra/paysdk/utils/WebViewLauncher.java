/*
 * Starts MCHWebviewActivity from the given activity, passing the URL under the extra "url" and a
 * flag under "close"; the two-argument overload passes false for the flag.
 */
package com.weldatra.paysdk.utils;

import android.app.Activity;
import android.content.Intent;

import com.weldatra.paysdk.activity.MCHWebviewActivity;

public class WebViewLauncher {
    public static void open(Activity activity, String url) {
        open(activity, url, false);
    }
    public static void open(Activity activity, String url, boolean close) {
        Intent intent = new Intent(activity, MCHWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("close", close);
        activity.startActivity(intent);
    }
}
