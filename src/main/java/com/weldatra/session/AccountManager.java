/*
 * Keeps the current user's account record in a shared instance and offers two logout flows plus
 * readers of the account fields. Both flows first check LoginState. They then call LogoutManager
 * and replace the account with a fresh UserAccount. Next they reset through LogoutUtil, clear the
 * session and wait 100 ms. Finally they report "1" to the callback and reset the FlagControl
 * flags. logoutWithDialog asks for confirmation first, through SdkLogoutDialog when
 * ServiceSwitches enables dialogs or through a native confirm dialog otherwise. Each reader
 * returns an empty string when account is null.
 */
package com.weldatra.session;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.weldatra.entity.UserAccount;
import com.weldatra.open.FlagControl;
import com.weldatra.open.LogoutCallback;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.dialog.SdkLogoutDialog;
import com.weldatra.paysdk.utils.LogoutUtil;
import com.weldatra.paysdk.utils.ToastUtils;

/**
 * 用于管理用户的账号信息
 */
public class AccountManager {

    /**
     * 用户账号相关信息保存。
     */
    public UserAccount account = null;

    /**
     * The first call creates the shared instance; later calls return that same object, while the
     * public constructor can still make others.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Needs account to be non-null; the constructor and both logout flows assign a fresh
     * UserAccount before this runs.
     */
    public void clearAccountSession(){
        account.clear();
    }
    /**
     * 登出账号
     */
    public void logout(final Activity activity, final LogoutCallback logoutCallback) {
        // Only shows a toast when nobody is logged in, so the callback is never called in that
        // case.
        if (!LoginState.getInstance().isLoggedIn()) {
            ToastUtils.show(activity, "用户未登录");
            return;
        }
        LogoutManager.getInstance().onLogout(activity, true);
        // Swaps in an empty record so later reads no longer see the previous user's account
        // object.
        account = new UserAccount();
        try {
            LogoutUtil.getInstance().reset(activity, true);
            // Acts on the instance from getInstance(), which is this object only when logout was
            // reached through it.
            getInstance().clearAccountSession();
            // Blocks the calling thread for 100 ms; if interrupted, the callback and the flag
            // resets below are skipped and only the stack trace is printed.
            Thread.sleep(100L);
            if (logoutCallback != null) {
                logoutCallback.logoutResult("1");
            }
            // The flags are reset after the callback, so the callback still sees isLogin as it was
            // before logout.
            FlagControl.flag = true;
            FlagControl.isLogin = false;
            FlagControl.isFloatingOpen = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户的accesstoken
     */
    public void setAccountToken(String token) {
        // Ignores a null or empty token and does nothing when there is no account object.
        if (account == null||TextUtils.isEmpty(token))
            return;
        account.setAccessToken(token);
    }

    public String getAccountToken() {
        return account == null ? "" : account.getAccessToken();
    }



    /**
     * 登出账号
     *
     * @param activity       可为空,为空时使用MCApi的Context
     */
    public void logoutWithDialog(Activity activity, final LogoutCallback logoutCallback) {
        // With no activity given, the context from MCApiFactory is used for the toast and for both
        // dialogs.
        final Activity dialogContext =activity == null ? MCApiFactory.getMCApi().getContext():activity;
        if (!LoginState.getInstance().isLoggedIn()) {
            ToastUtils.show(dialogContext, "用户未登录");
            return;
        }
        // With dialogEnabled at "1" the SDK dialog handles the logout and closes the passed
        // activity only when one was given. Otherwise the native dialog below runs the steps
        // itself.
        if (ServiceSwitches.getInstance().isDialogEnabled()) {
            new SdkLogoutDialog.Builder().setCallback(logoutCallback)
                    .setFinishActivity(activity!=null)
                    .show(dialogContext, dialogContext.getFragmentManager());
        } else {//原生
            // The logout steps run inside this listener, not at once; they match logout() but also
            // finish the passed activity before the callback.
            DialogUtil.createConfirmDialog(dialogContext, "提示", "您确定要退出当前账号吗？", dialogContext, "确定", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogoutManager.getInstance().onLogout(dialogContext, true);
                    account = new UserAccount();
                    try {
                        LogoutUtil.getInstance().reset(dialogContext, true);
                        getInstance().clearAccountSession();
                        Thread.sleep(100L);
                        // Only a caller-supplied activity is finished, never the fallback context.
                        if(activity!=null){//关闭传入的界面
                            activity.finish();
                        }
                        if (logoutCallback != null) {
                            logoutCallback.logoutResult("1");
                        }
                        FlagControl.flag = true;
                        FlagControl.isLogin = false;
                        FlagControl.isFloatingOpen = false;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).show();

        }
    }
    //---------------------------------------------------------------------------------------------------------
    //以下是获取用户的信息
    public String getAccountUid(){
        // Each reader below gives "" when account is null, otherwise the value the UserAccount
        // holds.
        return account == null ? "" : account.getUid();
    }
    public String getAccountName(){
        return account == null ? "" : account.getName();
    }

    public String getAccountPhone(){
        return account == null ? "" : account.getPhone();
    }
    public String getAccountEmail(){
        return account == null ? "" : account.getEmail();
    }
    public String getAccountAvatar(){
        return account == null ? "" : account.getAvatar();
    }
    public String getAccountLevel(){
        return account == null ? "" : account.getLevel();
    }
    public String getAccountServer(){
        return account == null ? "" : account.getServer();
    }

    public String getAccountRegion(){
        return account == null ? "" : account.getRegion();
    }
    public String getAccountStatus(){
        return account == null ? "" : account.getStatus();
    }
    public String getUserId(){
        return account == null ? "" : account.getUserId();
    }
    public String getAccount(){
        return account == null ? "" : account.getAccount();
    }
    public String getSmallId(){
        return account == null ? "" : account.getSmallId();
    }
    public String getAccountBalance(){
        // String concatenation turns whatever getBalance returns into text.
        return account == null ? "" : account.getBalance()+"";
    }
    //------------------------------------------------------------------------------------------------------------

    private static AccountManager instance = null;


    /**
     * 初始化
     */
    public AccountManager() {
        // Every new instance starts with an empty UserAccount, so account stays non-null unless
        // the public field is reassigned.
        account = new UserAccount();
    }
}
