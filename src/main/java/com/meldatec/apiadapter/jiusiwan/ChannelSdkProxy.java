/*
 * Adapts the game's IChannel calls to the Kyzh SDK and turns its listener callbacks into results
 * on the shared event singletons: InitEvent, UserLoginEvent, UserLogoutEvent, PayCreateEvent and
 * SubmitRoleEvent, each given RESULT_SUCCESS or RESULT_FAIL. KyzhSdk gets the Application in
 * initApplication, and init reads APP_ID and LOGIN_KEY from an asset file before starting KyzhLib.
 * Exit, pay and role submission run through runOnMain so their SDK and dialog work happens on the
 * activity's UI thread. The lifecycle hooks and queryRealname only log.
 */
package com.meldatec.apiadapter.jiusiwan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;

import com.meldatec.apiadapter.IChannel;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.SDKContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.event.ISdkCallback;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;
import com.meldatec.baselibrary.interfaceevent.InitEvent;
import com.meldatec.baselibrary.interfaceevent.PayCreateEvent;
import com.meldatec.baselibrary.interfaceevent.SubmitRoleEvent;
import com.meldatec.baselibrary.interfaceevent.UserLoginEvent;
import com.meldatec.baselibrary.interfaceevent.UserLogoutEvent;
import com.meldatec.baselibrary.util.MyLog;
import com.meldatec.sdk.utils.AqyAssetsUtils;
import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.init.KyzhSdk;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.HashMap;
import java.util.Map;

public class ChannelSdkProxy implements IChannel {

  /**
   * Tag shared by every MyLog call in this class.
   */
  private static final String TAG = "dyna_WeldaTraProxy";
  /**
   * Starts false, then is set true by the init success callback and false by the error callback.
   */
  private boolean inited = false;
  /**
   * Holds the Activity from the latest init call; the other methods use the Activity passed to
   * them instead.
   */
  private Activity activity;

  @Override
  public void initApplication(Application application) {
    MyLog.i(TAG, "mCHApplication");

    // Application-level setup, separate from the activity-level KyzhLib.init in init, which also
    // needs the values from the config asset.
    KyzhSdk.init(application);
  }

  @Override
  public void onTerminate(Application application) {
    MyLog.i(TAG, "mChOnTerminate");
  }

  @Override
  public void attachBaseContext(Application application) {
  }

  @Override
  public void onConfigurationChanged(Application application, Configuration newConfig) {
    MyLog.i(TAG, "mChOnConfigurationChanged");
  }

  @Override
  public void init(Activity activity) {
    MyLog.i(TAG, "init");
    this.activity = activity;
    // The asset's text is parsed with getJsonValue for the two keys, and the results go straight
    // to KyzhLib.init.
    String content = AqyAssetsUtils.getAssetsFileContent(activity, "jiusiwan_config.txt");
    String APP_ID = AqyAssetsUtils.getJsonValue(content, "APP_ID");
    String LOGIN_KEY = AqyAssetsUtils.getJsonValue(content, "LOGIN_KEY");
    // Both callbacks build an SdkInitResult with a result code and message and hand it to
    // InitEvent, so the outcome reaches the game only through that singleton, never as a return
    // value.
    KyzhLib.init(activity, APP_ID, LOGIN_KEY, "", true, true, new InitListener() {
      @Override
      public void success() {
        inited = true;
        SdkInitResult sdkInitResult = new SdkInitResult();
        sdkInitResult.setErrorCode(SDKContants.RESULT_SUCCESS);
        sdkInitResult.setErrorMesage("初始化成功");
        InitEvent.getInstance().returnInitResult(sdkInitResult);
        MyLog.d(TAG, "initonSuccess");
      }

      @Override
      public void error() {
        inited = false;
        SdkInitResult sdkInitResult = new SdkInitResult();
        sdkInitResult.setErrorCode(SDKContants.RESULT_FAIL);
        sdkInitResult.setErrorMesage("初始化失败");
        InitEvent.getInstance().returnInitResult(sdkInitResult);
        MyLog.d(TAG, "initonFailed");
      }
    });
  }

  /**
   * With an activity, the callback goes to runOnUiThread, which per Android runs it at once when
   * already on the UI thread and otherwise posts it, so it may finish after this returns. With a
   * null activity it runs directly on the calling thread.
   */
  private void runOnMain(final Activity activity, final ISdkCallback sdkCallback) {
    if (activity != null) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          sdkCallback.run();
        }
      });
    } else {
      sdkCallback.run();
    }
  }

  @Override
  public void login(Activity activity) {
    MyLog.e(TAG, "login");
    // On success memId is first stored as the channel user id in LoginContants, then sent as both
    // channel_uid and login_extend, with the token. On error an empty map goes with RESULT_FAIL,
    // and the SDK's error text is not passed on.
    KyzhLib.startLogin(new AccountListener() {
      @Override
      public void success(String token, String memId) {
        MyLog.e(TAG, "登陆成功 memId=" + memId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("channel_uid", memId);
        params.put("token", token);
        params.put("login_extend", memId);
        LoginContants.getInstance().setChannelUserId(memId);
        UserLoginEvent.getInstance().startLogin(SDKContants.RESULT_SUCCESS, params);
      }

      @Override
      public void error(String error) {
        MyLog.e(TAG, " 登陆失败");
        Map<String, String> params = new HashMap<String, String>();
        UserLoginEvent.getInstance().startLogin(SDKContants.RESULT_FAIL, params);
      }
    });
  }

  @Override
  public void logout(Activity activity) {
    MyLog.i(TAG, "logout");
    // The logout outcome is forwarded only as a result code; the error text from the SDK is
    // dropped.
    KyzhLib.logOut(new LogoutListener() {
      @Override
      public void success() {
        MyLog.e(TAG, "注销onSuccess");
        UserLogoutEvent.getInstance().returnLogoutResult(SDKContants.RESULT_SUCCESS);
      }

      @Override
      public void error(String error) {
        MyLog.e(TAG, "注销onFailed");
        UserLogoutEvent.getInstance().returnLogoutResult(SDKContants.RESULT_FAIL);
      }
    });
  }

  @Override
  public void exit(Activity activity) {
    MyLog.i(TAG, "exit");
    runOnMain(activity, new ISdkCallback() {
      @Override
      public void run() {
        // Builds the dialog on the activity given to exit, the one runOnMain runs on.
        new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface arg0, int arg1) {
                // Confirming ends the whole process. The negative button has a null listener, so
                // 取消 only dismisses the dialog.
                System.exit(0);
              }
            }).setNegativeButton("取消", null).show();
      }
    });
  }

  @Override
  public void pay(Activity activity, PayCreateEntity payCreateEntity, GamePropsInfo gamePropsInfo)
  {
    MyLog.i(TAG, "pay");
    // Three outcomes reach PayCreateEvent: SDK success gives RESULT_SUCCESS, SDK error gives
    // RESULT_FAIL with 取消支付, and an exception thrown while reading the price or calling startPay
    // gives RESULT_FAIL with 支付失败.
    runOnMain(activity, new ISdkCallback() {
      @Override
      public void run() {
        try {

          // The amount is sent in yuan with two decimals: 650 becomes 6.50 and 99 becomes 0.99.
          String price = gamePropsInfo.getPropsPriceAtYuan();
          // The order number comes from the created PayCreateEntity, while server id, role id and
          // extend come from gamePropsInfo, in that argument order.
          KyzhLib.startPay(activity, payCreateEntity.getOrderNo(), gamePropsInfo
              .getServerId(), price, gamePropsInfo.getRoleId(), gamePropsInfo.getExtend(),
              new PayListener() {
                @Override
                public void success(String orderid) {
                  SdkPayResult sdkPayResult = new SdkPayResult();
                  double money = 0;
                  MyLog.i(TAG, "sdk支付回调：支付成功");
                  sdkPayResult.setErrorCode(SDKContants.RESULT_SUCCESS);
                  sdkPayResult.setErrorMesage("支付成功");
                  // money is fixed at 0 here, so the account field is always the string "0.0",
                  // whatever orderid the SDK returns.
                  sdkPayResult.setAccount("" + money);
                  PayCreateEvent.getInstance().payCallBack(sdkPayResult);
                }

                @Override
                public void error(String orderid) {
                  MyLog.d(TAG, "onPayCancel  OrderID is " + orderid.toString());
                  SdkPayResult sdkPayResult = new SdkPayResult();
                  sdkPayResult.setErrorCode(SDKContants.RESULT_FAIL);
                  sdkPayResult.setErrorMesage("取消支付");
                  PayCreateEvent.getInstance().payCallBack(sdkPayResult);
                }
              });
        } catch (Exception e) {
          SdkPayResult sdkPayResult = new SdkPayResult();
          sdkPayResult.setErrorCode(SDKContants.RESULT_FAIL);
          sdkPayResult.setErrorMesage("支付失败");
          PayCreateEvent.getInstance().payCallBack(sdkPayResult);
        }
      }
    });

  }

  @Override
  public void queryRealname(Activity activity) {
    // Only logs; no real-name result is posted to any event.
    MyLog.i(TAG, "queryRealname");

  }

  @Override
  public void submitRoleInfo(Activity activity, RolesInfo gameRoleInfo) {
    // gameRoleInfo must be non-null, because this log reads it outside the try below.
    MyLog.i(TAG, " SubmitType " + gameRoleInfo.getSubmitType() + " ZoneId " + gameRoleInfo
        .getZoneId() + " ZoneName " + gameRoleInfo.getZoneName() + " RoleId " + gameRoleInfo
        .getRoleId() + " RoleName " + gameRoleInfo.getRoleName() + " Balance " + gameRoleInfo
        .getBalance() + " RoleCombat " + gameRoleInfo.getRoleCombat() + " Leval " + gameRoleInfo
        .getLeval() + " VipLevel " + gameRoleInfo.getVipLevel());
    runOnMain(activity, new ISdkCallback() {
      @Override
      public void run() {
        try {


          // Only a role combat of exactly "0" is changed, and it is sent as "1". Any other value,
          // including "00" or null, passes unchanged; for example "1500" stays "1500".
          String roleCombat = gameRoleInfo.getRoleCombat();
          if ("0".equals(roleCombat)) {
            roleCombat = "1";
          }
          // The listener's success and error map straight to SubmitRoleEvent with RESULT_SUCCESS
          // or RESULT_FAIL, so each SDK reply produces one role result.
          KyzhLib.pushRoleInfo(gameRoleInfo.getRoleName(), gameRoleInfo.getRoleId(),
              gameRoleInfo.getLeval(), roleCombat, gameRoleInfo.getZoneId(), gameRoleInfo
                  .getZoneName(), new GuestLoginListener() {
                @Override
                public void success() {
                  MyLog.i(TAG, "sdk上传角色回调：上传角色成功");
                  SubmitRoleEvent.getInstance().returnRoleResult(SDKContants.RESULT_SUCCESS);
                }

                @Override
                public void error(String s) {
                  MyLog.i(TAG, "sdk上传角色回调：上传角色error");
                  SubmitRoleEvent.getInstance().returnRoleResult(SDKContants.RESULT_FAIL);
                }
              });
        } catch (Exception e) {
          // An exception thrown while reading the role or calling pushRoleInfo also reports
          // RESULT_FAIL, so the submission still gets an answer.
          e.printStackTrace();
          SubmitRoleEvent.getInstance().returnRoleResult(SDKContants.RESULT_FAIL);
        }
      }
    });

    // Logged once the upload has been handed to runOnMain, which may be before pushRoleInfo has
    // run or its callback has fired.
    MyLog.i(TAG, "上传角色执行完毕:");
  }

  @Override
  public void onResume(Activity activity) {
    // This lifecycle hook, like the others below, only logs; none of them is forwarded to the Kyzh
    // SDK.
    MyLog.i(TAG, "onResume");
  }

  @Override
  public void onPause(Activity activity) {
    MyLog.i(TAG, "onPause");
  }

  @Override
  public void onStop(Activity activity) {
    MyLog.i(TAG, "onStop");
  }

  @Override
  public void onDestroy(Activity activity) {
    MyLog.i(TAG, "onDestroy");
  }

  @Override
  public void onStart(Activity activity) {
    MyLog.i(TAG, "onStart");
  }

  @Override
  public void onRestart(Activity activity) {
    MyLog.i(TAG, "onRestart");
  }

  @Override
  public void handleIntent(Activity activity, Intent intent) {
    MyLog.i(TAG, "handleIntent");
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    MyLog.i(TAG, "onActivityResult");
  }

  @Override
  public void onBackPressed(Activity activity) {
    MyLog.i(TAG, "onBackPressed");
  }

  @Override
  public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    MyLog.i(TAG, "onConfigurationChanged-activity");
  }

  @Override
  public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[]
      grantResults) {
    MyLog.i(TAG, "onRequestPermissionsResult");
  }
}
