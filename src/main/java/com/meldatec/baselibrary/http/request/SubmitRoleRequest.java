/*
 * Uploads a game role record to "sdk/user_role_record" and tells a Handler whether the server
 * accepted it. post forwards the caller's map unchanged, with this object as MCSdkRequest's
 * IHttpResult. noticeResult checks only the reply's code and sends one Message through
 * returnResult. Apart from "code" and "msg", nothing in the reply body is read.
 */
package com.meldatec.baselibrary.http.request;

import android.os.Handler;
import android.os.Message;

import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.http.IHttpResult;
import com.meldatec.baselibrary.http.MCSdkRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.util.MyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  上传游戏角色至聚合sdk服务器请求处理
 */
public class SubmitRoleRequest implements IHttpResult {
    private final static String TAG = "dyna_SubmitRoleRequest";
    /**
     * Null when no handler was given, and then every outcome is silently dropped.
     */
    private Handler mhandler;

    public SubmitRoleRequest(Handler handler) {
        if (handler != null) {
            this.mhandler = handler;
        }
    }

    /**
     * Wraps what and obj in a new Message and sends it to mhandler. It does nothing when no
     * handler was supplied.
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
        // A null entity produces no message.
        if (entity != null) {
            if (entity.getErrorCode() == 0) {
                try {
                    JSONObject requestJson = new JSONObject(entity.getResultStr());
                    String status = requestJson.optString("code", "");
                    String msg = requestJson.optString("msg", "");
                    // The "data" field is never read, so a 200 reply counts as success whatever
                    // else it holds.
                    if (status.equals("200")) {
                        // `what` is UP_ROLE_SUCCESS or, on any failure, UP_ROLE_FAIL. obj is
                        // always a String here.
                        returnResult(HttpContants.UP_ROLE_SUCCESS, "上传角色成功");
                    } else {
                        returnResult(HttpContants.UP_ROLE_FAIL, msg);
                    }
                } catch (JSONException e) {
                    MyLog.e(TAG, "init result json analysis error!" + e.getMessage());
                    returnResult(HttpContants.UP_ROLE_FAIL, "数据解析错误");
                }
            } else {
                returnResult(HttpContants.UP_ROLE_FAIL, "数据请求异常");
            }
        }
    }

    /**
     * 发起请求
     *
     * @param dataMap 请求参数
     */
    public void post(Map<String, String> dataMap) {
        MCSdkRequest request = new MCSdkRequest(this);
        request.post("sdk/user_role_record", dataMap);
    }
}
