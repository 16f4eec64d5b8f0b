/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the account: captcha, SMS codes, register, log in, passwords, the user, sign-in, settings, log out, unregister.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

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

    /** The user as UserEntity reads it: balance in cents; the seed's own names mapped. */
    private Object user(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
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
}
