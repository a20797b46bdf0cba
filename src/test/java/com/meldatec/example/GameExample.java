/*
 * Plays a whole session the way a game would, under Robolectric, against local servers started by
 * Game.startServers. play drives AqyApi directly: splash, init with a consent dialog, login with a
 * saved player, role submission, a first payment through real-name certification and the pay
 * screen, a second payment, logout and exit. playOnQuickSdk drives the same SDK through the
 * QuickSDK adapters and notifiers. Each listener appends a mark to heard, and Game.await polls
 * heard, so each step waits for the previous result.
 */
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
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.aiqiyou.SdkAdapter;
import com.quicksdk.apiadapter.aiqiyou.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.Notifier;
import com.quicksdk.notifier.UserNotifier;
import com.weldatra.paysdk.activity.MCHPayActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example: a game played on the SDK under Robolectric, on the shipped channel, then the same
 * through the QuickSDK plug-in. Run it with {@code mvn -q test -Dtest=GameExample}; it prints each
 * result that the SDK hands the game and the host.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameExample {

    /**
     * The prefix lets example lines be told apart from other test output.
     */
    private static void print(String what) {
        System.out.println("[example] " + what);
    }

    @Test
    public void play() throws Exception {
        // The servers are started before any activity is built, so they are listening by the time
        // the SDK sends its first request.
        AggregationServer server = Game.startServers(RuntimeEnvironment.getApplication());
        print("app started, channel " + ChannelManager.getInstance().getChannel().getClass().getName());

        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // Robolectric does not launch started activities itself, so the channel splash's Intent is
        // taken here and built into an activity by its class name.
        Intent channelSplash = shadowOf(splash).getNextStartedActivity();
        print("super splash: " + channelSplash.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(channelSplash.getComponent().getClassName())
                .asSubclass(Activity.class), channelSplash).setup();
        // Waits until the game splash reports that it stopped, for at most Game.await's five
        // seconds.
        Game.await(() -> splash.stopped);
        print("splash stopped: " + splash.stopped);

        // This is done before GameActivity is built, so the account and password are already in
        // preferences when login runs.
        Game.savePlayer(RuntimeEnvironment.getApplication(), "hero", "secret");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        AqyApi api = AqyApi.getInstance();
        // Each listener appends one letter (i init, l login, r role, p pay, o logout, x exit), and
        // each await tests for those letters; for example "pp" appears only after the second
        // payment result.
        final StringBuilder heard = new StringBuilder();
        api.setSdkInitListener(r -> { print("init: " + r); heard.append('i'); });
        api.setSdkLoginListener(r -> { print("login: " + r); heard.append('l'); });
        api.setSdkRoleListener(code -> { print("role: " + code + " (0 = recorded)"); heard.append('r'); });
        api.setSdkPayListener(r -> { print("pay: " + r); heard.append('p'); });
        api.setSdkLogoutListener(code -> { print("logout: " + code + " (0 = logged out)"); heard.append('o'); });
        api.setSdkExitListener(code -> { print("exit: " + code + " (0 = exit)"); heard.append('x'); });

        api.init(game, true);
        // init shows a dialog, and pressing 同意 on it lets init go on to report through the init
        // listener.
        pressOnDialog("同意");
        Game.await(() -> heard.indexOf("i") >= 0);
        api.login(game);
        Game.await(() -> heard.indexOf("l") >= 0);
        api.submitRoleInfo(game, Game.role());
        // Waits for two r's, so the role listener must fire twice before the example goes on.
        Game.await(() -> heard.indexOf("rr") >= 0);

        api.pay(game, Game.order("game-order-1", 600));
        // The first payment shows a dialog before any pay screen; the example treats it as the
        // real-name dialog.
        Game.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog realName = ShadowDialog.getLatestDialog();
        print("real-name dialog shown; the player certifies");
        // type fills the EditTexts in the order it meets them: the name first, then the ID card,
        // matching RealNameSelectDialog's field order.
        type(realName.getWindow().getDecorView(), "张三", "11010519491231002X");
        pressOnDialog("提交认证");
        // After certification the pay screen is started from game; payOnPayScreen builds it and
        // taps WeChat pay.
        payOnPayScreen(game);
        Game.await(() -> heard.indexOf("p") >= 0);

        // The order number the aggregation server gives next is marked paid on the weldatra server
        // before the second pay starts.
        Game.weldatra.markPaid(server.nextOrderNo());
        print("the player pays order " + server.nextOrderNo());
        // The second payment goes straight to the pay screen, and no dialog is awaited before
        // payOnPayScreen.
        api.pay(game, Game.order("game-order-2", 600));
        payOnPayScreen(game);
        // "pp" needs a second pay result after the first one.
        Game.await(() -> heard.indexOf("pp") >= 0);

        api.logout(game);
        Game.await(() -> heard.indexOf("o") >= 0);
        api.exit(game);
        // exit shows a dialog, and pressing 退出 on it comes before the exit listener is heard.
        pressOnDialog("退出");
        Game.await(() -> heard.indexOf("x") >= 0);
    }

    /** The QuickSDK host's part: it sets its notifiers and drives the plug-in. */
    @Test
    public void playOnQuickSdk() throws Exception {
        Game.startServers(RuntimeEnvironment.getApplication());
        Game.savePlayer(RuntimeEnvironment.getApplication(), "hero", "secret");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        final StringBuilder heard = new StringBuilder();
        // The notifiers are passed in the order init, login, logout, switch account, exit, pay;
        // each one appends its own name to heard, so the awaits check for that name.
        QuickSDK.getInstance().setNotifiers(hostNotifier("init", heard), hostUserNotifier("login", heard),
                hostNotifier("logout", heard), hostUserNotifier("switch account", heard),
                hostNotifier("exit", heard), hostNotifier("pay", heard));
        SdkAdapter.getInstance().init(game);
        pressOnDialog("同意");
        Game.await(() -> heard.indexOf("init") >= 0);
        UserAdapter.getInstance().login(game);
        Game.await(() -> heard.indexOf("login") >= 0);
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setGameRoleName("勇者");
        role.setGameRoleLevel("10");
        role.setServerID("s1");
        role.setServerName("一区");
        role.setGameRolePower("1500");
        UserAdapter.getInstance().setGameRoleInfo(game, role, true);
        // No notifier reports roles, so this polls the weldatra server's recorded roles until one
        // arrives.
        Game.await(() -> Game.weldatra.roles.size() == 1);
        print("quicksdk role recorded by the weldatra server: " + Game.weldatra.roles.get(0).getString("role_name"));
        UserAdapter.getInstance().logout(game);
        Game.await(() -> heard.indexOf("logout") >= 0);
        SdkAdapter.getInstance().exit(game);
        pressOnDialog("退出");
        Game.await(() -> heard.indexOf("exit") >= 0);
    }

    /**
     * onSuccess and onFailed both append name, so an await ends on either outcome and the printed
     * line tells which one it was.
     */
    private static Notifier hostNotifier(final String name, final StringBuilder heard) {
        return new Notifier() {
            public void onSuccess() {
                print("quicksdk " + name + ": success");
                heard.append(name);
            }

            public void onFailed(String message, String trace) {
                print("quicksdk " + name + ": failed " + message);
                heard.append(name);
            }
        };
    }

    /**
     * As with hostNotifier, every outcome appends name; success also prints the user's uid and
     * token.
     */
    private static UserNotifier hostUserNotifier(final String name, final StringBuilder heard) {
        return new UserNotifier() {
            public void onSuccess(UserInfo user) {
                print("quicksdk " + name + ": uid " + user.getUID() + ", token " + user.getToken());
                heard.append(name);
            }

            public void onCancel() {
                print("quicksdk " + name + ": cancelled");
                heard.append(name);
            }

            public void onFailed(String message, String trace) {
                print("quicksdk " + name + ": failed " + message);
                heard.append(name);
            }
        };
    }

    /**
     * Waits for a showing dialog, clicks every button under its decor view with that text, then
     * idles the main looper so the work posted by the click runs before returning.
     */
    private static void pressOnDialog(String button) throws InterruptedException {
        Game.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Game.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for game to start an activity, takes that Intent, builds MCHPayActivity from it and
     * taps 微信支付; the payment result is awaited by the caller, not here.
     */
    private static void payOnPayScreen(Activity game) throws InterruptedException {
        Game.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        MCHPayActivity payScreen = Robolectric.buildActivity(MCHPayActivity.class, intent).setup().get();
        print("pay screen shown; the player pays by WeChat");
        Game.click(payScreen.getWindow().getDecorView(), "微信支付");
    }

    /** Types the texts into the edit fields under root, in order. */
    private static void type(View root, String... texts) {
        // A breadth-first walk: views nearer root are reached first and siblings left to right; it
        // stops once every text is used or the views run out, and EditTexts beyond the texts stay
        // unchanged.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(root));
        int next = 0;
        while (!views.isEmpty() && next < texts.length) {
            View view = views.poll();
            // next moves to the following text only when an EditText is found, so other views use
            // up no text.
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
