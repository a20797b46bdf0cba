/*
 * Result codes: 0 means success and 1 means failure; result classes default to RESULT_FAIL.
 */
package com.meldatec.baselibrary.constant;

public class SDKContants {
    /**
     * SDK返回常量
     */
    public static final int RESULT_SUCCESS = 0x00;
    public static final int RESULT_FAIL = 0x01;
}
