package com.meldatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.server.AggregationServer;
import com.weldatra.paysdk.utils.GameInfoReader;
import com.weldatra.paysdk.utils.PreferenceUtil;
import com.weldatra.server.WeldatraServer;

import java.time.Duration;

import java.util.function.BooleanSupplier;

/**
 * What the game (the host) does around the SDK: starts the server stand-ins that the settings point
 * at, waits on the main looper for results, and fills its order and role.
 */
public class Game {

    public static AggregationServer startServers(Context context) throws Exception {
        // The meta data is read first, because the aggregation server's address comes from it.
        GetMetaData.getInstance().readConfig(context, false);
        AggregationServer server = AggregationServer.start(GetMetaData.getInstance().sdkDemainUrl);
        // Both servers are reset right after start, before any SDK call reaches them.
        server.reset();
        server.setSwitches("1001", "1", "1", "0");
        // This server checks with the game's own access_key, the key SignUtils signs with.
        weldatra = WeldatraServer.start(GameInfoReader.getInstance().getGameUrl(context),
                GameInfoReader.getInstance().getAccessKey(context));
        weldatra.reset();
        return server;
    }

    /**
     * Set by startServers; savePlayer and the tests need startServers to run first.
     */
    public static WeldatraServer weldatra;

    /** The player's weldatra account, registered and saved on the device as its last login. */
    public static void savePlayer(Context context, String account, String password) throws Exception {
        // The account is registered before it is saved, so the saved login exists on the server.
        weldatra.register(account, password);
        PreferenceUtil.putString("account", account, context);
        PreferenceUtil.putString("password", password, context);
    }

    /** Clicks the button with this text under root. */
    public static void click(View root, String text) {
        // Every matching button under root is clicked, not only the first.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Runs the main looper until done, for a few seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Waits at most 5000 ms and does not throw on timeout, so a later step fails instead.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Moves the paused main looper on by 10 ms; the sleep gives background request threads
            // real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // Runs whatever is still due on the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static GamePropsInfo order(String gameOrderId, int priceFen) {
        GamePropsInfo info = new GamePropsInfo();
        info.setServerId("s1");
        info.setServerName("一区");
        info.setPropsId("gem60");
        info.setPropsName("60钻石");
        info.setPropsDesc("60颗钻石");
        info.setPropsPrice(priceFen);
        info.setRoleId("r1");
        info.setRoleName("勇者");
        info.setRoleLevel("10");
        info.setExtend("ext");
        info.setGameOrderId(gameOrderId);
        return info;
    }

    public static RolesInfo role() {
        RolesInfo role = new RolesInfo();
        role.setRoleId("r1");
        role.setRoleName("勇者");
        // The setter is spelled setLeval.
        role.setLeval("10");
        role.setRoleCombat("1500");
        role.setZoneId("s1");
        role.setZoneName("一区");
        role.setSubmitType("1");
        return role;
    }
}
