/*
 * Logs in with the account and password saved in preferences, then copies the result into the
 * shared AccountManager account. login stores the listener and starts a LoginProcess, which
 * answers through the handler. Message 1 carries a LoginResult whose fields are copied and sets
 * FlagControl.isLogin, while message 2 means failure. The listener receives true or false; other
 * message codes are ignored.
 */
package com.weldatra.session;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.weldatra.entity.LoginResult;
import com.weldatra.open.FlagControl;
import com.weldatra.paysdk.utils.PreferenceUtil;
import com.weldatra.process.LoginProcess;

public class LoginHelper {
    private Context context;
    private LoginListener listener;
    public LoginHelper(Context context){
        this.context = context;
    }
    /**
     * Replaces any earlier listener, so when two logins overlap, both results go to the latest
     * listener.
     */
    public void login(LoginListener listener){
        this.listener = listener;
        LoginProcess task = new LoginProcess(context);
        task.setAccount(PreferenceUtil.getString("account",context));
        task.setPassword(PreferenceUtil.getString("password",context));

        task.execute(handler);
    }

    public interface LoginListener{
        public void onLoginResult(boolean isSucceed);
    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LoginResult result = (LoginResult) msg.obj;
                    // Writes into the public account field of AccountManager, which must be
                    // non-null; the result fields are copied one by one.
                    AccountManager.getInstance().account.setAccount(result.getAccount());
                    AccountManager.getInstance().account.setNickname(result.getNickname());
                    AccountManager.getInstance().account.setToken(result.getToken());
                    AccountManager.getInstance().account.setUserId(result.getUserId());
                    AccountManager.getInstance().account.setSmallId(result.getSmallId());
                    AccountManager.getInstance().account.setRealNameStatus(result.getRealNameStatus());
                    AccountManager.getInstance().account.setBirthday(result.getBirthday());
                    FlagControl.isLogin = true;
                    if (listener != null) {
                        listener.onLoginResult(true);
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onLoginResult(false);
                    }
                    break;
            }
        }
    };
}
