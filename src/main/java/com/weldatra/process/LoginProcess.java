/*
 * Logs an account in by password. execute gathers the account, password, game id and promote id,
 * signs them with SignUtils into the request body and posts it to the login URL through
 * HttpRequestTask. On success the answer's data object becomes a LoginResult sent as what 1, and a
 * body that cannot be built sends what 2 with a fixed text. setAccount and setPassword must be
 * called before execute.
 */
package com.weldatra.process;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.entity.LoginResult;
import com.weldatra.http.HttpRequestTask;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.session.GameManager;
import com.weldatra.sign.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Logs an account in with its password: what 1 with a LoginResult, what 2 with the server's message.
 */
public class LoginProcess {
    private final Context context;
    private String account;
    private String password;

    public LoginProcess(Context context) {
        this.context = context;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void execute(Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        params.put("password", password);
        params.put("game_id", GameManager.getInstance().getGameId());
        params.put("promote_id", GameManager.getInstance().getPromoteId());
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(SignUtils.sign(params)));
        } catch (Exception e) {
            LogUtil.e("LoginProcess", "fun#post UnsupportedEncodingException:" + e);
            // The failure goes to the handler, so the caller hears it the same way as a reply; the
            // return skips the request.
            handler.obtainMessage(2, "参数错误").sendToTarget();
            return;
        }
        new HttpRequestTask(handler) {
            @Override
            protected void onSuccess(JSONObject answer) {
                JSONObject data = answer.optJSONObject("data");
                LoginResult result = new LoginResult();
                result.setAccount(data.optString("account"));
                result.setNickname(data.optString("nickname"));
                result.setToken(data.optString("token"));
                result.setUserId(data.optString("user_id"));
                result.setSmallId(data.optString("small_id"));
                // real_name_status defaults to "0" when it is absent, and optString gives "" for
                // the other missing fields.
                result.setRealNameStatus(data.optString("real_name_status", "0"));
                result.setBirthday(data.optString("birthday"));
                // The filled LoginResult reaches the caller as code 1.
                send(1, result);
            }
        }.post(ApiUrls.getInstance().getLoginUrl(), requestParams);
    }
}
