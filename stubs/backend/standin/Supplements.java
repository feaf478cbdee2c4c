package backend.standin;

import card.standin.LoadKey;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the backend stand-in: paid card loads waiting to be written to a card (补登), per issued
 * card number, paid NFC top-up orders among them. Operations: querySupplementList, applySupplement
 * (the CREDIT FOR LOAD command made with the {@link LoadKey} the card shares),
 * supplementResultConfirm; the gateway's abnormal-order check and write status
 * (/gateway/abordExceptionCheck, /gateway/updateWriteStatus); and interface.do txCode payConfirm
 * (bus-rent pay confirmations).
 */
public class Supplements {

    public static class Load {
        public final String plateOrderId;
        public final String cardNo;
        public final int writeMoney;
        public final String busOrderId;
        public final String payTime;
        /** "01" cloud recharge: the app may load it. */
        public String status = "01";
        public volatile String supplementOrderId;
        /** The card's TAC and result sign ("02" success) from supplementResultConfirm. */
        public volatile String tac;
        public volatile String resultSign;
        /** The gateway's write status report and its TAC. */
        public volatile String writeStatus;
        public volatile String writeTac;

        Load(String plateOrderId, String cardNo, int writeMoney, String payTime) {
            this.plateOrderId = plateOrderId;
            this.cardNo = cardNo;
            this.writeMoney = writeMoney;
            this.busOrderId = "B" + plateOrderId;
            this.payTime = payTime;
        }

        public boolean confirmed() {
            return "02".equals(resultSign);
        }
    }

    private final BackendStandIn standIn;
    private final Map<String, Load> loads = new ConcurrentHashMap<>();
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 100000000L);
    /** payConfirm: order number to pay type. */
    public final Map<String, String> payConfirms = new ConcurrentHashMap<>();

    Supplements(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.register("querySupplementList", this::querySupplementList);
        standIn.register("applySupplement", this::applySupplement);
        standIn.register("supplementResultConfirm", this::supplementResultConfirm);
        standIn.context("/gateway/abordExceptionCheck", this::gateway);
        standIn.context("/gateway/updateWriteStatus", this::gateway);
        standIn.interfaceDo.register("payConfirm", (common, req) -> {
            if (!req.has("orderNo")) {
                return InterfaceDo.Reply.fail("E0001", "缺少订单号");
            }
            payConfirms.put(req.get("orderNo").getAsString(), String.valueOf(req.get("payType")));
            return InterfaceDo.Reply.ok("");
        });
    }

    /** Adds a paid load of this many cents for the card, waiting to be written. */
    public Load add(String cardNo, int writeMoney) {
        Load load = new Load("P" + sequence.incrementAndGet(), cardNo, writeMoney, now());
        loads.put(load.plateOrderId, load);
        return load;
    }

    /**
     * A paid NFC top-up order (purpose 04 like an annual-review fee, but naming no review's
     * platOrderId) becomes a pending load of its card, once.
     */
    private void addPaidTopUps() {
        for (PayOrders.Order order : standIn.orders.all()) {
            if (order.paid() && order.purpose.equals("04") && !order.request.has("platOrderId")) {
                loads.computeIfAbsent(order.merchantOrderNo, id -> new Load(id, order.cardNo, order.amount, now()));
            }
        }
    }

    private Load bySupplementOrder(String id) {
        for (Load load : loads.values()) {
            if (id != null && id.equals(load.supplementOrderId)) {
                return load;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    private BackendStandIn.Reply querySupplementList(BackendStandIn.Call call) {
        if (call.user() == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        addPaidTopUps();
        List<Load> pending = new ArrayList<>();
        for (Load load : loads.values()) {
            if (load.cardNo.equals(call.body("selectParam")) && !load.confirmed()) {
                pending.add(load);
            }
        }
        pending.sort((a, b) -> a.plateOrderId.compareTo(b.plateOrderId));
        JsonArray array = new JsonArray();
        for (Load load : pending) {
            JsonObject item = new JsonObject();
            item.addProperty("plateOrderId", load.plateOrderId);
            item.addProperty("cardNo", load.cardNo);
            item.addProperty("payMoney", String.valueOf(load.writeMoney));
            item.addProperty("writeMoney", String.valueOf(load.writeMoney));
            item.addProperty("cardArea", "0105");
            item.addProperty("status", load.status);
            item.addProperty("busOrderId", load.busOrderId);
            item.addProperty("payTime", load.payTime);
            item.addProperty("nums", "1");
            array.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("dataArray", array);
        return BackendStandIn.Reply.ok(data);
    }

    private BackendStandIn.Reply applySupplement(BackendStandIn.Call call) {
        if (call.user() == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        Load load = loads.get(String.valueOf(call.body("plateOrderId")));
        String appFile = String.valueOf(call.body("appFile"));
        if (load == null || appFile.length() < 40 || !load.cardNo.equals(appFile.substring(24, 40))) {
            return BackendStandIn.Reply.fail("02", "该卡没有此补登订单");
        }
        String time = now();
        String apdu = load.confirmed() ? "1308" + load.plateOrderId
                : LoadKey.creditForLoad(String.valueOf(call.body("qcInit")), load.writeMoney, call.body("isam"), time);
        if (apdu == null) {
            return BackendStandIn.Reply.fail("03", "圈存初始化数据校验失败");
        }
        if (!load.confirmed()) {
            load.supplementOrderId = "S" + sequence.incrementAndGet();
        }
        JsonObject data = new JsonObject();
        data.addProperty("apdu", apdu);
        data.addProperty("supplementOrderId", load.supplementOrderId);
        data.addProperty("backContent", "");
        data.addProperty("rechargeTime", time);
        return BackendStandIn.Reply.ok(data);
    }

    private BackendStandIn.Reply supplementResultConfirm(BackendStandIn.Call call) {
        Load load = bySupplementOrder(call.body("supplementOrderId"));
        if (load == null) {
            return BackendStandIn.Reply.fail("02", "补登订单不存在");
        }
        load.tac = call.body("tac");
        load.resultSign = call.body("resultSign");
        return BackendStandIn.Reply.ok(null);
    }

    private void gateway(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(BackendStandIn.read(exchange)).getAsJsonObject().getAsJsonObject("data");
        String path = exchange.getRequestURI().getPath();
        JsonObject data = new JsonObject();
        Load load = null;
        if (path.endsWith("/abordExceptionCheck")) {
            for (Load each : loads.values()) {
                if (each.busOrderId.equals(request.get("busOrderNo").getAsString())) {
                    load = each;
                }
            }
            data.addProperty("boardStatus", load == null ? "BOARDERROR" : load.confirmed() ? "BOARDFINISH" : "ONBOARD");
        } else {
            load = bySupplementOrder(request.get("orderSeq").getAsString());
            if (load != null) {
                load.writeStatus = request.get("status").getAsString();
                load.writeTac = request.get("tac").getAsString();
            }
        }
        data.addProperty("respCode", load == null ? "0001" : "0000");
        data.addProperty("respMsg", load == null ? "订单不存在" : "成功");
        JsonObject info = new JsonObject();
        info.addProperty("sign", "");
        info.addProperty("signType", "");
        info.add("data", data);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("code", 0);
        reply.addProperty("msg", "");
        reply.add("info", info);
        BackendStandIn.send(exchange, 200, reply.toString());
    }
}
