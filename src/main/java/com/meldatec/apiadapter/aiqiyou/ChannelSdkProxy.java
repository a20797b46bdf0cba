/*
 * Adapts IChannel calls to the channel SDK returned by MCApiFactory.getMCApi() and turns that
 * SDK's callbacks into the library's result events (init, login, logout, real-name, pay, role,
 * exit). init has to run first. It stores the activity, registers the login, logout and real-name
 * listeners, and asks for privacy consent; the consent answer becomes the init result. Calls that
 * open SDK screens are posted to the UI thread through runOnMain. The login listener fills
 * userInfomap and qijian_login_param, which pay and the real-name listener later read.
 */
package com.meldatec.apiadapter.aiqiyou;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.meldatec.apiadapter.IChannel;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.SDKContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RealNameInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.event.ISdkCallback;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;
import com.meldatec.baselibrary.interfaceevent.ExitEvent;
import com.meldatec.baselibrary.interfaceevent.InitEvent;
import com.meldatec.baselibrary.interfaceevent.PayCreateEvent;
import com.meldatec.baselibrary.interfaceevent.RealNameEvent;
import com.meldatec.baselibrary.interfaceevent.SubmitRoleEvent;
import com.meldatec.baselibrary.interfaceevent.UserLoginEvent;
import com.meldatec.baselibrary.interfaceevent.UserLogoutEvent;
import com.meldatec.baselibrary.util.MyLog;
import com.weldatra.open.AuthenticationResult;
import com.weldatra.open.GPExitResult;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.LogoutCallback;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.open.PrivacyCallback;
import com.weldatra.open.RealNameAuthenticationCallback;
import com.weldatra.open.RoleInfo;
import com.weldatra.open.UploadRoleCallBack;
import com.weldatra.paysdk.utils.ScreenshotUtils;

import java.util.HashMap;
import java.util.Map;

public class ChannelSdkProxy implements IChannel {
    private static final String TAG ="dyna_WeldaTraProxy";

    /**
     * Set by init and used only to stop the SDK floating window after a logout success or an exit
     * confirmation, so those paths rely on init having run.
     */
    private Activity mActivity;
    private RolesInfo roleInfo;
    /**
     * Holds the extra parameter from the most recent login with code 1 and is empty until then.
     * Only the login listener assigns it, so it survives logout, and pay forwards it only when
     * non-empty.
     */
    private String qijian_login_param = "";
    /**
     * Login data shared by the login and real-name listeners, under the keys channel_uid, token,
     * login_extend, user_birthday and user_certification.
     */
    Map<String, String> userInfomap = new HashMap<>();

    /**
     * Uses runOnUiThread, which runs the callback at once when already on the UI thread and posts
     * it otherwise. With a null activity the callback runs synchronously on the caller's thread.
     */
    private void runOnMain(final Activity activity, final ISdkCallback callback) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.run();
                }
            });
        } else {
            callback.run();
        }
    }

    /**
     * Stamped by exit and logout, and read by the logout listener to measure the time elapsed
     * since the request.
     */
    private long currentExitTime;
    @Override
    public void attachBaseContext(Application application) {
        MyLog.i(TAG, "attachBaseContext");
    }

    @Override
    public void exit(final Activity activity) {
        MyLog.i(TAG,"exit");
        currentExitTime = System.currentTimeMillis();
        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                // The SDK shows its own exit confirmation dialog; the player's choice arrives
                // later in mExitObsv, not as a return value here.
                MCApiFactory.getMCApi().exitDialog(activity, mExitObsv);
            }
        });
    }

    @Override
    public void handleIntent(Activity activity, Intent intent) {
        MyLog.i(TAG,"handleIntent");
    }

    @Override
    public void init(Activity activity) {
        MyLog.i(TAG,"init");
        // Saved before any SDK call so the floating-window calls in the logout and exit listeners
        // have an activity.
        this.mActivity=activity;
        MCApiFactory.getMCApi().init(activity, MyLog.isDebug);
        // The three listeners registered here are the only way login, logout and real-name
        // outcomes reach the result events in this class.
        MCApiFactory.getMCApi().setLoginCallback(loginCallback);
        MCApiFactory.getMCApi().initLogoutCallback(logoutCallback);
        MCApiFactory.getMCApi().initRealNameAuthenticationCallback(authenticationCallback);
        MCApiFactory.getMCApi().allowPrivacy(activity, new PrivacyCallback() {
            @Override
            public void userPrivacy(int i) {
                // Only 1 counts as consent and reports RESULT_SUCCESS to InitEvent; any other
                // value reports RESULT_FAIL.
                if (i == 1) {
                    MyLog.i(TAG,"初始化成功");
                    SdkInitResult sdkInitResult = new SdkInitResult();
                    sdkInitResult.setErrorCode(SDKContants.RESULT_SUCCESS);
                    sdkInitResult.setErrorMesage("初始化成功");
                    InitEvent.getInstance().returnInitResult(sdkInitResult);
                } else {
                    MyLog.i(TAG,"初始化失败");
                    SdkInitResult sdkInitResult = new SdkInitResult();
                    sdkInitResult.setErrorCode(SDKContants.RESULT_FAIL);
                    sdkInitResult.setErrorMesage("初始化失败");
                    InitEvent.getInstance().returnInitResult(sdkInitResult);
                }
            }
        });
    }

    @Override
    public void initApplication(Application application) {
        MyLog.i(TAG,"mCHApplication");
        MCApiFactory.getMCApi().initApplication(application);
    }

    @Override
    public void login(final Activity activity) {
        MyLog.e(TAG,"login");
        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                // No result comes back here; the SDK answers through loginCallback.
                MCApiFactory.getMCApi().startlogin(activity);
            }
        });
    }

    @Override
    public void logout(final Activity activity) {
        MyLog.i(TAG,"logout");
        // Uses the same timestamp field as exit, so whichever of the two ran last is the reference
        // for the logout listener.
        currentExitTime = System.currentTimeMillis();
        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                MCApiFactory.getMCApi().loginout(activity);
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MyLog.i(TAG,"onActivityResult");
        // Only the request code, result code and data are passed on; the activity argument is not
        // used.
        ScreenshotUtils.getInstance().ActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(Activity activity) {
        MyLog.i(TAG,"onBackPressed");

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        MyLog.i(TAG,"onConfigurationChanged-activity");
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {
        MyLog.i(TAG,"mChOnConfigurationChanged");
    }

    /**
     * Of the lifecycle hooks, only destroy, pause, resume and stop reach the SDK. Start, restart,
     * back, both configuration hooks, permissions, terminate, attachBaseContext and handleIntent
     * only log.
     */
    @Override
    public void onDestroy(Activity activity) {
        MyLog.i(TAG,"onDestroy");
        MCApiFactory.getMCApi().onDestroy();
    }

    @Override
    public void onPause(Activity activity) {
        MyLog.i(TAG,"onPause");
        MCApiFactory.getMCApi().onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        MyLog.i(TAG,"onRequestPermissionsResult");

    }

    @Override
    public void onRestart(Activity activity) {
        MyLog.i(TAG,"onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        MyLog.i(TAG,"onResume");
        MCApiFactory.getMCApi().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        MyLog.i(TAG,"onStart");
    }

    @Override
    public void onStop(Activity activity) {
        MyLog.i(TAG,"onStop");
        MCApiFactory.getMCApi().onStop(activity);
    }

    @Override
    public void onTerminate(Application application) {
        MyLog.i(TAG,"mChOnTerminate");
    }

    @Override
    public void pay(Activity activity, PayCreateEntity payCreateEntity, GamePropsInfo propsInfo) {
        // propsInfo must be non-null because its toString and getters are called unchecked;
        // payCreateEntity may be null.
        MyLog.e(TAG,propsInfo.toString());
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setProductName(propsInfo.getPropsName());
        orderInfo.setProductDesc(propsInfo.getPropsDesc());
        orderInfo.setAmount(propsInfo.getPropsPrice());
        orderInfo.setServerName(propsInfo.getServerName());
        orderInfo.setGameServerId(propsInfo.getServerId());
        orderInfo.setRoleName(propsInfo.getRoleName());
        orderInfo.setRoleId(propsInfo.getRoleId());
        orderInfo.setRoleLevel(propsInfo.getRoleLevel());
        // Extend info comes from the server order number when an entity is given. Otherwise it is
        // the game order id, joined to extend with the _xgsdk_ separator only when both are
        // non-empty. For example, order id A12 with extend s3 gives A12_xgsdk_s3, and with an
        // empty extend it is just A12.
        if (payCreateEntity != null) {
            orderInfo.setExtendInfo(payCreateEntity.getOrderNo());
        } else {
            if (!TextUtils.isEmpty(propsInfo.getGameOrderId()) && !TextUtils.isEmpty(propsInfo.getExtend())) {
                orderInfo.setExtendInfo(propsInfo.getGameOrderId()+"_xgsdk_" +propsInfo.getExtend());
            } else {
                orderInfo.setExtendInfo(propsInfo.getGameOrderId());
            }
        }
        // Present only after a login with code 1 stored a non-empty value.
        if (!TextUtils.isEmpty(qijian_login_param)) {
            orderInfo.setExtra_param(qijian_login_param);
        }
        // The payment outcome is reported from payCallback.
        MCApiFactory.getMCApi().pay(activity, orderInfo, payCallback);
    }

    @Override
    public void queryRealname(Activity activity) {
        // Nothing is queried here; real-name outcomes arrive only through authenticationCallback.
        MyLog.i(TAG,"queryRealname");
    }

    @Override
    public void submitRoleInfo(Activity activity, RolesInfo role) {
        // role must be non-null, since it is dereferenced here and below without a check.
        MyLog.i(TAG,"submitRoleInfo " + role.dataNotEmpty());
        // Built as a final local on the caller's thread so the posted runnable can read it.
        final RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServerId(role.getZoneId());
        roleInfo.setServerName(role.getZoneName());
        roleInfo.setRoleName(role.getRoleName());
        roleInfo.setRoleId(role.getRoleId());
        roleInfo.setRoleLevel(role.getLeval());
        roleInfo.setRoleCombat(role.getRoleCombat());
        runOnMain(activity, new ISdkCallback() {
            @Override
            public void run() {
                MCApiFactory.getMCApi().uploadRole(roleInfo, uploadRoleCallBack);
            }
        });
    }
    /**
     * Translates SDK login results. Code 1 fills the shared map and qijian_login_param, then
     * reports to UserLoginEvent unless the report is deferred to the SDK real-name flow.
     */
    private IGPUserObsv loginCallback = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult gPUserResult) {
            // Only error code -1 sets loginFailed; startLogin receives RESULT_FAIL on -1 and
            // RESULT_SUCCESS otherwise, including unknown codes.
            boolean loginFailed = false;
            // Cleared first, so a failed or unknown result reports an empty map rather than the
            // previous account's data.
            userInfomap.clear();
            int code = gPUserResult.getmErrCode();
            switch (code) {
                case -1:
                    loginFailed = true;
                    Log.e(TAG,"sdk登录回调：登录失败");
                    break;
                case 1:
                    int ageStatus = gPUserResult.getAgeStatus();
                    String birthday = gPUserResult.getBirthday();
                    String accountNo = gPUserResult.getAccountNo();
                    qijian_login_param = gPUserResult.getExtra_param();
                    userInfomap.put("channel_uid", accountNo);
                    userInfomap.put("token", gPUserResult.getToken());
                    userInfomap.put("login_extend", qijian_login_param);
                    userInfomap.put("user_birthday", birthday);
                    // Also records the account number globally in LoginContants for other parts of
                    // the library.
                    LoginContants.getInstance().setChannelUserId(accountNo);
                    // Age status 0 maps to certification "0" and any other value to "1". For
                    // example, status 2 gives "1".
                    if (ageStatus == 0) {
                        userInfomap.put("user_certification", "0");
                }else{
                        userInfomap.put("user_certification", "1");
                    }
                    // When status is 0 and SDK real-name is enabled, the method returns without
                    // reporting, and authenticationCallback later reports the login using the map
                    // filled above. If the check throws, the error is printed and the login is
                    // reported as usual.
                    if (ageStatus == 0) {
                        try {
                            if (RealNameEvent.getInstance().isUseSdkRealName()){
                                return;
                            }
                        }catch (Throwable e){
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
            UserLoginEvent.getInstance().startLogin(loginFailed ? SDKContants.RESULT_FAIL : SDKContants.RESULT_SUCCESS,
                    userInfomap);
        }
    };

    /**
     * A null or empty code reports nothing. "1" reports success and any other non-empty code
     * reports failure.
     */
    private LogoutCallback logoutCallback = new LogoutCallback() {
        @Override
        public void logoutResult(String code) {
            if (!TextUtils.isEmpty(code)) {

                if(code.equals("1")) {
                    long stoptime = System.currentTimeMillis() - currentExitTime;
                    int code2 = -1;
                    if (stoptime < 5000) {
                        code2 = -1;
                    } else if (stoptime == 5000) {
                        code2 = 0;
                    } else {
                        code2 = 1;
                    }

                    MyLog.i(TAG, "sdk注销回调：注销成功");
                    //隐藏悬浮窗
                    MCApiFactory.getMCApi().stopFloating(mActivity);

                    // Reported only after the floating window has been stopped with the activity
                    // saved by init.
                    UserLogoutEvent.getInstance().returnLogoutResult(SDKContants.RESULT_SUCCESS);
                } else {
                    MyLog.e(TAG,"sdk注销回调：注销失败");
                    UserLogoutEvent.getInstance().returnLogoutResult(SDKContants.RESULT_FAIL);
                }
            }
        }
    };

    /**
     * Age status and birthday are read from static fields of AuthenticationResult, not from the
     * instance passed in.
     */
    private RealNameAuthenticationCallback authenticationCallback = new RealNameAuthenticationCallback() {
        @Override
        public void authenticationResult(AuthenticationResult authenticationResult) {
            int ageStatus = AuthenticationResult.AgeStatus;
            String birthday = AuthenticationResult.UserBirthday;
            // Status 2 only adds a log line; the same fields are forwarded below for every status.
            if (ageStatus == 2) {
                Log.i(TAG, "sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为：" + birthday);
            }
            RealNameInfo realNameInfo = new RealNameInfo();
            realNameInfo.stauts = ageStatus;
            realNameInfo.idcard = birthday;
            // Updates the shared map so a login report sent afterwards carries the new
            // certification: status 0 gives "0", any other status "1".
            userInfomap.put("user_birthday", birthday);
            if (ageStatus == 0) {
                userInfomap.put("user_certification", "0");
            }else{
                userInfomap.put("user_certification", "1");
            }
            // The real-name result is always sent before any login report, so listeners see the
            // certification first.
            RealNameEvent.getInstance().returnRealNameResult(realNameInfo);

            // Completes the login that loginCallback deferred when SDK real-name is on, reporting
            // success with the updated map.
            if (RealNameEvent.getInstance().isUseSdkRealName() && !userInfomap.isEmpty()) {
                UserLoginEvent.getInstance().startLogin(SDKContants.RESULT_SUCCESS, userInfomap);
            }
        }
    };

    /**
     * A null or empty code is ignored. Here "0" means success and any other code failure, which is
     * unlike the logout and role listeners, where "1" is success.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void callback(String code) {
            if (TextUtils.isEmpty(code)) {
                return;
            }
            
            MyLog.w(TAG, code);
            SdkPayResult payResult = new SdkPayResult();
            if (code.equals("0")) {
                MyLog.i(TAG,"sdk支付回调：支付成功");
                payResult.setErrorCode(SDKContants.RESULT_SUCCESS);
                payResult.setErrorMesage("支付成功");
            } else {
                MyLog.e(TAG,"sdk支付回调：支付失败");
                payResult.setErrorCode(SDKContants.RESULT_FAIL);
                payResult.setErrorMesage("支付失败");
            }
            PayCreateEvent.getInstance().payCallBack(payResult);
        }
    };

    private UploadRoleCallBack uploadRoleCallBack = new UploadRoleCallBack() {
        @Override
        public void onUploadComplete(String code) {

            // The literal is the receiver, so a null code goes to the failure branch without an
            // exception. Only "1" counts as success.
            if ("1".equals(code)) {
                MyLog.i(TAG,"sdk上传角色回调：上传角色成功");
                SubmitRoleEvent.getInstance().returnRoleResult(SDKContants.RESULT_SUCCESS);
            } else {
                MyLog.e(TAG,"sdk上传角色回调：上传角色失败");
                SubmitRoleEvent.getInstance().returnRoleResult(SDKContants.RESULT_FAIL);
            }
        }
    };

    /**
     * Code 0 means the dialog could not be shown and reports failure. Code 1 means the player
     * confirmed, so the floating window is stopped and success reported. Any other code reports
     * nothing.
     */
    private IGPExitObsv mExitObsv = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult result) {
            switch (result.mResultCode) {
                case 0:
                    MyLog.e(TAG, "退出回调:调用退出弹窗失败");
                    ExitEvent.getInstance().returnExitResult(SDKContants.RESULT_FAIL);
                    break;
                case 1:
                    MyLog.i(TAG, "退出回调:点击了退出程序确认弹窗中确定按钮");
                    //关闭悬浮窗
                    MCApiFactory.getMCApi().stopFloating(mActivity);

                    ExitEvent.getInstance().returnExitResult(SDKContants.RESULT_SUCCESS);
                    break;
                default:
                    break;
            }
        }
    };

}
