/*
 * Writes msg to the debug log under the tag "weldatra", whatever LogUtil.debug holds.
 */
package com.weldatra.q0;

import android.util.Log;

public class a {

    public static void a(String msg) {
        Log.d("weldatra", msg);
    }
}
