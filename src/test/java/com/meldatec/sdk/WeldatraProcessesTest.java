/*
 * Exercises the weldatra SDK's server processes after an aiqiyou login: sign-in and points, paged
 * messages, notices, helpers, user info, sharing, dhjl, anti-addiction, certification and the age
 * result, and refusals without login or with a wrong signing key. answer posts a process with a
 * main-looper handler and returns the data object of a success or the failure message. Some tests
 * turn on debug logging, then check that no captured log contains the account token. The last test
 * covers web view launching, the bitmap holder, Base64, time formatting and game info.
 */
package com.meldatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.meldatec.example.Game;
import com.weldatra.open.AuthenticationResult;
import com.weldatra.paysdk.activity.MCHWebviewActivity;
import com.weldatra.paysdk.utils.Base64Codec;
import com.weldatra.paysdk.utils.BitmapUtilsHolder;
import com.weldatra.paysdk.utils.GameInfoReader;
import com.weldatra.paysdk.utils.LogUtil;
import com.weldatra.paysdk.utils.TimeUtils;
import com.weldatra.paysdk.utils.WebViewLauncher;
import com.weldatra.process.AntiAddictionProcess;
import com.weldatra.process.CertificateProcess;
import com.weldatra.process.DhjlProcess;
import com.weldatra.process.GetAgeResultProcess;
import com.weldatra.process.HelperListProcess;
import com.weldatra.process.MsgTzProcess;
import com.weldatra.process.NoticeProcess;
import com.weldatra.process.PointsProcess;
import com.weldatra.process.ShareProcess;
import com.weldatra.process.SignDetProcess;
import com.weldatra.process.SignInProcess;
import com.weldatra.process.UserInfoProcess;
import com.weldatra.session.AccountManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The weldatra SDK's processes, each posted as its screens post it after a login, and its utilities.
 */
public class WeldatraProcessesTest extends AiqiyouTestBase {

    /** Posts through the process and gives what its handler hears: the answer's JSON, or the failure message. */
    private Object answer(Consumer<Handler> process) throws InterruptedException {
        List<Message> heard = new ArrayList<>();
        process.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                heard.add(Message.obtain(msg));
            }
        });
        Game.await(() -> !heard.isEmpty());
        // A message with what 1 is a success carrying the response JSON, whose data object is
        // returned; any other what returns its obj, the failure text. Only the first message heard
        // counts.
        return heard.get(0).what == 1 ? ((JSONObject) heard.get(0).obj).optJSONObject("data") : heard.get(0).obj;
    }

    private void loggedIn() throws InterruptedException {
        acceptPrivacyAndInit();
        login();
    }

    /** With debug logging on, the processes log no account token. */
    private void assertTokenNotLogged() {
        String token = AccountManager.getInstance().getAccountToken();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Every log captured since ShadowLog.clear is checked, and the failing message is
            // shown.
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    @Test
    public void signInIsRecordedAndItsPointsExchanged() throws Exception {
        loggedIn();
        // Worked numbers: not signed yet, sign-in grants 10 points, the day is then signed and a
        // second sign-in is refused; exchanging 4 leaves 6, and 7 is more than 6 so it is refused.
        assertEquals(0, ((JSONObject) answer(h -> new SignDetProcess().post(h))).getInt("signed"));
        assertEquals(10, ((JSONObject) answer(h -> new SignInProcess().post(h))).getInt("points"));
        assertEquals(1, ((JSONObject) answer(h -> new SignDetProcess().post(h))).getInt("signed"));
        assertEquals("今日已签到", answer(h -> new SignInProcess().post(h)));
        PointsProcess points = new PointsProcess();
        points.setNum("4");
        assertEquals(6, ((JSONObject) answer(points::post)).getInt("points"));
        points.setNum("7");
        assertEquals("积分不足", answer(points::post));
    }

    @Test
    public void messagesComeTwentyToAPage() throws Exception {
        // 25 messages at 20 to a page: page one holds 20 and page two starts with 消息21.
        for (int i = 1; i <= 25; i++) {
            Game.weldatra.messages.add("消息" + i);
        }
        loggedIn();
        MsgTzProcess messages = new MsgTzProcess();
        assertEquals(20, ((JSONObject) answer(messages::post)).getJSONArray("list").length());
        messages.setPage("2");
        assertEquals("消息21", ((JSONObject) answer(messages::post)).getJSONArray("list").getString(0));
    }

    @Test
    public void noticesHelpersUserInfoShareAndDhjlAnswerFromTheServer() throws Exception {
        Game.weldatra.notices.add("停服维护");
        Game.weldatra.helpers.add("客服QQ");
        loggedIn();
        // Debug logging is turned on and old logs cleared so the token check covers only these
        // calls.
        LogUtil.debug = true;
        ShadowLog.clear();
        assertEquals("停服维护", ((JSONObject) answer(h -> new NoticeProcess(game).post(h))).getJSONArray("list").getString(0));
        assertEquals("客服QQ", ((JSONObject) answer(h -> new HelperListProcess().postHelperList(h))).getJSONArray("list").getString(0));
        assertEquals("hero", ((JSONObject) answer(h -> new UserInfoProcess().post(h))).getString("account"));
        assertEquals(1, ((JSONObject) answer(h -> new ShareProcess().post(h))).getInt("shares"));
        DhjlProcess dhjl = new DhjlProcess();
        dhjl.setPayload("payload");
        assertEquals("3", ((JSONObject) answer(dhjl::postRequest)).getString("type"));
        assertTokenNotLogged();
    }

    @Test
    public void antiAddictionTalkingCodeAndTheAgeResultAfterCertifying() throws Exception {
        loggedIn();
        LogUtil.debug = true;
        ShadowLog.clear();
        AntiAddictionProcess anti = new AntiAddictionProcess();
        // With no talking code set the answer has none; after setTalkingCode(1) it carries a
        // six-digit code.
        assertFalse(((JSONObject) answer(anti::post)).has("talking_code"));
        anti.setTalkingCode(1);
        assertTrue(((JSONObject) answer(anti::post)).getString("talking_code").matches("\\d{6}"));
        CertificateProcess certificate = new CertificateProcess();
        certificate.setRealName("张三");
        certificate.setIdCard("110105201003070025");
        // The test expects birthday 2010-03-07 for this card number; after GetAgeResultProcess the
        // account stores it, with real-name status "1" and AgeStatus 1.
        assertEquals("2010-03-07", ((JSONObject) answer(certificate::post)).getString("birthday"));
        new GetAgeResultProcess().post();
        Game.await(() -> "1".equals(AccountManager.getInstance().account.getRealNameStatus()));
        assertEquals("2010-03-07", AccountManager.getInstance().account.getBirthday());
        assertEquals(1, AuthenticationResult.AgeStatus);
        assertTokenNotLogged();
    }

    @Test
    public void withoutLoginOrWithABadSignatureTheServerRefuses() throws Exception {
        acceptPrivacyAndInit();
        assertEquals("用户未登录", answer(h -> new SignInProcess().post(h)));
        login();
        JSONObject gameInfo = ReflectionHelpers.getField(GameInfoReader.getInstance(), "gameInfoJson");
        String key = gameInfo.getString("access_key");
        // The game info JSON is a singleton's cached object, so signing with another key gives a
        // signature error; the finally block puts the key back for later tests.
        gameInfo.put("access_key", "another-key");
        try {
            assertEquals("签名错误", answer(h -> new SignInProcess().post(h)));
        } finally {
            gameInfo.put("access_key", key);
        }
    }

    @Test
    public void utilities() throws Exception {
        WebViewLauncher.open(game, "http://127.0.0.1/help");
        Intent intent = shadowOf(game).getNextStartedActivity();
        MCHWebviewActivity web = Robolectric.buildActivity(MCHWebviewActivity.class, intent).setup().get();
        // The web activity's first content child is the WebView, and it loaded the given URL.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/help", shadowOf(view).getLastLoadedUrl());
        // The same bitmap utility instance is returned for the game and the web activity.
        assertSame(BitmapUtilsHolder.getBitmapUtils(game), BitmapUtilsHolder.getBitmapUtils(web));
        // Inputs of 0, 1, 2 and 3 bytes cover each Base64 padding case and the Chinese text adds
        // multi-byte UTF-8; each must match java.util.Base64 and decode back.
        for (String text : new String[]{"", "a", "ab", "abc", "中文签名"}) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            assertEquals(Base64.getEncoder().encodeToString(bytes), Base64Codec.encode(bytes));
            assertEquals(text, new String(Base64Codec.decode(Base64Codec.encode(bytes)), StandardCharsets.UTF_8));
        }
        TimeZone zone = TimeZone.getDefault();
        // Formatting uses the default time zone, so UTC is set and restored after: 90061 seconds
        // is one day plus 3600, 60 and 1 seconds, giving 1970-01-02 01:01:01.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1970-01-02", TimeUtils.formatDate("90061"));
            assertEquals("1970.01.02  01:01:01", TimeUtils.formatDateTime("90061"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // The game name comes from the game info the reader loaded.
        assertEquals("勇者传说", GameInfoReader.getInstance().getGameName(game));
    }
}
