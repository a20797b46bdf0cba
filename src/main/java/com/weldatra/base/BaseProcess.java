package com.weldatra.base;

import android.os.Handler;

/**
 * A signed request whose answer goes to the handler.
 */
public abstract class BaseProcess {

    /**
     * Implementations send the request and report the answer through messages to handler.
     */
    public abstract void post(Handler handler);
}
