/*
 * Sends a signed share request carrying the current user and game ids. The signed string is posted
 * as the body to the share URL through HttpRequestTask, whose reply goes to the caller's handler.
 * An empty signature or a failed body entity is logged, and no request is made.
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
 * 分享
 */
public class ShareProcess {
    /**
     * Sends the current user and game ids as a signed share request. Unlike the sign-in classes,
     * the handler is not checked for null here and is passed straight to HttpRequestTask.
     */
    public void post(Handler handler) {
        Map<String, String> postSign = new HashMap<String, String>();
        postSign.put("user_id", AccountManager.getInstance().getUserId());
        postSign.put("game_id", GameManager.getInstance().getGameId());

        // An empty or null signed string stops the call here, before any request object is built.
        String param = SignUtils.sign(postSign);
        if (TextUtils.isEmpty(param)) {
            LogUtil.error("ShareProcess", "fun#post param is null");
        } else {
            RequestParams params = new RequestParams();
            LogUtil.info("ShareProcess", "fun#post postSign:" + postSign.toString());
            try {
                params.setBodyEntity(new StringEntity(param));
            } catch (UnsupportedEncodingException e) {
                LogUtil.error("ShareProcess", "fun#post UnsupportedEncodingException:" + e);
                // Nulling params routes the encoding failure into the null check below, so it is
                // logged a second time and no request is sent.
                params = null;
            }

            if (params == null) {
                LogUtil.error("ShareProcess", "fun#post RequestParams is null");
            } else {
                HttpRequestTask http = new HttpRequestTask(handler);
                http.post(ApiUrls.getInstance().getShareUrl(), params);
            }
        }
    }
}
