/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the personal screens: profile, car and identity approval, points, promotion codes, favourites list, build applications, feedback, messages, common addresses.
 *
 * Kept in the user's JsonObject (State.users), for the other areas to read:
 * - "name", "gender", "face": the profile as UserEntity reads it;
 * - "approve_status" (未认证/认证中/已认证/认证失败), "vehicle_cert" {vehicleModelId, vehicleModelName,
 *   licensePlateNumber, vehicleCertSeq}, "licences" (the two photos, Base64);
 * - "auth" (1 when the real name is approved), "realname", "licence_number";
 * - "score_log": the points entries, newest last: {action_name, source, score, created_at (s)};
 *   "score" goes with them (what they pay, score_usable / score_pay, is computed from it);
 * - "unread_cnt": notices not yet listed by the user.
 * Kept here: seed.json's "personal" ("car_brands", "promotion_codes" (used once: "used_by"), "notices",
 * "activities", "articles", "score_rules"), and the applications and feedbacks received.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PersonalApi {

    private static final Map<OperatorServer, PersonalApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    /** seed.json's "personal". */
    public final JsonObject seed;
    /** Charger applications and feedbacks received, each with the user's id. */
    public final JsonArray applications = new JsonArray(), feedbacks = new JsonArray();
    /** Avatars uploaded: the path they are served at, and the picture's bytes. */
    private final Map<String, byte[]> faces = new HashMap<>();
    private final OperatorServer server;

    private PersonalApi(OperatorServer server) {
        this.server = server;
        seed = State.seedJson().getAsJsonObject("personal");
        for (JsonElement user : server.state.users) {
            JsonObject u = user.getAsJsonObject();
            if (!u.has("unread_cnt")) u.addProperty("unread_cnt", seed.getAsJsonArray("notices").size());
        }
    }

    /** A user who has just registered: the registration points, and every notice unread. */
    void welcome(JsonObject user) {
        addScore(user, "user_register", "注册赠送", rule("user_register"));
        user.addProperty("unread_cnt", seed.getAsJsonArray("notices").size());
    }

    static void register(OperatorServer server) {
        PersonalApi api = new PersonalApi(server);
        APIS.put(server, api);
        server.route("/api/v2/user/user/update", api::updateUser);
        server.route("/files/face/*", api::face);
        server.route("/app/v3/user/vehicleBrand", api::brands);
        server.route("/app/v3/user/vehicleModel/*", api::models);
        server.route("/app/v3/user/vehicleCertification", api::vehicleCertification);
        server.route("/api/v2/user/user/getapprove", api::getApprove);
        server.route("/api/v2/user/user/postapprove", api::postApprove);
        server.route("/api/v2/station/user/chassis", api::chassis);
        server.route("/api/v2/user/user/score/search", api::scoreSearch);
        server.route("/api/v2/user/user/score/detail", api::scoreDetail);
        server.route("/api/v2/account/score/deposit", api::scoreDeposit);
        server.route("/api/v2/station/favorite/search", api::favorites);
        server.route("/api/v2/account/application/add", request -> receive(request, api.applications, "contacts", "phone", "address"));
        server.route("/api/v2/account/feedback/add", request -> receive(request, api.feedbacks, "phone", "address", "issue_type"));
        server.route("/api/v2/account/feedback/latest", api::latest);
        server.route("/api/v2/account/feedback/search", api::notices);
        server.route("/api/v2/misc/article/timelimit", request -> api.articles(request, "activities"));
        server.route("/api/v2/misc/article/search", request -> api.articles(request, "articles"));
        server.route("/article/*", api::article);
        server.route("/api/v2/user/address/search", api::addresses);
        server.route("/api/v2/user/address/delete", api::deleteAddress);
    }

    /** The personal endpoints of a server. */
    public static PersonalApi of(OperatorServer server) {
        return APIS.get(server);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** data = {"name": ...} / {"gender": ...} / {"face": Base64 picture}: the user takes it. */
    private Object updateUser(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject data = JsonParser.parseString(request.param("data")).getAsJsonObject();
        if (data.has("name")) {
            String name = data.get("name").getAsString().trim();
            if (name.isEmpty()) return OperatorServer.fail(1, "昵称不能为空");
            user.addProperty("name", name);
        }
        if (data.has("gender")) user.add("gender", data.get("gender"));
        // the settings' switches (SettingActivity): charge without confirmation, auto scan
        if (data.has("confirm")) user.add("confirm", data.get("confirm"));
        if (data.has("autocall")) user.add("autocall", data.get("autocall"));
        if (data.has("face")) {
            byte[] picture;
            try {
                picture = Base64.getMimeDecoder().decode(data.get("face").getAsString());
            } catch (IllegalArgumentException e) {
                return OperatorServer.fail(1, "头像格式错误");
            }
            String path = "/files/face/" + user.get("id").getAsString() + "-" + (faces.size() + 1) + ".jpg";
            faces.put(path, picture);
            user.addProperty("face", server.baseUrl() + path);
        }
        return AccountApi.entity(user);
    }

    private Object face(OperatorServer.Request request) {
        byte[] picture = faces.get(request.path);
        if (picture == null) return OperatorServer.fail(404, "no such file");
        return new OperatorServer.Raw(picture, "image/jpeg", Collections.emptyMap());
    }

    /** The brands as CarType reads them, without their models. */
    private Object brands(OperatorServer.Request request) {
        JsonArray brands = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("car_brands")) {
            JsonObject brand = element.getAsJsonObject().deepCopy();
            brand.remove("series");
            brands.add(brand);
        }
        return brands;
    }

    /** A brand's series as CarModel reads them: {id, shortName, models: [CarTypeChild]}. */
    private Object models(OperatorServer.Request request) {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        JsonObject brand = State.find(seed.getAsJsonArray("car_brands"), "id", id);
        if (brand == null) return OperatorServer.fail(1, "品牌不存在");
        return brand.getAsJsonArray("series");
    }

    private JsonObject model(int id) {
        for (JsonElement brand : seed.getAsJsonArray("car_brands")) {
            for (JsonElement series : brand.getAsJsonObject().getAsJsonArray("series")) {
                JsonObject model = State.find(series.getAsJsonObject().getAsJsonArray("models"), "id", String.valueOf(id));
                if (model != null) return model;
            }
        }
        return null;
    }

    /**
     * GET: the user's car (GetCarTypeAuthBean), null when none. POST a new one, PUT with the
     * vehicleCertSeq of the kept one: {vehicleModelId, licensePlateNumber}; the car is approved.
     */
    private Object vehicleCertification(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject kept = user.has("vehicle_cert") ? user.getAsJsonObject("vehicle_cert") : null;
        if (request.method.equals("GET")) return kept;
        String seq = request.param("vehicleCertSeq");
        if (request.method.equals("PUT") && (kept == null || !kept.get("vehicleCertSeq").getAsString().equals(seq))) {
            return OperatorServer.fail(1, "认证记录不存在");
        }
        if (request.method.equals("POST") && kept != null) return OperatorServer.fail(1, "车辆已认证");
        String modelId = request.param("vehicleModelId");
        JsonObject model = modelId == null ? null : model(Integer.parseInt(modelId));
        if (model == null) return OperatorServer.fail(1, "请选择车型");
        String plate = request.param("licensePlateNumber");
        if (plate == null || plate.length() < 7) return OperatorServer.fail(1, "请输入正确的车牌号");
        JsonObject cert = new JsonObject();
        cert.addProperty("vehicleModelId", model.get("id").getAsInt());
        cert.addProperty("vehicleModelName", model.get("modelName").getAsString());
        cert.addProperty("licensePlateNumber", plate);
        cert.addProperty("comment", "");
        cert.addProperty("vehicleCertSeq", kept != null ? seq : "VC" + user.get("id").getAsString() + now());
        user.add("vehicle_cert", cert);
        if (!"认证中".equals(user.has("approve_status") ? user.get("approve_status").getAsString() : "")) {
            if (kept == null) addScore(user, "user_approve", "车辆认证", rule("user_approve"));
            user.addProperty("approve_status", "已认证");
        }
        JsonObject result = new JsonObject();
        result.addProperty("certificationStatus", 1);
        return result;
    }

    private Object getApprove(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject info = new JsonObject();
        info.add("approve_status", AccountApi.entity(user).get("approve_status"));
        info.add("remarks", user.has("approve_remarks") ? user.get("approve_remarks") : null);
        return info;
    }

    /** data = "{driving licence Base64,travel licence Base64}": both are kept and await review. */
    private Object postApprove(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        String data = request.param("data");
        String[] photos = data == null || !data.startsWith("{") || !data.endsWith("}")
                ? new String[0] : data.substring(1, data.length() - 1).split(",", -1);
        if (photos.length != 2 || photos[0].isEmpty() || photos[1].isEmpty()
                || photos[0].equals("null") || photos[1].equals("null")) {
            return OperatorServer.fail(1, "请上传驾驶证和行驶证");
        }
        JsonArray licences = new JsonArray();
        licences.add(photos[0]);
        licences.add(photos[1]);
        user.add("licences", licences);
        user.addProperty("approve_status", "认证中");
        return null;
    }

    /** The real name and the driving licence number: both given, the identity is approved. */
    private Object chassis(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        String name = request.param("real_name"), number = request.param("plate_number");
        if (name == null || name.trim().isEmpty() || number == null || number.trim().isEmpty()) {
            return OperatorServer.fail(1, "请填写姓名和驾驶证号");
        }
        user.addProperty("realname", name.trim());
        user.addProperty("licence_number", number.trim());
        user.addProperty("auth", 1);
        JsonObject result = new JsonObject();
        result.addProperty("auth", 1);
        return result;
    }

    private int rule(String source) {
        return seed.getAsJsonObject("score_rules").get(source).getAsInt();
    }

    /** The fen the user's points pay, by the points rule (a point is worth score_rule fen). */
    long scorePay(JsonObject user) {
        return Math.round(score(user) * scoreRule());
    }

    /** What a payment may take from the points: all the user's (score_usable), paying score_pay fen. */
    void usable(JsonObject target, JsonObject user) {
        target.addProperty("score_usable", score(user));
        target.addProperty("score_pay", scorePay(user));
    }

    /** A payment with points: the points that pay the fen are taken off, logged as a deduction. */
    void spend(JsonObject user, long fen, String action) {
        addScore(user, "score_deduction", action, -(int) Math.min(score(user), Math.ceil(fen / scoreRule())));
    }

    private double scoreRule() {
        return seed.getAsJsonObject("score_rules").get("score_rule").getAsDouble();
    }

    static int score(JsonObject user) {
        return user.has("score") ? user.get("score").getAsInt() : 0;
    }

    /** Adds points to the user and an entry to its points log. */
    static void addScore(JsonObject user, String source, String action, int score) {
        if (!user.has("score_log")) user.add("score_log", new JsonArray());
        JsonObject entry = new JsonObject();
        entry.addProperty("action_name", action);
        entry.addProperty("source", source);
        entry.addProperty("score", score);
        entry.addProperty("created_at", now());
        user.getAsJsonArray("score_log").add(entry);
        user.addProperty("score", score(user) + score);
    }

    private static List<JsonObject> scoreLog(JsonObject user) {
        List<JsonObject> log = new ArrayList<>();
        if (user.has("score_log")) {
            for (JsonElement entry : user.getAsJsonArray("score_log")) log.add(entry.getAsJsonObject());
        }
        return log;
    }

    /** The points as Integral reads them: per source the points got (cnt), the last time, the rule. */
    private Object scoreSearch(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject rules = seed.getAsJsonObject("score_rules");
        JsonObject integral = new JsonObject();
        for (String source : rules.keySet()) {
            if (source.equals("score_rule")) continue;
            int cnt = 0;
            long last = 0;
            for (JsonObject entry : scoreLog(user)) {
                if (entry.get("source").getAsString().equals(source)) {
                    cnt += entry.get("score").getAsInt();
                    last = Math.max(last, entry.get("created_at").getAsLong());
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("rule", rules.get(source));
            bean.addProperty("cnt", cnt);
            bean.addProperty("last_time", last);
            integral.add(source, bean);
        }
        integral.addProperty("score", score(user));
        integral.add("score_rule", rules.get("score_rule"));
        integral.add("carbon_reduced", AccountApi.entity(user).get("carbon_reduced"));
        int spent = 0;
        for (JsonObject entry : scoreLog(user)) spent -= Math.min(0, entry.get("score").getAsInt());
        integral.addProperty("expense_reduced", Math.round(spent * scoreRule()));
        return integral;
    }

    /** One page of the points log, newest first; type 1 all, 2 earned, 3 spent. */
    private Object scoreDetail(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        int type = Integer.parseInt(request.param("type"));
        JsonArray matching = new JsonArray();
        List<JsonObject> log = scoreLog(user);
        for (int i = log.size() - 1; i >= 0; i--) {
            int score = log.get(i).get("score").getAsInt();
            if (type == 1 || (type == 2 && score > 0) || (type == 3 && score < 0)) matching.add(log.get(i));
        }
        return page(request, matching);
    }

    /** card_code: a promotion code not used yet adds its points to the user. */
    private Object scoreDeposit(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject code = State.find(seed.getAsJsonArray("promotion_codes"), "code", request.param("card_code"));
        if (code == null) return OperatorServer.fail(1, "兑换码无效");
        if (code.has("used_by")) return OperatorServer.fail(2, "兑换码已使用");
        code.add("used_by", user.get("id"));
        int score = code.get("score").getAsInt();
        addScore(user, "score_web", "兑换码兑换", score);
        JsonObject result = new JsonObject();
        result.addProperty("score_add", score);
        return result;
    }

    /** One page of the user's favoured stations, in the order favoured. */
    private Object favorites(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonArray stations = new JsonArray();
        if (user.has("favorites")) {
            for (JsonElement id : user.getAsJsonArray("favorites")) {
                JsonObject seeded = State.find(request.state().stations, "id", id.getAsString());
                if (seeded != null) stations.add(StationApi.station(request, seeded));
            }
        }
        return page(request, stations);
    }

    /** data = a JSON object with the named fields filled: kept with the user's id. */
    private static Object receive(OperatorServer.Request request, JsonArray into, String... required) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject data = JsonParser.parseString(request.param("data")).getAsJsonObject();
        for (String field : required) {
            if (!data.has(field) || data.get(field).isJsonNull() || data.get(field).getAsString().trim().isEmpty()) {
                return OperatorServer.fail(1, "请填写" + field);
            }
        }
        data.add("user_id", user.get("id"));
        data.addProperty("created_at", now());
        into.add(data);
        return null;
    }

    /** The newest notice and the newest activity. */
    private Object latest(OperatorServer.Request request) {
        if (request.user() == null) return OperatorServer.fail(5000, "请重新登录");
        JsonArray notices = seed.getAsJsonArray("notices"), activities = seed.getAsJsonArray("activities");
        JsonObject latest = new JsonObject();
        latest.add("message", notices.size() == 0 ? null : notices.get(0));
        latest.add("activity", activities.size() == 0 ? null : activities.get(0));
        return latest;
    }

    /** One page of the notices, newest first; the user has read them all. */
    private Object notices(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        user.addProperty("unread_cnt", 0);
        return page(request, seed.getAsJsonArray("notices"));
    }

    /** The rows of the request's offset and limit. */
    private static JsonArray page(OperatorServer.Request request, JsonArray all) {
        int offset = Integer.parseInt(request.param("offset"));
        int limit = Integer.parseInt(request.param("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
        return page;
    }

    /** A page of the seed's activities or articles, their links as URLs of this server. */
    private JsonArray articles(OperatorServer.Request request, String list) {
        JsonArray page = new JsonArray();
        for (JsonElement element : page(request, seed.getAsJsonArray(list))) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("link", StartApi.of(server).url(item.get("link").getAsString()));
            page.add(item);
        }
        return page;
    }

    /** The page an activity's or article's link names: its title and intro. */
    private Object article(OperatorServer.Request request) {
        for (String list : new String[]{"activities", "articles"}) {
            JsonObject item = State.find(seed.getAsJsonArray(list), "link", request.path);
            if (item == null) continue;
            String html = "<html><head><meta charset=\"utf-8\"><title>" + item.get("title").getAsString()
                    + "</title></head><body><h1>" + item.get("title").getAsString() + "</h1><p>"
                    + item.get("intro").getAsString() + "</p></body></html>";
            return new OperatorServer.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8",
                    Collections.<String, String>emptyMap());
        }
        return OperatorServer.fail(404, "no such article");
    }

    /** Home and company first, then the user's own labelled addresses. */
    private Object addresses(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonArray all = new JsonArray();
        for (JsonObject address : StationApi.addressesOf(user)) all.add(address);
        return all;
    }

    /** id and type: an own address is removed; home or company (type 1) keep their label and lose the address. */
    private Object deleteAddress(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        String id = request.param("id");
        for (JsonObject address : StationApi.addressesOf(user)) {
            if (address.get("id").getAsString().equals(id)) {
                if (address.get("type").getAsInt() == 1) {
                    address.addProperty("address", "");
                } else {
                    user.getAsJsonArray("addresses").remove(address);
                }
                return null;
            }
        }
        return OperatorServer.fail(1, "地址不存在");
    }
}
