/*
 * Sends the current role to the server. execute reads the user id from AccountManager, the game id
 * from GameManager and the server, role and combat fields from the RoleInfo set by setRoleInfo,
 * then signs them and posts them to the role upload URL. The answer JSON comes back as code 102,
 * and a failure message, or a body that cannot be built, as code 103. setRoleInfo must be called
 * first because execute reads roleInfo without a null check.
 */
package com.weldatra.process;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.config.ApiUrls;
import com.weldatra.http.HttpRequestTask;
import com.weldatra.open.RoleInfo;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.session.AccountManager;
import com.weldatra.session.GameManager;
import com.weldatra.sign.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Uploads the player's role: what 102 uploaded, what 103 refused.
 */
public class UploadRoleProcess {
    private RoleInfo roleInfo;

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public void execute(Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", AccountManager.getInstance().getUserId());
        params.put("game_id", GameManager.getInstance().getGameId());
        params.put("server_id", roleInfo.getServerId());
        params.put("server_name", roleInfo.getServerName());
        params.put("role_id", roleInfo.getRoleId());
        params.put("role_name", roleInfo.getRoleName());
        params.put("role_level", roleInfo.getRoleLevel());
        // The role's combat value goes out under the key combat_number.
        params.put("combat_number", roleInfo.getRoleCombat());
        RequestParams requestParams = new RequestParams();
        try {
            requestParams.setBodyEntity(new StringEntity(SignUtils.sign(params)));
        } catch (Exception e) {
            LogUtil.e("UploadRoleProcess", "fun#post UnsupportedEncodingException:" + e);
            // This uses the same code 103 as a server refusal, so the caller handles both alike.
            handler.obtainMessage(103, "参数错误").sendToTarget();
            return;
        }
        new HttpRequestTask(handler) {
            @Override
            protected void onSuccess(JSONObject answer) {
                send(102, answer);
            }

            // The failure path is overridden so a refusal reaches the caller as 103 with its
            // message.
            @Override
            protected void onFailure(String message) {
                send(103, message);
            }
        }.post(ApiUrls.getInstance().getUploadRoleUrl(), requestParams);
    }
}
