/*
 * Runs SDK initialisation through a singleton: startInit stores the activity and listener, then
 * either goes straight to the reflective channel init for a test package or posts an init request
 * whose answer arrives on the main-looper handler. On success handleResult copies the server's
 * login, pay and real-name switches into the shared LoginContants, PayContants and RealNameEvent
 * singletons and only then starts the channel init. On failure the listener gets a RESULT_FAIL
 * result carrying the error text. The activity and listener persist between calls.
 */
package com.meldatec.baselibrary.interfaceevent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.PayContants;
import com.meldatec.baselibrary.constant.SDKContants;
import com.meldatec.baselibrary.entity.SdkInitParams;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.event.ISdkInitListener;
import com.meldatec.baselibrary.http.entity.InitEntity;
import com.meldatec.baselibrary.http.request.InitRequest;
import com.meldatec.baselibrary.reflection.WELDATRAReflection;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

public class InitEvent {
    private static final String TAG = "dyna_InitEvent";
    private ISdkInitListener mInitListener;//初始化接口回调
    private Activity mActivity;

    private InitEvent() {
    }

    private static class SingletonHolder {
        private static final InitEvent instance = new InitEvent();
    }

    public static InitEvent getInstance() {
        return SingletonHolder.instance;
    }

    //数据处理
    private void handleResult(InitEntity result) {
        MyLog.e(TAG, result.toString());
        LoginContants.getInstance().setLoginStatus(result.isLoginStatus());
        PayContants.getInstance().setPayStatus(result.isPayStatus());
        String s = result.getUsePlatformRealName();
        // Real-name handling is switched on only when the field is exactly "1"; null, empty, "0"
        // or "true" all give false.
        RealNameEvent.getInstance().setUseSdkRealName(!TextUtils.isEmpty(s) && "1".equals(s));
        // Channel init runs last, after the flags above are stored, and uses the activity saved by
        // startInit.
        WELDATRAReflection.getInstance().init(mActivity);
    }

    //初始化回调
    public void returnInitResult(SdkInitResult result) {
        if (mInitListener != null && result != null) {
            mInitListener.initResult(result);
        }
    }

    public void setmInitListener(ISdkInitListener mInitListener) {
        this.mInitListener = mInitListener;
    }

    //初始化
    public void startInit(Activity activity, ISdkInitListener iSdkInitListener, SdkInitParams sdkInitParams) {
        // Null arguments keep the previously stored activity and listener rather than clearing
        // them, so a repeat call may pass null to reuse them.
        if (activity != null) {
            mActivity = activity;
        }
        if (iSdkInitListener != null) {
            mInitListener = iSdkInitListener;
        }
        // A test package skips the server request entirely, so the login, pay and real-name flags
        // keep their current values.
        if (GetMetaData.getInstance().isTestPacket()) {
            WELDATRAReflection.getInstance().init(mActivity);
        } else {
            new InitRequest(mhandler).post();
        }
    }

    /**
     * Bound to the main looper, so results are handled on the UI thread whatever thread the
     * request answers on. INIT_SUCCESS carries an InitEntity and INIT_FAIL an error string; other
     * codes are ignored.
     */
    private final Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HttpContants.INIT_SUCCESS:
                    InitEntity result = (InitEntity) msg.obj;
                    handleResult(result);
                    break;
                case HttpContants.INIT_FAIL:
                    String error = (String) msg.obj;
                    SdkInitResult sdkInitResult = new SdkInitResult();
                    sdkInitResult.setErrorCode(SDKContants.RESULT_FAIL);
                    sdkInitResult.setErrorMesage(error);
                    // Failure goes through the singleton, which is this same instance because the
                    // constructor is private.
                    getInstance().returnInitResult(sdkInitResult);
                    MyLog.w(TAG, "error:" + error);
                    break;

            }
        }
    };


}
