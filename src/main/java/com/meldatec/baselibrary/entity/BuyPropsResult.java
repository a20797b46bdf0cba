/*
 * Carries a purchase result as two strings, an error status and a message. The constructor sets
 * both, setters can replace either, and toString prints both values in quotes.
 */
package com.meldatec.baselibrary.entity;

public class BuyPropsResult {

    private String errorStatu;
    private String msg;

    public BuyPropsResult(String errorStatu, String msg) {
        this.errorStatu = errorStatu;
        this.msg = msg;
    }

    public String getErrorStatu() {
        return errorStatu;
    }

    public void setErrorStatu(String errorStatu) {
        this.errorStatu = errorStatu;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BuyPropsResult{" +
                "errorStatu='" + errorStatu + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
