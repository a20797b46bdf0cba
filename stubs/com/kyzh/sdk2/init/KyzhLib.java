// Stand-in for the Kyzh channel SDK (not served): init, sign-in, billing, role push and logout,
// worked out from the jiusiwan adapter's calls. Sign-in answers only with the account that a test
// or the example gives through setAccount; billing answers unpaid unless a test marks the order paid,
// and refuses an amount in yuan that is not above zero.
package com.kyzh.sdk2.init;

import android.app.Activity;
import android.text.TextUtils;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class KyzhLib {

    private static String appId;
    private static String account;
    private static String memId;
    private static final Set<String> paidOrders = new HashSet<>();

    /** The player account that the next sign-in answers with; null means nobody signs in. */
    public static void setAccount(String playerAccount) {
        account = playerAccount;
    }

    /** A test's own call: the player has paid this order. */
    public static void markPaid(String orderNo) {
        paidOrders.add(orderNo);
    }

    public static void init(Activity activity, String id, String loginKey, String channel,
                            boolean landscape, boolean debug, InitListener listener) {
        memId = null;
        if (KyzhSdk.application == null || TextUtils.isEmpty(id) || TextUtils.isEmpty(loginKey)) {
            appId = null;
            listener.error();
        } else {
            appId = id;
            listener.success();
        }
    }

    public static void startLogin(AccountListener listener) {
        if (appId == null) {
            listener.error("sdk not initialized");
        } else if (TextUtils.isEmpty(account)) {
            listener.error("login cancelled");
        } else {
            memId = appId + "_" + account;
            listener.success(UUID.randomUUID().toString().replace("-", ""), memId);
        }
    }

    public static void logOut(LogoutListener listener) {
        if (memId == null) {
            listener.error("not logged in");
        } else {
            memId = null;
            listener.success();
        }
    }

    public static void startPay(Activity activity, String orderNo, String serverId, String price,
                                String roleId, String extend, PayListener listener) {
        if (memId != null && paidOrders.contains(orderNo) && Double.parseDouble(price) > 0) {
            listener.success(orderNo);
        } else {
            listener.error(orderNo);
        }
    }

    public static void pushRoleInfo(String roleName, String roleId, String level, String combat,
                                    String serverId, String serverName, GuestLoginListener listener) {
        if (memId == null) {
            listener.error("not logged in");
            return;
        }
        for (String field : new String[]{roleName, roleId, level, combat, serverId, serverName}) {
            if (TextUtils.isEmpty(field)) {
                listener.error("role info incomplete");
                return;
            }
        }
        listener.success();
    }
}
