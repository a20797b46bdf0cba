/*
 * Reports a game role to the server: submitRole builds a parameter map from the role info and the
 * stored channel user id, posts it, and the request's reply is turned into RESULT_SUCCESS or
 * RESULT_FAIL for the role listener.
 */
package com.meldatec.baselibrary.interfaceevent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.SDKContants;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.event.ISdkRoleListener;
import com.meldatec.baselibrary.http.request.SubmitRoleRequest;

import java.util.HashMap;
import java.util.Map;

public class SubmitRoleEvent {
    private RolesInfo rolesInfo;
    private ISdkRoleListener sdkRoleListener;

    private SubmitRoleEvent() {
    }

    private static class SingletonHolder {
        private static final SubmitRoleEvent instance = new SubmitRoleEvent();
    }

    public static SubmitRoleEvent getInstance() {
        return SingletonHolder.instance;
    }

    //上报回调
    public void returnRoleResult(int result) {
        if (sdkRoleListener != null) {
            sdkRoleListener.submitResult(result);
        }
    }

    /**
     * 当前线程的Looper
     */
    Handler roleHandle = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // UP_ROLE_SUCCESS means success and UP_ROLE_FAIL failure; other codes give no
                // callback.
                case HttpContants.UP_ROLE_SUCCESS:
                    getInstance().returnRoleResult(SDKContants.RESULT_SUCCESS);
                    break;
                case HttpContants.UP_ROLE_FAIL:
                    getInstance().returnRoleResult(SDKContants.RESULT_FAIL);
                    break;
            }
        }
    };

    public void setSdkRoleListener(ISdkRoleListener sdkRoleListener) {
        this.sdkRoleListener = sdkRoleListener;
    }

    public void submitRole(RolesInfo rolesInfo) {
        Map<String, String> rolesMap = new HashMap<>();
        // Taken from LoginContants, which UserLoginEvent fills only when the login response has a
        // non-empty channel uid.
        rolesMap.put("channel_uid", LoginContants.getInstance().getChannelUserId());
        rolesMap.put("server_id", rolesInfo.getZoneId());
        rolesMap.put("server_name", rolesInfo.getZoneName());
        rolesMap.put("role_id", rolesInfo.getRoleId());
        rolesMap.put("role_name", rolesInfo.getRoleName());
        rolesMap.put("level", rolesInfo.getLeval());
        // Each call builds a fresh map and request, so overlapping submissions each answer
        // separately through the same handler and listener.
        new SubmitRoleRequest(roleHandle).post(rolesMap);
    }


}
