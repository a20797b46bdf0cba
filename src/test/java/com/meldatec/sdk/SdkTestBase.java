/*
 * Starts the servers and the game activity before each test, optionally swaps in a channel, and
 * registers listeners on the AqyApi singleton that append every init, login, pay, role and logout
 * result to lists. The init, login and pay helpers start a call and wait for the matching list to
 * grow, so tests read results in the order the SDK delivered them.
 */
package com.meldatec.sdk;

import com.kyzh.sdk2.init.KyzhLib;
import com.meldatec.apiadapter.IChannel;
import com.meldatec.baselibrary.reflection.ChannelManager;
import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.entity.SdkInitResult;
import com.meldatec.baselibrary.entity.SdkLoginResult;
import com.meldatec.baselibrary.entity.SdkPayResult;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.example.Game;
import com.meldatec.example.GameActivity;
import com.meldatec.server.AggregationServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A started game with the server stand-in and listeners that keep what the SDK hands back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected AggregationServer server;
    protected GameActivity game;
    /**
     * AqyApi is a singleton, so each test's setup replaces the listeners an earlier test
     * registered.
     */
    protected final AqyApi api = AqyApi.getInstance();
    protected final List<SdkInitResult> inits = new ArrayList<>();
    protected final List<SdkLoginResult> logins = new ArrayList<>();
    protected final List<SdkPayResult> pays = new ArrayList<>();
    protected final List<Integer> roles = new ArrayList<>();
    protected final List<Integer> logouts = new ArrayList<>();

    @Before
    public void startGame() throws Exception {
        server = Game.startServers(RuntimeEnvironment.getApplication());
        // Channel id and user ids sit in singletons, so they are reset before anything reads them.
        GetMetaData.getInstance().gameChannelId = "1001";
        LoginContants.getInstance().setUserId(null);
        LoginContants.getInstance().setChannelUserId(null);
        KyzhLib.setAccount("player1");
        IChannel channel = channel();
        if (channel != null) {
            // The channel is injected before the game activity is built, so the activity's setup
            // already runs on it.
            ReflectionHelpers.setField(ChannelManager.getInstance(), "channel", channel);
            channel.initApplication(RuntimeEnvironment.getApplication());
        }
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        api.setSdkInitListener(inits::add);
        api.setSdkLoginListener(logins::add);
        api.setSdkPayListener(pays::add);
        api.setSdkRoleListener(roles::add);
        api.setSdkLogoutListener(logouts::add);
    }

    /** The channel the game runs on; null keeps the one the app start loaded from assets. */
    protected IChannel channel() {
        return null;
    }

    protected SdkInitResult init() throws InterruptedException {
        api.init(game, false);
        Game.await(() -> !inits.isEmpty());
        // Returns the first init result even if a test inits more than once.
        return inits.get(0);
    }

    protected SdkLoginResult login() throws InterruptedException {
        api.login(game);
        Game.await(() -> !logins.isEmpty());
        // Returns the newest login result, so a test may log in several times.
        return logins.get(logins.size() - 1);
    }

    protected SdkPayResult pay(String gameOrderId, int priceFen) throws InterruptedException {
        // Counting before the call lets pay wait for a new result, so results of earlier pays in
        // the same test are not returned.
        int before = pays.size();
        api.pay(game, Game.order(gameOrderId, priceFen));
        Game.await(() -> pays.size() > before);
        return pays.get(pays.size() - 1);
    }
}
