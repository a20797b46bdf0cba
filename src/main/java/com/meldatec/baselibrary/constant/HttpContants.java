/*
 * Integer result codes in success/fail pairs, one pair for each operation the prefix names (init,
 * login, pay creation, pay, role update, web-pay result). All twelve values are distinct, so one
 * switch can tell any two apart.
 */
package com.meldatec.baselibrary.constant;

public class HttpContants {

    public static final int INIT_SUCCESS = 0x01;
    public static final int INIT_FAIL = 0x02;
    public static final int LOGIN_SUCCESS = 0x03;
    public static final int LOGIN_FAIL = 0x04;
    public static final int PAY_CREATE_SUCCESS = 0x05;
    public static final int PAY_CREATE_FAIL = 0x06;
    public static final int PAY_SUCCESS = 0x07;
    public static final int PAY_FAIL = 0x08;
    public static final int UP_ROLE_SUCCESS = 0x09;
    public static final int UP_ROLE_FAIL = 0x10;
    public static final int WAPPAY_RESULT_SUCCESS = 0x11;
    public static final int WAPPAY_RESULT_FAIL = 0x12;
}
