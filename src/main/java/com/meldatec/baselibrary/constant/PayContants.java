/*
 * Holds one process-wide pay status flag, reached through getInstance(). The holder class creates
 * the instance lazily on the first call, and payStatus starts false.
 */
package com.meldatec.baselibrary.constant;

public class PayContants {

    private boolean payStatus;

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * 内部类使用单例模式
     */
    private static class PayInstanceHolder {
        private static final PayContants INSTANCE = new PayContants();
    }

    public static final PayContants getInstance() {
        return PayInstanceHolder.INSTANCE;
    }
}
