// Stand-in for the aggregation server (<aqy_demain_url>/issuesy/...), which is not served: a small
// com.sun.net.httpserver program on this machine that checks md5_sign as MCBaseRequest makes it and
// answers from the request and its own state. Orders stay unpaid until a test marks them paid.
package com.meldatec.server;

import com.meldatec.baselibrary.util.Sign;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AggregationServer {

    private static AggregationServer instance;

    /** channel id -> {login, pay, usePlatformRealName} */
    private final Map<String, String[]> switches = new HashMap<>();
    /** channel_uid -> the user this server issued */
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    public final List<JSONObject> roles = new ArrayList<>();
    private int orderCount;

    /** Starts the server once, on the host and port of the configured domain url. */
    public static synchronized AggregationServer start(String demainUrl) throws IOException {
        if (instance == null) {
            URI uri = URI.create(demainUrl);
            HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            final AggregationServer aggregation = new AggregationServer();
            server.createContext("/issuesy/", exchange -> aggregation.handle(exchange));
            server.start();
            instance = aggregation;
        }
        return instance;
    }

    public synchronized void reset() {
        switches.clear();
        users.clear();
        orders.clear();
        roles.clear();
    }

    /** The login, pay and platform real-name switches of one channel ("1" on); unknown channels are refused. */
    public synchronized void setSwitches(String channelId, String login, String pay, String realName) {
        switches.put(channelId, new String[]{login, pay, realName});
    }

    public synchronized String nextOrderNo() {
        return String.format("AQY%08d", orderCount + 1);
    }

    public synchronized void markPaid(String orderNo) throws JSONException {
        orders.get(orderNo).put("paid", true);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            String path = exchange.getRequestURI().getPath().substring("/issuesy/".length());
            synchronized (this) {
                answer = answer(path, request).toString();
            }
        } catch (JSONException e) {
            answer = "{\"code\":400,\"msg\":\"bad request\"}";
        }
        respond(exchange, answer);
    }

    public static void respond(HttpExchange exchange, String answer) throws IOException {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        if (!signatureOk(request)) {
            return result(403, "签名错误", null);
        }
        String[] channel = switches.get(request.optString("game_channel_id"));
        if (channel == null && !path.startsWith("callback/")) {
            return result(404, "渠道不存在", null);
        }
        JSONObject user = users.get(request.optString("channel_uid"));
        switch (path) {
            case "sdk/channel_pack_status":
                return result(200, "ok", new JSONObject().put("login", channel[0]).put("pay", channel[1])
                        .put("usePlatformRealName", channel[2]));
            case "sdk/user_login":
                if (request.optString("channel_uid").isEmpty() || request.optString("token").isEmpty()) {
                    return result(400, "登录参数错误", null);
                }
                if (user == null) {
                    user = new JSONObject().put("user_id", String.valueOf(100000 + users.size() + 1));
                    users.put(request.getString("channel_uid"), user);
                }
                user.put("token", UUID.randomUUID().toString().replace("-", ""))
                        .put("channel_uid", request.getString("channel_uid"))
                        .put("login_extend", request.optString("login_extend"))
                        .put("user_birthday", request.optString("user_birthday"))
                        .put("user_certification", "1".equals(request.optString("user_certification")) ? 1 : 0);
                return result(200, "登录成功", user);
            case "sdk/pay_create":
            case "callback/pay_create_test":
                boolean test = path.startsWith("callback");
                if (!test && user == null) {
                    return result(401, "用户未登录", null);
                }
                if (request.optDouble("pay_amount", 0) <= 0 || request.optString("props_name").isEmpty()) {
                    return result(400, "订单参数错误", null);
                }
                String orderNo = nextOrderNo();
                orderCount++;
                orders.put(orderNo, new JSONObject().put("request", request).put("paid", false));
                return result(200, test ? "测试下单成功" : "下单成功", new JSONObject().put("ff_order", orderNo)
                        .put("login_extend", user == null ? "" : user.optString("login_extend")).put("type", 0));
            case "sdk/user_role_record":
                if (user == null) {
                    return result(401, "用户未登录", null);
                }
                if (request.optString("role_id").isEmpty() || request.optString("server_id").isEmpty()) {
                    return result(400, "角色参数错误", null);
                }
                roles.add(request);
                return result(200, "上传成功", null);
            case "sdk/pay_result":
                JSONObject order = orders.get(request.optString("orderno"));
                if (order == null) {
                    return result(404, "订单不存在", null);
                }
                return order.getBoolean("paid") ? result(200, "支付成功", null) : result(201, "订单未支付", null);
            default:
                return result(404, "not found", null);
        }
    }

    /** md5 of the values in key order, as MCBaseRequest signs them. */
    private static boolean signatureOk(JSONObject request) throws JSONException {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = request.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        keys.remove("md5_sign");
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(request.getString(key));
        }
        return Sign.strToMd5(sb.toString().trim()).equals(request.optString("md5_sign"));
    }

    public static JSONObject result(int code, String msg, JSONObject data) throws JSONException {
        JSONObject result = new JSONObject().put("code", code).put("msg", msg);
        return data == null ? result : result.put("data", data);
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
