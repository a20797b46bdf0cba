/*
 * Checks the rules the aggregation SDK applies around its requests on the jiusiwan channel: server
 * switches, refusals reported to listeners, request signing, answers without data, the test packet
 * mode and the checks on a pay order. Several tests change singleton settings such as the channel
 * id or cached application info and set them back within the test, because later steps and tests
 * read them.
 */
package com.meldatec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.Response;
import com.kyzh.sdk2.init.KyzhLib;
import com.meldatec.apiadapter.IChannel;
import com.meldatec.apiadapter.jiusiwan.ChannelSdkProxy;
import com.meldatec.baselibrary.constant.HttpContants;
import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.http.MCBaseRequest;
import com.meldatec.baselibrary.http.entity.HttpResultEntity;
import com.meldatec.baselibrary.http.request.InitRequest;
import com.meldatec.baselibrary.http.request.LoginRequest;
import com.meldatec.baselibrary.interfaceevent.UserLoginEvent;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.example.Game;
import com.meldatec.example.GameActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules that init, login and pay rest on: switches, refusals, signatures, test packets and checks.
 */
public class AqyRulesTest extends SdkTestBase {

    @Override
    protected IChannel channel() {
        return new ChannelSdkProxy();
    }

    @Test
    public void aLoginRefusedBySwitchLeavesNoUserToPay() throws Exception {
        // With the second value "0" login is refused, and pay then has no user to charge.
        server.setSwitches("1001", "0", "1", "0");
        init();
        assertEquals("当前登录已被禁用", login().getErrorMesage());
        assertEquals("请先登录再进行支付", pay("o1", 600).getErrorMesage());
    }

    @Test
    public void refusalsReachTheListeners() throws Exception {
        // An unknown channel id makes init fail; it is set back to 1001 at once because the later
        // login steps need it.
        GetMetaData.getInstance().gameChannelId = "2002";
        assertEquals("渠道不存在", init().getErrorMesage());
        GetMetaData.getInstance().gameChannelId = "1001";
        Map<String, String> withoutToken = new HashMap<>();
        withoutToken.put("channel_uid", "9527_player1");
        withoutToken.put("token", "");
        // A login with an empty token is refused with a parameter error that reaches the login
        // listener.
        UserLoginEvent.getInstance().startLogin(0, withoutToken);
        Game.await(() -> !logins.isEmpty());
        assertEquals("登录参数错误", logins.get(0).getErrorMesage());
        // With no account on KyzhLib the channel login fails with code 1.
        KyzhLib.setAccount(null);
        assertEquals(1, login().getErrorCode());
        // The null-context refusal is read without waiting, so it is delivered before api.login
        // returns.
        api.login(null);
        assertEquals("上下文是必须参数不能为空,请正确配置", logins.get(logins.size() - 1).getErrorMesage());
    }

    @Test
    public void aBodyChangedAfterSigningIsRefused() throws Exception {
        init();
        List<String> answers = new ArrayList<>();
        MCBaseRequest request = new MCBaseRequest(GetMetaData.getInstance().sdkDemainUrl + "/issuesy/sdk/channel_pack_status",
                answers::add, (Response.ErrorListener) error -> answers.add("error")) {
            @Override
            public byte[] getBody() {
                // super.getBody gives the signed body; turning a quoted "1" into "2" afterwards
                // leaves the signature matching the old body, and the server answers with a
                // signature error. The answer text is the assertion message.
                return new String(super.getBody()).replace("\"1\"", "\"2\"").getBytes();
            }
        };
        request.setHttpParams(new HashMap<>());
        request.addRequest();
        Game.await(() -> !answers.isEmpty());
        assertTrue(answers.get(0), answers.get(0).contains("签名错误"));
    }

    @Test
    public void aSuccessAnswerWithoutDataIsAParseErrorForInitAndLogin() throws Exception {
        List<Message> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(Message.obtain(msg));
            }
        };
        HttpResultEntity entity = new HttpResultEntity();
        // A 200 code with no data field: init fails, and login fails with a parse error.
        entity.setResultStr("{\"code\":200,\"msg\":\"ok\"}");
        new InitRequest(handler).noticeResult(entity);
        new LoginRequest(handler).noticeResult(entity);
        Game.await(() -> answers.size() == 2);
        assertEquals(HttpContants.INIT_FAIL, answers.get(0).what);
        assertEquals(HttpContants.LOGIN_FAIL, answers.get(1).what);
        assertEquals("数据解析错误", answers.get(1).obj);
    }

    @Test
    public void aManifestWithoutMetaDataMakesATestPacket() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        // GetMetaData keeps the application info it read; clearing the field makes it read the
        // package again, now without meta-data. The finally block clears it again so the next read
        // starts fresh.
        ReflectionHelpers.setField(GetMetaData.getInstance(), "applicationInfo", null);
        GetMetaData.getInstance().gameChannelId = "";
        try {
            assertEquals(0, init().getErrorCode());
            assertTrue(GetMetaData.getInstance().isTestPacket());
        } finally {
            ReflectionHelpers.setField(GetMetaData.getInstance(), "applicationInfo", null);
        }
    }

    @Test
    public void aTestPacketAnswersLocallyAndOrdersOnTheTestEndpoint() throws Exception {
        // An empty channel id counts as a test packet, and so does "0", used for the calls: init
        // succeeds, login gives user xigu and pay is answered by the test order endpoint.
        GetMetaData.getInstance().gameChannelId = "";
        assertTrue(GetMetaData.getInstance().isTestPacket());
        GetMetaData.getInstance().gameChannelId = "0";
        assertEquals(0, init().getErrorCode());
        assertEquals("xigu", login().getUserId());
        assertEquals("测试下单成功", pay("o1", 600).getErrorMesage());
    }

    @Test
    public void payChecksTheOrderBeforeAnyRequest() throws Exception {
        // Price 0 and an empty order id are refused first; the null-context result is then read
        // without waiting, as index 2 after those two, and without login the order is refused too.
        assertEquals("支付金额必须大于0元!", pay("o1", 0).getErrorMesage());
        assertEquals("请设置支付订单号!", pay("", 600).getErrorMesage());
        api.pay(null, Game.order("o1", 600));
        assertEquals("上下文是必须参数不能为空,请正确配置", pays.get(2).getErrorMesage());
        assertEquals("请先登录再进行支付", pay("o1", 600).getErrorMesage());
        init();
        login();
        GamePropsInfo noDesc = Game.order("o1", 600);
        noDesc.setPropsDesc("");
        api.pay(game, noDesc);
        // After login an empty propsDesc is the fifth result, index 4, also read without waiting.
        assertEquals("订单参数：propsDesc不能为空", pays.get(4).getErrorMesage());
    }

    /** A game whose package lacks the channel's settings file. */
    public static class UnconfiguredGame extends GameActivity {
        @Override
        public AssetManager getAssets() {
            // System resources carry only framework assets, so the channel settings file cannot be
            // found and init fails.
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void aMissingChannelSettingsFileFailsInit() throws Exception {
        game = Robolectric.buildActivity(UnconfiguredGame.class).setup().get();
        assertEquals("初始化失败", init().getErrorMesage());
    }
}
