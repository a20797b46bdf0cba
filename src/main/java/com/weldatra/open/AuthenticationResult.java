package com.weldatra.open;

/**
 * The last real-name result: AgeStatus 0 uncertified, 1 certified under 18, 2 certified adult.
 */
public class AuthenticationResult {
    public static int AgeStatus;
    public static String UserBirthday;
}
