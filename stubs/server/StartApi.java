/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the start, the map and its stations: splash ad, station search around a point, regions, boot notice, app init.
 *
 * Its own state is seed.json's "start": "banners" (articles by type, 5 = the splash ad, each with
 * its "clicks"), "boot_notices" (by type: 7 the boot picture, 8 the share link), "releases" (the
 * app's releases by app name). Picture and apk paths there are relative to the server.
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public class StartApi {

    /** Stations within this distance (m) of the searched point are answered. */
    public static final double REACH = 50000;

    private static final Map<OperatorServer, StartApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    /** seed.json's "start", changed as the server runs. */
    public final JsonObject data;
    private final OperatorServer server;

    private StartApi(OperatorServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    static void register(OperatorServer server) {
        StartApi api = new StartApi(server, State.seedJson().getAsJsonObject("start"));
        APIS.put(server, api);
        server.route("/api/v2/misc/article/top", api::banners);
        server.route("/api/v2/user/user/ad/count", api::adCount);
        server.route("/api/v2/station/station/search", api::search);
        server.route("/api/v2/station/station/getRegion", api::regions);
        server.route("/api/v2/misc/article/boot/notify", api::bootNotify);
        server.route("/api/v2/misc/aggregate/init", api::init);
        server.route("/pic/*", api::picture);
        server.route("/apk/*", api::apk);
    }

    /** The start endpoints of a server. */
    public static StartApi of(OperatorServer server) {
        return APIS.get(server);
    }

    /** A path of this server as a full URL. */
    public String url(String path) {
        return path.startsWith("/") ? server.baseUrl() + path : path;
    }

    /** The articles of the request's type, newest first, with their pictures and links as URLs. */
    private synchronized Object banners(OperatorServer.Request request) {
        JsonArray answer = new JsonArray();
        JsonArray banners = data.getAsJsonArray("banners");
        for (int i = banners.size() - 1; i >= 0; i--) {
            JsonObject banner = banners.get(i).getAsJsonObject();
            if (banner.get("type").getAsString().equals(request.param("type"))) {
                JsonObject item = banner.deepCopy();
                item.remove("clicks");
                item.addProperty("thumbnail_andro", url(banner.get("thumbnail_andro").getAsString()));
                item.addProperty("link", url(banner.get("link").getAsString()));
                answer.add(item);
            }
        }
        return answer;
    }

    /** A logged-in user's tap on an ad: its click count goes up. */
    private synchronized Object adCount(OperatorServer.Request request) {
        if (request.user() == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject banner = State.find(data.getAsJsonArray("banners"), "id", request.param("id"));
        if (banner == null) return OperatorServer.fail(1, "文章不存在");
        banner.addProperty("clicks", banner.get("clicks").getAsInt() + 1);
        return null;
    }

    /**
     * data = {offset, limit, latitude, longitude}: the stations within reach of that point, nearest
     * first, with their distance (m); limit 0 = all.
     */
    private Object search(OperatorServer.Request request) {
        JsonObject query = request.param("data") == null ? new JsonObject()
                : JsonParser.parseString(request.param("data")).getAsJsonObject();
        if (!query.has("latitude") || !query.has("longitude")) return OperatorServer.fail(1, "缺少位置");
        double latitude = query.get("latitude").getAsDouble(), longitude = query.get("longitude").getAsDouble();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : request.state().stations) {
            JsonObject seeded = element.getAsJsonObject();
            double distance = StationApi.distance(latitude, longitude,
                    seeded.get("latitude").getAsDouble(), seeded.get("longitude").getAsDouble());
            if (distance <= REACH) {
                JsonObject station = StationApi.station(request, seeded);
                station.addProperty("distance", Math.round(distance));
                found.add(station);
            }
        }
        found.sort(Comparator.comparingDouble(station -> station.get("distance").getAsDouble()));
        int offset = query.has("offset") ? query.get("offset").getAsInt() : 0;
        int limit = query.has("limit") ? query.get("limit").getAsInt() : 0;
        JsonArray stations = new JsonArray();
        for (int i = offset; i < found.size() && (limit <= 0 || i < offset + limit); i++) {
            stations.add(found.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("stations", stations);
        return answer;
    }

    /** The cities and districts that have stations, each at the middle of its stations. */
    private Object regions(OperatorServer.Request request) {
        Map<String, Map<String, List<JsonObject>>> cities = new LinkedHashMap<>();
        for (JsonElement element : request.state().stations) {
            JsonObject station = element.getAsJsonObject();
            cities.computeIfAbsent(station.get("city").getAsString(), city -> new LinkedHashMap<>())
                    .computeIfAbsent(station.get("district").getAsString(), district -> new ArrayList<>())
                    .add(station);
        }
        JsonArray regions = new JsonArray();
        for (Map.Entry<String, Map<String, List<JsonObject>>> city : cities.entrySet()) {
            List<JsonObject> all = new ArrayList<>();
            JsonArray districts = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> district : city.getValue().entrySet()) {
                all.addAll(district.getValue());
                JsonObject item = new JsonObject();
                item.addProperty("district_name", district.getKey());
                item.addProperty("district_longitude", middle(district.getValue(), "longitude"));
                item.addProperty("district_latitude", middle(district.getValue(), "latitude"));
                districts.add(item);
            }
            JsonObject region = new JsonObject();
            region.addProperty("city_name", city.getKey());
            region.addProperty("city_longitude", middle(all, "longitude"));
            region.addProperty("city_latitude", middle(all, "latitude"));
            region.add("district", districts);
            regions.add(region);
        }
        return regions;
    }

    private static double middle(List<JsonObject> stations, String field) {
        double sum = 0;
        for (JsonObject station : stations) sum += station.get(field).getAsDouble();
        return sum / stations.size();
    }

    /** The notice of the request's type: {pic_url, web_url}, or no data when there is none. */
    private synchronized Object bootNotify(OperatorServer.Request request) {
        JsonObject notice = State.find(data.getAsJsonArray("boot_notices"), "type", request.param("type"));
        if (notice == null) return null;
        JsonObject answer = new JsonObject();
        answer.addProperty("pic_url", url(notice.get("pic_url").getAsString()));
        answer.addProperty("web_url", notice.has("web_url") ? url(notice.get("web_url").getAsString()) : "");
        return answer;
    }

    /** The newest release of the requesting app: {version, url, name, explanation}. */
    private synchronized Object init(OperatorServer.Request request) {
        JsonObject release = State.find(data.getAsJsonArray("releases"), "app", request.param("app"));
        if (release == null) return OperatorServer.fail(1, "未知的应用");
        JsonObject answer = new JsonObject();
        answer.add("version", release.get("version"));
        answer.addProperty("url", url(release.get("url").getAsString()));
        answer.add("name", release.get("name"));
        answer.add("explanation", release.get("explanation"));
        return answer;
    }

    /** A picture of the path's name: a PNG of a colour taken from the name. */
    private Object picture(OperatorServer.Request request) {
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(request.path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 300, 400);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new OperatorServer.Raw(out.toByteArray(), "image/png", Collections.<String, String>emptyMap());
    }

    /** The apk of the release whose url is the path. */
    private synchronized Object apk(OperatorServer.Request request) {
        JsonObject release = State.find(data.getAsJsonArray("releases"), "url", request.path);
        if (release == null) return OperatorServer.fail(404, "no such apk");
        byte[] bytes = (release.get("app").getAsString() + " " + release.get("version").getAsString())
                .getBytes(StandardCharsets.UTF_8);
        return new OperatorServer.Raw(bytes, "application/vnd.android.package-archive",
                Collections.<String, String>emptyMap());
    }
}
