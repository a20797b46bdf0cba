/*
 * Sends a signed request to the points URL with the current user id, the game id and a num set by
 * the caller. post reads the session ids at call time and signs the map with SignUtils. It stops
 * if the result is empty; otherwise it posts the signed string through HttpRequestTask with the
 * given Handler.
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

public class PointsProcess {
    /**
     * Held as a string and sent unchanged; no parsing or range check happens in this class.
     */
    private String num;

    public void post(Handler handler) {
        String postSign = "";

        if (handler == null) {
            LogUtil.e("JfPtbProcess", "fun#post handler is null");
            return;
        }

        // params
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", AccountManager.getInstance().getUserId());
        params.put("game_id", GameManager.getInstance().getGameId());
        // A num that was never set is put into the map as null; SignUtils leaves it out of the
        // body, and the server refuses the exchange.
        params.put("num", num);

        postSign = SignUtils.sign(params);

        // An empty signed string ends the call with only a log line.
        if (TextUtils.isEmpty(postSign)) {
            LogUtil.e("JfPtbProcess", "fun#post param is null");
            return;
        }

        // post
        RequestParams requestParams = new RequestParams();

        // Logs the full map with its values, so num and both ids appear in the debug log.
        LogUtil.d("JfPtbProcess", "fun#post postSign:" + params.toString());

        try {
            requestParams.setBodyEntity(new StringEntity(postSign));
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("JfPtbProcess", "fun#post UnsupportedEncodingException:" + e);
            // Nulling the params makes the check below log the failure instead of posting.
            requestParams = null;
        }

        // Http task
        if (requestParams != null) {
            new HttpRequestTask(handler).post(ApiUrls.getInstance().getPointsUrl(), requestParams);
        } else {
            LogUtil.e("JfPtbProcess", "fun#post RequestParams is null");
        }
    }


    public void setNum(String num) {
        this.num = num;
    }
}
