package com.weldatra.open;

import java.util.Calendar;

/**
 * The last real-name result: AgeStatus 0 uncertified, 1 certified under 18, 2 certified adult.
 */
public class AuthenticationResult {
    public static int AgeStatus;
    public static String UserBirthday;

    /** 0 not certified, 1 certified under 18, 2 certified adult. */
    public static int ageStatus(String realNameStatus, String birthday) {
        // A null or short birthday counts as uncertified, even when the status says certified.
        if ("0".equals(realNameStatus) || birthday == null || birthday.length() < 10) {
            return 0;
        }
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        String adultBirthday = String.format("%1$tY-%1$tm-%1$td", adult);
        // Plain text comparison works because both sides are zero-padded yyyy-MM-dd. A birthday
        // exactly 18 years back already counts as adult.
        return birthday.compareTo(adultBirthday) <= 0 ? 2 : 1;
    }
}
