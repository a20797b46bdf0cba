/*
 * Sends one POST through a Volley queue shared by every task and turns the reply into a callback.
 * A reply that parses as JSON with code 200 goes to onSuccess; any other code, unparsable text or
 * a network error goes to onFailure. By default both post to the handler given at construction,
 * and subclasses override them to change the message or to store data instead.
 */
package com.weldatra.http;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.http.RequestParams;
import com.weldatra.open.MCApiFactory;

import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a signed body and hands the server's answer to the handler: what 1 with the answer's JSON
 * when its code is 200, what 2 with its message otherwise.
 */
public class HttpRequestTask {

    /**
     * Created on the first post from the application context of MCApi's Activity and reused after;
     * MCApi must already hold an Activity at that point.
     */
    private static RequestQueue queue;
    /**
     * May be null, as GetAgeResultHttp passes; send then drops the message.
     */
    protected final Handler handler;

    public HttpRequestTask(Handler handler) {
        this.handler = handler;
    }

    public void post(String url, final RequestParams params) {
        if (queue == null) {
            queue = Volley.newRequestQueue(MCApiFactory.getMCApi().getContext().getApplicationContext());
        }
        queue.add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject answer = new JSONObject(response);
                    // optInt reads a missing or non-numeric code as 0, so such replies fail and
                    // pass on their msg, or "" when it is absent.
                    if (answer.optInt("code") == 200) {
                        onSuccess(answer);
                    } else {
                        onFailure(answer.optString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object fails with a parse-error message.
                    onFailure("数据解析错误");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, a timeout or an HTTP error status included, fails with a
                // network-error message.
                onFailure("网络异常");
            }
        }) {
            @Override
            public byte[] getBody() {
                try {
                    // The body is the RequestParams entity's bytes; if reading them throws, an
                    // empty body is sent instead of dropping the request.
                    return EntityUtils.toByteArray(params.getBodyEntity());
                } catch (Exception e) {
                    return new byte[0];
                }
            }
        });
    }

    protected void onSuccess(JSONObject answer) {
        send(1, answer);
    }

    protected void onFailure(String message) {
        send(2, message);
    }

    /**
     * Volley calls its listeners on the main thread, so the message is sent from there.
     */
    protected void send(int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
