/*
 * Requests one page of messages for the current user and game, sending the page number as p and a
 * fixed page size of 20 as row. setPage chooses the page before post is called. post then signs
 * the four values with SignUtils and posts the signed string through HttpRequestTask with the
 * caller's Handler.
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
 * 分 页 获 取 消 息，每页20条
 */
public class MsgTzProcess {
    /**
     * Kept as a string and sent unchanged: with no setPage call the request asks for p=1, and
     * after setPage("3") it asks for p=3.
     */
    private String page = "1";

    public void post(Handler handler) {
        String postSign = "";

        if (handler == null) {
            LogUtil.e("MsgTZProcess", "fun#post handler is null");
            return;
        }

        // params
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", AccountManager.getInstance().getUserId());
        params.put("game_id", GameManager.getInstance().getGameId());
        params.put("p", page);
        params.put("row", "20");

        // sign key
        postSign = SignUtils.sign(params);

        // An empty signed string ends the call with only a log line.
        if (TextUtils.isEmpty(postSign)) {
            LogUtil.e("MsgTZProcess", "fun#post param is null");
            return;
        }

        // http post
        RequestParams requestParams = new RequestParams();

        // Logs the whole map with its values: user id, game id, page and row.
        LogUtil.d("MsgTZProcess", "fun#post postSign:" + params.toString());

        try {
            requestParams.setBodyEntity(new StringEntity(postSign));
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("MsgTZProcess", "fun#post UnsupportedEncodingException:" + e);
            // Nulling the params makes the check below log the failure instead of posting.
            requestParams = null;
        }

        if (requestParams != null) {
            new HttpRequestTask(handler).post(ApiUrls.getInstance().getMsgTzUrl(), requestParams);
        } else {
            LogUtil.e("MsgTZProcess", "fun#post RequestParams is null");
        }
    }

    /**
     * The value is not checked, so a null page goes into the map as null.
     */
    public void setPage(String page) {
        this.page = page;
    }
}
