/*
 * Plain holder for an account's id and name, set and read through accessors; both start null until
 * set.
 */
package com.weldatra.session;

/**
 *  用户信息
 */
public class AccountInfo {
    private String id;
    private String name;

    public AccountInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
