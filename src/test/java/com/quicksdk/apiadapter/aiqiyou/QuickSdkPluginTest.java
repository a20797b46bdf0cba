/*
 * Drives the aiqiyou channel plug-in through the QuickSDK host adapters the way a host would, and
 * records each notifier callback as a string in one list that the tests then check. Before each
 * test the six host notifiers are set and the age flags are cleared. Init is then run through its
 * consent dialog, and setup waits until the first callback is heard. The tests cover the login,
 * role, logout and exit path, certified and failed logins, pay results, and the age arithmetic.
 */
package com.quicksdk.apiadapter.aiqiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.interfaceevent.PayCreateEvent;
import com.meldatec.example.Game;
import com.meldatec.sdk.AiqiyouTestBase;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.Notifier;
import com.quicksdk.notifier.UserNotifier;
import com.weldatra.paysdk.utils.PreferenceUtil;
import com.weldatra.process.CertificateProcess;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The QuickSDK plug-in driven as the host drives it, on the shipped channel.
 */
public class QuickSdkPluginTest extends AiqiyouTestBase {

    /**
     * Callbacks in arrival order, each as "name:ok", "name:fail", "name:cancel" or
     * "name:uid:token". Tests wait on its size or its contents and read its last entry.
     */
    private final List<String> heard = new ArrayList<>();

    private Notifier notifier(String name) {
        return new Notifier() {
            public void onSuccess() {
                heard.add(name + ":ok");
            }

            public void onFailed(String message, String trace) {
                heard.add(name + ":fail");
            }
        };
    }

    private UserNotifier userNotifier(String name) {
        return new UserNotifier() {
            public void onSuccess(UserInfo user) {
                // The uid and token are recorded, so a test can compare the whole login result in
                // one string.
                heard.add(name + ":" + user.getUID() + ":" + user.getToken());
            }

            public void onCancel() {
                heard.add(name + ":cancel");
            }

            public void onFailed(String message, String trace) {
                heard.add(name + ":fail");
            }
        };
    }

    @Before
    public void hostSetsNotifiers() throws Exception {
        QuickSDK.getInstance().setNotifiers(notifier("init"), userNotifier("login"), notifier("logout"),
                userNotifier("switch"), notifier("exit"), notifier("pay"));
        // Clears the adult flag and the age so that onlyACertifiedLoginSetsTheAgeFlags can watch
        // them change from false and 0.
        ExtendAdapter.getInstance().setAdultChannel(false);
        ExtendAdapter.getInstance().setAgeChannel(0);
        SdkAdapter.getInstance().init(game);
        // Init shows its dialog only after a delay, so the setup waits for the dialog, clicks "同意"
        // to let init go on, and then waits for init's notifier.
        Game.await(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog(), "同意");
        Game.await(() -> !heard.isEmpty());
    }

    private String hostLogin() throws InterruptedException {
        // Taking the size before the call lets the wait tell a new entry from old ones, so one
        // test can log in more than once.
        int before = heard.size();
        UserAdapter.getInstance().login(game);
        Game.await(() -> heard.size() > before);
        return heard.get(heard.size() - 1);
    }

    @Test
    public void initLoginRoleLogoutAndExitReachTheHost() throws Exception {
        assertEquals(List.of("init:ok"), heard);
        String login = hostLogin();
        // 100001 is the user id AggregationServer gives its first new channel_uid, which is 100000
        // plus 0 known users plus 1.
        assertEquals("login:100001:" + LoginContants.getInstance().getToken(), login);
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setGameRoleName("勇者");
        role.setServerID("s1");
        role.setServerName("一区");
        role.setGameRolePower("1500");
        UserAdapter.getInstance().setGameRoleInfo(game, role, false);
        // Waits until the role has reached both the server's role list and Game.weldatra's role
        // list before checking either.
        Game.await(() -> server.roles.size() == 1 && Game.weldatra.roles.size() == 1);
        // The role was given no level, and the server receives "0" for it.
        assertEquals("0", server.roles.get(0).getString("level"));
        UserAdapter.getInstance().logout(game);
        Game.await(() -> heard.contains("logout:ok"));
        assertNull(UserAdapter.getInstance().getUserInfo(game));
        SdkAdapter.getInstance().exit(game);
        Game.await(() -> ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), "退出");
        assertEquals("exit:ok", heard.get(heard.size() - 1));
    }

    @Test
    public void onlyACertifiedLoginSetsTheAgeFlags() throws Exception {
        hostLogin();
        assertFalse(ExtendAdapter.getInstance().isAdultChannel());
        // Runs real-name certification and waits for its Handler message. The login above, done
        // before certification, left isAdultChannel false.
        CertificateProcess certificate = new CertificateProcess();
        certificate.setRealName("张三");
        certificate.setIdCard("11010519491231002X");
        List<Object> certified = new ArrayList<>();
        certificate.post(new android.os.Handler(android.os.Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                certified.add(msg.what);
            }
        });
        Game.await(() -> !certified.isEmpty());
        UserAdapter.getInstance().logout(game);
        Game.await(() -> heard.contains("logout:ok"));
        // With "secret" stored, this login succeeds, while "wrong" in the failed-login test gives
        // "login:fail".
        PreferenceUtil.putString("password", "secret", game);
        hostLogin();
        assertTrue(ExtendAdapter.getInstance().isAdultChannel());
        // Period counts whole years, so if this year's birthday has not been reached yet, that
        // year is not counted.
        assertEquals(Period.between(LocalDate.of(1949, 12, 31), LocalDate.now()).getYears(),
                ExtendAdapter.getInstance().getAgeChannel());
    }

    @Test
    public void aFailedChannelLoginReachesTheLoginFailure() throws Exception {
        PreferenceUtil.putString("password", "wrong", game);
        assertEquals("login:fail", hostLogin());
    }

    @Test
    public void payResultsReachThePayNotifier() {
        // The pay call reports "pay:fail" and payCallBack with error code 0 reports "pay:ok". No
        // wait comes before the assert, so both must be reported on this thread before it runs.
        api.pay(game, Game.order("o1", 0));
        SdkPayResult paid = new SdkPayResult();
        paid.setErrorCode(0);
        PayCreateEvent.getInstance().payCallBack(paid);
        assertEquals(List.of("init:ok", "pay:fail", "pay:ok"), heard);
    }

    @Test
    public void theAgeIsInWholeYears() {
        // A birth date one day short of 18 years ago gives 17, and the exact date 18 years ago
        // gives 18, so only completed years count. Both date formats are parsed, and an empty
        // string gives 0.
        Calendar tomorrow18YearsAgo = Calendar.getInstance();
        tomorrow18YearsAgo.add(Calendar.YEAR, -18);
        tomorrow18YearsAgo.add(Calendar.DAY_OF_MONTH, 1);
        ExtendAdapter adapter = ExtendAdapter.getInstance();
        assertEquals(17, adapter.getAgeFromBirthTime(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow18YearsAgo.getTime())));
        tomorrow18YearsAgo.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(18, adapter.getAgeFromBirthTime(new SimpleDateFormat("yyyyMMdd").format(tomorrow18YearsAgo.getTime())));
        assertEquals(0, adapter.getAgeFromBirthTime(""));
    }
}
