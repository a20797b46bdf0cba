/*
 * Holds the SDK version string in a public static field that is not final.
 */
package com.meldatec.baselibrary.constant;

public class v {

    /**
     * 当前的sdk版本
     */
    public static String v = "1.2.1";
}
