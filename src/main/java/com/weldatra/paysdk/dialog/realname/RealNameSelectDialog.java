/*
 * Collects a real name and an ID card number in a dialog built in code, sends them through
 * CertificateProcess, and reacts to the reply on handler. A reply with what 1 copies
 * real_name_status and birthday from its data object into AccountManager's account, closes the
 * dialog and, when toPay was passed, starts MCHPayActivity. Any other reply shows msg.obj in the
 * message view and leaves the fields for another try.
 */
package com.weldatra.paysdk.dialog.realname;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.process.CertificateProcess;
import com.weldatra.session.AccountManager;

import org.json.JSONObject;

/**
 * Asks for the player's real name and ID card; once certified, the account is updated and, when
 * paying, the pay screen opens.
 */
public class RealNameSelectDialog extends Dialog {

    /**
     * Fixed at construction, it decides whether a successful certification goes on to the pay
     * screen.
     */
    private final boolean toPay;
    /**
     * Shows the message passed in, which a failed reply later replaces.
     */
    private final TextView messageView;
    private final EditText realNameView;
    private final EditText idCardView;

    public RealNameSelectDialog(Context context, int theme, String message, boolean toPay) {
        super(context, theme);
        this.toPay = toPay;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 30, 40, 30);
        messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        realNameView = new EditText(context);
        realNameView.setHint("真实姓名");
        layout.addView(realNameView);
        idCardView = new EditText(context);
        idCardView.setHint("身份证号码");
        layout.addView(idCardView);
        Button submit = new Button(context);
        submit.setText("提交认证");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CertificateProcess process = new CertificateProcess();
                process.setRealName(realNameView.getText().toString().trim());
                // The ID is trimmed and uppercased, so a lowercase x typed by the player is sent
                // as X.
                process.setIdCard(idCardView.getText().toString().trim().toUpperCase());
                // Each tap posts a new request, and the reply arrives on handler.
                process.post(handler);
            }
        });
        layout.addView(submit);
        setContentView(layout);
    }

    /**
     * A field initializer runs before the constructor body, so handler is already set by the time
     * the submit button can be tapped.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // msg.obj is cast to JSONObject only on what 1; other codes carry a message
                // instead.
                JSONObject data = ((JSONObject) msg.obj).optJSONObject("data");
                AccountManager.getInstance().account.setRealNameStatus(data.optString("real_name_status"));
                AccountManager.getInstance().account.setBirthday(data.optString("birthday"));
                dismiss();
                if (toPay) {
                    getContext().startActivity(new Intent(getContext(), MCHPayActivity.class));
                }
            } else {
                // String.valueOf shows "null" rather than throwing when obj is null.
                messageView.setText(String.valueOf(msg.obj));
            }
        }
    };
}
