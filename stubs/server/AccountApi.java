/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the account: captcha, SMS codes, register, log in, passwords, the user, sign-in, settings, log out, unregister.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class AccountApi {

    private static final Map<OperatorServer, AccountApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    private final Random random = new Random();
    /** Picture codes issued: the key sent in the "code" header, and the digits the picture shows. */
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha;
    /** SMS codes sent: phone, and the code sent to it. */
    private final Map<String, String> smsCodes = new HashMap<>();

    static void register(OperatorServer server) {
        AccountApi api = new AccountApi();
        APIS.put(server, api);
        server.route("/api/v2/user/user/captcha", api::captcha);
        server.route("/api/v2/user/user/login/code", api::passwordLogin);
        server.route("/api/v2/user/user/get", api::user);
        server.route("/app/v3/user/deviceInfo", api::deviceInfo);
        server.route("/api/v2/util/verifycode/generate/code", api::sendSmsCode);
        server.route("/api/v2/util/verifycode/check", api::checkSmsCode);
        server.route("/api/v2/user/user/vcodelogin", api::smsLogin);
        server.route("/api/v2/user/user/add/code", api::registerUser);
        server.route("/api/v2/user/pwd/reset/code", api::resetPassword);
        server.route("/api/v2/user/wallet/draw", AccountApi::signIn);
        server.route("/api/v2/user/user/2018/finalshare", AccountApi::finalShare);
        // This stub answers every report path with the same fixed page. Nothing in the page is
        // taken from the user's orders.
        server.route("/report/*", request -> new OperatorServer.Raw(
                "<html><body>绿色报告</body></html>".getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8",
                new HashMap<>()));
        server.route("/api/v2/misc/version/get", request -> version(server));
        // This stub downloads only the four bytes that open a ZIP archive, not an installable
        // package, whatever file name the path asks for.
        server.route("/files/app/*", request -> new OperatorServer.Raw(new byte[]{'P', 'K', 3, 4},
                "application/vnd.android.package-archive", new HashMap<>()));
        server.route("/api/v2/user/user/logout", AccountApi::logout);
        server.route("/app/v3/user/unregister", AccountApi::unregister);
    }

    /** The account endpoints of a server. */
    public static AccountApi of(OperatorServer server) {
        return APIS.get(server);
    }

    /** The digits the latest picture code shows (what a user reads off the picture). */
    public synchronized String lastCaptcha() {
        return captchas.get(lastCaptcha);
    }

    /** The SMS code last sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private synchronized Object captcha(OperatorServer.Request request) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 4; i++) digits.append(random.nextInt(10));
        String key = UUID.randomUUID().toString().replace("-", "");
        captchas.put(key, digits.toString());
        lastCaptcha = key;
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("code", key);
        return new OperatorServer.Raw(png(digits.toString()), "image/png", headers);
    }

    /** The digits drawn as seven-segment figures (no fonts needed). */
    private static byte[] png(String digits) {
        // segments a..g of 0..9
        int[] masks = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF4EE));
        g.fillRect(0, 0, 120, 40);
        g.setColor(new Color(0x2E7D32));
        for (int i = 0; i < digits.length(); i++) {
            int m = masks[digits.charAt(i) - '0'], x = 12 + i * 26, y = 6, w = 14, h = 13, t = 3;
            if ((m & 1) != 0) g.fillRect(x, y, w, t);
            if ((m & 2) != 0) g.fillRect(x + w - t, y, t, h);
            if ((m & 4) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((m & 8) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((m & 16) != 0) g.fillRect(x, y + h, t, h);
            if ((m & 32) != 0) g.fillRect(x, y, t, h);
            if ((m & 64) != 0) g.fillRect(x, y + h - 1, w, t);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Reads the app's Base64Util.encodeToStringForThisPT wrapping: 3 characters, Base64 of
     * (5 characters, Base64 of the text, 3 characters), 5 characters.
     */
    static String unwrap(String wrapped) {
        if (wrapped == null || wrapped.length() < 8) return null;
        try {
            String outer = new String(Base64.getMimeDecoder().decode(wrapped.substring(3, wrapped.length() - 5)),
                    StandardCharsets.UTF_8);
            return new String(Base64.getMimeDecoder().decode(outer.substring(5, outer.length() - 3)),
                    StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A picture code is good once: the key must be one issued and the typed digits its own. */
    private boolean takeCaptcha(String key, String typed) {
        String digits = key == null ? null : captchas.remove(key);
        return digits != null && digits.equalsIgnoreCase(typed == null ? "" : typed.trim());
    }

    /** A new session of the user, answered as Login reads it. */
    private static JsonObject login(OperatorServer.Request request, JsonObject user) {
        String session = UUID.randomUUID().toString().replace("-", "");
        int id = user.get("id").getAsInt();
        request.state().sessions.put(session, id);
        JsonObject login = new JsonObject();
        login.addProperty("userId", id);
        login.addProperty("sessionId", session);
        return login;
    }

    private synchronized Object passwordLogin(OperatorServer.Request request) {
        if (!takeCaptcha(request.param("uCode"), request.param("code"))) {
            return OperatorServer.fail(1001, "图片验证码错误");
        }
        String phone = unwrap(request.param("phone"));
        String password = unwrap(request.param("pwd"));
        JsonObject user = State.find(request.state().users, "phone", phone);
        if (user == null) return OperatorServer.fail(1002, "该手机号未注册");
        if (password == null || !password.equals(user.get("password").getAsString())) {
            return OperatorServer.fail(1003, "手机号或密码错误");
        }
        return login(request, user);
    }

    /** The user as UserEntity reads it. */
    private Object user(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject entity = entity(user);
        // what a point is worth (fen), by the points rules
        entity.add("score_rule", PersonalApi.of(request.server()).seed.getAsJsonObject("score_rules").get("score_rule"));
        PersonalApi.of(request.server()).usable(entity, user);
        return entity;
    }

    /** The user as UserEntity reads it: balance in cents; the seed's own names mapped. */
    static JsonObject entity(JsonObject user) {
        JsonObject entity = new JsonObject();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("password")) entity.add(field.getKey(), field.getValue());
        }
        if (!entity.has("name") && user.has("nickname")) entity.add("name", user.get("nickname"));
        if (!entity.has("carbon_reduced") && user.has("carbon")) entity.add("carbon_reduced", user.get("carbon"));
        if (!entity.has("approve_status")) entity.addProperty("approve_status", "未认证");
        entity.addProperty("balance", Math.round(user.has("balance") ? user.get("balance").getAsDouble() * 100 : 0));
        return entity;
    }

    /** Keeps the phone model the app reports after a login. */
    private Object deviceInfo(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        user.addProperty("device_type", request.param("deviceType"));
        return new JsonObject();
    }

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** Sends (keeps) a new 6-digit code to the phone; from the login screen also its picture code. */
    private synchronized Object sendSmsCode(OperatorServer.Request request) {
        String phone = request.param("phone");
        if (phone == null || !PHONE.matcher(phone).matches()) return OperatorServer.fail(1004, "手机号格式错误");
        if (request.param("uCode") != null && !takeCaptcha(request.param("uCode"), request.param("code"))) {
            return OperatorServer.fail(1001, "图片验证码错误");
        }
        // This stub sends no text message. The code is only stored here, replacing any earlier
        // code for that phone, and smsCode is the only way to read it.
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return new JsonObject();
    }

    private boolean smsCodeIs(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    private synchronized Object checkSmsCode(OperatorServer.Request request) {
        JsonObject verify = new JsonObject();
        verify.addProperty("isSucess", smsCodeIs(request.param("phone"), request.param("verifyCode")));
        return verify;
    }

    private synchronized Object smsLogin(OperatorServer.Request request) {
        String phone = request.param("phone");
        if (!smsCodeIs(phone, request.param("vcode"))) return OperatorServer.fail(1005, "短信验证码错误");
        JsonObject user = State.find(request.state().users, "phone", phone);
        if (user == null) return OperatorServer.fail(1002, "该手机号未注册");
        smsCodes.remove(phone);
        return login(request, user);
    }

    private synchronized Object registerUser(OperatorServer.Request request) {
        String phone = unwrap(request.param("phone"));
        String password = unwrap(request.param("pwd"));
        if (!smsCodeIs(phone, request.param("vcode"))) return OperatorServer.fail(1005, "短信验证码错误");
        if (State.find(request.state().users, "phone", phone) != null) return OperatorServer.fail(1006, "该手机号已注册");
        if (password == null || password.isEmpty()) return OperatorServer.fail(1007, "密码不能为空");
        int id = 0;
        for (JsonElement user : request.state().users) id = Math.max(id, user.getAsJsonObject().get("id").getAsInt());
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("balance", 0);
        user.addProperty("score", 0);
        user.addProperty("carbon", 0);
        PersonalApi.of(request.server()).welcome(user);
        request.state().users.add(user);
        smsCodes.remove(phone);
        return login(request, user);
    }

    /** Forgotten password and change of password alike: the SMS code of the phone sets the new one. */
    private synchronized Object resetPassword(OperatorServer.Request request) {
        String phone = unwrap(request.param("phone"));
        String password = unwrap(request.param("pwd"));
        if (!smsCodeIs(phone, request.param("vcode"))) return OperatorServer.fail(1005, "短信验证码错误");
        JsonObject user = State.find(request.state().users, "phone", phone);
        if (user == null) return OperatorServer.fail(1002, "该手机号未注册");
        if (password == null || password.isEmpty()) return OperatorServer.fail(1007, "密码不能为空");
        user.addProperty("password", password);
        smsCodes.remove(phone);
        return new JsonObject();
    }

    static final int SIGN_IN_SCORE = 5;

    /** Points for signing in, once a day: answers the new total and the points given. */
    private static Object signIn(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        String today = LocalDate.now().toString();
        if (user.has("signed_on") && today.equals(user.get("signed_on").getAsString())) {
            return OperatorServer.fail(1008, "今天已经签到过了");
        }
        user.addProperty("signed_on", today);
        int score = PersonalApi.score(user) + SIGN_IN_SCORE;
        user.addProperty("score", score);
        if (!user.has("score_log")) user.add("score_log", new JsonArray());
        JsonObject entry = new JsonObject();
        entry.addProperty("action_name", "每日签到");
        entry.addProperty("source", "user_sign");
        entry.addProperty("score", SIGN_IN_SCORE);
        entry.addProperty("created_at", System.currentTimeMillis() / 1000);
        user.getAsJsonArray("score_log").add(entry);
        JsonObject signIn = new JsonObject();
        signIn.addProperty("score", score);
        signIn.addProperty("score_rule", SIGN_IN_SCORE);
        return signIn;
    }

    /** The green report of the user's charge orders, and the link of its page. */
    private static Object finalShare(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        int count = 0;
        long wh = 0, seconds = 0;
        for (JsonElement element : request.state().orders) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("user_id").getAsInt() != user.get("id").getAsInt() || !order.has("elec_quantity")) continue;
            count++;
            wh += order.get("elec_quantity").getAsLong();
            seconds += order.has("duration") ? order.get("duration").getAsLong() : 0;
        }
        double carbon = user.has("carbon") ? user.get("carbon").getAsDouble() : 0;
        JsonObject share = new JsonObject();
        share.addProperty("url", "http://" + request.header("host") + "/report");
        share.addProperty("totalcnt", String.valueOf(count));
        share.addProperty("quantity", String.format(Locale.ROOT, "%.1f", wh / 1000.0));
        share.addProperty("totalchartime", String.format(Locale.ROOT, "%.1f", seconds / 3600.0));
        share.addProperty("carbon", String.valueOf(carbon));
        share.addProperty("tree", String.valueOf((int) (carbon / 18.3)));
        share.addProperty("keyword", "绿色出行");
        return share;
    }

    /** seed.json's "account"."latest_version", its download link on this server. */
    private static Object version(OperatorServer server) {
        JsonObject latest;
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            latest = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("account")
                    .getAsJsonObject("latest_version");
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        latest.addProperty("url", server.baseUrl() + "/files/app/" + latest.get("name").getAsString());
        return latest;
    }

    private static Object logout(OperatorServer.Request request) {
        if (request.user() == null) return OperatorServer.fail(5000, "请重新登录");
        request.state().sessions.remove(request.header("SESSIONID"));
        return new JsonObject();
    }

    /** The user and every session of theirs are gone. */
    private static Object unregister(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        request.state().users.remove(user);
        request.state().sessions.values().removeIf(id -> id == user.get("id").getAsInt());
        JsonObject answer = new JsonObject();
        answer.addProperty("succStat", 0);
        answer.addProperty("failReason", "");
        return answer;
    }
}
