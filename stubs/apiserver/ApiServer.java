// Stand-in for the app's API server, which can't be had here. It answers the endpoints of
// app.user.api.UserApi and app.share.api.ShareApi, and the install report, on 127.0.0.1 in the app's envelope
// {"code":200,"message":"...","data":...} (any code but 200 is a failure with its message),
// computing each answer from the request and the users, coins, money, binds, invite rewards,
// feedback and withdrawals it keeps in memory. Its config is the data file config.json beside it.
// Run: java apiserver.ApiServer [port] (18361 by default), from the project root.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request goes through handle, which reads parameters from the query of a GET or the form
 * body of any other method and logs them under the path in received. Under the server's lock it
 * then takes a failure queued by failNext for that path, which is used once, or else routes the
 * request through answer. The config, install-report and login paths need no user. Every other
 * path looks up the user named by the userid header and answers code 401 when there is none,
 * though the HTTP status stays 200. A path that answer does not match gets HTTP 404 with a
 * code-404 envelope, and amounts kept in fen are sent back as yuan strings with two decimals.
 */
public class ApiServer {

    public static final String CONFIG = "stubs/apiserver/config.json";

    /**
     * A user of one device. The invite code is the userid; money is in fen.
     */
    public static class User {
        public String userid;
        public String usertoken;
        public String deviceid;
        public String nickname;
        public String avatar = "";
        public long coins;
        public long money;
        /** The userid whose invite code this user bound, and the reward that bind earned them. */
        public String inviter;
        public String rewardId;
        public boolean rewardPaid;
        /** The WeChat (its auth info) bound to this user, and the withdraw ways it is bound for. */
        public String openid;
        public final Set<String> boundWays = new HashSet<>();
        public int receipts;
        public int checkpoint = 1;
    }

    public final JsonObject config;
    /** Users by userid. */
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    /** Withdrawal records, newest first. */
    public final List<Map<String, String>> records = new ArrayList<>();
    /** The parameters of every request, by path. */
    public final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();
    final Map<String, Object[]> failures = new HashMap<>();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    HttpServer http;
    int nextId = 100001;
    int nextRewardId = 1;

    ApiServer(JsonObject config) {
        this.config = config;
    }

    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(JsonParser.parseString(
                    new String(Files.readAllBytes(Paths.get(CONFIG)), StandardCharsets.UTF_8)).getAsJsonObject());
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.http.createContext("/", server::handle);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18361;
        start(port);
        System.out.println("ApiServer on 127.0.0.1:" + port);
    }

    /**
     * The next request to path (e.g. "user/login") answers this failure instead.
     */
    public synchronized void failNext(String path, int code, String message) {
        failures.put(path, new Object[]{code, message});
    }

    /**
     * The user of this device, made on first use.
     */
    public synchronized User addUser(String deviceid) {
        for (User user : users.values()) {
            if (deviceid.equals(user.deviceid)) return user;
        }
        User user = new User();
        user.userid = String.valueOf(nextId++);
        user.usertoken = java.util.UUID.randomUUID().toString();
        user.deviceid = deviceid;
        user.nickname = "用户" + user.userid;
        users.put(user.userid, user);
        return user;
    }

    /**
     * Binds user to the invite code; null when bound, else the reason.
     */
    public synchronized String bindShare(User user, String code) {
        User inviter = users.get(code);
        if (user.inviter != null) return "已绑定过邀请码";
        if (inviter == null) return "邀请码不存在";
        if (inviter == user) return "不能绑定自己的邀请码";
        user.inviter = inviter.userid;
        user.rewardId = String.valueOf(nextRewardId++);
        return null;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = parse("GET".equals(exchange.getRequestMethod())
                ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Map<String, Object> answer;
        synchronized (this) {
            received.computeIfAbsent(path, k -> new ArrayList<>()).add(params);
            Object[] failure = failures.remove(path);
            answer = failure != null ? fail((Integer) failure[0], (String) failure[1])
                    : answer(path, params, exchange.getRequestHeaders());
        }
        int status = answer != null ? 200 : 404;
        byte[] body = gson.toJson(answer != null ? answer : fail(404, "no such endpoint")).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    Map<String, Object> answer(String path, Map<String, String> p, Headers headers) {
        switch (path) {
            case "user/get_config":
                return ok(config.get("app_config"));
            case "qhbupadlogs.json":
            case "install/report":
                return ok(null);
            case "user/login":
                return ok(userInfo(addUser(String.valueOf(headers.getFirst("deviceid")))));
        }
        User u = users.get(headers.getFirst("userid"));
        if (u == null) return fail(401, "请先登录");
        switch (path) {
            case "user/version_compare":
                return ok(config.get("upgrade"));
            case "coin_video/receive_coin":
                return receiveCoin(u, p);
            case "coin_video/with_draw_coin":
                return withdraw(u, true, p.get("money_id"), "0");
            case "money/with_draw_coupon":
                return withdraw(u, false, p.get("apply_amount"), empty(p.get("data_type")) ? "1" : p.get("data_type"));
            case "coin_video/withdrawals_record":
                List<Map<String, String>> list = new ArrayList<>();
                for (Map<String, String> record : records) {
                    if (u.userid.equals(record.get("userid"))
                            && (empty(p.get("data_type")) || p.get("data_type").equals(record.get("data_type")))) {
                        list.add(record);
                    }
                }
                return ok(map("list", list));
            case "user/bind_weixinpay_nonephone":
                return bindWeixin(u, p.get("auth_info"), p.get("source"));
            case "user/feedback":
                if (empty(p.get("content"))) return fail(400, "请选择问题类型");
                if (empty(p.get("opinion"))) return fail(400, "反馈内容不能为空");
                feedback.add(map("userid", u.userid, "content", p.get("content"), "opinion", p.get("opinion")));
                return ok(null);
            case "answer/index":
                return ok(answerData(u));
            case "answer/reward":
                if (!String.valueOf(u.checkpoint).equals(p.get("checkpoint_id"))) return fail(400, "关卡已变化，请刷新");
                u.coins += config.getAsJsonObject("answer").get("reward_coin").getAsLong();
                u.checkpoint++;
                return ok(answerData(u));
            case "share/bind_share":
                String reason = bindShare(u, p.get("share_code"));
                return reason == null ? ok(new JsonObject()) : fail(400, reason);
            case "share/index":
                List<Map<String, String>> notes = new ArrayList<>();
                for (User invitee : users.values()) {
                    if (u.userid.equals(invitee.inviter)) {
                        notes.add(map("reward_id", invitee.rewardId, "userid", invitee.userid, "nickname", invitee.nickname,
                                "avatar", invitee.avatar, "status", invitee.rewardPaid ? "1" : "0",
                                "txt", String.format(config.get("invite_txt").getAsString(), config.get("invite_reward").getAsString())));
                    }
                }
                return ok(map("share_url", config.get("share_url").getAsString() + u.userid, "reward_note", notes));
            case "share/reward_share":
                User invitee = users.get(p.get("share_id"));
                if (invitee == null || !u.userid.equals(invitee.inviter) || !java.util.Objects.equals(invitee.rewardId, p.get("reward_id"))) {
                    return fail(400, "奖励不存在");
                }
                if (invitee.rewardPaid) return fail(400, "奖励已领取");
                invitee.rewardPaid = true;
                u.money += fen(config.get("invite_reward").getAsString());
                return ok(map("reward_money", config.get("invite_reward").getAsString()));
            case "coin_video/report_media_ad":
            case "coin_video/report":
            case "user/report_risk_permissions":
            case "user/report_package":
            case "statistics/report_visit":
                return ok(null);
        }
        return null;
    }

    Map<String, Object> userInfo(User u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userid", u.userid);
        info.put("usertoken", u.usertoken);
        info.put("nickname", u.nickname);
        info.put("avatar", u.avatar);
        info.put("coin", String.valueOf(u.coins));
        info.put("money", yuan(u.money));
        info.put("withdraw_type", config.get("withdraw_type"));
        info.put("withdraw_way_list", ways(u));
        return info;
    }

    JsonArray ways(User u) {
        JsonArray ways = config.getAsJsonArray("withdraw_way_list").deepCopy();
        for (JsonElement way : ways) {
            way.getAsJsonObject().addProperty("is_bind", u.boundWays.contains(way.getAsJsonObject().get("id").getAsString()) ? "1" : "0");
        }
        return ways;
    }

    /**
     * Coins = cpm × per_cpm × the ad source's rate, in proportion to the seconds watched up to
     * full_preview_time, at least min_coin. The wait before the next receipt grows with each one.
     */
    Map<String, Object> receiveCoin(User u, Map<String, String> p) {
        JsonObject c = config.getAsJsonObject("coin");
        JsonElement rate = c.getAsJsonObject("source_rate").get(p.get("ad_source"));
        double watched = Math.min(1, number(p.get("preview_time")) / c.get("full_preview_time").getAsDouble());
        long coins = Math.max(c.get("min_coin").getAsLong(), Math.round(number(p.get("cpm")) * c.get("per_cpm").getAsDouble()
                * (rate == null ? 1 : rate.getAsDouble()) * watched));
        u.coins += coins;
        u.receipts++;
        long wait = Math.min(c.get("max_wait_time").getAsLong(),
                c.get("wait_time").getAsLong() + c.get("wait_step").getAsLong() * (u.receipts - 1));
        Map<String, Object> reward = map("reward_coin", String.valueOf(coins), "my_money", String.valueOf(u.coins),
                "show_video_ad", c.get("show_video_ad").getAsString(), "click_verify", c.get("click_verify").getAsString(),
                "ad_wait_time", String.valueOf(wait));
        return ok(map("play_ad_type", c.get("play_ad_type"), "reward_coin", reward));
    }

    /**
     * Without a choice, the withdraw page of the user; with one (an option's id for coins, its
     * money for cash), the withdrawal when the way is bound and the balance allows, then the page.
     */
    Map<String, Object> withdraw(User u, boolean coin, String choice, String dataType) {
        JsonArray options = config.getAsJsonArray(coin ? "withdraw_coin" : "withdraw_money");
        String way = config.get("withdraw_type").getAsString();
        if (!empty(choice)) {
            JsonObject option = null;
            for (JsonElement o : options) {
                if (choice.equals(o.getAsJsonObject().get(coin ? "id" : "money").getAsString())) option = o.getAsJsonObject();
            }
            if (option == null) return fail(400, "提现金额不存在");
            if (!u.boundWays.contains(way)) return fail(400, "请先绑定微信");
            if (cost(option, coin) > (coin ? u.coins : u.money)) return fail(400, coin ? "金币不足" : "余额不足");
            if (coin) u.coins -= cost(option, coin);
            else u.money -= cost(option, coin);
            LocalDateTime now = LocalDateTime.now();
            records.add(0, map("userid", u.userid, "data_type", dataType, "amount", option.get("money").getAsString(),
                    "account", wayName(way), "date", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                    "group", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")), "status", "1"));
        }
        List<JsonObject> normal = new ArrayList<>();
        for (JsonElement o : options) {
            JsonObject item = o.getAsJsonObject().deepCopy();
            String allowed = cost(item, coin) <= (coin ? u.coins : u.money) ? "1" : "0";
            item.addProperty("status", allowed);
            item.addProperty("valid_status", allowed);
            normal.add(item);
        }
        Map<String, Object> page = gson.fromJson(config.get("withdraw_page"), Map.class);
        boolean bound = u.boundWays.contains(way);
        page.put("normal", normal);
        page.put("withdraw_way_list", ways(u));
        page.put("bind_payment", map("wx_payment", bound ? "1" : "0"));
        page.put("account_name", bound ? u.nickname : "");
        page.put("withdraw_account", wayName(way));
        page.put("limit_coin", String.valueOf(u.coins));
        page.put("limit_amount", yuan(u.money));
        return ok(page);
    }

    /**
     * Source "1" (login) with a WeChat bound to another user switches to that user; source "2"
     * (payout way) refuses it. Otherwise the WeChat is bound to this user for the withdraw way.
     */
    Map<String, Object> bindWeixin(User u, String openid, String source) {
        if (empty(openid)) return fail(400, "微信授权失败");
        for (User owner : users.values()) {
            if (owner != u && openid.equals(owner.openid)) {
                if (!"1".equals(source)) return fail(400, "该微信已绑定其他账号");
                return ok(map("is_bind", "2", "is_change", "1", "change_data", map("userid", owner.userid,
                        "usertoken", owner.usertoken, "nickname", owner.nickname, "avatar", owner.avatar)));
            }
        }
        u.openid = openid;
        u.boundWays.add(config.get("withdraw_type").getAsString());
        return ok(map("is_bind", "2", "is_change", "0"));
    }

    Map<String, Object> answerData(User u) {
        JsonObject c = config.getAsJsonObject("coin");
        return map("checkpoint_id", String.valueOf(u.checkpoint), "play_ad_type", c.get("play_ad_type"),
                "show_video_ad", c.get("show_video_ad").getAsString(), "my_money", String.valueOf(u.coins));
    }

    String wayName(String id) {
        for (JsonElement way : config.getAsJsonArray("withdraw_way_list")) {
            if (id.equals(way.getAsJsonObject().get("id").getAsString())) return way.getAsJsonObject().get("name").getAsString();
        }
        return "";
    }

    long cost(JsonObject option, boolean coin) {
        return coin ? option.get("coin").getAsLong() : fen(option.get("money").getAsString());
    }

    static long fen(String yuan) {
        return Math.round(Double.parseDouble(yuan) * 100);
    }

    static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return envelope(200, "success", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return envelope(code, message, null);
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("data", data);
        return envelope;
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
