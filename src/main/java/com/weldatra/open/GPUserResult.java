/*
 * Carries a login outcome to the game's IGPUserObsv. The code is fixed at construction; startlogin
 * fills the rest only on success, with the user id as accountNo, the account token, the small id
 * as extra_param, and the age status (0, 1 or 2) with its birthday. A -1 result leaves them null
 * and 0.
 */
package com.weldatra.open;

/**
 * Login result: code 1 logged in, -1 failed.
 */
public class GPUserResult {
    private int mErrCode;
    private String accountNo;
    private String token;
    private String extra_param;
    private int ageStatus;
    private String birthday;

    public GPUserResult(int errCode) {
        mErrCode = errCode;
    }

    public int getmErrCode() {
        return mErrCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtra_param() {
        return extra_param;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }

    public int getAgeStatus() {
        return ageStatus;
    }

    public void setAgeStatus(int ageStatus) {
        this.ageStatus = ageStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
