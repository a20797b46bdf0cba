/*
 * Holds one process-wide exit listener in a lazily created singleton and forwards exit result
 * codes to it.
 */
package com.meldatec.baselibrary.interfaceevent;

import com.meldatec.baselibrary.event.ISdkExitListener;

public class ExitEvent {

    private ISdkExitListener mExitListener;

    private ExitEvent() {
    }

    private static class SingletonHolder {
        private static final ExitEvent instance = new ExitEvent();
    }

    public static final ExitEvent getInstance() {
        return SingletonHolder.instance;
    }

    //退出回调
    public void returnExitResult(int exitResult) {
        // With no listener set the result is dropped; a later setmExitListener call does not
        // replay it.
        if (this.mExitListener != null) {
            this.mExitListener.exitResult(exitResult);
        }
    }

    public void setmExitListener(ISdkExitListener mExitListener) {
        this.mExitListener = mExitListener;
    }

}
