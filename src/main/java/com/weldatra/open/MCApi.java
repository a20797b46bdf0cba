/*
 * Exposes the SDK's calls to a game: privacy consent, login, logout, exit, role upload and pay,
 * plus lifecycle hooks. It holds the current Activity, which getContext hands to request code and
 * server addresses, and the callbacks the game registers. init, startlogin or onResume must run
 * before any request so an Activity is held, and setLoginCallback must come before startlogin
 * because both login outcomes call it. Each successful login refreshes AuthenticationResult's
 * static fields.
 */
package com.weldatra.open;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import com.weldatra.paysdk.dialog.DialogUtil;
import com.weldatra.paysdk.utils.GameInfoReader;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.session.AccountManager;
import com.weldatra.session.LoginHelper;
import com.weldatra.session.PayModel;
import com.weldatra.session.RoleUploader;
import com.weldatra.session.ServiceSwitches;

/**
 * The weldatra SDK's entry point for a game or a channel adapter.
 */
public class MCApi {

    private static final String TAG = "MCApi";
    /**
     * Replaced by init, startlogin and onResume; HttpRequestTask and ApiUrls reach it through
     * MCApiFactory.
     */
    private Activity activity;
    private IGPUserObsv loginCallback;
    private LogoutCallback logoutCallback;
    /**
     * Optional: startlogin checks it for null, unlike loginCallback.
     */
    private RealNameAuthenticationCallback realNameCallback;

    /** Reads the game's info file as the application starts. */
    public void initApplication(Application application) {
        LogUtil.d(TAG, "game " + GameInfoReader.getInstance().getGameId(application));
    }

    public void init(Activity activity, boolean debug) {
        this.activity = activity;
        LogUtil.debug = debug;
    }

    /** The current Activity. */
    public Activity getContext() {
        return activity;
    }

    /** Asks the player to accept the user agreement, unless it is switched off: 1 accepted, 0 refused. */
    public void allowPrivacy(Activity activity, final PrivacyCallback callback) {
        // With the protocol switch off, consent is reported at once and no dialog is shown.
        if (!ServiceSwitches.getInstance().isProtocolEnabled()) {
            callback.userPrivacy(1);
            return;
        }
        Dialog dialog = DialogUtil.createConfirmDialog(activity, "用户协议", "请阅读并同意用户协议与隐私政策", activity,
                "同意", "拒绝", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.userPrivacy(1);
                    }
                });
        // A cancelled dialog reports 0; the accept button reports 1.
        dialog.setOnCancelListener(d -> callback.userPrivacy(0));
        dialog.show();
    }

    public void setLoginCallback(IGPUserObsv loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void initLogoutCallback(LogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback realNameCallback) {
        this.realNameCallback = realNameCallback;
    }

    /** Logs in with the saved account and password. */
    public void startlogin(Activity activity) {
        // Stored first so requests made during login find this Activity through getContext.
        this.activity = activity;
        new LoginHelper(activity).login(new LoginHelper.LoginListener() {
            @Override
            public void onLoginResult(boolean isSucceed) {
                // A failed login reports only code -1; nothing else is filled or stored.
                if (!isSucceed) {
                    loginCallback.onFinish(new GPUserResult(-1));
                    return;
                }
                AccountManager manager = AccountManager.getInstance();
                // Status "0" or a birthday shorter than ten characters gives 0; otherwise 2 when
                // the birthday is on or before today less 18 years, else 1.
                AuthenticationResult.AgeStatus = AuthenticationResult.ageStatus(manager.account.getRealNameStatus(), manager.account.getBirthday());
                AuthenticationResult.UserBirthday = manager.account.getBirthday();
                GPUserResult result = new GPUserResult(1);
                result.setAccountNo(manager.getUserId());
                result.setToken(manager.getAccountToken());
                result.setExtra_param(manager.getSmallId());
                result.setAgeStatus(AuthenticationResult.AgeStatus);
                result.setBirthday(AuthenticationResult.UserBirthday);
                loginCallback.onFinish(result);
                // Runs after loginCallback, and only for uncertified players; the new
                // AuthenticationResult has no state of its own, since its values are static.
                if (AuthenticationResult.AgeStatus == 0 && realNameCallback != null) {
                    realNameCallback.authenticationResult(new AuthenticationResult());
                }
            }
        });
    }


    public void loginout(Activity activity) {
        AccountManager.getInstance().logout(activity, logoutCallback);
    }

    /** Confirms the exit; only a confirmed exit is reported. */
    public void exitDialog(Activity activity, final IGPExitObsv exitObsv) {
        DialogUtil.createConfirmDialog(activity, "退出游戏", "确定要退出游戏吗？", activity, "退出", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitObsv.onExitFinish(new GPExitResult(1));
                    }
                }).show();
    }

    public void uploadRole(RoleInfo roleInfo, UploadRoleCallBack callBack) {
        new RoleUploader(roleInfo, callBack).upload();
    }

    public void pay(Activity activity, OrderInfo orderInfo, PayCallback callback) {
        PayModel.getInstance().startPay(activity, orderInfo, callback);
    }

    public void stopFloating(Activity activity) {
        // Only clears the shared flag; nothing else is stopped here.
        FlagControl.isFloatingOpen = false;
    }

    public void onResume(Activity activity) {
        // Keeps getContext on the Activity that came to the front.
        this.activity = activity;
    }

    public void onPause(Activity activity) {
        LogUtil.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        LogUtil.d(TAG, "onStop");
    }

    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
    }
}
