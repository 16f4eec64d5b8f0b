/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of invoices and refunds.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

/**
 * Invoiceable orders are the user's paid charge orders (State.orders, status 已支付) that no invoice
 * holds yet. E-invoices, paper invoices (seed.json "paper_invoices"), invoice titles and mailing
 * addresses are kept here per user. Refunds go back from the user's recharge orders (seed.json
 * "recharge_orders": order_number, user_id, channel, amount in fen, paid_at in seconds) and lower
 * the user's balance (kept in yuan in State.users) by what is refunded.
 */
public class InvoiceApi {

    private static final Map<OperatorServer, InvoiceApi> APIS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    private final OperatorServer server;
    /** Issued e-invoices: invoiceIndex, user_id, the record's fields, orderNumbers, chargeOrders, sent (e-mails). */
    public final JsonArray electInvoices = new JsonArray();
    /** Paper invoices: id, user_id, deal_status, the title, address and order_numbers. */
    public final JsonArray paperInvoices;
    /** Invoice titles: id, user_id, head_name, taxpayer_number, head_type, is_default. */
    public final JsonArray titles = new JsonArray();
    /** Mailing addresses: id, user_id, contacts, phone, location, address, is_default. */
    public final JsonArray addresses = new JsonArray();
    /** Recharge orders refunds go back from. */
    public final JsonArray recharges;
    /** Refunds made: refundOrderNo, user_id, orderNo, channel, amounts, status, times (refunded_at in seconds). */
    public final JsonArray refunds = new JsonArray();
    private int nextId = 1;

    private InvoiceApi(OperatorServer server) {
        this.server = server;
        JsonObject seed = State.seedJson();
        paperInvoices = seed.has("paper_invoices") ? seed.getAsJsonArray("paper_invoices") : new JsonArray();
        recharges = seed.has("recharge_orders") ? seed.getAsJsonArray("recharge_orders") : new JsonArray();
    }

    static void register(OperatorServer server) {
        InvoiceApi api = new InvoiceApi(server);
        APIS.put(server, api);
        server.route("/api/v2/user/invoice/open/search", api::invoiceableOrders);
        server.route("/api/v2/user/invoice/title/search", api::titleList);
        server.route("/api/v2/user/invoice/title/add", request -> api.saveTitle(request, false));
        server.route("/api/v2/user/invoice/title/update", request -> api.saveTitle(request, true));
        server.route("/api/v2/user/invoice/title/get", api::title);
        server.route("/api/v2/user/invoice/title/delete", api::deleteTitle);
        server.route("/api/v2/user/invoice/address/add", request -> api.saveAddress(request, false));
        server.route("/api/v2/user/invoice/address/update", request -> api.saveAddress(request, true));
        server.route("/api/v2/user/invoice/address/get", api::address);
        server.route("/api/v2/user/invoice/address/delete", api::deleteAddress);
        server.route("/api/v2/user/invoice/history/search", api::paperList);
        server.route("/api/v2/user/invoice/history/get", api::paperDetail);
        server.route("/api/v2/user/invoice/history/delete", api::deletePaper);
        server.route("/api/v2/user/invoice/history/reedit", api::reeditOrders);
        server.route("/api/v2/user/invoice/history/again", api::paperAgain);
        server.route("/app/v3/invoices/*", api::electInvoices);
        server.route("/app/v3/apprefund/getRefundableInfo", api::refundableInfo);
        server.route("/app/v3/apprefund/refund", api::refund);
        server.route("/app/v3/apprefund/refundlist", api::refundList);
    }

    /** The invoice and refund endpoints of a server. */
    public static InvoiceApi of(OperatorServer server) {
        return APIS.get(server);
    }

    private static String format(long seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(ZONE);
        return format.format(new Date(seconds * 1000));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String yuan(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }

    private static int userId(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static List<JsonObject> mine(JsonArray array, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("user_id") && object.get("user_id").getAsInt() == userId(user)) mine.add(object);
        }
        return mine;
    }

    private static JsonObject find(List<JsonObject> objects, String field, String value) {
        for (JsonObject object : objects) {
            if (object.has(field) && object.get(field).getAsString().equals(value)) return object;
        }
        return null;
    }

    /** The "data" form param as JSON (the v2 items send their fields so). */
    private static JsonObject data(OperatorServer.Request request) {
        String data = request.param("data");
        if (data == null) return null;
        try {
            return JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString().trim() : "";
    }

    // ---- orders that can be invoiced

    /** Order numbers an e-invoice or a paper invoice holds. */
    private List<String> invoiced() {
        List<String> numbers = new ArrayList<>();
        for (JsonElement invoice : electInvoices) {
            for (JsonElement number : invoice.getAsJsonObject().getAsJsonArray("orderNumbers")) numbers.add(number.getAsString());
        }
        for (JsonElement invoice : paperInvoices) {
            for (JsonElement number : invoice.getAsJsonObject().getAsJsonArray("order_numbers")) numbers.add(number.getAsString());
        }
        return numbers;
    }

    private List<JsonObject> paidOrders(JsonObject user) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject order : mine(server.state.orders, user)) {
            boolean deleted = order.has("deleted") && order.get("deleted").getAsBoolean();
            if ("已支付".equals(text(order, "status")) && !deleted) paid.add(order);
        }
        return paid;
    }

    private static long orderTime(JsonObject order) {
        return order.has("finished_at") ? order.get("finished_at").getAsLong() : order.get("started_at").getAsLong();
    }

    private static int orderTotal(JsonObject order) {
        return order.has("payment_total") ? order.get("payment_total").getAsInt() : order.get("payment").getAsInt();
    }

    /** The orders as GetInvoiceOrdersListInvokeItem reads them: an array per month, newest first. */
    private static JsonArray byMonth(List<JsonObject> orders) {
        orders.sort((a, b) -> Long.compare(orderTime(b), orderTime(a)));
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            String month = format(orderTime(order), "yyyy年M");
            JsonObject item = new JsonObject();
            item.addProperty("month", month);
            item.addProperty("id", order.get("id").getAsInt());
            item.addProperty("order_number", text(order, "order_number"));
            item.addProperty("created_at", orderTime(order));
            item.addProperty("address", text(order, "address"));
            item.addProperty("total", orderTotal(order));
            item.addProperty("exchange_pay", 0);
            item.addProperty("benefit", 0);
            item.addProperty("is_anyo_invoice", true);
            months.computeIfAbsent(month, m -> new JsonArray()).add(item);
        }
        JsonArray data = new JsonArray();
        months.values().forEach(data::add);
        return data;
    }

    private Object invoiceableOrders(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        List<String> invoiced = invoiced();
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject order : paidOrders(user)) {
            if (!invoiced.contains(text(order, "order_number"))) open.add(order);
        }
        return byMonth(open);
    }

    // ---- invoice titles

    private Object titleList(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonArray list = new JsonArray();
        mine(titles, user).forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("invoice", list);
        return answer;
    }

    private Object saveTitle(OperatorServer.Request request, boolean update) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject data = data(request);
        if (data == null) return OperatorServer.fail(1, "参数错误");
        int type = data.has("head_type") ? data.get("head_type").getAsInt() : 0;
        String name = text(data, "head_name"), tax = text(data, "taxpayer_number");
        if (name.isEmpty() || (type == 1 && tax.isEmpty())) return OperatorServer.fail(1, "请填写完整信息");
        JsonObject title;
        if (update) {
            title = find(mine(titles, user), "id", text(data, "id"));
            if (title == null) return OperatorServer.fail(1, "发票抬头不存在");
        } else {
            title = new JsonObject();
            title.addProperty("id", nextId++);
            title.addProperty("user_id", userId(user));
            titles.add(title);
        }
        int isDefault = data.has("is_default") ? data.get("is_default").getAsInt() : 0;
        if (isDefault == 1) {
            for (JsonObject other : mine(titles, user)) other.addProperty("is_default", 0);
        }
        title.addProperty("head_name", name);
        title.addProperty("taxpayer_number", type == 1 ? tax : "");
        title.addProperty("head_type", type);
        title.addProperty("is_default", isDefault);
        return new JsonObject();
    }

    private Object title(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject data = data(request);
        JsonObject title = data == null ? null : find(mine(titles, user), "id", text(data, "id"));
        if (title == null) return OperatorServer.fail(1, "发票抬头不存在");
        return title;
    }

    private Object deleteTitle(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject title = find(mine(titles, user), "id", request.param("id"));
        if (title == null) return OperatorServer.fail(1, "发票抬头不存在");
        titles.remove(title);
        return new JsonObject();
    }

    // ---- mailing addresses

    private Object saveAddress(OperatorServer.Request request, boolean update) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject data = data(request);
        if (data == null) return OperatorServer.fail(1, "参数错误");
        for (String field : new String[]{"contacts", "phone", "location", "address"}) {
            if (text(data, field).isEmpty()) return OperatorServer.fail(1, "请填写完整信息");
        }
        JsonObject address;
        if (update) {
            address = find(mine(addresses, user), "id", text(data, "id"));
            if (address == null) return OperatorServer.fail(1, "邮寄地址不存在");
        } else {
            address = new JsonObject();
            address.addProperty("id", nextId++);
            address.addProperty("user_id", userId(user));
            addresses.add(address);
        }
        int isDefault = data.has("is_default") ? data.get("is_default").getAsInt() : 0;
        if (isDefault == 1) {
            for (JsonObject other : mine(addresses, user)) other.addProperty("is_default", 0);
        }
        for (String field : new String[]{"contacts", "phone", "location", "address"}) {
            address.addProperty(field, text(data, field));
        }
        address.addProperty("is_default", isDefault);
        return new JsonObject();
    }

    private Object address(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject data = data(request);
        JsonObject address = data == null ? null : find(mine(addresses, user), "id", text(data, "id"));
        if (address == null) return OperatorServer.fail(1, "邮寄地址不存在");
        return address;
    }

    private Object deleteAddress(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject address = find(mine(addresses, user), "id", request.param("id"));
        if (address == null) return OperatorServer.fail(1, "邮寄地址不存在");
        addresses.remove(address);
        return new JsonObject();
    }

    // ---- paper invoices

    /** The paper invoices of a status ("type": 0 checking, 1 created; deal_status 4 is created). */
    private Object paperList(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        boolean created = "1".equals(request.param("type"));
        JsonArray list = new JsonArray();
        for (JsonObject invoice : mine(paperInvoices, user)) {
            if ((invoice.get("deal_status").getAsInt() == 4) == created) list.add(invoice);
        }
        return list;
    }

    private JsonObject paper(OperatorServer.Request request, JsonObject user) {
        return find(mine(paperInvoices, user), "id", request.param("id"));
    }

    private Object paperDetail(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject invoice = paper(request, user);
        if (invoice == null) return OperatorServer.fail(1, "发票不存在");
        JsonObject detail = invoice.deepCopy();
        detail.addProperty("created_at", format(invoice.get("created_at").getAsLong(), "yyyy-MM-dd HH:mm"));
        detail.addProperty("current_phone", text(user, "phone"));
        JsonArray orders = new JsonArray();
        for (JsonObject order : ordersOf(invoice, user)) {
            JsonObject item = new JsonObject();
            item.addProperty("created_at", orderTime(order));
            item.addProperty("payment_fix", orderTotal(order));
            item.addProperty("order_id", order.get("id").getAsInt());
            item.addProperty("address_name", text(order, "address"));
            orders.add(item);
        }
        detail.add("invoice_order", orders);
        return detail;
    }

    private List<JsonObject> ordersOf(JsonObject invoice, JsonObject user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement number : invoice.getAsJsonArray("order_numbers")) {
            JsonObject order = find(mine(server.state.orders, user), "order_number", number.getAsString());
            if (order != null) orders.add(order);
        }
        return orders;
    }

    /** Only an invoice the check refused (deal_status 1) may be deleted or applied for again. */
    private Object deletePaper(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject invoice = paper(request, user);
        if (invoice == null) return OperatorServer.fail(1, "发票不存在");
        if (invoice.get("deal_status").getAsInt() != 1) return OperatorServer.fail(1, "该发票不能删除");
        paperInvoices.remove(invoice);
        return new JsonObject();
    }

    /** The invoice's own orders, and the orders still open, to choose again. */
    private Object reeditOrders(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject invoice = paper(request, user);
        if (invoice == null) return OperatorServer.fail(1, "发票不存在");
        List<String> invoiced = invoiced();
        List<JsonObject> orders = ordersOf(invoice, user);
        for (JsonObject order : paidOrders(user)) {
            if (!invoiced.contains(text(order, "order_number"))) orders.add(order);
        }
        return byMonth(orders);
    }

    private Object paperAgain(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject data = data(request);
        JsonObject invoice = data == null ? null : find(mine(paperInvoices, user), "id", text(data, "id"));
        if (invoice == null) return OperatorServer.fail(1, "发票不存在");
        if (invoice.get("deal_status").getAsInt() != 1) return OperatorServer.fail(1, "该发票不能重新申请");
        JsonObject title = find(mine(titles, user), "id", text(data, "invoice_id"));
        if (title == null) return OperatorServer.fail(1, "请选择发票抬头");
        List<String> invoiced = invoiced();
        List<String> own = new ArrayList<>();
        for (JsonElement number : invoice.getAsJsonArray("order_numbers")) own.add(number.getAsString());
        JsonArray numbers = new JsonArray();
        int total = 0;
        for (JsonElement number : data.getAsJsonArray("order_id")) {
            JsonObject order = find(paidOrders(user), "order_number", number.getAsString());
            if (order == null || (invoiced.contains(number.getAsString()) && !own.contains(number.getAsString()))) {
                return OperatorServer.fail(1, "订单不能开票");
            }
            numbers.add(number.getAsString());
            total += orderTotal(order);
        }
        if (numbers.size() == 0) return OperatorServer.fail(1, "请选择订单");
        invoice.add("order_numbers", numbers);
        invoice.addProperty("payment_fix", total);
        invoice.addProperty("head_type", title.get("head_type").getAsInt());
        invoice.addProperty("head_name", text(title, "head_name"));
        invoice.addProperty("taxpayer_number", text(title, "taxpayer_number"));
        invoice.addProperty("deal_status", 0);
        invoice.addProperty("remarks", "");
        invoice.addProperty("created_at", now());
        return new JsonObject();
    }

    // ---- e-invoices (v3)

    private static JsonObject ok() {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("succStat", 0);
        rsp.addProperty("failReason", "");
        return rsp;
    }

    private static JsonObject refused(String reason) {
        JsonObject rsp = new JsonObject();
        rsp.addProperty("succStat", 1);
        rsp.addProperty("failReason", reason);
        return rsp;
    }

    private static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /** /v3/invoices/: "" POST opens, illustration, sendByEmail, {pageSize}/{pageNum} lists, {index} details. */
    private Object electInvoices(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        String[] rest = request.path.substring("/app/v3/invoices/".length()).split("/");
        if (rest.length == 1 && rest[0].isEmpty() && "POST".equals(request.method)) return openElect(request, user);
        if (rest.length == 1 && rest[0].equals("illustration")) {
            JsonObject remind = new JsonObject();
            remind.addProperty("illustration", "1.开票金额为订单实付金额。\\n2.电子发票开具后发送到填写的邮箱。");
            return remind;
        }
        if (rest.length == 1 && rest[0].equals("sendByEmail")) return resend(request, user);
        if (rest.length == 2) return electList(user, Integer.parseInt(rest[0]), Integer.parseInt(rest[1]));
        JsonObject invoice = find(mine(electInvoices, user), "invoiceIndex", rest[0]);
        if (invoice == null) return OperatorServer.fail(1, "发票不存在");
        JsonObject detail = record(invoice);
        detail.addProperty("phone", text(user, "phone"));
        detail.addProperty("downloadUrl", server.baseUrl() + "/app/v3/invoices/file/" + text(invoice, "invoiceIndex"));
        detail.add("chargeOrders", invoice.get("chargeOrders"));
        return detail;
    }

    private static JsonObject record(JsonObject invoice) {
        JsonObject record = new JsonObject();
        for (String field : new String[]{"invoiceIndex", "invoiceDate", "totalAmount", "headUp", "identifier", "type",
                "status", "email"}) {
            record.add(field, invoice.get(field));
        }
        return record;
    }

    private Object openElect(OperatorServer.Request request, JsonObject user) {
        JsonObject req = request.json.getAsJsonObject();
        String headUp = text(req, "headUp"), email = text(req, "email");
        int type = req.has("type") ? req.get("type").getAsInt() : 0;
        if (headUp.isEmpty() || (type != 1 && type != 2)) return refused("请选择发票抬头");
        if (type == 1 && text(req, "identifier").isEmpty()) return refused("请填写纳税人识别号");
        if (!isEmail(email)) return refused("邮箱格式不正确");
        List<String> invoiced = invoiced();
        JsonArray numbers = new JsonArray(), chargeOrders = new JsonArray();
        int total = 0;
        for (JsonElement number : req.getAsJsonArray("orderNumbers")) {
            JsonObject order = find(paidOrders(user), "order_number", number.getAsString());
            if (order == null || invoiced.contains(number.getAsString()) || numbers.contains(number)) {
                return refused("订单" + number.getAsString() + "不能开票");
            }
            numbers.add(number);
            total += orderTotal(order);
            JsonObject charge = new JsonObject();
            charge.addProperty("orderDate", format(orderTime(order), "yyyy-MM-dd HH:mm"));
            charge.addProperty("orderAmount", yuan(orderTotal(order)));
            charge.addProperty("orderAddress", text(order, "address"));
            chargeOrders.add(charge);
        }
        if (numbers.size() == 0) return refused("请选择订单");
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceIndex", String.format(Locale.ROOT, "EI%08d", nextId++));
        invoice.addProperty("user_id", userId(user));
        invoice.addProperty("invoiceDate", format(now(), "yyyy-MM-dd"));
        invoice.addProperty("totalAmount", yuan(total));
        invoice.addProperty("headUp", headUp);
        invoice.addProperty("identifier", type == 1 ? text(req, "identifier") : "");
        invoice.addProperty("type", type);
        invoice.addProperty("status", 1);
        invoice.addProperty("email", email);
        invoice.add("orderNumbers", numbers);
        invoice.add("chargeOrders", chargeOrders);
        JsonArray sent = new JsonArray();
        sent.add(email);
        invoice.add("sent", sent);
        electInvoices.add(invoice);
        return ok();
    }

    /** Newest first, pageNum from 1. */
    private Object electList(JsonObject user, int pageSize, int pageNum) {
        List<JsonObject> mine = mine(electInvoices, user);
        Collections.reverse(mine);
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < mine.size() && i < pageNum * pageSize; i++) {
            records.add(record(mine.get(i)));
        }
        JsonObject rsp = ok();
        rsp.addProperty("totalCount", mine.size());
        rsp.addProperty("pageSize", pageSize);
        rsp.addProperty("pageNo", pageNum);
        rsp.add("invoiceRecords", records);
        return rsp;
    }

    private Object resend(OperatorServer.Request request, JsonObject user) {
        JsonObject req = request.json.getAsJsonObject();
        JsonObject invoice = find(mine(electInvoices, user), "invoiceIndex", text(req, "invoiceIndex"));
        if (invoice == null) return refused("发票不存在");
        if (invoice.get("status").getAsInt() != 1) return refused("发票尚未开具");
        String email = text(req, "email");
        if (!isEmail(email)) return refused("邮箱格式不正确");
        invoice.addProperty("email", email);
        invoice.getAsJsonArray("sent").add(email);
        return ok();
    }

    // ---- refunds (v3)

    private static int balanceFen(JsonObject user) {
        return user.has("balance") ? (int) Math.round(user.get("balance").getAsDouble() * 100) : 0;
    }

    private int refunded(String orderNo) {
        int refunded = 0;
        for (JsonElement refund : refunds) {
            JsonObject r = refund.getAsJsonObject();
            if (text(r, "orderNo").equals(orderNo)) refunded += r.get("refundAmount").getAsInt();
        }
        return refunded;
    }

    /**
     * What is left of each recharge, newest first, while the balance covers it: the balance is
     * spent from the oldest recharge on, so the newest recharges hold what is left.
     */
    private Map<JsonObject, Integer> refundable(JsonObject user) {
        List<JsonObject> orders = mine(recharges, user);
        orders.sort((a, b) -> Long.compare(b.get("paid_at").getAsLong(), a.get("paid_at").getAsLong()));
        Map<JsonObject, Integer> refundable = new LinkedHashMap<>();
        int left = Math.max(balanceFen(user), 0);
        for (JsonObject order : orders) {
            int amount = Math.min(order.get("amount").getAsInt() - refunded(text(order, "order_number")), left);
            if (amount > 0) refundable.put(order, amount);
            left -= Math.max(amount, 0);
        }
        return refundable;
    }

    private Object refundableInfo(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonArray orders = new JsonArray();
        int total = 0;
        for (Map.Entry<JsonObject, Integer> entry : refundable(user).entrySet()) {
            JsonObject order = entry.getKey();
            JsonObject item = new JsonObject();
            item.addProperty("channel", text(order, "channel"));
            item.addProperty("rechargeTime", format(order.get("paid_at").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
            item.addProperty("amount", order.get("amount").getAsInt());
            item.addProperty("refundableAmount", entry.getValue());
            item.addProperty("moneyUsed", order.get("amount").getAsInt() - entry.getValue());
            item.addProperty("orderNo", text(order, "order_number"));
            item.addProperty("refundOrderId", "");
            orders.add(item);
            total += entry.getValue();
        }
        JsonObject rsp = ok();
        rsp.addProperty("balance", balanceFen(user));
        rsp.addProperty("refundableAmount", total);
        rsp.addProperty("nonRefundableAmount", Math.max(balanceFen(user) - total, 0));
        rsp.add("refundableOrders", orders);
        return rsp;
    }

    private Object refund(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject req = request.json.getAsJsonObject();
        String orderNo = text(req, "orderNo");
        int amount = req.has("refundAmount") ? req.get("refundAmount").getAsInt() : 0;
        JsonObject order = find(mine(recharges, user), "order_number", orderNo);
        Integer refundable = order == null ? null : refundable(user).get(order);
        JsonObject rsp = new JsonObject();
        if (refundable == null || amount <= 0 || amount > refundable) {
            rsp.addProperty("refundStatus", 2);
            rsp.addProperty("description", "超出可退款金额");
            rsp.addProperty("refundOrderNo", "");
            return rsp;
        }
        BigDecimal balance = BigDecimal.valueOf(user.get("balance").getAsDouble())
                .subtract(BigDecimal.valueOf(amount).movePointLeft(2)).setScale(2, RoundingMode.HALF_UP);
        user.addProperty("balance", balance);
        JsonObject refund = new JsonObject();
        String refundOrderNo = String.format(Locale.ROOT, "RF%08d", nextId++);
        refund.addProperty("refundOrderNo", refundOrderNo);
        refund.addProperty("user_id", userId(user));
        refund.addProperty("channel", text(order, "channel"));
        refund.addProperty("orderNo", orderNo);
        refund.addProperty("rechargeTime", format(order.get("paid_at").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
        refund.addProperty("orderAmount", order.get("amount").getAsInt());
        refund.addProperty("refundTradeNo", refundOrderNo);
        refund.addProperty("refundAmount", amount);
        refund.addProperty("refundStatus", 0);
        refund.addProperty("description", "退款成功,已原路退回");
        long at = now();
        refund.addProperty("refundTime", format(at, "yyyy-MM-dd HH:mm:ss"));
        refund.addProperty("refunded_at", at);
        refunds.add(refund);
        rsp.addProperty("refundStatus", 0);
        rsp.addProperty("description", "退款成功");
        rsp.addProperty("refundOrderNo", refundOrderNo);
        return rsp;
    }

    /** Newest first, pageIndex from 1 (the app counts its pages from 1). */
    private Object refundList(OperatorServer.Request request) {
        JsonObject user = request.user();
        if (user == null) return OperatorServer.fail(5000, "请重新登录");
        JsonObject req = request.json.getAsJsonObject();
        int page = Math.max(req.get("pageIndex").getAsInt(), 1), size = Math.max(req.get("pageSize").getAsInt(), 1);
        List<JsonObject> mine = mine(refunds, user);
        Collections.reverse(mine);
        JsonArray orders = new JsonArray();
        for (int i = (page - 1) * size; i < mine.size() && i < page * size; i++) {
            JsonObject order = mine.get(i).deepCopy();
            order.remove("user_id");
            order.remove("refunded_at");
            orders.add(order);
        }
        JsonObject rsp = new JsonObject();
        rsp.addProperty("total", mine.size());
        rsp.addProperty("pageCount", (mine.size() + size - 1) / size);
        rsp.add("refundOrders", orders);
        return rsp;
    }
}
