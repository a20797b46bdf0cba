/*
 * Pays on the aiqiyou channel for a logged-in player whose account is not yet certified. Pay opens
 * the real-name dialog, certify fills its two text fields and submits, and a valid certification
 * leads to the weldatra pay screen, whose pay button produces the game's pay result. Whether that
 * result is success depends on the order having been marked paid on the server beforehand.
 */
package com.meldatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meldatec.example.Game;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.paysdk.activity.MCHPayActivity;
import com.weldatra.paysdk.dialog.realname.RealNameSelectDialog;
import com.weldatra.session.AccountManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Paying on the aiqiyou channel: the real-name check, the real-name dialog and the pay screen.
 */
public class AiqiyouPayTest extends AiqiyouTestBase {

    /** Starts a pay of 6 yuan and waits for the real-name dialog. */
    private RealNameSelectDialog payUncertified() throws Exception {
        acceptPrivacyAndInit();
        login();
        // Game.order takes the price in fen, so 600 is 6 yuan.
        api.pay(game, Game.order("o1", 600));
        Game.await(() -> ShadowDialog.getLatestDialog() instanceof RealNameSelectDialog);
        return (RealNameSelectDialog) ShadowDialog.getLatestDialog();
    }

    private static void certify(Dialog dialog, String name, String idCard) throws Exception {
        List<EditText> fields = new ArrayList<>();
        // Fields are gathered depth-first in layout order, so the first is taken as the name and
        // the second as the id card; a layout that reorders them would swap the two.
        collect(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText(name);
        fields.get(1).setText(idCard);
        click(dialog, "提交认证");
    }

    private static void collect(android.view.View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /** Certifies, then pays on the pay screen, and gives the game's pay result. */
    private int certifyAndPay() throws Exception {
        RealNameSelectDialog dialog = payUncertified();
        // A valid certification sets the account's real-name status to "1" and has the game start
        // the pay screen, which is awaited and built from the very intent the game started.
        certify(dialog, "张三", "11010519491231002X");
        Game.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(MCHPayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", AccountManager.getInstance().account.getRealNameStatus());
        MCHPayActivity payScreen = Robolectric.buildActivity(MCHPayActivity.class, intent).setup().get();
        // Pressing 微信支付 completes the pay; its outcome reaches the pay listener, whose first entry
        // is returned.
        Game.click(payScreen.getWindow().getDecorView(), "微信支付");
        Game.await(() -> !pays.isEmpty());
        return pays.get(0).getErrorCode();
    }

    @Test
    public void aCertifiedPlayerPaysAMarkedOrder() throws Exception {
        // Marks paid in advance the order number the server hands out next, so the order this pay
        // creates is found paid and the result is 0.
        Game.weldatra.markPaid(server.nextOrderNo());
        assertEquals(0, certifyAndPay());
    }

    @Test
    public void anUnpaidOrderFails() throws Exception {
        // Nothing is marked paid, so the result is 1; the order still reached the weldatra server,
        // with 600 fen sent as the price "6.00".
        assertEquals(1, certifyAndPay());
        assertEquals("6.00", Game.weldatra.orders.get(0).getString("price"));
    }

    @Test
    public void aBadIdCardIsRefused() throws Exception {
        RealNameSelectDialog dialog = payUncertified();
        // This card number is refused: the dialog stays open with its error text, the status stays
        // "0" and no pay screen is started.
        certify(dialog, "张三", "110105194912310021");
        TextView message = ReflectionHelpers.getField(dialog, "messageView");
        Game.await(() -> message.getText().toString().equals("身份证号码错误"));
        assertTrue(dialog.isShowing());
        assertEquals("0", AccountManager.getInstance().account.getRealNameStatus());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void payingBeforeLoginSendsNoResult() {
        List<String> codes = new ArrayList<>();
        // Called straight on the weldatra API without login; it answers only with a toast and
        // never calls the listener.
        MCApiFactory.getMCApi().pay(game, new OrderInfo(), codes::add);
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
        assertTrue(codes.isEmpty());
    }
}
