/*
 * Single-method callback through which an SdkLoginResult reaches the listener.
 */
package com.meldatec.baselibrary.event;

import com.meldatec.baselibrary.entity.SdkLoginResult;

//登录主动回调接口
public interface ISdkLoginListener {
    void loginResult(SdkLoginResult sdkLoginResult);
}
