// Stand-in for the Kyzh channel SDK's listener of the same name (the channel SDK is not served).
package com.kyzh.sdk2.listener;

public interface GuestLoginListener {
    void success();

    void error(String error);
}
