/*
 * Shows the logout confirmation as a DialogFragment whose dialog comes from
 * DialogUtil.createConfirmDialog. On ok it asks AccountManager to log out with the callback set
 * through the Builder, then finishes the hosting activity when finishActivity was set. The Builder
 * writes both fields straight into one fragment, and show adds that fragment to the manager under
 * the tag "SdkLogoutDialog".
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weldatra.open.LogoutCallback;
import com.weldatra.session.AccountManager;

/**
 * The SDK's logout confirm: on confirm the account logs out, and the calling activity closes when asked.
 */
public class SdkLogoutDialog extends DialogFragment {

    /**
     * Handed to AccountManager.logout on ok; it stays null unless the Builder set it.
     */
    private LogoutCallback callback;
    private boolean finishActivity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtil.createConfirmDialog(getActivity(), "退出账号", "您确定要退出当前账号吗？", getActivity(),
                "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The logout call comes before finish, so getActivity still returns the
                        // host while the logout is asked for.
                        AccountManager.getInstance().logout(getActivity(), callback);
                        if (finishActivity) {
                            getActivity().finish();
                        }
                    }
                });
    }

    public static class Builder {
        /**
         * There is one fragment per Builder: the setters change it and show returns that same
         * instance.
         */
        private final SdkLogoutDialog dialog = new SdkLogoutDialog();

        public Builder setCallback(LogoutCallback callback) {
            dialog.callback = callback;
            return this;
        }

        public Builder setFinishActivity(boolean finishActivity) {
            dialog.finishActivity = finishActivity;
            return this;
        }

        /**
         * Returns the fragment the setters filled, now added to manager.
         */
        public SdkLogoutDialog show(Context context, FragmentManager manager) {
            dialog.show(manager, "SdkLogoutDialog");
            return dialog;
        }
    }
}
