/*
 * Checks a RoleInfo, uploads it with UploadRoleProcess and reports the outcome to the
 * UploadRoleCallBack as a string code. upload validates the fields first, then the login state,
 * and only then starts the task, which answers through a main-looper handler. The callback gets
 * "-1" for invalid input and "0" when not logged in or when the upload fails (message 103). It
 * gets "1" on success (message 102).
 */
package com.weldatra.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.weldatra.process.UploadRoleProcess;
import com.weldatra.open.RoleInfo;
import com.weldatra.open.UploadRoleCallBack;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.paysdk.utils.ToastUtils;

public class RoleUploader {

    RoleInfo roleInfo = null;
    UploadRoleCallBack callback = null;

    public RoleUploader(RoleInfo roleInfo, UploadRoleCallBack callback) {
        this.roleInfo = roleInfo;
        this.callback = callback;
    }

    /**
     * Fields are checked in a fixed order, stopping at the first empty one, so each call logs and
     * shows one error. For example, with RoleId and RoleName both empty, only RoleId is reported.
     * Each failure calls the callback, which must be non-null here.
     */
    private boolean validateRoleInfo() {
        boolean result = false;
        // A null roleInfo is logged but gets no toast.
        if (roleInfo == null) {
            LogUtil.error("UploadRole", "roleinfo is null !");
            callback.onUploadComplete("-1");
        } else if (TextUtils.isEmpty(roleInfo.getRoleCombat())) {
            LogUtil.error("UploadRole", "上传角色失败！传入的RoleCombat【战力值】为 null ！请传入非空参数再试");
            ToastUtils.show("上传角色失败！RoleCombat【战力值】为 Null !");
            callback.onUploadComplete("-1");
        } else if (TextUtils.isEmpty(roleInfo.getRoleId())) {
            LogUtil.error("UploadRole", "上传角色失败！传入的RoleId【角色ID】为 null ！请传入非空参数再试");
            ToastUtils.show("上传角色失败！RoleId【角色ID】为 Null !");
            callback.onUploadComplete("-1");
        } else if (TextUtils.isEmpty(roleInfo.getRoleLevel())) {
            LogUtil.error("UploadRole", "上传角色失败！传入的RoleLevel【角色等级】为 null ！请传入非空参数再试");
            ToastUtils.show("上传角色失败！RoleLevel【角色等级】为 Null !");
            callback.onUploadComplete("-1");
        } else if (TextUtils.isEmpty(roleInfo.getRoleName())) {
            LogUtil.error("UploadRole", "上传角色失败！传入的RoleName【角色名】为 null ！请传入非空参数再试");
            ToastUtils.show("上传角色失败！RoleName【角色名】为 Null !");
            callback.onUploadComplete("-1");
        } else if (TextUtils.isEmpty(roleInfo.getServerId())) {
            LogUtil.error("UploadRole", "上传角色失败！传入的ServerId【区服ID】为 null ！请传入非空参数再试");
            ToastUtils.show("上传角色失败！ServerId【区服ID】为 Null !");
            callback.onUploadComplete("-1");
        } else if (TextUtils.isEmpty(roleInfo.getServerName())) {
            LogUtil.error("UploadRole", "上传角色失败！传入的ServerName【区服名】为 null ！请传入非空参数再试");
            ToastUtils.show("上传角色失败！ServerName【区服名】为 Null !");
            callback.onUploadComplete("-1");
        } else {
            result = true;
        }

        return result;
    }

    public UploadRoleCallBack getCallback() {
        return callback;
    }

    public void upload() {
        if (!validateRoleInfo())
            return;
        // Unlike the handler, this path calls the callback without a null check.
        if (!LoginState.getInstance().isLoggedIn()) {
            LogUtil.warn("UploadRole", "用户未登录");
            getCallback().onUploadComplete("0");
            return;
        }
        UploadRoleProcess task = new UploadRoleProcess();
        task.setRoleInfo(roleInfo);
        task.execute(handler);
    }
    /**
     * Bound to the main looper, so results reach the callback on the UI thread whatever thread
     * called upload.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code from the task is ignored and the callback is not called.
            switch (msg.what) {
                case 103://失败
                    if (getCallback() != null) {
                        getCallback().onUploadComplete("0");
                    }
                    break;
                case 102://成功
                    if (getCallback() != null) {
                        getCallback().onUploadComplete("1");
                    }
                    break;
            }
        }
    };
}
