/*
 * Creates a test payment order on "callback/pay_create_test" and reports only whether it
 * succeeded. post builds the same fields as the normal order request, plus "pay_notify_url" from
 * the GamePropsInfo callback URL, and registers this object with MCSdkRequest. noticeResult logs
 * the raw reply and sends one Message that carries the server's text on both success and failure.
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
import com.meldatec.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试创建订单请求处理
 */
public class TestPayCreateRequest implements IHttpResult {

    private final static String TAG = "dyna_TestPayCreateRequest";
    /**
     * Left null when the constructor gets null, so results are dropped.
     */
    private Handler mhandler;

    public TestPayCreateRequest(Handler handler) {
        if (handler != null) {
            this.mhandler = handler;
        }
    }

    /**
     * Wraps what and obj in a new Message for mhandler. With no handler the call does nothing.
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
        // A null entity sends nothing, not even PAY_CREATE_FAIL.
        if (entity != null) {
            if (entity.getErrorCode() == 0) {
                MyLog.e(TAG, "pay_order:" + entity.getResultStr());
                try {
                    JSONObject payOrderJson = new JSONObject(entity.getResultStr());
                    String status = payOrderJson.optString("code", "");
                    // An absent "msg" yields "", so a success can arrive with an empty string as
                    // obj.
                    String msg = payOrderJson.optString("msg", "");
                    // Uses the same codes as PayCreateRequest. Here obj is always the
                    // message String, never a PayCreateEntity, so a handler shared with the real
                    // order flow must check the type.
                    returnResult(status.equals("200") ? HttpContants.PAY_CREATE_SUCCESS : HttpContants.PAY_CREATE_FAIL,
                            msg);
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
        String extend;
        // Joins order id and extend as the normal order does: "A100" and "lv5" give
        // "A100_xgsdk_lv5", and an empty part leaves just the order id.
        if (TextUtils.isEmpty(info.getGameOrderId()) || TextUtils.isEmpty(info.getExtend())) {
            extend = info.getGameOrderId();
        } else {
            extend = info.getGameOrderId() + "_xgsdk_" + info.getExtend();
        }
        Map<String, String> requestDataMap = new HashMap<String, String>();
        // Read from the LoginContants singleton when post runs. info must not be null, since every
        // other field comes from it.
        requestDataMap.put("channel_uid", LoginContants.getInstance().getChannelUserId());
        requestDataMap.put("server_name", info.getServerName());
        requestDataMap.put("server_id", info.getServerId());
        requestDataMap.put("level", info.getRoleLevel());
        requestDataMap.put("role_id", info.getRoleId());
        requestDataMap.put("role_name", info.getRoleName());
        requestDataMap.put("props_name", info.getPropsName());
        requestDataMap.put("pay_amount", info.getPropsPriceAtYuan());
        // The only field this request adds over the normal order. The notify URL comes from info
        // as given.
        requestDataMap.put("pay_notify_url", info.getPayCallbackUrl());
        requestDataMap.put("extend", extend);
        MCSdkRequest request = new MCSdkRequest(this);
        request.post("callback/pay_create_test", requestDataMap);
    }

}
