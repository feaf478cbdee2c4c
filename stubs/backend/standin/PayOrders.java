package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the backend stand-in: unified orders of every purpose (00 wallet top-up, 02 card
 * recharge, 04 annual check or NFC card top-up, 20 service fee) and their status. An order is created unpaid and this
 * stand-in never pays it: pay SDKs cannot pay here, and only a test may set an order's status to
 * "success". Operations: unifiedOrder, queryOrderPay.
 */
public class PayOrders {

    public static class Order {
        public final String merchantOrderNo;
        public final String phone;
        public final String purpose;
        public final int amount;
        public final String payWay;
        public final String cardNo;
        public final JsonObject request;
        /** "unpaid" until a test sets "success". */
        public volatile String status = "unpaid";

        Order(String merchantOrderNo, String phone, JsonObject request) {
            this.merchantOrderNo = merchantOrderNo;
            this.phone = phone;
            this.request = request;
            this.purpose = request.get("payPurpose").getAsString();
            this.amount = request.get("rechargeAmount").getAsInt();
            this.payWay = request.get("payWay").getAsString();
            this.cardNo = request.has("cardNo") ? request.get("cardNo").getAsString() : "";
        }

        public boolean paid() {
            return "success".equals(status);
        }
    }

    private final BackendStandIn standIn;
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 100000000L);

    PayOrders(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.register("unifiedOrder", this::unifiedOrder);
        standIn.register("queryOrderPay", this::queryOrderPay);
        standIn.context("/pay/", this::payPage);
    }

    public Order order(String merchantOrderNo) {
        return orders.get(merchantOrderNo);
    }

    /** Orders in the order they were placed. */
    public List<Order> all() {
        List<Order> list = new ArrayList<>(orders.values());
        list.sort((a, b) -> a.merchantOrderNo.compareTo(b.merchantOrderNo));
        return list;
    }

    long paidAmount(String phone, String purpose) {
        long sum = 0;
        for (Order order : orders.values()) {
            if (order.paid() && order.phone.equals(phone) && order.purpose.equals(purpose)) {
                sum += order.amount;
            }
        }
        return sum;
    }

    private BackendStandIn.Reply unifiedOrder(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        if (!call.body.has("rechargeAmount") || call.body.get("rechargeAmount").getAsInt() <= 0) {
            return BackendStandIn.Reply.fail("31", "金额有误");
        }
        String payWay = call.body("payWay");
        boolean offered = false;
        for (com.google.gson.JsonElement way : standIn.accounts.cityQrParamConfig.getAsJsonArray("payWay")) {
            offered |= way.getAsJsonObject().get("payWayCode").getAsString().equals(payWay);
        }
        if (!offered) {
            return BackendStandIn.Reply.fail("31", "该支付方式未开通");
        }
        Order order = new Order("M" + sequence.incrementAndGet(), user.phone, call.body);
        orders.put(order.merchantOrderNo, order);

        JsonObject data = new JsonObject();
        data.addProperty("cardNo", order.cardNo);
        data.addProperty("merchantOderNo", order.merchantOrderNo);
        JsonObject payParam = new JsonObject();
        switch (payWay) {
            case "20":
                payParam.addProperty("appid", "wx" + user.uid);
                payParam.addProperty("mch_id", "M" + order.purpose);
                payParam.addProperty("prepay_id", "P" + order.merchantOrderNo);
                payParam.addProperty("nonce_str", Long.toHexString(order.merchantOrderNo.hashCode() & 0xffffffffL));
                break;
            case "21":
            case "24":
                payParam.addProperty("tn", "TN" + order.merchantOrderNo);
                break;
            case "22":
                payParam.addProperty("orderStr", "out_trade_no=" + order.merchantOrderNo + "&total_amount=" + order.amount);
                break;
            case "23":
                payParam.addProperty("qrCode", standIn.url() + "/pay/" + order.merchantOrderNo);
                break;
            default:
                data.addProperty("payParam", standIn.url() + "/pay/" + order.merchantOrderNo);
                return BackendStandIn.Reply.ok(data);
        }
        data.add("payParam", payParam);
        return BackendStandIn.Reply.ok(data);
    }

    /** The status list that an order query answers with. */
    JsonArray statusList(Order order) {
        JsonArray list = new JsonArray();
        if (order != null) {
            JsonObject item = new JsonObject();
            item.addProperty("merchantOrderNo", order.merchantOrderNo);
            item.addProperty("orderStatus", order.status);
            item.addProperty("orderAmount", order.amount);
            list.add(item);
        }
        return list;
    }

    /** The orders of the signed-in user whose queryType field (merchantOrderNo) has queryValue. */
    private BackendStandIn.Reply queryOrderPay(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        Order order = "merchantOrderNo".equals(call.body("queryType"))
                ? orders.get(String.valueOf(call.body("queryValue"))) : null;
        JsonObject data = new JsonObject();
        data.add("orderList", statusList(order != null && order.phone.equals(user.phone) ? order : null));
        return BackendStandIn.Reply.ok(data);
    }

    /** The web pay page (pay way 80) of /pay/{merchantOrderNo}: the order, its amount and status. */
    private void payPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Order order = orders.get(path.substring(path.lastIndexOf('/') + 1));
        String html = order == null ? "<p>订单不存在</p>"
                : "<h3>订单 " + order.merchantOrderNo + "</h3><p>金额：" + BigDecimal.valueOf(order.amount, 2)
                + "元</p><p>状态：" + (order.paid() ? "已支付" : "未支付") + "</p>";
        byte[] bytes = ("<html><head><meta charset=\"utf-8\"><title>订单支付</title></head><body>" + html
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(order == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
