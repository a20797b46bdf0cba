/*
 * Single-method callback whose only argument is an int result code.
 */
package com.meldatec.baselibrary.event;

public interface ISdkRoleListener {
    //提交角色信息回调接口
    void submitResult(int code);

}
