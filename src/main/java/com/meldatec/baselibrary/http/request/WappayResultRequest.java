/*
 * Asks "sdk/pay_result" whether an order has been paid and reports the answer to a Handler.
 * setOrderId stores the order number and post reads it later, so setOrderId must be called first.
 * post sends the number as "orderno" and registers this object with MCSdkRequest as its
 * IHttpResult. noticeResult checks the reply's code and sends one Message via returnResult.
 */
package com.meldatec.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.http.IHttpResult;
import com.meldatec.baselibrary.http.MCSdkRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询支付结果请求处理
 */
public class WappayResultRequest implements IHttpResult {

    private final static String TAG = "WappayResultRequest";
    private Handler mhandler;
    /**
     * Null until setOrderId runs; before that, post puts a null "orderno" value in the map.
     */
    private String orderId;

    public WappayResultRequest(Handler handler) {
        if (handler != null) {
            this.mhandler = handler;
        }
    }

    /**
     * Sends the result to the caller's handler, if any. `what` is WAPPAY_RESULT_SUCCESS or, on any
     * failure, WAPPAY_RESULT_FAIL. obj is always a String.
     */
    private void returnResult(int what, Object obj) {
        if (mhandler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            mhandler.sendMessage(msg);
        }
    }

    @Override
    public void noticeResult(HttpResultEntity entity) {
        // A null entity sends no message, so the caller gets no answer for that query.
        if (entity != null) {
            if (entity.getErrorCode() == 0) {
                try {
                    JSONObject requestJson = new JSONObject(entity.getResultStr());
                    String status = requestJson.optString("code", "");
                    String msg = requestJson.optString("msg", "");
                    // Only a "200" code counts as paid. Any other code passes the server message
                    // back with WAPPAY_RESULT_FAIL.
                    if (status.equals("200")) {
                        returnResult(HttpContants.WAPPAY_RESULT_SUCCESS, "支付成功");
                    } else {
                        returnResult(HttpContants.WAPPAY_RESULT_FAIL, msg);
                    }
                } catch (JSONException e) {
                    MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
                    returnResult(HttpContants.WAPPAY_RESULT_FAIL, "数据解析错误");
                }
            } else {
                returnResult(HttpContants.WAPPAY_RESULT_FAIL, "数据请求异常");
            }
        }
    }

    /**
     * 发起请求
     */
    public void post() {
        Map<String, String> requestDataMap = new HashMap<String, String>();
        // Read when post is called, so setOrderId can change the order between calls and the same
        // object can query another order.
        requestDataMap.put("orderno", orderId);
        MCSdkRequest request = new MCSdkRequest(this);
        request.post("sdk/pay_result", requestDataMap);
    }

    /**
     * 设置订单号
     *
     * @param orderId 订单号
     */
    public void setOrderId(String orderId) {
        // Overwrites any earlier value, and only the next post sees it.
        this.orderId = orderId;
    }
}
