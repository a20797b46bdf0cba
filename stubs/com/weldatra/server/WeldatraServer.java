// Stand-in for the weldatra account and pay server, which is not served: a small
// com.sun.net.httpserver program on this machine (the game's gameurl). It decodes the Base64 body,
// checks md5_sign with the game's access_key and answers from the request and its own state:
// accounts that a test or the example registers, sessions by token, roles, certificates, orders,
// sign-ins (each gives 10 points), points, shares, and the messages, notices and helpers a test stores.
// An order stays unpaid until a test marks it paid.
package com.weldatra.server;

import static com.meldatec.server.AggregationServer.read;
import static com.meldatec.server.AggregationServer.respond;
import static com.meldatec.server.AggregationServer.result;

import com.sun.net.httpserver.HttpExchange;
import com.weldatra.sign.SignUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeldatraServer {

    private static WeldatraServer instance;

    private final String accessKey;
    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    public final List<JSONObject> roles = new ArrayList<>();
    public final List<JSONObject> orders = new ArrayList<>();
    /** what a test stores: the players' messages, the notices and the helper list */
    public final List<String> messages = new ArrayList<>();
    public final List<String> notices = new ArrayList<>();
    public final List<String> helpers = new ArrayList<>();
    /** whether paying needs a certified account */
    public boolean payNeedsRealName = true;

    private WeldatraServer(String accessKey) {
        this.accessKey = accessKey;
    }

    /** Starts the server once, on the host and port of the game's url. */
    public static synchronized WeldatraServer start(String gameUrl, String accessKey) throws IOException {
        if (instance == null) {
            URI uri = URI.create(gameUrl);
            HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            final WeldatraServer weldatra = new WeldatraServer(accessKey);
            server.createContext("/sdk/", exchange -> weldatra.handle(exchange));
            server.start();
            instance = weldatra;
        }
        return instance;
    }

    public synchronized void reset() {
        accounts.clear();
        sessions.clear();
        paidOrders.clear();
        roles.clear();
        orders.clear();
        messages.clear();
        notices.clear();
        helpers.clear();
        payNeedsRealName = true;
    }

    /** A player account; it starts uncertified. */
    public synchronized void register(String account, String password) throws JSONException {
        String userId = String.valueOf(200000 + accounts.size() + 1);
        accounts.put(account, new JSONObject().put("account", account).put("password", password)
                .put("user_id", userId).put("small_id", userId + "01").put("nickname", "玩家" + userId)
                .put("real_name_status", "0").put("birthday", "")
                .put("points", 0).put("shares", 0).put("sign_days", new JSONArray()));
    }

    /** A test's own call: the order with this extend has been paid. */
    public synchronized void markPaid(String extend) {
        paidOrders.add(extend);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            String body = read(exchange.getRequestBody());
            JSONObject request = new JSONObject(new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath().substring("/sdk/".length());
            synchronized (this) {
                answer = answer(path, request).toString();
            }
        } catch (Exception e) {
            answer = "{\"code\":400,\"msg\":\"bad request\"}";
        }
        respond(exchange, answer);
    }

    private JSONObject answer(String path, JSONObject request) throws Exception {
        JSONObject signed = new JSONObject(request.toString());
        signed.remove("md5_sign");
        if (!SignUtils.md5(signed, accessKey).equals(request.optString("md5_sign"))) {
            return result(403, "签名错误", null);
        }
        if (path.equals("user_login")) {
            JSONObject account = accounts.get(request.optString("account"));
            if (account == null || !account.getString("password").equals(request.optString("password"))) {
                return result(1001, "账号或密码错误", null);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, account);
            return result(200, "登录成功", new JSONObject(account.toString()).put("token", token).put("password", ""));
        }
        JSONObject user = sessions.get(request.optString("token"));
        if (user == null || (request.has("user_id") && !user.getString("user_id").equals(request.getString("user_id")))) {
            return result(401, "用户未登录", null);
        }
        switch (path) {
            case "upload_role":
                if (request.optString("role_id").isEmpty() || request.optString("server_id").isEmpty()) {
                    return result(400, "角色参数错误", null);
                }
                roles.add(request);
                return result(200, "上传成功", null);
            case "real_name_status":
                return result(200, "请先完成实名认证再支付", new JSONObject().put("need_real_name", payNeedsRealName ? 1 : 0)
                        .put("real_name_status", user.getString("real_name_status")));
            case "certificate":
                String idCard = request.optString("idcard");
                if (request.optString("real_name").isEmpty() || !idCardOk(idCard)) {
                    return result(1002, "身份证号码错误", null);
                }
                String birthday = idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
                user.put("real_name", request.getString("real_name")).put("idcard", idCard)
                        .put("real_name_status", "1").put("birthday", birthday);
                return result(200, "认证成功", new JSONObject().put("birthday", birthday).put("real_name_status", "1"));
            case "scan_wx":
                orders.add(request);
                return paidOrders.contains(request.optString("extend"))
                        ? result(200, "支付成功", new JSONObject().put("extend", request.optString("extend")))
                        : result(1003, "订单未支付", null);
            case "sign_in":
                if (signedToday(user)) {
                    return result(1004, "今日已签到", null);
                }
                user.getJSONArray("sign_days").put(today());
                user.put("points", user.getInt("points") + SIGN_IN_POINTS);
                return result(200, "签到成功", new JSONObject().put("points", user.getInt("points")));
            case "sign_det":
                return result(200, "ok", new JSONObject().put("signed", signedToday(user) ? 1 : 0));
            case "points_exchange":
                int num = request.optInt("num", 0);
                if (num <= 0 || num > user.getInt("points")) {
                    return result(1005, "积分不足", null);
                }
                user.put("points", user.getInt("points") - num);
                return result(200, "兑换成功", new JSONObject().put("points", user.getInt("points")));
            case "msg_list":
                int row = request.optInt("row", 20);
                int from = Math.min(messages.size(), (Math.max(request.optInt("p", 1), 1) - 1) * row);
                return result(200, "ok", new JSONObject().put("total", messages.size())
                        .put("list", new JSONArray(messages.subList(from, Math.min(messages.size(), from + row)))));
            case "notice":
                return result(200, "ok", new JSONObject().put("list", new JSONArray(notices)));
            case "helper_list":
                return result(200, "ok", new JSONObject().put("list", new JSONArray(helpers)));
            case "user_info":
                if (!request.has("user_id")) {
                    return result(400, "参数错误", null);
                }
                JSONObject info = new JSONObject(user.toString());
                info.remove("password");
                return result(200, "ok", info);
            case "share":
                user.put("shares", user.getInt("shares") + 1);
                return result(200, "分享成功", new JSONObject().put("shares", user.getInt("shares")));
            case "dhjl":
                user.put("dhjl", request.optString("p"));
                return result(200, "ok", new JSONObject().put("type", request.optString("type")));
            case "anti_addiction":
                JSONObject anti = new JSONObject().put("user_id", user.getString("user_id"))
                        .put("real_name_status", user.getString("real_name_status"));
                if ("1".equals(request.optString("get_talking_code"))) {
                    anti.put("talking_code", String.format("%06d", random.nextInt(1000000)));
                }
                return result(200, "ok", anti);
            case "age_result":
                return result(200, "ok", new JSONObject().put("real_name_status", user.getString("real_name_status"))
                        .put("birthday", user.getString("birthday")));
            default:
                return result(404, "not found", null);
        }
    }

    private static final int SIGN_IN_POINTS = 10;
    private final Random random = new Random();

    private static String today() {
        return String.format("%1$tY-%1$tm-%1$td", Calendar.getInstance());
    }

    private static boolean signedToday(JSONObject user) throws JSONException {
        JSONArray days = user.getJSONArray("sign_days");
        return days.length() > 0 && days.getString(days.length() - 1).equals(today());
    }

    /** 18 characters, the 17 first digits, and the ISO 7064 check character last. */
    static boolean idCardOk(String idCard) {
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == idCard.charAt(17);
    }
}
