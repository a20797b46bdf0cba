/*
 * Single-method callback through which an SdkSelectBalanceResult reaches the listener.
 */
package com.meldatec.baselibrary.event;

import com.meldatec.baselibrary.entity.SdkSelectBalanceResult;

//查询余额主动回调接口
public interface ISdkSelectBalanceListner {
    void selectBalanceResult(SdkSelectBalanceResult selectBalanceResult);
}
