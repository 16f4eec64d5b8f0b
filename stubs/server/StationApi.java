/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of station detail, chargers, favourites, station query, common addresses, share callback.
 *
 * Kept in the user's JsonObject (State.users), for the other areas to read:
 * - "favorites": the ids of the stations the user favoured, in the order favoured;
 * - "system_address": home ("我家") and company ("公司"), {id, label, address, type 1} (seeded);
 *   "addresses": the user's own labelled addresses, {id, label, address, type 2};
 * - "score" and "score_log": raised and logged by the points a share grants.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

class StationApi {

    /** Points a share grants, by the callback's type: 1 an order, 2 an article or page. */
    static final int[] SHARE_POINTS = {0, 10, 5};
    /** The points log's source of each type. */
    private static final String[] SHARE_SOURCES = {"", "share_charge", "share_consult"};

    static void register(OperatorServer server) {
        server.route("/api/v2/station/station/get", StationApi::detail);
        server.route("/api/v2/station/device/search", StationApi::devices);
        server.route("/api/v2/station/station/favor", request -> favor(request, true));
        server.route("/api/v2/station/station/disfavor", request -> favor(request, false));
        server.route("/api/v2/station/station/query", StationApi::query);
        server.route("/api/v2/user/address/add", StationApi::addAddress);
        server.route("/api/v2/user/address/update", StationApi::updateAddress);
        server.route("/api/v2/user/user/shareback", StationApi::shareCallback);
    }

    /** A station as the app's Station reads it: the seeded fields, its chargers counted, hourly prices, favoured. */
    static JsonObject station(OperatorServer.Request request, JsonObject seeded) {
        JsonObject station = seeded.deepCopy();
        int ac = 0, dc = 0, usableAc = 0, usableDc = 0;
        for (JsonObject device : devicesOf(request, seeded.get("id").getAsInt())) {
            boolean idle = "空闲".equals(statusText(device));
            if ("AC".equals(device.get("type").getAsString())) {
                ac++;
                if (idle) usableAc++;
            } else {
                dc++;
                if (idle) usableDc++;
            }
        }
        station.addProperty("ac_cnt", ac);
        station.addProperty("dc_cnt", dc);
        station.addProperty("usable_ac_num", usableAc);
        station.addProperty("usable_dc_num", usableDc);
        station.addProperty("parking_fee", Double.parseDouble(seeded.get("parking_fee_num").getAsString()));
        station.add("charge_fee_type", seeded.get("parking_fee_st"));
        JsonArray elec = new JsonArray(), serve = new JsonArray();
        for (int hour = 0; hour < 24; hour++) {
            elec.add(Double.parseDouble(seeded.get("dc_costfee").getAsString()));
            serve.add(Double.parseDouble(seeded.get("serve_fee").getAsString()));
        }
        station.add("elec_cost_detail", elec);
        station.add("serve_cost_detail", serve);
        JsonObject user = request.user();
        station.addProperty("favored", user != null && user.has("favorites")
                && user.getAsJsonArray("favorites").contains(seeded.get("id")));
        return station;
    }

    static List<JsonObject> devicesOf(OperatorServer.Request request, int stationId) {
        List<JsonObject> devices = new ArrayList<>();
        for (JsonElement element : request.state().devices) {
            if (element.getAsJsonObject().get("station_id").getAsInt() == stationId) {
                devices.add(element.getAsJsonObject());
            }
        }
        return devices;
    }

    /** The status text the app shows and checks ("空闲", "故障中", ...) of a charger's state. */
    static String statusText(JsonObject device) {
        String status = device.get("status").getAsString();
        switch (status) {
            case "idle": return "空闲";
            case "occupied": return "占用中";
            case "charging": return "充电中";
            case "fault": return "故障中";
            case "offline": return "失去连接";
            default: return status;
        }
    }

    private static Object detail(OperatorServer.Request request) {
        JsonObject seeded = State.find(request.state().stations, "id", request.param("id"));
        if (seeded == null) return OperatorServer.fail(1, "电站不存在");
        return station(request, seeded);
    }

    /** One page of a station's chargers, by the request's offset and limit. */
    private static Object devices(OperatorServer.Request request) {
        List<JsonObject> all = devicesOf(request, Integer.parseInt(request.param("station_id")));
        int offset = Integer.parseInt(request.param("offset"));
        int limit = Integer.parseInt(request.param("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            JsonObject seeded = all.get(i);
            JsonObject device = seeded.deepCopy();
            boolean dc = "DC".equals(seeded.get("type").getAsString());
            device.addProperty("elec_power", seeded.get("elec_power").getAsInt() + "kW");
            device.addProperty("charge_type", dc ? "直流" : "交流");
            device.addProperty("status", statusText(seeded));
            device.addProperty("ctrlable", "空闲".equals(statusText(seeded)));
            page.add(device);
        }
        return page;
    }

    private static Object favor(OperatorServer.Request request, boolean favor) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject station = State.find(request.state().stations, "id", request.param("id"));
        if (station == null) return OperatorServer.fail(1, "电站不存在");
        if (!user.has("favorites")) user.add("favorites", new JsonArray());
        JsonArray favorites = user.getAsJsonArray("favorites");
        favorites.remove(station.get("id"));
        if (favor) favorites.add(station.get("id"));
        return null;
    }

    /** Stations within reach of the request's position whose name or address holds the query, with their distance (m). */
    private static Object query(OperatorServer.Request request) {
        String query = request.param("query") == null ? "" : request.param("query");
        double longitude = Double.parseDouble(request.param("longitude"));
        double latitude = Double.parseDouble(request.param("latitude"));
        JsonArray stations = new JsonArray();
        for (JsonElement element : request.state().stations) {
            JsonObject seeded = element.getAsJsonObject();
            double distance = distance(latitude, longitude,
                    seeded.get("latitude").getAsDouble(), seeded.get("longitude").getAsDouble());
            if (distance <= StartApi.REACH && (seeded.get("name").getAsString().contains(query)
                    || seeded.get("address").getAsString().contains(query))) {
                JsonObject station = station(request, seeded);
                station.addProperty("distance", Math.round(distance));
                stations.add(station);
            }
        }
        JsonObject data = new JsonObject();
        data.add("stations", stations);
        return data;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6378137 * Math.asin(Math.sqrt(a));
    }

    private static Object addAddress(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        String label = request.param("label"), address = request.param("address");
        if (label == null || label.isEmpty() || address == null || address.isEmpty()) {
            return OperatorServer.fail(1, "请填写标签和地址");
        }
        if (!user.has("addresses")) user.add("addresses", new JsonArray());
        int id = 1;
        for (JsonObject other : addressesOf(user)) id = Math.max(id, other.get("id").getAsInt() + 1);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("label", label);
        entry.addProperty("address", address);
        entry.addProperty("type", 2);
        user.getAsJsonArray("addresses").add(entry);
        return null;
    }

    /** data = {id, label, address}: the user's address of that id (home, company or own) takes the new text. */
    private static Object updateAddress(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject data = JsonParser.parseString(request.param("data")).getAsJsonObject();
        for (JsonObject entry : addressesOf(user)) {
            if (entry.get("id").getAsInt() == data.get("id").getAsInt()) {
                if (data.has("label") && entry.get("type").getAsInt() != 1) entry.add("label", data.get("label"));
                entry.add("address", data.get("address"));
                return null;
            }
        }
        return OperatorServer.fail(1, "地址不存在");
    }

    static List<JsonObject> addressesOf(JsonObject user) {
        List<JsonObject> all = new ArrayList<>();
        for (String key : new String[]{"system_address", "addresses"}) {
            if (user.has(key)) {
                for (JsonElement element : user.getAsJsonArray(key)) all.add(element.getAsJsonObject());
            }
        }
        return all;
    }

    /** A share went through: the user gains the points of its type, and the answer tells how many. */
    private static Object shareCallback(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        int type = Integer.parseInt(request.param("type"));
        int points = type > 0 && type < SHARE_POINTS.length ? SHARE_POINTS[type] : 0;
        if (points > 0) PersonalApi.addScore(user, SHARE_SOURCES[type], "分享", points);
        JsonObject data = new JsonObject();
        data.addProperty("score_rule", points);
        return data;
    }
}
