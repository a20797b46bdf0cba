/*
 * Sends a signed notice request: the current user and game ids go into a map, SignUtils turns the
 * map into one string, and that string is posted as the request body to the notice URL through
 * HttpRequestTask, which reports back through the caller's Handler. Each failure is only logged,
 * and then no request is sent.
 */
package com.weldatra.process;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.http.HttpRequestTask;
import com.weldatra.session.AccountManager;
import com.weldatra.session.GameManager;
import com.weldatra.sign.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class NoticeProcess {
    /**
     * The context is not kept.
     */
    public NoticeProcess(Context context) {
    }

    public void post(Handler handler) {
        if (handler == null){
            LogUtil.error("NoticeProcess" , "fun#post handler is null");
            return;
        }
        Map<String, String> postSign = new HashMap<>();
        postSign.put("user_id" , AccountManager.getInstance().getUserId());
        postSign.put("game_id" , GameManager.getInstance().getGameId());
        String sign = SignUtils.sign(postSign);
        // A null or empty signature stops the post here.
        if (TextUtils.isEmpty(sign)){
            LogUtil.error("NoticeProcess" , "fun#post param is null");
            return;
        }
        RequestParams params = new RequestParams();
        LogUtil.info("NoticeProcess" , "fun#post postSign:" + postSign.toString());
        try {
            params.setBodyEntity(new StringEntity(sign));
        } catch (UnsupportedEncodingException e) {
            LogUtil.error("NoticeProcess" ,"fun#post UnsupportedEncodingException:" + e);
            // Nulling params routes this failure to the logged branch below instead of posting an
            // empty body.
            params = null;
        }
        if (params != null) {
            // A new task is built for each call, bound to the given handler.
            HttpRequestTask task = new HttpRequestTask(handler);
            task.post(ApiUrls.getInstance().getNoticeUrl(), params);
        } else {
            LogUtil.error("NoticeProcess" ,"fun#post RequestParams is null");
        }

    }
}
