/*
 * Runs the game on the aiqiyou channel that the app start loads, with the weldatra account SDK
 * talking to the server. It checks start-up, the privacy gate at init, login, role upload, logout
 * and exit. Each test inherits a saved player from AiqiyouTestBase, so most tests accept the
 * privacy dialog, init, log in, then read outcomes from the listener lists the base classes fill.
 * Dialog buttons are found by their visible text and pressed through click, which also runs
 * pending main-thread work.
 */
package com.meldatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldatec.apiadapter.aiqiyou.ChannelSdkProxy;
import com.meldatec.apiadapter.aiqiyou.ChannelSplashActivity;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.entity.RealNameInfo;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.reflection.ChannelManager;
import com.meldatec.example.Game;
import com.meldatec.example.GameSplashActivity;
import com.weldatra.open.FlagControl;
import com.weldatra.paysdk.utils.PreferenceUtil;
import com.weldatra.session.AccountManager;
import com.weldatra.session.ServiceSwitches;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The shipped aiqiyou channel, through the weldatra SDK and its server.
 */
public class AiqiyouChannelTest extends AiqiyouTestBase {

    @Test
    public void appStartLoadsAiqiyouAndTheSuperSplashShowsEachImage() throws Exception {
        // No channel() override here, so the channel is the one loaded at app start; the
        // instanceof check proves it is the aiqiyou proxy.
        assertTrue(ChannelManager.getInstance().getChannel() instanceof ChannelSdkProxy);
        GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // The game splash does not stop by itself first: it starts the channel splash activity,
        // which must be built from that very intent to run.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChannelSplashActivity.class.getName(), started.getComponent().getClassName());
        ChannelSplashActivity channelSplash = Robolectric.buildActivity(ChannelSplashActivity.class, started).setup().get();
        // The stopped flag is set only in onSplashStop, so waiting on it waits for the channel
        // splash to finish.
        Game.await(() -> splash.stopped);
        assertTrue(splash.stopped);
        // An mImageIndex of 2, read by reflection, shows the channel splash stepped through its
        // images before finishing.
        assertEquals(2, (int) ReflectionHelpers.getField(channelSplash, "mImageIndex"));
        assertTrue(channelSplash.isFinishing());
    }

    @Test
    public void initNeedsThePrivacyAccepted() throws Exception {
        // protocolEnabled is "1" from setup, so init first shows the privacy dialog; refusing it
        // reaches the init listener as a failure.
        api.init(game, false);
        Game.await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog(), "拒绝");
        assertEquals("初始化失败", inits.get(0).getErrorMesage());
        // With protocolEnabled "0" the second init shows no dialog and succeeds, so its result is
        // the second entry of inits.
        ServiceSwitches.getInstance().protocolEnabled = "0";
        api.init(game, false);
        Game.await(() -> inits.size() == 2);
        assertEquals(0, inits.get(1).getErrorCode());
    }

    @Test
    public void loginGoesThroughWeldatraThenTheAggregationServer() throws Exception {
        acceptPrivacyAndInit();
        // The user id comes from the aggregation server while the channel user id comes from the
        // weldatra login, which is why the two differ.
        SdkLoginResult result = login();
        assertEquals(0, result.getErrorCode());
        assertEquals("100001", result.getUserId());
        assertEquals("200001", LoginContants.getInstance().getChannelUserId());
        assertFalse(result.isUserCertification());
        assertTrue(FlagControl.isLogin);
    }

    @Test
    public void anUncertifiedLoginWaitsForTheRealNameResult() throws Exception {
        server.setSwitches("1001", "1", "1", "1");
        List<RealNameInfo> realNames = new ArrayList<>();
        // The real-name listener is registered before init so it is in place when login ends;
        // login still succeeds, with real-name status 0 and exactly one login result.
        api.queryRealname(game, realNames::add);
        acceptPrivacyAndInit();
        assertEquals(0, login().getErrorCode());
        assertEquals(0, realNames.get(0).stauts);
        assertEquals(1, logins.size());
    }

    @Test
    public void aWrongPasswordFailsLogin() throws Exception {
        // Overwriting the saved password makes the weldatra login fail with code 1, and the login
        // flag stays off.
        PreferenceUtil.putString("password", "wrong", game);
        acceptPrivacyAndInit();
        assertEquals(1, login().getErrorCode());
        assertFalse(FlagControl.isLogin);
    }

    @Test
    public void roleIsUploadedToBothServers() throws Exception {
        acceptPrivacyAndInit();
        login();
        // The role goes to both the aggregation server and weldatra, each upload reporting 0 to
        // the role listener, so two results are awaited; the weldatra side keeps the combat number
        // it got.
        api.submitRoleInfo(game, Game.role());
        Game.await(() -> roles.size() == 2);
        assertEquals(List.of(0, 0), roles);
        assertEquals("1500", Game.weldatra.roles.get(0).getString("combat_number"));
    }

    @Test
    public void logoutThenExitOnConfirm() throws Exception {
        acceptPrivacyAndInit();
        login();
        // Logging out through the account manager clears the saved password, so it is saved again
        // before the second login, which api.logout then ends.
        AccountManager.getInstance().logout(game, null);
        assertEquals("", PreferenceUtil.getString("password", game));
        PreferenceUtil.putString("password", "secret", game);
        api.login(game);
        Game.await(() -> logins.size() == 2);
        api.logout(game);
        Game.await(() -> !logouts.isEmpty());
        assertEquals(List.of(0), logouts);
        assertFalse(FlagControl.isLogin);
        List<Integer> exits = new ArrayList<>();
        api.setSdkExitListener(exits::add);
        // Exit asks for confirmation first; the exit listener hears 0 only after its 退出 button is
        // pressed.
        api.exit(game);
        Game.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), "退出");
        assertEquals(List.of(0), exits);
    }

    @Test
    public void logoutWithDialogLogsOutOnConfirmWithEitherDialog() throws Exception {
        acceptPrivacyAndInit();
        // The logout-with-dialog flow runs with dialogEnabled on and off; either dialog has a 确定
        // button, logs out, reports "1" and clears the saved password. Each pass logs in again and
        // waits for a login result counted from before.
        for (String dialogEnabled : new String[]{"1", "0"}) {
            ServiceSwitches.getInstance().dialogEnabled = dialogEnabled;
            PreferenceUtil.putString("password", "secret", game);
            int before = logins.size();
            api.login(game);
            Game.await(() -> logins.size() > before);
            assertTrue(FlagControl.isLogin);
            List<String> codes = new ArrayList<>();
            AccountManager.getInstance().logoutWithDialog(game, codes::add);
            Game.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            click(ShadowDialog.getLatestDialog(), "确定");
            assertEquals(List.of("1"), codes);
            assertFalse(FlagControl.isLogin);
            assertEquals("", PreferenceUtil.getString("password", game));
        }
    }
}
