package com.meldatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meldatec.baselibrary.reflection.ChannelManager;
import com.meldatec.sdk.AqyApi;
import com.meldatec.server.AggregationServer;
import com.weldatra.paysdk.activity.MCHPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example: a game played on the SDK under Robolectric, on the shipped channel. Run it with
 * {@code mvn -q test -Dtest=GameExample}; it prints each result that the SDK hands the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private static void print(String what) {
        System.out.println("[example] " + what);
    }

    @Test
    public void play() throws Exception {
        AggregationServer server = Game.startServers(RuntimeEnvironment.getApplication());
        print("app started, channel " + ChannelManager.getInstance().getChannel().getClass().getName());

        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        Intent channelSplash = shadowOf(splash).getNextStartedActivity();
        print("super splash: " + channelSplash.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(channelSplash.getComponent().getClassName())
                .asSubclass(Activity.class), channelSplash).setup();
        Game.await(() -> splash.stopped);
        print("splash stopped: " + splash.stopped);

        Game.savePlayer(RuntimeEnvironment.getApplication(), "hero", "secret");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        AqyApi api = AqyApi.getInstance();
        final StringBuilder heard = new StringBuilder();
        api.setSdkInitListener(r -> { print("init: " + r); heard.append('i'); });
        api.setSdkLoginListener(r -> { print("login: " + r); heard.append('l'); });
        api.setSdkRoleListener(code -> { print("role: " + code + " (0 = recorded)"); heard.append('r'); });
        api.setSdkPayListener(r -> { print("pay: " + r); heard.append('p'); });
        api.setSdkLogoutListener(code -> { print("logout: " + code + " (0 = logged out)"); heard.append('o'); });
        api.setSdkExitListener(code -> { print("exit: " + code + " (0 = exit)"); heard.append('x'); });

        api.init(game, true);
        pressOnDialog("同意");
        Game.await(() -> heard.indexOf("i") >= 0);
        api.login(game);
        Game.await(() -> heard.indexOf("l") >= 0);
        api.submitRoleInfo(game, Game.role());
        Game.await(() -> heard.indexOf("rr") >= 0);

        api.pay(game, Game.order("game-order-1", 600));
        Game.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog realName = ShadowDialog.getLatestDialog();
        print("real-name dialog shown; the player certifies");
        type(realName.getWindow().getDecorView(), "张三", "11010519491231002X");
        pressOnDialog("提交认证");
        payOnPayScreen(game);
        Game.await(() -> heard.indexOf("p") >= 0);

        Game.weldatra.markPaid(server.nextOrderNo());
        print("the player pays order " + server.nextOrderNo());
        api.pay(game, Game.order("game-order-2", 600));
        payOnPayScreen(game);
        Game.await(() -> heard.indexOf("pp") >= 0);

        api.logout(game);
        Game.await(() -> heard.indexOf("o") >= 0);
        api.exit(game);
        pressOnDialog("退出");
        Game.await(() -> heard.indexOf("x") >= 0);
    }

    private static void pressOnDialog(String button) throws InterruptedException {
        Game.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Game.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void payOnPayScreen(Activity game) throws InterruptedException {
        Game.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        MCHPayActivity payScreen = Robolectric.buildActivity(MCHPayActivity.class, intent).setup().get();
        print("pay screen shown; the player pays by WeChat");
        Game.click(payScreen.getWindow().getDecorView(), "微信支付");
    }

    /** Types the texts into the edit fields under root, in order. */
    private static void type(View root, String... texts) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(root));
        int next = 0;
        while (!views.isEmpty() && next < texts.length) {
            View view = views.poll();
            if (view instanceof EditText) {
                ((EditText) view).setText(texts[next++]);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
