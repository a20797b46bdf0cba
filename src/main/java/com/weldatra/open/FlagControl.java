/*
 * Static flags shared across the SDK; every one starts false.
 */
package com.weldatra.open;

/**
 * SDK-wide state flags.
 */
public class FlagControl {
    public static boolean flag;
    public static boolean isLogin;
    public static boolean isFloatingOpen;
}
