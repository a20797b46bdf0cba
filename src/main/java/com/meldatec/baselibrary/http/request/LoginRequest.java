/*
 * Logs a user in through "sdk/user_login" with parameters built by the caller and reports the
 * outcome to a Handler. post passes the map through unchanged and registers this object with
 * MCSdkRequest as its IHttpResult. On code "200", noticeResult reads the JSON reply, builds a
 * LoginEntity from the "data" object and sends one Message via returnResult. The handler given to
 * the constructor is the only state; without it, replies are parsed and then discarded.
 */
package com.meldatec.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.http.IHttpResult;
import com.meldatec.baselibrary.http.MCSdkRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.http.entity.LoginEntity;
import com.meldatec.baselibrary.util.MyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录请求处理
 */
public class LoginRequest implements IHttpResult {
    private final static String TAG = "dyna_LoginRequest";
    private Handler mhandler;

    public LoginRequest(Handler handler) {
        if (handler != null) {
            this.mhandler = handler;
        }
    }

    /**
     * Sends the result to the caller's handler, if any. `what` is LOGIN_SUCCESS (obj is a
     * LoginEntity) or LOGIN_FAIL on any failure (obj is a message String).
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
        // A null entity yields no message, so a caller waiting for LOGIN_SUCCESS or LOGIN_FAIL
        // hears nothing.
        if (entity != null) {
            if (entity.getErrorCode() == 0) {
                try {
                    JSONObject requestJson = new JSONObject(entity.getResultStr());
                    String status = requestJson.optString("code", "");
                    String msg = requestJson.optString("msg", "");
                    if (status.equals("200")) {
                        // Throws when "data" is missing or is not an object. That reaches the
                        // catch and reports LOGIN_FAIL, not an entity with empty fields.
                        JSONObject dataJson = requestJson.getJSONObject("data");
                        String user_id = dataJson.optString("user_id", "");
                        String token = dataJson.optString("token", "");
                        String user_birthday = dataJson.optString("user_birthday", "");
                        String channelUid = dataJson.optString("channel_uid", "");
                        // optInt also converts numeric strings, so both "1" and 1 mark the user as
                        // certified. A missing key, a non-number or any other value counts as not
                        // certified.
                        int user_certification = dataJson.optInt("user_certification", 0);

                        LoginEntity loginEntity = new LoginEntity();
                        loginEntity.setCode(status);
                        loginEntity.setUserBirthday(user_birthday);
                        loginEntity.setChannelUid(channelUid);
                        loginEntity.setUserCertification(user_certification == 1);
                        loginEntity.setErrorMsg(msg);
                        loginEntity.setToken(token);
                        loginEntity.setUserId(user_id);
                        returnResult(HttpContants.LOGIN_SUCCESS, loginEntity);
                    } else {
                        returnResult(HttpContants.LOGIN_FAIL, msg);
                    }
                } catch (JSONException e) {
                    MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
                    returnResult(HttpContants.LOGIN_FAIL, "数据解析错误");
                }
            } else {
                returnResult(HttpContants.LOGIN_FAIL, "数据请求异常");
            }
        }
    }

    /**
     * 发起POST请求
     *
     * @param requestDataMap 请求参数
     */
    public void post(Map<String, String> requestDataMap) {
        // requestDataMap is handed over as given. This class adds no fields, so the caller must
        // put every login parameter in it.
        MCSdkRequest request = new MCSdkRequest(this);
        request.post("sdk/user_login", requestDataMap);
    }
}
