package com.weldatra.http;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.session.CodeMessage;

import org.json.JSONObject;

/**
 * Asks whether paying needs real name: what 340 with a CodeMessage (code 1 when it does), what 341 with
 * the server's message.
 */
public class RealNameHttpTask extends HttpRequestTask {

    public RealNameHttpTask(Handler handler) {
        super(handler);
    }

    /**
     * The context is not used. This only forwards to post(url, params).
     */
    public void post(String url, RequestParams params, Context context) {
        post(url, params);
    }

    @Override
    protected void onSuccess(JSONObject answer) {
        CodeMessage codeMessage = new CodeMessage();
        // If need_real_name is missing, the code is 0.
        codeMessage.setCode(answer.optJSONObject("data").optInt("need_real_name"));
        codeMessage.setMessage(answer.optString("msg"));
        send(340, codeMessage);
    }

    @Override
    protected void onFailure(String message) {
        // Network failures and server refusals both arrive here as 341.
        send(341, message);
    }
}
