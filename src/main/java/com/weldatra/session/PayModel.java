/*
 * Starts an in-app payment for the logged-in user. startPay checks login, then validates the order
 * fields; only a valid order is stored. It then shows a loading dialog and, one second later on
 * the main thread, sends a real-name status request whose reply arrives at the handler. The
 * handler closes the dialog, then opens either a real-name selection dialog or the payment
 * activity. Context, callback, order and dialog live on one shared instance, so the handler sees
 * whatever the latest startPay stored.
 */
package com.weldatra.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.paysdk.dialog.AppLoadingDialog;
import com.weldatra.paysdk.dialog.realname.RealNameSelectDialog;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.paysdk.utils.ResourceUtil;
import com.weldatra.paysdk.utils.StringUtil;
import com.weldatra.paysdk.utils.ToastUtils;
import com.weldatra.process.RealNameStatusProcess;

public class PayModel {
  
    /**
     * Created on the first getInstance call and then reused, so all callers share the fields
     * below.
     */
    private static PayModel instance;
    private Context context;
    private OrderInfo orderInfo = null;
    private PayCallback callback;
    private AppLoadingDialog loadingDialog;
  
    private PayModel() {
    }

    public static PayModel getInstance() {
        if (instance == null) {
            instance = new PayModel();
        }
        return instance;
    }


    /**
     * 开启loading
     */
    private void showLoading(Context context) {
        // The context is cast to Activity to reach its fragment manager, so startPay needs an
        // Activity context. The dialog is kept so the handler can dismiss it later.
        loadingDialog = new AppLoadingDialog.Builder().create(context, ((Activity) context).getFragmentManager());
    }

    /**
     * Fields are checked in a fixed order, and the first empty one stops the check.
     * TextUtils.isEmpty treats null and "" alike, so a role id of "" fails just as null does.
     * Every failure reports "-1" through the stored callback, so callback must already be set. A
     * null info logs and reports but shows no toast. The method returns true only when all nine
     * fields are non-empty.
     */
    private boolean checkOrderInfo(OrderInfo info) {
        if (info == null) {
            LogUtil.error("MCPayModel", "发起支付失败！orderInfo is null !");
            callback.callback("-1");
            return false;
        } else {
            if (TextUtils.isEmpty(info.getRoleId())) {
                callback.callback("-1");
                LogUtil.error("MCPayModel", "发起支付失败！传入的RoleId【角色ID】为 null ！请传入非空参数再试");
                ToastUtils.show("发起支付失败！传入的RoleId【角色ID】为 null ！");
                return false;
            } else if (TextUtils.isEmpty(info.getRoleName())){
                LogUtil.error("MCPayModel", "发起支付失败！传入的RoleName【角色名】为 null ！请传入非空参数再试");
                ToastUtils.show("发起支付失败！传入的RoleName【角色名】为 null ！");
                callback.callback("-1");
                return false;
            } else if (TextUtils.isEmpty(info.getRoleLevel())){
                LogUtil.error("MCPayModel", "发起支付失败！传入的RoleLevel【角色等级】为 null ！请传入非空参数再试");
                ToastUtils.show("发起支付失败！传入的RoleLevel【角色等级】为 null ！");
                callback.callback("-1");
                return false;
            } else if (TextUtils.isEmpty(info.getGameServerId())){
                LogUtil.error("MCPayModel", "发起支付失败！传入的GameServerId【区服ID】为 null ！请传入非空参数再试");
                ToastUtils.show("发起支付失败！传入的GameServerId【区服ID】为 null ！");
                callback.callback("-1");
                return false;
            } else if (TextUtils.isEmpty(info.getServerName())){
                LogUtil.error("MCPayModel", "发起支付失败！传入的ServerName【区服名】为 null ！请传入非空参数再试");
                ToastUtils.show("发起支付失败！传入的ServerName【区服名】为 null ！");
                callback.callback("-1");
                return false;
            } else if (TextUtils.isEmpty(info.getProductName())){
                LogUtil.error("MCPayModel", "发起支付失败！传入的ProductName【道具名】为 null ！请传入非空参数再试");
                ToastUtils.show("发起支付失败！传入的ProductName【道具名】为 null ！");
                callback.callback("-1");
                return false;
            } else if (TextUtils.isEmpty(info.getProductDesc())){
                LogUtil.error("MCPayModel", "发起支付失败！传入的ProductDesc【道具描述】为 null ！请传入非空参数再试");
                ToastUtils.show("发起支付失败！传入的ProductDesc【道具描述】为 null ！");
                callback.callback("-1");
                return false;
            } else if (TextUtils.isEmpty(info.getExtra_param())){
                LogUtil.error("MCPayModel", "发起支付失败！传入的Extra_param【平台标识】为 null ！请传入非空参数再试");
                ToastUtils.show("发起支付失败！传入的Extra_param【平台标识】为 null ！");
                callback.callback("-1");
                return false;
            } else if (TextUtils.isEmpty(info.getExtendInfo())){
                LogUtil.error("MCPayModel", "发起支付失败！传入的ExtendInfo【游戏透传参数】为 null ！请传入非空参数再试");
                ToastUtils.show("发起支付失败！传入的ExtendInfo【游戏透传参数】为 null ！");
                callback.callback("-1");
                return false;
            } else {
                // A valid order is written out whole through the error-level log.
                LogUtil.error("MCPayModel", info.toString());
                return true;
            }
        }
    }

    /**
     * 隐藏loading
     */
    private void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Returns the callback from the latest startPay; neither argument is read.
     */
    public PayCallback getCallback(String msg, String type) {
        return callback;
    }

    /**
     * 支付接口
     * @param info 支付订单信息对象
     * @param callback 回调
     */
    public void startPay(final Context context, OrderInfo info, PayCallback callback) {
        this.context = context;
        // If not logged in, only a toast appears: the callback is neither stored nor called, and
        // no request is made.
        if (!LoginState.getInstance().isLoggedIn()) {
            ToastUtils.show(context, "用户未登录");
        } else {
            // Set before checkOrderInfo, because that method reports every validation failure
            // through this callback.
            this.callback = callback;
            if (checkOrderInfo(info)){
                // Replaced only after validation passes, so a rejected order leaves getOrderInfo
                // returning the previous one.
                orderInfo = info;
                showLoading(context);
                // The request starts 1000 ms after the loading dialog is shown, and its result is
                // posted to the handler field below.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 实名认证状态查询进程
                        new RealNameStatusProcess(context).postRequest(handler);
                    }
                }, 1000L);
            }
        }
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * Runs on the main looper. Every message first dismisses the loading dialog that startPay
     * created.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            dismissLoading();
            switch (message.what) {
                case 340:
                    // 查询实名认证状态成功
                    CodeMessage codeMessage = (CodeMessage) message.obj;
                    // The real-name dialog opens only when the code is 1 and the account status is
                    // "0". For example, code 1 with status "1", or code 0 with any status, goes
                    // straight to the payment activity.
                    if (codeMessage.getCode() == 1 && AccountManager.getInstance().account.getRealNameStatus().equals("0")) {
                        LogUtil.warn("MCPayModel", "开了实名认证支付，当前帐号没认证，弹出认证框");
                        // 弹出实名认证选择框
                        RealNameSelectDialog mcPayRealNameSelectDialog = new RealNameSelectDialog(context, ResourceUtil
                                .getId(context, "style", "mch_MCSelectPTBTypeDialog"), codeMessage.getMessage(), true);
                        mcPayRealNameSelectDialog.show();
                    } else {
                        //支付类型选择框
                        Intent intent = new Intent(context,MCHPayActivity.class);
                        // The activity starts from the stored context with no extras, so it must
                        // get the order from elsewhere, such as getOrderInfo.
                        context.startActivity(intent);
                    }
                    break;
                case 341:
                    // 查询失败，提示错误信息
                    String errMsg = message.obj.toString();
                    // The error text is shown only when it is non-empty and a context has been
                    // stored. Other message codes only close the loading dialog.
                    if (!StringUtil.isEmpty(errMsg) && context != null) {
                        ToastUtils.show(context, errMsg);
                    }
                    break;
            }
        }
    };

}
