/*
 * Builds a signed helper-list request from the current user and game ids and posts it to the
 * helper-list URL, handing the caller's Handler to HttpRequestTask. Each failure path logs and
 * returns without sending anything.
 */
package com.weldatra.process;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.sign.SignUtils;
import com.weldatra.http.HttpRequestTask;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.session.AccountManager;
import com.weldatra.session.GameManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class HelperListProcess {
    public void postHelperList(Handler handler){
        // The Handler is passed to HttpRequestTask, so without one no request is built or sent.
        if (null == handler){
            LogUtil.e("HelperListProcess", "fun#post handler is null");
            return;
        }
        Map<String, String> signMap = new HashMap<>();

        signMap.put("user_id", AccountManager.getInstance().getUserId());
        signMap.put("game_id", GameManager.getInstance().getGameId());

        // The signed string becomes the entire request body, so an empty result stops here.
        String postSign = SignUtils.sign(signMap);
        if (TextUtils.isEmpty(postSign)){
            LogUtil.e("HelperListProcess", "fun#post param is null");
            return;
        }

        RequestParams params = new RequestParams();
        LogUtil.d("HelperListProcess", "fun#post postSign:" + signMap.toString());
        try {
            params.setBodyEntity(new StringEntity(postSign));
        } catch (UnsupportedEncodingException e) {
            // Nulling params lets the single check below skip the post.
            params = null;
            LogUtil.e("HelperListProcess", "fun#post UnsupportedEncodingException:" + e);
        }
        if (params != null){
            new HttpRequestTask(handler).post(ApiUrls.getInstance().getHelperListUrl(),params);
        } else {
            LogUtil.e("HelperListProcess", "fun#post RequestParams is null");
        }
    }
}
