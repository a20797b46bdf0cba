/*
 * Mutable pair of an integer result code and a message text, reachable through public fields and
 * accessors alike.
 */
package com.weldatra.session;

public class CodeMessage {
    /**结果**/
    public int code;
    /**提示消息**/
    public String message;

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

}
