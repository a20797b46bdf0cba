package com.meldatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.FrameLayout;

import com.kyzh.sdk2.init.KyzhLib;
import com.meldatec.baselibrary.reflection.ChannelManager;
import com.meldatec.sdk.AqyApi;
import com.meldatec.server.AggregationServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example: a game played on the SDK under Robolectric. Run it with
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
        print("splash shows an image: " + (findImage(splash) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        print("splash stopped: " + splash.stopped);

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        AqyApi api = AqyApi.getInstance();
        final StringBuilder last = new StringBuilder();
        api.setSdkInitListener(r -> { print("init: " + r); last.append('i'); });
        api.setSdkLoginListener(r -> { print("login: " + r); last.append('l'); });
        api.setSdkRoleListener(code -> { print("role: " + code + " (0 = recorded)"); last.append('r'); });
        api.setSdkPayListener(r -> { print("pay: " + r); last.append('p'); });
        api.setSdkLogoutListener(code -> { print("logout: " + code + " (0 = logged out)"); last.append('o'); });

        KyzhLib.setAccount("example_player");
        api.init(game, true);
        Game.await(() -> last.indexOf("i") >= 0);
        api.login(game);
        Game.await(() -> last.indexOf("l") >= 0);
        api.submitRoleInfo(game, Game.role());
        Game.await(() -> last.indexOf("rr") >= 0);
        print("server recorded roles: " + server.roles.size());
        api.pay(game, Game.order("game-order-1", 600));
        Game.await(() -> last.indexOf("p") >= 0);
        KyzhLib.markPaid(server.nextOrderNo());
        print("the player pays order " + server.nextOrderNo());
        api.pay(game, Game.order("game-order-2", 600));
        Game.await(() -> last.indexOf("pp") >= 0);
        api.logout(game);
        Game.await(() -> last.indexOf("o") >= 0);
        api.exit(game);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        print("exit dialog shown: " + (exit != null && exit.isShowing()) + " " + shadowOf((AlertDialog) exit).getTitle());
    }

    private static ImageView findImage(android.app.Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        LinearLayout layout = (LinearLayout) content.getChildAt(0);
        ImageView view = (ImageView) layout.getChildAt(0);
        return view.getDrawable() == null ? null : view;
    }
}
