/*
 * Single-method callback through which an SdkPayResult reaches the listener.
 */
package com.meldatec.baselibrary.event;

import com.meldatec.baselibrary.entity.SdkPayResult;

//支付主动回调接口
public interface ISdkPayListener {
    void payResult(SdkPayResult sdkPayResult);
}
