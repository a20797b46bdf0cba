/*
 * Public-field holder for idcard, realname, age and stauts.
 */
package com.meldatec.baselibrary.entity;

public class RealNameInfo {
    public String idcard;
    public String realname;
    public int age;
    public int stauts;
}
