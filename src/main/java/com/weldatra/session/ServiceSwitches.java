/*
 * Shared holder of feature switches kept as strings and read as booleans by comparing with "1".
 * The fields are public and mutable, so any code can change them, and each is* method reflects the
 * value at the time of the call. By default real-name check, anti-addiction, phone binding,
 * protocol, dialogs, tips and login are on, while pay, floating ball and exit are off.
 */
package com.weldatra.session;

/**
 * 单例对象，保存各项开关的配置，
 */
public class ServiceSwitches {
    public String realNameCheck = "1";//实名认证开关 0/1 0为实名认证关闭

    public String antiAddiction = "1";//防沉迷开关 0/1 0为防沉迷关闭

    public String phoneBind = "1";//手机绑定开关 0/1 0为手机绑定关闭

    public String payEnabled= "0";//支付开关 0/1 0为支付关闭

    public String floatingEnabled = "0";//悬浮球开关 0/1 0为悬浮球关闭

    public String exitEnabled= "0";//退出开关 0/1 0为退出SDK开关关闭

    public String protocolEnabled = "1";//用户协议开关 0/1 0则不显示用户协议内容。

    public String pendingValue="";

    public String dialogEnabled= "1";//SDK弹框开关 0/1 0为弹框关闭

    public String tipEnabled= "1";//游戏提示开关 0/1 0为游戏提示关闭

    public String loginEnabled= "1";//游戏切入登录开关 0/1 0为登录关闭

    private static ServiceSwitches instance = null;

    /**
     * The first call creates the shared object; later calls return the same one.
     */
    public static ServiceSwitches getInstance() {
        if (instance == null) {
            instance = new ServiceSwitches();
        }
        return instance;
    }

    /**
     * 登入接口开关
     */
    public boolean isLoginEnabled() {
        // Only the exact string "1" counts as on; null, "0" or any other value reads as off.
        return "1".equals(this.loginEnabled);
    }
    /**
     *  协议内容开关
     */
    public boolean isProtocolEnabled() {
        return "1".equals(this.protocolEnabled);
    }
    /**
     * 悬浮球开关
     */
    public boolean isFloatingEnabled() {
        return "1".equals(this.floatingEnabled);
    }
    /**
     * 是否整个系统SDK为完全开放
     * @return true/false
     * */
    public boolean isUnrestricted(){
        // True only when real-name check and anti-addiction are both off; phone binding plays no
        // part.
        return !isRealNameCheckEnabled() && !isAntiAddictionEnabled(); //!为非运算
    }

   /**
    * 实名认证开关
    * @return 如果开发为关闭了实名认证则返回false
    * */
    public boolean isRealNameCheckEnabled(){
       return "1".equals(this.realNameCheck);
    }
    /**
     * 手机绑定开关
     */
    public boolean isPhoneBindEnabled() {
        return "1".equals(this.phoneBind);
    }
    /**
     * 是否开启了防沉迷
     */
    public boolean isAntiAddictionEnabled(){
       return  "1".equals(this.antiAddiction);
    }
    /**
     * SDK弹窗开关
     */
    public boolean isDialogEnabled(){
        return "1".equals(this.dialogEnabled);
    }
    /**
     * 游戏提示开关
     */
    public boolean isTipEnabled(){
        return "1".equals(this.tipEnabled);
    }
    /**
     * 游戏退出sdk开关
     */
    public boolean isExitEnabled(){
        return "1".equals(this.exitEnabled);
    }
    /**
     * 是否有被关闭的功能
     */
    public boolean hasDisabledSwitch() {
        // Only the exact string "0" counts as off here. A value such as null or "2" therefore
        // reads as neither on in the is* methods nor off in this check.
        return "0".equals(this.realNameCheck) ||"0".equals(this.antiAddiction) ||"0".equals(this.phoneBind);

    }

    /**
     * 支付开关
     */
    public boolean isPayEnabled() {
        return "1".equals(this.payEnabled);
    }
}
