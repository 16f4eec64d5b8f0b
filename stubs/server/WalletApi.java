/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the wallet: recharge orders, bills, charge orders, cards.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Money is kept as the rest of the stand-in keeps it: a user's "balance" in yuan, orders and
 * recharges in fen. A recharge order is only credited once the payment service's notice says it
 * is paid (notifyPaid: Alipay's and WeChat's asynchronous notice to the operator, which a run
 * plays); what the app's pay screens answer changes nothing here.
 */
public class WalletApi {

    private static final Map<OperatorServer, WalletApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Recharge orders by number: user_id, pay_type, channel, payment (fen), created_at, paid_at (0 unpaid). */
    private final Map<String, JsonObject> recharges = new LinkedHashMap<>();
    private String lastRecharge;
    /** Bound charging cards: card number, and its user's id. */
    private final Map<String, Integer> cards = new LinkedHashMap<>();
    /** Card applications by user id: contacts, phone, location, address, status. */
    private final Map<Integer, JsonObject> applications = new HashMap<>();
    private final OperatorServer server;

    private WalletApi(OperatorServer server) {
        this.server = server;
    }

    static void register(OperatorServer server) {
        WalletApi api = new WalletApi(server);
        APIS.put(server, api);
        server.route("/api/v2/account/depositorder/add", api::alipayOrder);
        server.route("/app/v3/recharge/recharge_wx", api::wechatOrder);
        server.route("/api/v2/user/wallet/getorderinfo", api::bills);
        server.route("/api/v2/account/chargeorder/search", WalletApi::orders);
        server.route("/api/v2/account/chargeorder/update", WalletApi::deleteOrders);
        server.route("/api/v2/account/chargeorder/get", WalletApi::order);
        server.route("/api/v2/account/chargeorder/pay", WalletApi::payOrder);
        server.route("/api/v2/account/cardApproval/search", api::cards);
        server.route("/api/v2/account/cardApproval/bind", api::bindCard);
        server.route("/api/v2/account/cardApproval/unbind", api::unbindCard);
        server.route("/api/v2/account/cardApproval/apply", api::applyCard);
    }

    /** The wallet endpoints of a server. */
    public static WalletApi of(OperatorServer server) {
        return APIS.get(server);
    }

    /** The number of the latest recharge order, or null. */
    public synchronized String lastRecharge() {
        return lastRecharge;
    }

    /** The recharge order (a copy), or null. */
    public synchronized JsonObject recharge(String orderNumber) {
        JsonObject order = recharges.get(orderNumber);
        return order == null ? null : order.deepCopy();
    }

    /** The card application of a user, or null. */
    public synchronized JsonObject application(int userId) {
        return applications.get(userId);
    }

    /** The card numbers bound to a user. */
    public synchronized List<String> cards(int userId) {
        List<String> numbers = new ArrayList<>();
        for (Map.Entry<String, Integer> card : cards.entrySet()) {
            if (card.getValue() == userId) numbers.add(card.getKey());
        }
        return numbers;
    }

    /**
     * The payment service's notice that a recharge order is paid: the order's user is credited
     * once. False when there is no such order.
     */
    public boolean notifyPaid(String orderNumber) {
        synchronized (server.state) {
            synchronized (this) {
                JsonObject order = recharges.get(orderNumber);
                if (order == null) return false;
                if (order.get("paid_at").getAsLong() == 0) {
                    order.addProperty("paid_at", now());
                    JsonObject user = State.find(server.state.users, "id", order.get("user_id").getAsString());
                    addBalance(user, order.get("payment").getAsLong());
                    // A paid recharge is one the balance can be refunded to.
                    JsonObject paid = new JsonObject();
                    paid.add("order_number", order.get("order_number"));
                    paid.add("user_id", order.get("user_id"));
                    paid.add("channel", order.get("channel"));
                    paid.add("amount", order.get("payment"));
                    paid.add("paid_at", order.get("paid_at"));
                    InvoiceApi.of(server).recharges.add(paid);
                }
                return true;
            }
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int userId(JsonObject user) {
        return user.get("id").getAsInt();
    }

    static long balanceFen(JsonObject user) {
        return Math.round(user.has("balance") ? user.get("balance").getAsDouble() * 100 : 0);
    }

    static void addBalance(JsonObject user, long fen) {
        user.addProperty("balance", (balanceFen(user) + fen) / 100.0);
    }

    private static int param(OperatorServer.Request request, String name, int otherwise) {
        try {
            return Integer.parseInt(request.param(name));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The page the request's offset and limit name. */
    private static <T> List<T> page(OperatorServer.Request request, List<T> all) {
        int offset = Math.max(0, param(request, "offset", 0));
        int limit = Math.max(0, param(request, "limit", 10));
        return all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
    }

    private synchronized JsonObject newRecharge(JsonObject user, String channel, String payType, long fen) {
        String number = "D" + now() + String.format("%04d", recharges.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_number", number);
        order.addProperty("user_id", userId(user));
        order.addProperty("pay_type", payType);
        order.addProperty("channel", channel);
        order.addProperty("payment", fen);
        order.addProperty("created_at", now());
        order.addProperty("paid_at", 0);
        recharges.put(number, order);
        lastRecharge = number;
        return order;
    }

    private static Object badAmount(long fen) {
        return fen < 1 || fen > 50000 ? OperatorServer.fail(3001, "充值金额不正确") : null;
    }

    /** An Alipay recharge order: payment comes in fen ("1250.0"); pay_info is the order string PayTask takes. */
    private Object alipayOrder(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        long fen;
        try {
            fen = Math.round(Double.parseDouble(request.param("payment")));
        } catch (RuntimeException e) {
            return OperatorServer.fail(3001, "充值金额不正确");
        }
        if (badAmount(fen) != null) return badAmount(fen);
        JsonObject order = newRecharge(user, "ALIPAY", request.param("pay_type"), fen);
        JsonObject answer = new JsonObject();
        answer.add("order_number", order.get("order_number"));
        // The pay_info string carries only the order number, the amount in yuan with two decimals
        // (1250 fen gives 12.50) and a subject, with no app id, method or signature, whereas
        // Alipay's app payment expects a signed order string that PayTask hands to Alipay.
        answer.addProperty("pay_info", "out_trade_no=" + order.get("order_number").getAsString()
                + "&total_amount=" + String.format("%.2f", fen / 100.0) + "&subject=余额充值");
        return answer;
    }

    /** A WeChat recharge order from the JSON body {type, amount (fen)}: the pay request WeChat takes. */
    private Object wechatOrder(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        long fen = param(request, "amount", 0);
        JsonObject answer = new JsonObject();
        if (badAmount(fen) != null) {
            answer.addProperty("succStat", 1);
            answer.addProperty("failReason", "充值金额不正确");
            return answer;
        }
        JsonObject order = newRecharge(user, "WXPAY", request.param("type"), fen);
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "YOUR_WECHAT_APP_ID");
        pay.addProperty("partnerid", "1900000109");
        pay.add("prepayid", order.get("order_number"));
        pay.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        pay.addProperty("timestamp", String.valueOf(now()));
        pay.addProperty("packageStr", "Sign=WXPay");
        // The sign is the hex hash code of the order object rather than a signature computed over
        // the request's fields with the merchant key, as WeChat Pay's app payment requires.
        pay.addProperty("sign", Integer.toHexString(order.hashCode()).toUpperCase());
        answer.addProperty("succStat", 0);
        answer.add("wechatAppPayRequest", pay);
        return answer;
    }

    /** A user's bill lines: paid recharges (deposit), refunds and paid charge orders (charge), newest first. */
    private synchronized List<JsonObject> billLines(OperatorServer.Request request, JsonObject user) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject order : recharges.values()) {
            if (order.get("user_id").getAsInt() != userId(user) || order.get("paid_at").getAsLong() == 0) continue;
            lines.add(billLine(order.get("paid_at").getAsLong(), order.get("pay_type").getAsString(), "deposit",
                    order.get("payment").getAsLong()));
        }
        for (JsonElement element : InvoiceApi.of(server).refunds) {
            JsonObject refund = element.getAsJsonObject();
            if (refund.get("user_id").getAsInt() != userId(user)) continue;
            lines.add(billLine(refund.get("refunded_at").getAsLong(), "退款", "refund", refund.get("refundAmount").getAsLong()));
        }
        for (JsonObject order : userOrders(request, user, true)) {
            if (!"已支付".equals(order.get("status").getAsString())) continue;
            long at = order.has("paid_at") ? order.get("paid_at").getAsLong() : order.get("finished_at").getAsLong();
            lines.add(billLine(at, order.has("pay_type") ? order.get("pay_type").getAsString() : "余额", "charge",
                    order.get("payment_total").getAsLong()));
        }
        lines.sort(Comparator.comparingLong((JsonObject line) -> line.get("created_at").getAsLong()).reversed());
        return lines;
    }

    private static JsonObject billLine(long at, String payType, String orderType, long fen) {
        JsonObject line = new JsonObject();
        line.addProperty("created_at", at);
        line.addProperty("pay_type", payType);
        line.addProperty("order_type", orderType);
        line.addProperty("payment_total", fen);
        return line;
    }

    /** The bill page (offset, limit) and every month's spending and income. */
    private Object bills(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        List<JsonObject> lines = billLines(request, user);
        Map<Long, long[]> months = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            ZonedDateTime at = Instant.ofEpochSecond(line.get("created_at").getAsLong()).atZone(ZoneId.systemDefault());
            long month = at.withDayOfMonth(1).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            long[] sums = months.computeIfAbsent(month, key -> new long[2]);
            sums["deposit".equals(line.get("order_type").getAsString()) ? 1 : 0] += line.get("payment_total").getAsLong();
        }
        JsonArray list = new JsonArray();
        for (JsonObject line : page(request, lines)) list.add(line);
        JsonArray monarr = new JsonArray();
        for (Map.Entry<Long, long[]> month : months.entrySet()) {
            JsonObject sums = new JsonObject();
            sums.addProperty("date_mon", month.getKey());
            sums.addProperty("balance_mon", -month.getValue()[0]);
            sums.addProperty("income_mon", month.getValue()[1]);
            monarr.add(sums);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.add("monarr", monarr);
        return answer;
    }

    /** A user's charge orders, newest first; deleted ones only when asked. */
    private static List<JsonObject> userOrders(OperatorServer.Request request, JsonObject user, boolean deleted) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : request.state().orders) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("user_id").getAsInt() != userId(user)) continue;
            if (!deleted && order.has("deleted") && order.get("deleted").getAsBoolean()) continue;
            orders.add(order);
        }
        orders.sort(Comparator.comparingLong((JsonObject order) -> order.get("started_at").getAsLong()).reversed());
        return orders;
    }

    private static JsonObject userOrder(OperatorServer.Request request, JsonObject user) {
        for (JsonObject order : userOrders(request, user, false)) {
            if (order.get("order_number").getAsString().equals(request.param("order_number"))) return order;
        }
        return null;
    }

    private static Object orders(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        return page(request, userOrders(request, user, false));
    }

    /** Deletes (hides from the user) the orders whose ids orderIds lists, comma-separated. */
    private static Object deleteOrders(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        String ids = request.param("orderIds");
        if (ids == null || ids.trim().isEmpty()) return OperatorServer.fail(3002, "请选择订单");
        List<JsonObject> orders = userOrders(request, user, false);
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject order = null;
            for (JsonObject candidate : orders) {
                if (candidate.get("id").getAsString().equals(id.trim())) order = candidate;
            }
            if (order == null) return OperatorServer.fail(3003, "订单不存在");
            chosen.add(order);
        }
        for (JsonObject order : chosen) order.addProperty("deleted", true);
        return new JsonObject();
    }

    private static Object order(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject order = userOrder(request, user);
        return order == null ? OperatorServer.fail(3003, "订单不存在") : order;
    }

    /**
     * Pays an unpaid order from the balance; is_choose 1 first takes what the user's points
     * pay (PersonalApi.scorePay) off the amount, and those points off the user.
     */
    private static Object payOrder(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject order = userOrder(request, user);
        if (order == null) return OperatorServer.fail(3003, "订单不存在");
        if ("已支付".equals(order.get("status").getAsString())) return OperatorServer.fail(3004, "充电账单已支付");
        long due = order.get("payment_total").getAsLong();
        PersonalApi points = PersonalApi.of(request.server());
        long byScore = "1".equals(request.param("is_choose")) ? Math.min(due, points.scorePay(user)) : 0;
        if (due - byScore > balanceFen(user)) return OperatorServer.fail(3005, "余额不足");
        if (byScore > 0) {
            points.spend(user, byScore, "充电抵扣");
            order.addProperty("exchange_pay", byScore);
        }
        addBalance(user, -(due - byScore));
        order.addProperty("status", "已支付");
        order.addProperty("pay_type", "余额");
        order.addProperty("paid_at", now());
        return new JsonObject();
    }

    /** The user's bound cards and whether a card application waits (审核中) or not (已处理). */
    private synchronized Object cards(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonArray list = new JsonArray();
        for (String number : cards(userId(user))) {
            JsonObject card = new JsonObject();
            card.addProperty("cardNum", number);
            list.add(card);
        }
        JsonObject answer = new JsonObject();
        JsonObject application = applications.get(userId(user));
        answer.addProperty("status", application == null ? "已处理" : application.get("status").getAsString());
        answer.add("list", list);
        return answer;
    }

    private synchronized Object bindCard(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        String number = request.param("cardNumber");
        if (number == null || number.trim().isEmpty()) return OperatorServer.fail(3101, "请输入卡号");
        number = number.trim();
        if (cards.containsKey(number)) return OperatorServer.fail(3102, "该卡已被绑定");
        cards.put(number, userId(user));
        return new JsonObject();
    }

    private synchronized Object unbindCard(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        Integer owner = cards.get(request.param("cardNumber"));
        if (owner == null || owner != userId(user)) return OperatorServer.fail(3103, "未绑定该卡");
        cards.remove(request.param("cardNumber"));
        return new JsonObject();
    }

    /** A card application: data is JSON {contacts, phone, location, address}, all needed. */
    private synchronized Object applyCard(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject application = applications.get(userId(user));
        if (application != null && "审核中".equals(application.get("status").getAsString())) {
            return OperatorServer.fail(3104, "申请审核中");
        }
        JsonObject data;
        try {
            data = JsonParser.parseString(request.param("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return OperatorServer.fail(3105, "申请信息不完整");
        }
        for (String field : new String[]{"contacts", "phone", "location", "address"}) {
            if (!data.has(field) || data.get(field).getAsString().trim().isEmpty()) {
                return OperatorServer.fail(3105, "申请信息不完整");
            }
        }
        data.addProperty("status", "审核中");
        applications.put(userId(user), data);
        return new JsonObject();
    }
}
