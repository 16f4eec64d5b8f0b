/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of charging: charger analysis, unlock, the running charge, stop, orders, paying, parking fees, balance warning.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The operator's charge points, plainly. A charger (State.devices) keeps "status" (idle, charging,
 * fault, offline), and while charging the user's id ("user_id") and the running order
 * ("order_number"). Unlocking starts the charge at once with an order 充电中 in State.orders; its
 * energy and money grow with time at the charger's power and its station's prices (dc_costfee /
 * ac_costfee and serve_fee, yuan per kWh). Stopping ends it as an order 待支付, which WalletApi's
 * chargeorder/pay pays. At a station with a parking fee ("parking_fee_num", yuan an hour) the
 * order's parking waits too ("park_status" 未支付), to be paid here from the user's "balance"
 * (yuan) and, when chosen, points (PersonalApi.scorePay), or closed as paid at the
 * gate (已离场).
 */
class ChargeApi {

    private static final String[][] STATUS = {{"idle", "空闲中"}, {"charging", "充电中"},
            {"fault", "故障中"}, {"offline", "失去连接"}};

    static void register(OperatorServer server) {
        server.route("/api/v2/user/user/balance/warn", ChargeApi::balanceWarn);
        server.route("/api/v2/station/device/analysis", ChargeApi::analysis);
        server.route("/api/v2/station/device/strpos", ChargeApi::strpos);
        server.route("/api/v2/station/device/getactive", ChargeApi::getActive);
        server.route("/api/v2/station/device/occupy", ChargeApi::occupy);
        server.route("/api/v2/station/device/stopcharging", ChargeApi::stop);
        server.route("/api/v2/account/chargeParkorder/update", ChargeApi::parkOrder);
        server.route("/api/v2/account/chargeParkorder/pay", ChargeApi::parkPay);
        server.route("/api/v2/account/chargeParkorder/dealpaypark", ChargeApi::parkLeave);
    }

    private static final OperatorServer.Failure LOGIN = OperatorServer.fail(5000, "请重新登录");

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** BalanceWarnInvokeItem: a user without balance may not scan before recharging. */
    private static Object balanceWarn(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return LOGIN;
        JsonObject warn = new JsonObject();
        boolean available = WalletApi.balanceFen(user) > 0;
        warn.addProperty("available", available ? 1 : 0);
        warn.addProperty("msg", available ? "" : "您的账户余额不足，为保证正常充电，请先充值后再扫码");
        return warn;
    }

    /** StationDeviceAnalysis: a scanned or typed text that is a charger's number is a charger (type 1). */
    private static Object analysis(OperatorServer.Request request) {
        if (request.user() == null) return LOGIN;
        String content = request.param("scan_content");
        JsonObject device = State.find(request.state().devices, "device_number", content == null ? null : content.trim());
        JsonObject analysis = new JsonObject();
        analysis.addProperty("type", device == null ? 0 : 1);
        analysis.addProperty("device_number", device == null ? null : device.get("device_number").getAsString());
        analysis.addProperty("is_auth", 0);
        analysis.addProperty("is_anyo_invoice", true);
        return analysis;
    }

    /** StationDeviceStrops: chargers whose last six characters start with the query, nearest first. */
    private static Object strpos(OperatorServer.Request request) {
        if (request.user() == null) return LOGIN;
        JsonObject data = JsonParser.parseString(request.param("data")).getAsJsonObject();
        String query = data.get("query").getAsString().toLowerCase(Locale.ROOT);
        double lat = data.get("latitude").getAsDouble(), lng = data.get("longitude").getAsDouble();
        int limit = data.has("limit") ? data.get("limit").getAsInt() : 50;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : request.state().devices) {
            String number = element.getAsJsonObject().get("device_number").getAsString();
            if (number.length() >= 6 && number.substring(number.length() - 6).toLowerCase(Locale.ROOT).startsWith(query)) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject device) -> {
            JsonObject station = station(request.state(), device);
            double dLat = station.get("latitude").getAsDouble() - lat, dLng = station.get("longitude").getAsDouble() - lng;
            return dLat * dLat + dLng * dLng;
        }));
        JsonArray list = new JsonArray();
        for (JsonObject device : found.subList(0, Math.min(limit, found.size()))) {
            JsonObject item = new JsonObject();
            item.add("device_number", device.get("device_number"));
            list.add(item);
        }
        return list;
    }

    /**
     * GetActive (Tactive): the user's order to pay, else the charge running on the charger asked
     * for (or anywhere, when none is named); the charger as the user sees it; the parking flag of
     * the order's station, with the order number once the charge is paid and its parking not.
     */
    private static Object getActive(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return LOGIN;
        State state = request.state();
        String number = request.param("device_number");
        JsonObject order = latest(state, user, "待支付", null);
        if (order == null) order = latest(state, user, "充电中", number);
        JsonObject device = number != null && !number.isEmpty() ? State.find(state.devices, "device_number", number)
                : order == null ? null : State.find(state.devices, "device_number", order.get("device_number").getAsString());
        JsonObject active = new JsonObject();
        if (order != null) active.add("order", orderView(state, order));
        if (device != null) active.add("device", deviceView(device, user));
        JsonObject parked = order != null ? order : latestPaid(state, user);
        boolean paypark = parked != null && ("未支付".equals(str(parked, "park_status"))
                || "充电中".equals(str(parked, "status")) && parkFee(station(state, parked)) > 0);
        active.addProperty("is_paypark", paypark ? 1 : 0);
        if (paypark && "已支付".equals(str(parked, "status"))) active.add("order_number", parked.get("order_number"));
        return active;
    }

    /** Deblock (occupy): unlocks an idle charger for the user and starts the charge with a new order. */
    private static Object occupy(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return LOGIN;
        State state = request.state();
        JsonObject device = State.find(state.devices, "device_number", request.param("device_number"));
        if (device == null) return OperatorServer.fail(1, "充电桩不存在");
        if (latest(state, user, "充电中", null) != null) return OperatorServer.fail(0, "您正在使用其他充电桩");
        if (latest(state, user, "待支付", null) != null) return OperatorServer.fail(1, "您有未支付的充电订单");
        if (!"idle".equals(str(device, "status"))) return OperatorServer.fail(1, "充电桩" + status(device) + "，无法解锁");
        JsonObject station = station(state, device);
        long now = now();
        JsonObject order = new JsonObject();
        order.addProperty("id", state.orders.size() + 1);
        order.addProperty("order_number", String.format(Locale.ROOT, "C%d%04d", now, state.orders.size() + 1));
        order.addProperty("user_id", user.get("id").getAsInt());
        order.add("device_number", device.get("device_number"));
        order.add("station_id", device.get("station_id"));
        order.add("address", station.get("address"));
        order.addProperty("station_type", 2);
        order.addProperty("start_type", "APP");
        order.addProperty("started_at", now);
        order.addProperty("status", "充电中");
        state.orders.add(order);
        device.addProperty("status", "charging");
        device.add("user_id", user.get("id"));
        device.add("order_number", order.get("order_number"));
        return new JsonObject();
    }

    /** StopCharge: ends the user's charge on the charger; its order waits to be paid. */
    private static Object stop(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return LOGIN;
        State state = request.state();
        String number = request.param("device_number");
        JsonObject order = latest(state, user, "充电中", number);
        if (order == null) return OperatorServer.fail(1, "该充电桩没有您正在进行的充电");
        meter(state, order, now());
        order.addProperty("finished_at", order.get("started_at").getAsLong() + order.get("duration").getAsLong());
        order.addProperty("status", "待支付");
        if (parkFee(station(state, order)) > 0) order.addProperty("park_status", "未支付");
        JsonObject device = State.find(state.devices, "device_number", number);
        device.addProperty("status", "idle");
        device.remove("user_id");
        device.remove("order_number");
        return new JsonObject();
    }

    /**
     * GetChargeParkOrderInfo: the parking code scanned at the order's station (its id) bills the
     * parking from the charge's start, by the hour begun, at the station's fee.
     */
    private static Object parkOrder(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return LOGIN;
        JsonObject order = own(request, user);
        if (order == null || !"已支付".equals(str(order, "status")) || !"未支付".equals(str(order, "park_status"))) {
            return OperatorServer.fail(1, "没有待缴的停车费");
        }
        JsonObject station = station(request.state(), order);
        if (!station.get("id").getAsString().equals(request.param("station_id"))) {
            return OperatorServer.fail(1, "停车场二维码与订单的充电站不符");
        }
        long duration = now() - order.get("started_at").getAsLong();
        int payment = (int) ((duration + 3599) / 3600) * parkFee(station);
        order.addProperty("park_duration", duration);
        order.addProperty("park_payment", payment);
        order.addProperty("reduce_park_payment", 0);
        order.addProperty("payment_total", order.get("payment").getAsInt() + payment);
        JsonObject park = new JsonObject();
        park.add("station_id", station.get("id"));
        for (String field : new String[]{"order_number", "user_id", "station_type", "park_duration",
                "park_payment", "reduce_park_payment", "payment", "elec_quantity", "duration"}) {
            park.add(field, order.get(field));
        }
        park.addProperty("park_number", "P" + order.get("order_number").getAsString());
        park.addProperty("is_paypark", 1);
        park.addProperty("pay_park_status", "未支付");
        PersonalApi.of(request.server()).usable(park, user);
        return park;
    }

    /** ChargeParkOrderPay: pays the billed parking from the balance (and points when chosen). */
    private static Object parkPay(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return LOGIN;
        JsonObject order = own(request, user);
        if (order == null || !"未支付".equals(str(order, "park_status")) || !order.has("park_payment")) {
            return OperatorServer.fail(1, "没有待缴的停车费");
        }
        long due = order.get("park_payment").getAsLong() - order.get("reduce_park_payment").getAsLong();
        PersonalApi points = PersonalApi.of(request.server());
        long byScore = "1".equals(request.param("is_choose")) ? Math.min(due, points.scorePay(user)) : 0;
        if (due - byScore > WalletApi.balanceFen(user)) return OperatorServer.fail(1, "余额不足，请先充值");
        if (byScore > 0) {
            points.spend(user, byScore, "停车费抵扣");
            order.addProperty("exchange_park_pay", byScore);
        }
        WalletApi.addBalance(user, -(due - byScore));
        order.addProperty("park_status", "已支付");
        return new JsonObject();
    }

    /** DealPayPark: the parking was paid at the gate; the order's parking is closed, the user leaves. */
    private static Object parkLeave(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return LOGIN;
        JsonObject order = own(request, user);
        if (order == null || !"未支付".equals(str(order, "park_status"))) return OperatorServer.fail(1, "没有待缴的停车费");
        order.addProperty("park_status", "已离场");
        return new JsonObject();
    }

    /**
     * An order as ChargeOrder reads it: a running one metered up to now, with the user's balance
     * (fen) and "charge without confirmation" setting.
     */
    private static JsonObject orderView(State state, JsonObject order) {
        if ("充电中".equals(str(order, "status"))) meter(state, order, now());
        JsonObject view = order.deepCopy();
        JsonObject user = State.find(state.users, "id", order.get("user_id").getAsString());
        view.addProperty("balance", user == null ? 0 : WalletApi.balanceFen(user));
        view.addProperty("confirm", user != null && user.has("confirm") ? user.get("confirm").getAsInt() : 0);
        return view;
    }

    /** Energy (Wh), money (fen) and savings of a charge from its start to the time given. */
    private static void meter(State state, JsonObject order, long until) {
        JsonObject device = State.find(state.devices, "device_number", order.get("device_number").getAsString());
        JsonObject station = station(state, device);
        long duration = Math.max(0, until - order.get("started_at").getAsLong());
        long wh = Math.round(device.get("elec_power").getAsDouble() * duration / 3.6);
        String price = "DC".equals(str(device, "type")) ? "dc_costfee" : "ac_costfee";
        int elec = (int) Math.round(wh * station.get(price).getAsDouble() / 10);
        int serve = (int) Math.round(wh * station.get("serve_fee").getAsDouble() / 10);
        order.addProperty("duration", duration);
        order.addProperty("elec_quantity", wh);
        order.addProperty("elec_cost", elec);
        order.addProperty("serve_cost", serve);
        order.addProperty("payment", elec + serve);
        order.addProperty("payment_total", elec + serve);
        order.addProperty("carbon_reduced", Math.round(wh * 0.785) / 1000.0);
        // a petrol car's fuel for the same distance: 6 km a kWh, 0.45 yuan a km
        order.addProperty("expense_reduced", Math.max(0, Math.round(wh * 0.27) - elec - serve));
        for (String field : new String[]{"park_payment", "reduce_park_payment", "exchange_pay", "exchange_park_pay", "score"}) {
            if (!order.has(field)) order.addProperty(field, 0);
        }
    }

    /** The charger as Tactive.DeviceBean reads it, seen by the user. */
    private static JsonObject deviceView(JsonObject device, JsonObject user) {
        JsonObject view = new JsonObject();
        view.add("device_number", device.get("device_number"));
        view.addProperty("status", status(device));
        boolean held = device.has("user_id");
        view.addProperty("try_occupy_by", !held ? "none" : device.get("user_id").getAsInt() == user.get("id").getAsInt() ? "self" : "other");
        view.addProperty("try_occupy_user_id", held ? device.get("user_id").getAsInt() : 0);
        return view;
    }

    private static String status(JsonObject device) {
        for (String[] status : STATUS) {
            if (status[0].equals(str(device, "status"))) return status[1];
        }
        return "未知";
    }

    /** The user's newest order in that status (on that charger, when one is named). */
    private static JsonObject latest(State state, JsonObject user, String status, String number) {
        JsonObject found = null;
        for (JsonElement element : state.orders) {
            JsonObject order = element.getAsJsonObject();
            if (mine(order, user) && status.equals(str(order, "status"))
                    && (number == null || number.isEmpty() || number.equals(str(order, "device_number")))) {
                found = order;
            }
        }
        return found;
    }

    /** The user's newest paid order whose parking is still to pay. */
    private static JsonObject latestPaid(State state, JsonObject user) {
        JsonObject found = null;
        for (JsonElement element : state.orders) {
            JsonObject order = element.getAsJsonObject();
            if (mine(order, user) && "未支付".equals(str(order, "park_status"))) found = order;
        }
        return found;
    }

    /** The request's order_number, when it is the user's. */
    private static JsonObject own(OperatorServer.Request request, JsonObject user) {
        JsonObject order = State.find(request.state().orders, "order_number", request.param("order_number"));
        return order != null && mine(order, user) ? order : null;
    }

    private static boolean mine(JsonObject order, JsonObject user) {
        return order.get("user_id").getAsInt() == user.get("id").getAsInt()
                && !(order.has("deleted") && order.get("deleted").getAsBoolean());
    }

    /** The station of a charger, or of an order (by its charger when it names no station). */
    private static JsonObject station(State state, JsonObject deviceOrOrder) {
        if (!deviceOrOrder.has("station_id")) {
            deviceOrOrder = State.find(state.devices, "device_number", str(deviceOrOrder, "device_number"));
            if (deviceOrOrder == null) return null;
        }
        return State.find(state.stations, "id", deviceOrOrder.get("station_id").getAsString());
    }

    /** The station's parking fee in fen an hour; 0 where parking is free. */
    private static int parkFee(JsonObject station) {
        return station != null && station.has("parking_fee_num") ? (int) Math.round(station.get("parking_fee_num").getAsDouble() * 100) : 0;
    }

    private static String str(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }
}
