/*
 * Completes a user login: startLogin takes the channel's login outcome and its data map, and
 * either builds a result locally for a test package or posts the map to the server, whose reply
 * reaches handleResult on the main thread. A successful server reply stores the user id, and the
 * channel uid when present, in LoginContants, where PayCreateEvent and SubmitRoleEvent read them.
 * Results reach the listener only through returnLoginResult, which drops them when no listener is
 * set.
 */
package com.meldatec.baselibrary.interfaceevent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.SDKContants;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.event.ISdkLoginListener;
import com.meldatec.baselibrary.http.entity.LoginEntity;
import com.meldatec.baselibrary.http.request.LoginRequest;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

import java.util.Map;

public class UserLoginEvent {
    private static final String TAG = "dyna_LoginEvent";
    private ISdkLoginListener mLoginListener;

    private UserLoginEvent() {
    }

    private static class SingletonHolder {
        private static final UserLoginEvent instance = new UserLoginEvent();
    }

    public static final UserLoginEvent getInstance() {
        return SingletonHolder.instance;
    }

    //数据处理
    private void handleResult(LoginEntity result) {
        MyLog.w(TAG, result.toString());
        SdkLoginResult sdkLoginResult = new SdkLoginResult();
        // The login switch set during init is checked first; when it is off even a valid server
        // reply is rejected and no user id is stored.
        if (!LoginContants.getInstance().isLoginStatus()) {
            sdkLoginResult.setErrorCode(SDKContants.RESULT_FAIL);
            sdkLoginResult.setErrorMesage("当前登录已被禁用");
            getInstance().returnLoginResult(sdkLoginResult);
            return;
        } else if (mLoginListener != null && "200".equals(result.getCode())) {
            sdkLoginResult.setErrorCode(SDKContants.RESULT_SUCCESS);
            sdkLoginResult.setUserId(result.getUserId());
            sdkLoginResult.setToken(result.getToken());
            sdkLoginResult.setUserBirthday(result.getUserBirthday());
            sdkLoginResult.setUserCertification(result.isUserCertification());
            sdkLoginResult.setErrorMesage("登录成功");
            LoginContants.getInstance().setUserId(result.getUserId());
            // An empty channel uid keeps the one stored earlier instead of clearing it.
            if (!TextUtils.isEmpty(result.getChannelUid())) {
                LoginContants.getInstance().setChannelUserId(result.getChannelUid());
            }
        } else {
            sdkLoginResult.setErrorCode(SDKContants.RESULT_FAIL);
            sdkLoginResult.setErrorMesage("登录失败");
        }
        getInstance().returnLoginResult(sdkLoginResult);
    }

    //登录回调
    public void returnLoginResult(SdkLoginResult sdkLoginResult) {
        if (this.mLoginListener != null && sdkLoginResult != null) {
            this.mLoginListener.loginResult(sdkLoginResult);
            MyLog.d(TAG, "登录回调");
        }
    }

    public void setmLoginListener(ISdkLoginListener mLoginListener) {
        this.mLoginListener = mLoginListener;
    }

    //开始登录
    public void startLogin(int result, Map<String, String> dataMap) {
        // Any result other than RESULT_SUCCESS fails at once without touching dataMap.
        if (result == SDKContants.RESULT_SUCCESS) {
            if (GetMetaData.getInstance().isTestPacket()) {
                // The test path stores channel_uid as the user id but sets no channel user id, and
                // needs user_certification in the map: "0" gives false, any other value true.
                LoginContants.getInstance().setUserId(dataMap.get("channel_uid"));
                SdkLoginResult sdkLoginResult = new SdkLoginResult();
                sdkLoginResult.setErrorCode(SDKContants.RESULT_SUCCESS);
                sdkLoginResult.setUserId(dataMap.get("channel_uid"));
                sdkLoginResult.setToken(dataMap.get("token"));
                if (dataMap.get("user_certification").equals("0")) {
                    sdkLoginResult.setUserCertification(false);
                } else {
                    sdkLoginResult.setUserCertification(true);
                }
                sdkLoginResult.setUserBirthday(dataMap.get("user_birthday"));
                sdkLoginResult.setErrorMesage("登录成功");
                getInstance().returnLoginResult(sdkLoginResult);
            } else {
                // Removes status from the caller's own map before it is posted, so the caller sees
                // the map changed.
                dataMap.remove("status");
                new LoginRequest(mhandler).post(dataMap);
            }
        } else {
            SdkLoginResult sdkLoginResult = new SdkLoginResult();
            sdkLoginResult.setErrorCode(SDKContants.RESULT_FAIL);
            sdkLoginResult.setErrorMesage("登录失败");
            getInstance().returnLoginResult(sdkLoginResult);
        }
    }

    /**
     * Main-looper handler: LOGIN_SUCCESS carries a LoginEntity and LOGIN_FAIL an error string.
     */
    private final Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HttpContants.LOGIN_SUCCESS:
                    LoginEntity result = (LoginEntity) msg.obj;
                    handleResult(result);
                    break;
                case HttpContants.LOGIN_FAIL:
                    String error = (String) msg.obj;
                    SdkLoginResult sdkLoginResult = new SdkLoginResult();
                    sdkLoginResult.setErrorCode(SDKContants.RESULT_FAIL);
                    sdkLoginResult.setErrorMesage(error);
                    returnLoginResult(sdkLoginResult);
                    MyLog.w(TAG, error);
                    break;
            }
        }
    };


}
