// Stand-in for the Kyzh channel SDK's application entry (the channel SDK is not served).
package com.kyzh.sdk2.init;

import android.app.Application;

public class KyzhSdk {

    static Application application;

    public static void init(Application app) {
        application = app;
    }
}
