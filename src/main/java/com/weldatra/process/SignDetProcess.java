/*
 * Posts the current user and game ids, signed, as the body of a request to the sign-detection URL.
 * HttpRequestTask sends it and reports back on the given handler. A null handler, an empty
 * signature or a failed body entity each end the call with a logged error and no request.
 */
package com.weldatra.process;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.sign.SignUtils;
import com.weldatra.http.HttpRequestTask;
import com.weldatra.session.AccountManager;
import com.weldatra.session.GameManager;
import com.weldatra.paysdk.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 * 是否签到
 */
public class SignDetProcess {
    public void post(Handler handler) {
        // The handler is checked first, so with no handler nothing is signed or logged beyond this
        // error.
        if (handler == null) {
            LogUtil.error("SignDetProcess", "fun#post handler is null");
        } else {
            Map<String, String> postSign = new HashMap<String, String>();
            postSign.put("user_id", AccountManager.getInstance().getUserId());
            postSign.put("game_id", GameManager.getInstance().getGameId());

            // The ids come from the session singletons at call time, so the request reflects
            // whichever account is current when post runs.
            String param = SignUtils.sign(postSign);
            if (TextUtils.isEmpty(param)) {
                LogUtil.error("SignDetProcess", "fun#post param is null");
            } else {
                RequestParams params = new RequestParams();
                LogUtil.info("SignDetProcess", "fun#post postSign:" + postSign.toString());
                try {
                    params.setBodyEntity(new StringEntity(param));
                } catch (UnsupportedEncodingException e) {
                    LogUtil.error("SignDetProcess", "fun#post UnsupportedEncodingException:" + e);
                    params = null;
                }

                if (params == null) {
                    LogUtil.error("SignDetProcess", "fun#post RequestParams is null");
                } else {
                    HttpRequestTask http = new HttpRequestTask(handler);
                    http.post(ApiUrls.getInstance().getSignDetUrl(), params);
                }
            }
        }
    }
}
