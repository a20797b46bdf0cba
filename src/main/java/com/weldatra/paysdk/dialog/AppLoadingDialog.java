/*
 * Shows a spinner dialog that the player cannot cancel; Builder.create shows it and returns it so
 * the caller can dismiss it.
 */
package com.weldatra.paysdk.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A loading spinner over the current screen.
 */
public class AppLoadingDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        // Back and outside touches do not close it; only dismissing the fragment does.
        dialog.setCancelable(false);
        return dialog;
    }

    public static class Builder {
        public AppLoadingDialog create(Context context, FragmentManager manager) {
            AppLoadingDialog dialog = new AppLoadingDialog();
            // show commits a fragment transaction, so the dialog appears after this returns.
            dialog.show(manager, "AppLoadingDialog");
            return dialog;
        }
    }
}
