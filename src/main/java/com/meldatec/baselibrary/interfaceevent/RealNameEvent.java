/*
 * Holds the real-name listener and the switch that tells whether the SDK's own real-name flow is
 * used; both live in one singleton.
 */
package com.meldatec.baselibrary.interfaceevent;

import com.meldatec.baselibrary.entity.RealNameInfo;
import com.meldatec.baselibrary.event.ISdkRealNameListener;

public class RealNameEvent {
    private final static String TAG = "dyna_RealNameEvent";
    /**
     * False until InitEvent.handleResult sets it from the init response; the test-package path of
     * startInit does not set it.
     */
    private boolean useSdkRealName = false;
    private ISdkRealNameListener mRealnameListener;

    private RealNameEvent() {
    }

    private static class SingletonHolder {
        private static final RealNameEvent instance = new RealNameEvent();
    }

    public static final RealNameEvent getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isUseSdkRealName() {
        return useSdkRealName;
    }

    //实名回调
    public void returnRealNameResult(RealNameInfo realNameInfo) {
        // Dropped silently when no listener is set.
        if (this.mRealnameListener != null) {
            this.mRealnameListener.submitResult(realNameInfo);
        }
    }

    public void setUseSdkRealName(boolean useSdkRealName) {
        this.useSdkRealName = useSdkRealName;
    }

    public void setmRealnameListener(ISdkRealNameListener mRealnameListener) {
        this.mRealnameListener = mRealnameListener;
    }

}
