package com.meldatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.meldatec.baselibrary.entity.GamePropsInfo;
import com.meldatec.baselibrary.entity.RolesInfo;
import com.meldatec.baselibrary.util.GetMetaData;
import com.meldatec.server.AggregationServer;

import java.util.function.BooleanSupplier;

/**
 * What the game (the host) does around the SDK: starts the server stand-ins that the settings point
 * at, waits on the main looper for results, and fills its order and role.
 */
public class Game {

    public static AggregationServer startServers(Context context) throws Exception {
        GetMetaData.getInstance().readConfig(context, false);
        AggregationServer server = AggregationServer.start(GetMetaData.getInstance().sdkDemainUrl);
        server.reset();
        server.setSwitches("1001", "1", "1", "0");
        return server;
    }

    /** Runs the main looper until done, for a few seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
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
        role.setLeval("10");
        role.setRoleCombat("1500");
        role.setZoneId("s1");
        role.setZoneName("一区");
        role.setSubmitType("1");
        return role;
    }
}
