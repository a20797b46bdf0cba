/*
 * Places a game order: startPayCreate checks that a user id is stored and that the props info is
 * complete, then posts either a test or a real order request. Each request answers on its own
 * main-looper handler; the test handler turns the reply straight into a pay result, while the real
 * handler passes a created order to handleResult. handleResult reports failure when pay is
 * switched off or the order number is empty, reports success for a test package, and hands a
 * channel order plus the stored props info to the reflective channel pay. Results go to the
 * listener held by the singleton.
 */
package com.meldatec.baselibrary.interfaceevent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.PayContants;
import com.meldatec.baselibrary.constant.SDKContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.event.ISdkPayListener;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;
import com.meldatec.baselibrary.http.request.PayCreateRequest;
import com.meldatec.baselibrary.http.request.TestPayCreateRequest;
import com.meldatec.baselibrary.reflection.WELDATRAReflection;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.baselibrary.util.MyLog;

//下单
public class PayCreateEvent {
    private static final String TAG = "dyna_PayCreateEvent";
    private ISdkPayListener sdkPayListener;
    private Activity mActivity;
    /**
     * Set by startPayCreate and read later by handleResult when channel pay starts, so a second
     * order placed before the first answers replaces it.
     */
    private GamePropsInfo gamePropsInfo;

    private PayCreateEvent() {
    }

    /**
     * Unlike the singleton, an instance built here carries an activity, but its callbacks still go
     * through getInstance(), so only the singleton's listener is called.
     */
    public PayCreateEvent(Activity activity) {
        if (activity != null) {
            mActivity = activity;
        }
    }

    private static class SingletonHolder {
        private static final PayCreateEvent instance = new PayCreateEvent();
    }

    public static final PayCreateEvent getInstance() {
        return SingletonHolder.instance;
    }

    //数据处理
    private void handleResult(PayCreateEntity result) {
        // Checks run in order: pay switch, test package, empty order number, channel pay; the
        // first match wins. If isChannelPay is false none applies and no result is sent from here.
        if (!PayContants.getInstance().isPayStatus()) {
            SdkPayResult sdkPayResult = new SdkPayResult();
            sdkPayResult.setErrorCode(SDKContants.RESULT_FAIL);
            sdkPayResult.setErrorMesage("当前支付已被禁用");
            getInstance().payCallBack(sdkPayResult);
        } else if (GetMetaData.getInstance().isTestPacket()) {
            SdkPayResult sdkPayResult = new SdkPayResult();
            sdkPayResult.setErrorCode(SDKContants.RESULT_SUCCESS);
            sdkPayResult.setErrorMesage("支付成功");
            getInstance().payCallBack(sdkPayResult);
        } else if (TextUtils.isEmpty(result.getOrderNo())){
            SdkPayResult sdkPayResult = new SdkPayResult();
            sdkPayResult.setErrorCode(SDKContants.RESULT_FAIL);
            sdkPayResult.setErrorMesage("支付失败，分发订单信息为空");
            getInstance().payCallBack(sdkPayResult);
        } else if (result.isChannelPay()) {
            WELDATRAReflection.getInstance().pay(mActivity, result,gamePropsInfo);
        }
    }

    /**
     * 用于测试
     */
    private final Handler mTestHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SdkPayResult sdkPayResult = new SdkPayResult();
            // Any code other than PAY_CREATE_SUCCESS counts as failure, and msg.obj is read as the
            // message text in both cases.
            sdkPayResult.setErrorCode(msg.what == HttpContants.PAY_CREATE_SUCCESS ? SDKContants.RESULT_SUCCESS
                    : SDKContants.RESULT_FAIL);
            sdkPayResult.setErrorMesage((String) msg.obj);
            getInstance().payCallBack(sdkPayResult);
        }
    };

    /**
     * 用于实现真的效果
     */
    private final Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HttpContants.PAY_CREATE_SUCCESS:
                    PayCreateEntity payCreateEntity = (PayCreateEntity) msg.obj;
                    handleResult(payCreateEntity);
                    break;
                case HttpContants.PAY_CREATE_FAIL:
                    String error = (String) msg.obj;
                    MyLog.w(TAG, error);
                    SdkPayResult sdkPayResult = new SdkPayResult();
                    sdkPayResult.setErrorCode(SDKContants.RESULT_FAIL);
                    sdkPayResult.setErrorMesage(error);
                    getInstance().payCallBack(sdkPayResult);
                    break;
            }
        }
    };

    //支付回调
    public void payCallBack(SdkPayResult sdkPayResult) {
        // Without a listener the result is only logged and lost.
        if (sdkPayListener != null) {
            sdkPayListener.payResult(sdkPayResult);
        } else {
            MyLog.w(TAG, "未设置支付回调");
        }
    }


    public void setSdkPayListener(ISdkPayListener sdkPayListener) {
        this.sdkPayListener = sdkPayListener;
    }

    //开始下单
    public void startPayCreate(GamePropsInfo gamePropsInfo) {
        // Login is checked before the props info is read or stored, so without a user id
        // gamePropsInfo keeps its previous value.
        if (TextUtils.isEmpty(LoginContants.getInstance().getUserId())) {
            SdkPayResult sdkPayResult = new SdkPayResult();
            sdkPayResult.setErrorCode(SDKContants.RESULT_FAIL);
            sdkPayResult.setErrorMesage("请先登录再进行支付");
            getInstance().payCallBack(sdkPayResult);
        } else {
            this.gamePropsInfo = gamePropsInfo;
            String isCheck = gamePropsInfo.dataNotEmpty();
            // dataNotEmpty returns the marker NOTEMPTY when valid; any other string names
            // the failing field and goes back in the error message.
            if (isCheck.equals(GamePropsInfo.NOTEMPTY)) {
                MyLog.i(TAG, "订单参数：验证完毕");
                // The test request reports through mTestHandler, which never reaches handleResult;
                // the real request goes through mhandler.
                if (GetMetaData.getInstance().isTestPacket()) {
                    new TestPayCreateRequest(mTestHandler).post(gamePropsInfo);
                } else {
                    new PayCreateRequest(mhandler).post(gamePropsInfo);
                }
            } else {
                SdkPayResult sdkPayResult = new SdkPayResult();
                sdkPayResult.setErrorCode(SDKContants.RESULT_FAIL);
                sdkPayResult.setErrorMesage("订单参数：" + isCheck);
                getInstance().payCallBack(sdkPayResult);
                MyLog.i(TAG, "订单参数：" + isCheck);
            }
        }
    }


}
