/*
 * Fetches the channel pack's init switches from "sdk/channel_pack_status" and reports them to a
 * Handler given by the caller. post sends an empty parameter map and hands this object to
 * MCSdkRequest as its IHttpResult. noticeResult parses the reply and turns it into one Message
 * through returnResult. The only shared state is the handler set in the constructor; with no
 * handler, the reply is still parsed but nothing is delivered.
 */
package com.meldatec.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.http.IHttpResult;
import com.meldatec.baselibrary.http.MCSdkRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.http.entity.InitEntity;
import com.meldatec.baselibrary.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化请求处理
 */
public class InitRequest implements IHttpResult {
    /**
     * Stays null when the constructor gets null, and returnResult then drops every result.
     */
    private Handler mhandler;
    private final static String TAG = "dyna_InitRequest";

    public InitRequest(Handler handler) {
        if (handler != null) {
            this.mhandler = handler;
        }
    }

    /**
     * Sends the result to the caller's handler, if any. `what` is INIT_SUCCESS (obj is an
     * InitEntity) or INIT_FAIL on any failure (obj is a message String).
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
        // A null entity sends no message at all, so the caller gets neither INIT_SUCCESS nor
        // INIT_FAIL.
        if (entity != null) {
            if (entity.getErrorCode() == 0) {
                try {
                    JSONObject dataJson = new JSONObject(entity.getResultStr());
                    // optString turns a numeric code into text, so both "code":200 and
                    // "code":"200" match "200". A missing code becomes "" and takes the fail
                    // branch.
                    String status = dataJson.optString("code", "");
                    String msg = dataJson.optString("msg", "");
                    if (status.equals("200")) {
                        // getJSONObject throws when "data" is absent or is not an object, so a 200
                        // reply without it ends in the catch and reports INIT_FAIL.
                        JSONObject initJson = dataJson.getJSONObject("data");
                        //登录状态，1开启
                        String loginStatus = initJson.optString("login", "");
                        //支付状态，1开启
                        String payStatus = initJson.optString("pay", "");
                        //是否使用平台实名认证
                        String usePlatformRealName = initJson.optString("usePlatformRealName", "");
                        InitEntity initEntity = new InitEntity();
                        initEntity.setStatus(status);
                        // Only the value "1" turns login or pay on. Both "1" and 1 give true,
                        // while "0", "" or a missing key give false.
                        initEntity.setLoginStatus("1".equals(loginStatus));
                        initEntity.setPayStatus("1".equals(payStatus));
                        initEntity.setUsePlatformRealName(usePlatformRealName);
                        initEntity.setErrorMsg(msg);
                        // Each failure path below reports INIT_FAIL, with the server message, a
                        // parse-error text or a request-error text.
                        returnResult(HttpContants.INIT_SUCCESS, initEntity);
                    } else {
                        returnResult(HttpContants.INIT_FAIL, msg);
                    }
                } catch (JSONException e) {
                    MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
                    returnResult(HttpContants.INIT_FAIL, "数据解析错误");
                }
            } else {
                returnResult(HttpContants.INIT_FAIL, "数据请求异常");
            }
        }
    }

    /**
     * 发起请求
     */
    public void post() {
        // Sent empty, so the request carries no fields of its own.
        Map<String, String> requestDataMap = new HashMap<String, String>();
        MCSdkRequest request = new MCSdkRequest(this);
        request.post("sdk/channel_pack_status", requestDataMap);
    }
}
