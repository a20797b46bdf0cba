/*
 * Builds the pay screen in code from the order PayModel holds: product name and description, the
 * amount in yuan, and a WeChat pay button. A click copies the order into a ScanWxProcess and posts
 * it; the answer comes back to this activity's handler, which reports to a pay callback from
 * PayModel and closes the screen.
 */
package com.weldatra.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.open.OrderInfo;
import com.weldatra.process.ScanWxProcess;
import com.weldatra.session.PayModel;

/**
 * The pay screen: shows the order and pays it by WeChat; the pay callback hears "0" when the server
 * reports the order paid, "-1" otherwise.
 */
public class MCHPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PayModel must already hold an order when this activity is created, since its fields are
        // read at once.
        final OrderInfo order = PayModel.getInstance().getOrderInfo();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 30, 40, 30);
        TextView product = new TextView(this);
        product.setText(order.getProductName() + "  " + order.getProductDesc());
        layout.addView(product);
        TextView amount = new TextView(this);
        // Fen to yuan: 1990 / 100f is 19.9, formatted as ¥19.90.
        amount.setText(String.format("¥%.2f", order.getAmount() / 100f));
        layout.addView(amount);
        Button pay = new Button(this);
        pay.setText("微信支付");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds and posts a fresh process from the order's current fields.
                ScanWxProcess process = new ScanWxProcess();
                process.setTitle(order.getProductName());
                process.setBody(order.getProductDesc());
                // The same conversion as the label, without the currency sign: 1990 becomes
                // "19.90".
                process.setPrice(String.format("%.2f", order.getAmount() / 100f));
                process.setCode("1");
                process.setExtend(order.getExtendInfo());
                process.setExtraParam(order.getExtra_param());
                process.setServerName(order.getServerName());
                process.setServerId(order.getGameServerId());
                process.setGamePlayerName(order.getRoleName());
                process.setGamePlayerId(order.getRoleId());
                process.setRoleLevel(order.getRoleLevel());
                // The answer arrives as a message on handler.
                process.post(handler);
            }
        });
        layout.addView(pay);
        setContentView(layout);
    }

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there;
     * the anonymous class keeps a reference to this activity.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 becomes "0" (paid) and any other what "-1"; the message object's text and
            // "wx" are passed to getCallback.
            PayModel.getInstance().getCallback(String.valueOf(msg.obj), "wx").callback(msg.what == 1 ? "0" : "-1");
            // The screen closes after the first answer, paid or not.
            finish();
        }
    };
}
