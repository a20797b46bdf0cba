package com.weldatra.session;

public class LoginInfo {
    private String key;
    private String value;

    /**
     * Accepts and discards the value; nothing is stored.
     */
    public void setReserved(String reserved) {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
