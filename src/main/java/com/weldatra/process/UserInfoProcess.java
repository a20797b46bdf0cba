/*
 * Posts a signed request for the current user's info to the user-info URL through HttpRequestTask,
 * using the user id, account token and game id. buildParams assembles and signs the map. post
 * wraps the result as the body and hands it off with the caller's Handler.
 */
package com.weldatra.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.http.HttpRequestTask;
import com.weldatra.session.AccountManager;
import com.weldatra.session.GameManager;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.sign.SignUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class UserInfoProcess {

    /**
     * Reads all three values from the session singletons on every call and returns SignUtils'
     * signed string unchanged, with no check for an empty result.
     */
    private String buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", AccountManager.getInstance().getUserId());
        params.put("account", AccountManager.getInstance().getAccountToken());
        params.put("game_id", GameManager.getInstance().getGameId());
        LogUtil.d("UserInfoProcess", "fun#ptb_pay params:" + params.keySet().toString());
        return SignUtils.sign(params);
    }

    public void post(Handler handler) {
        RequestParams requestParams = new RequestParams();

        try {
            // The body is built before the handler is checked, so buildParams runs and logs even
            // when handler is null.
            requestParams.setBodyEntity(new StringEntity(buildParams()));
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("UserInfoProcess", "fun#ptb_pay UnsupportedEncodingException:" + e);
            requestParams = null;
        }

        // Only the handler is tested here; unlike the sibling classes, this class does no separate
        // check on the signed string.
        if(handler != null){
            new HttpRequestTask(handler).post(ApiUrls.getInstance().getUserInfoUrl(), requestParams);
            // Logs the URL after the request has been handed off.
            LogUtil.d("UserInfoProcess", ApiUrls.getInstance().getUserInfoUrl());
        } else {
            LogUtil.e("UserInfoProcess", "fun#post handler is null or url is null");
        }
    }

}
