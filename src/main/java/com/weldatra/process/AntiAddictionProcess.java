/*
 * Builds a signed request that asks the server for an anti-addiction talking code for the current
 * user and game, and hands it to HttpRequestTask with the caller's Handler. Session values are
 * copied into fields when the object is constructed, and setTalkingCode may change one flag. post
 * then signs the parameter map with SignUtils and sends the signed string as the body.
 */
package com.weldatra.process;

import android.os.Handler;
import android.text.TextUtils;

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

/**
 * 防 沉 迷 获取口令
 */
public class AntiAddictionProcess {
    /**
     * These initializers run once, at construction, so an instance keeps the user, token and game
     * that were current then; a new instance is needed to pick up a later login or game switch.
     */
    private String userId = AccountManager.getInstance().getUserId();
    private String account = AccountManager.getInstance().getAccountToken();
    private String gameId = GameManager.getInstance().getGameId();
    private String promoteId = GameManager.getInstance().getPromoteId();
    private String sdkVersion = "0";
    /**
     * Stays 0 unless setTalkingCode is called, so post sends get_talking_code as "0"; after
     * setTalkingCode(1) it sends "1".
     */
    private int talkingCode;

    public void setTalkingCode(int talkingCode) {
        this.talkingCode = talkingCode;
    }

    public void post(Handler handler) {
        String postSign = "";

        if (handler == null) {
            LogUtil.e("AntiAddictionProgress", "fun#post handler is null");
            return;
        }

        // params
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("account", account);
        params.put("game_id", gameId);
        params.put("promote_id", promoteId);
        params.put("sdk_version", sdkVersion);
        params.put("get_talking_code", talkingCode + "");

        // sign key
        postSign = SignUtils.sign(params);

        // An empty signed string ends the call before anything is sent, so this call never reaches
        // HttpRequestTask or the handler.
        if (TextUtils.isEmpty(postSign)) {
            LogUtil.e("AntiAddictionProgress", "fun#post param is null");
            return;
        }

        // http post
        RequestParams requestParams = new RequestParams();

        // Only the key set is logged, so the account token never reaches the log.
        LogUtil.d("AntiAddictionProgress", "fun#post postSign:" + params.keySet().toString());

        try {
            requestParams.setBodyEntity(new StringEntity(postSign));
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("AntiAddictionProgress", "fun#post UnsupportedEncodingException:" + e);
            // Nulling the params sends an encoding failure to the error branch below instead of
            // posting a request without a body.
            requestParams = null;
        }

        if (requestParams != null) {
            new HttpRequestTask(handler).post(ApiUrls.getInstance().getAntiAddictionUrl(), requestParams);
        } else {
            LogUtil.e("AntiAddictionProgress", "fun#post RequestParams is null");
        }
    }
}
