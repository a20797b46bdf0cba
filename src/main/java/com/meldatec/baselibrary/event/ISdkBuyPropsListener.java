/*
 * Single-method callback that hands a BuyPropsResult to the listener.
 */
package com.meldatec.baselibrary.event;

import com.meldatec.baselibrary.entity.BuyPropsResult;

//支付主动回调接口
public interface ISdkBuyPropsListener {
    void buyPropsResult(BuyPropsResult buyPropsResult);
}
