/*
 * Builds a confirm dialog entirely from views made in code, with no layout resource: a vertical
 * stack of a title, a message and a row with the cancel and ok buttons. The Dialog is made on the
 * owner activity while its views use the given context, and it comes back unshown, so the caller
 * must call show.
 */
package com.weldatra.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's dialogs, built in code.
 */
public class DialogUtil {

    /**
     * A title, a message and two buttons: ok closes the dialog and runs okListener, cancel cancels it.
     */
    public static Dialog createConfirmDialog(Context context, String title, String message, Activity owner,
                                             String ok, String cancel, final View.OnClickListener okListener) {
        final Dialog dialog = new Dialog(owner);
        // No window title is needed because the title is drawn as the first TextView instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 30, 40, 30);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        layout.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        // Left at LinearLayout's default horizontal orientation, so cancel sits to the left of ok.
        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel, unlike dismiss, also fires any cancel listener the caller set on the
                // dialog.
                dialog.cancel();
            }
        });
        buttons.addView(cancelButton);
        Button okButton = new Button(context);
        okButton.setText(ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, so it is already closing when okListener runs;
                // the listener receives the ok button as its view.
                dialog.dismiss();
                okListener.onClick(view);
            }
        });
        buttons.addView(okButton);
        layout.addView(buttons);
        dialog.setContentView(layout);
        return dialog;
    }
}
