/*
 * Creates a payment order on "sdk/pay_create" from a GamePropsInfo and reports the order details
 * to a Handler. post merges the game's order id and extend field into one "extend" value, then
 * adds the channel user id held by LoginContants and the role, server and price fields. It then
 * registers this object with MCSdkRequest. noticeResult logs the raw reply; on code "200" it
 * builds a PayCreateEntity with the order number, extra parameter and channel-pay flag, and every
 * other outcome yields PAY_CREATE_FAIL.
 */
package com.meldatec.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.http.IHttpResult;
import com.meldatec.baselibrary.http.MCSdkRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.http.entity.PayCreateEntity;
import com.meldatec.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单请求处理
 */
public class PayCreateRequest implements IHttpResult {

    private final static String TAG = "dyna_PayCreateRequest";
    private Handler mhandler;

    public PayCreateRequest(Handler handler) {
        if (handler != null) {
            this.mhandler = handler;
        }
    }

    /**
     * Sends the result to the caller's handler, if any. `what` is PAY_CREATE_SUCCESS (obj is a
     * PayCreateEntity) or PAY_CREATE_FAIL on any failure (obj is a message String).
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
        // No message is sent for a null entity.
        if (entity != null) {
            if (entity.getErrorCode() == 0) {
                MyLog.e(TAG, "pay_order:"+entity.getResultStr());
                try {
                    JSONObject payOrderJson = new JSONObject(entity.getResultStr());
                    String status = payOrderJson.optString("code", "");
                    String msg = payOrderJson.optString("msg", "");
                    if (status.equals("200")) {
                        // Unlike the opt calls, getJSONObject throws when "data" is missing or not
                        // an object. That lands in the catch and reports PAY_CREATE_FAIL.
                        JSONObject dataObject = payOrderJson.getJSONObject("data");
                        // Missing keys become empty strings, not failures, so a 200 reply without
                        // "ff_order" still reports success with an empty order number.
                        String orderNo = dataObject.optString("ff_order", "");
                        String extraParam = dataObject.optString("login_extend", "");
                        // 0 : 渠道支付
                        boolean channelPayState = dataObject.optInt("type") == 0;
                        PayCreateEntity payCreateEntity = new PayCreateEntity();
                        payCreateEntity.setStatus(status);
                        payCreateEntity.setErrorMsg(msg);
                        payCreateEntity.setChannelPay(channelPayState);
                        payCreateEntity.setOrderNo(orderNo);
                        payCreateEntity.setExtraParam(extraParam);
                        returnResult(HttpContants.PAY_CREATE_SUCCESS, payCreateEntity);
                    } else {
                        returnResult(HttpContants.PAY_CREATE_FAIL, msg);
                    }
                } catch (JSONException e) {
                    MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
                    returnResult(HttpContants.PAY_CREATE_FAIL, "数据解析错误");
                }
            } else {
                returnResult(HttpContants.PAY_CREATE_FAIL, "数据请求异常");
            }
        }
    }

    /**
     * 发起请求
     *
     * @param info 下单接收参数
     */
    public void post(GamePropsInfo info) {
        // info must not be null, since every field is read straight from it.
        String extend;
        // With order id "A100" and extend "lv5" the result is "A100_xgsdk_lv5". If either is empty
        // or null, only the order id is sent, and that may itself be null or empty.
        if (TextUtils.isEmpty(info.getGameOrderId()) || TextUtils.isEmpty(info.getExtend())) {
            extend = info.getGameOrderId();
        } else {
            extend = info.getGameOrderId() + "_xgsdk_" + info.getExtend();
        }
        Map<String, String> requestDataMap = new HashMap<String, String>();
        // Read from the LoginContants singleton at the moment post runs, not from info.
        requestDataMap.put("channel_uid", LoginContants.getInstance().getChannelUserId());
        requestDataMap.put("server_name", info.getServerName());
        requestDataMap.put("server_id", info.getServerId());
        requestDataMap.put("level", info.getRoleLevel());
        requestDataMap.put("role_id", info.getRoleId());
        requestDataMap.put("role_name", info.getRoleName());
        requestDataMap.put("props_name", info.getPropsName());
        // The price is sent as the yuan string that GamePropsInfo gives, with no conversion here.
        requestDataMap.put("pay_amount", info.getPropsPriceAtYuan());
        requestDataMap.put("extend", extend);
        MCSdkRequest request = new MCSdkRequest(this);
        request.post("sdk/pay_create", requestDataMap);
    }

}
