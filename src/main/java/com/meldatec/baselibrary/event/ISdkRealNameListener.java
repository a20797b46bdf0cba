/*
 * Single-method callback that hands a RealNameInfo to the listener.
 */
package com.meldatec.baselibrary.event;

import com.meldatec.baselibrary.entity.RealNameInfo;

public interface ISdkRealNameListener {
    void submitResult(RealNameInfo realNameInfo);
}
