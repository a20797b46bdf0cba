/*
 * Posts the current user and game ids, signed, as the body of a request to the sign-in URL, with
 * HttpRequestTask delivering the reply to the caller's handler. The steps run in a fixed order:
 * handler check, signing, body creation, then send. A failure at any step is logged and ends the
 * call without a request.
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
 * 签到
 */
public class SignInProcess {
    public void post(Handler handler) {
        if (handler == null) {
            LogUtil.error("SignInProcess", "fun#post handler is null");
        } else {
            Map<String, String> postSign = new HashMap<String, String>();
            postSign.put("user_id", AccountManager.getInstance().getUserId());
            postSign.put("game_id", GameManager.getInstance().getGameId());

            String param = SignUtils.sign(postSign);
            // TextUtils.isEmpty treats both null and empty as failure, so either result from
            // signing stops the request.
            if (TextUtils.isEmpty(param)) {
                LogUtil.error("SignInProcess", "fun#post param is null");
            } else {
                RequestParams params = new RequestParams();
                LogUtil.info("SignInProcess", "fun#post postSign:" + postSign.toString());
                try {
                    params.setBodyEntity(new StringEntity(param));
                } catch (UnsupportedEncodingException e) {
                    LogUtil.error("SignInProcess", "fun#post UnsupportedEncodingException:" + e);
                    params = null;
                }

                // Params is null only when the body entity could not be created above.
                if (params == null) {
                    LogUtil.error("SignInProcess", "fun#post RequestParams is null");
                } else {
                    HttpRequestTask http = new HttpRequestTask(handler);
                    http.post(ApiUrls.getInstance().getSignInUrl(), params);
                }
            }
        }
    }
}
