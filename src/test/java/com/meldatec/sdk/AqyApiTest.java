/*
 * Drives the aggregation SDK on the jiusiwan channel, injected through channel(), through splash,
 * init, login, pay, role upload, the wap pay result check, logout, exit, the reflection hooks and
 * the lifecycle fragments. Channel payment is billed through KyzhLib, whose pays succeed only when
 * their order number was marked paid beforehand, and the switches the server sends at init decide
 * which features are enabled.
 */
package com.meldatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kyzh.sdk2.init.KyzhLib;
import com.meldatec.apiadapter.IChannel;
import com.meldatec.apiadapter.jiusiwan.ChannelSdkProxy;
import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.PayContants;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.http.request.WappayResultRequest;
import com.meldatec.baselibrary.interfaceevent.RealNameEvent;
import com.meldatec.baselibrary.reflection.ChannelManager;
import com.meldatec.baselibrary.reflection.WELDATRAReflection;
import com.meldatec.example.Game;
import com.meldatec.example.GameSplashActivity;
import com.meldatec.lifecycle.AbstractLifecycleCallback;
import com.meldatec.lifecycle.LifecycleCallback;
import com.meldatec.lifecycle.LifecycleFragment;
import com.meldatec.lifecycle.SupportLifecycleFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each job of the aggregation SDK on the jiusiwan channel, as a game calls it.
 */
public class AqyApiTest extends SdkTestBase {

    @Override
    protected IChannel channel() {
        return new ChannelSdkProxy();
    }

    @Test
    public void splashWithoutSuperSplashShowsItsImageThenStops() {
        // With hasSuperSplash "0" the splash shows its own image in place of starting a channel
        // splash, and stops only after 2000 ms of main looper time.
        ReflectionHelpers.setField(ChannelManager.getInstance(), "hasSuperSplash", "0");
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        FrameLayout content = splash.findViewById(android.R.id.content);
        ImageView image = (ImageView) ((LinearLayout) content.getChildAt(0)).getChildAt(0);
        assertNotNull(image.getDrawable());
        assertFalse(splash.stopped);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.stopped);
    }

    @Test
    public void initTakesTheServerSwitchesThenInitsTheChannel() throws Exception {
        // The assertions below show what these values give: login on, pay off and the SDK's
        // real-name flow in use, so even a logged-in pay is refused with the disabled message.
        server.setSwitches("1001", "1", "0", "1");
        assertEquals(0, init().getErrorCode());
        assertTrue(LoginContants.getInstance().isLoginStatus());
        assertFalse(PayContants.getInstance().isPayStatus());
        assertTrue(RealNameEvent.getInstance().isUseSdkRealName());
        login();
        assertEquals("当前支付已被禁用", pay("o1", 600).getErrorMesage());
    }

    @Test
    public void loginIsVerifiedByTheServer() throws Exception {
        init();
        SdkLoginResult result = login();
        assertEquals("登录成功", result.getErrorMesage());
        assertEquals("100001", result.getUserId());
        // The token is checked only by its length, 32 characters.
        assertEquals(32, result.getToken().length());
        // The channel user id ends with the account player1 that setup put on KyzhLib.
        assertEquals("9527_player1", LoginContants.getInstance().getChannelUserId());
    }

    @Test
    public void payCreatesTheOrderThenTheChannelBills() throws Exception {
        init();
        login();
        // With no marked order the channel reports a cancelled pay; once marked, pays of 600 and
        // 99 fen both return 0.
        assertEquals("取消支付", pay("o1", 600).getErrorMesage());
        KyzhLib.markPaid(server.nextOrderNo());
        assertEquals(0, pay("o2", 600).getErrorCode());
        KyzhLib.markPaid(server.nextOrderNo());
        assertEquals(0, pay("o3", 99).getErrorCode());
        // Calling the proxy directly with a null second argument gives the fourth pay result, code
        // 1.
        new ChannelSdkProxy().pay(game, null, Game.order("o4", 600));
        Game.await(() -> pays.size() == 4);
        assertEquals(1, pays.get(3).getErrorCode());
    }

    @Test
    public void roleGoesToTheServerAndTheChannel() throws Exception {
        init();
        login();
        api.submitRoleInfo(game, Game.role());
        Game.await(() -> roles.size() == 2);
        assertEquals(List.of(0, 0), roles);
        assertEquals("r1", server.roles.get(0).getString("role_id"));
    }

    @Test
    public void wappayResultIsUnpaidUntilTheOrderIsPaid() throws Exception {
        init();
        login();
        // Taken before pay, this is the number the pay's order gets, so the result request asks
        // about that very order.
        String orderNo = server.nextOrderNo();
        pay("o1", 600);
        List<Message> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is kept for
                // the later assertions.
                answers.add(Message.obtain(msg));
            }
        };
        WappayResultRequest request = new WappayResultRequest(handler);
        request.setOrderId(orderNo);
        request.post();
        Game.await(() -> answers.size() == 1);
        // The same request is posted twice: before markPaid it answers with the unpaid failure,
        // after it with the success code.
        assertEquals(HttpContants.WAPPAY_RESULT_FAIL, answers.get(0).what);
        assertEquals("订单未支付", answers.get(0).obj);
        server.markPaid(orderNo);
        request.post();
        Game.await(() -> answers.size() == 2);
        assertEquals(HttpContants.WAPPAY_RESULT_SUCCESS, answers.get(1).what);
    }

    @Test
    public void logoutExitRealNameAndHooksReachTheChannel() throws Exception {
        init();
        login();
        api.logout(game);
        Game.await(() -> !logouts.isEmpty());
        assertEquals(List.of(0), logouts);
        assertEquals("", LoginContants.getInstance().getUserId());
        api.exit(game);
        // Idling lets the exit dialog show before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        // Both reflection hooks return true on this channel.
        assertTrue(WELDATRAReflection.getInstance().queryRealname(game));
        assertTrue(WELDATRAReflection.getInstance().onResume(game));
    }

    @Test
    public void lifecycleFragmentsForwardTheirLifecycle() {
        // The plain fragment's listener overrides only onStart and onDestroyView, so only those
        // two events are recorded across the pause, stop and destroy run.
        ActivityController<android.app.Activity> controller = Robolectric.buildActivity(android.app.Activity.class).setup();
        LifecycleFragment fragment = new LifecycleFragment();
        List<String> events = new ArrayList<>();
        fragment.setListener(new AbstractLifecycleCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onDestroyView() {
                events.add("destroyView");
            }
        });
        // commitNow attaches the fragment at once, while the support fragment's commit is queued
        // and needs executePendingTransactions before the activity is driven.
        controller.get().getFragmentManager().beginTransaction().add(fragment, "life").commitNow();
        controller.pause().stop().destroy();
        assertEquals(List.of("start", "destroyView"), events);
        ActivityController<FragmentActivity> support = Robolectric.buildActivity(FragmentActivity.class).setup();
        SupportLifecycleFragment supportFragment = new SupportLifecycleFragment();
        supportFragment.setCallback(new LifecycleCallback() {
            @Override
            public void onStart() {
                events.add("support:start");
            }

            @Override
            public void onStop() {
                events.add("support:stop");
            }

            @Override
            public void onDestroyView() {
                events.add("support:destroyView");
            }

            @Override
            public void onDestroy() {
                events.add("support:destroy");
            }
        });
        support.get().getSupportFragmentManager().beginTransaction().add(supportFragment, "life").commit();
        support.get().getSupportFragmentManager().executePendingTransactions();
        support.pause().stop().destroy();
        // The events list is shared, so this check fixes the order: both plain events first, then
        // the four support events.
        assertEquals(List.of("start", "destroyView", "support:start", "support:stop", "support:destroyView", "support:destroy"), events);
    }
}
