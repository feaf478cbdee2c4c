package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the backend stand-in: the card gateway of the NFC top-up (utils.QrcodeRequestUtils,
 * utils.PayRequestUtils). Requests are POST /gateway/{name} with {"data":{...}}; replies are
 * {"status","code","msg","interfaceId","interfaceversion","info":{"sign","signType","data"|fields}}.
 * cardType answers the card types kept here, payParams the city's card amounts (cardAmount of the
 * city parameters), checkCard accepts a card the socket part knows with one of those amounts
 * (respCode "0000", a new bus order) and refuses anything else.
 */
public class CardGateway {
    /** Recharge card types: {name, card number prefix (8), description}. */
    public final List<String[]> rechargeTypes = new ArrayList<>();
    /** Annual check card types: {name, check amount in cents, description}. */
    public final List<String[]> yearCheckTypes = new ArrayList<>();
    /** Accepted checks by bus order number: {card number, amount in cents}. */
    public final Map<String, String[]> checks = new ConcurrentHashMap<>();

    private final BackendStandIn standIn;
    private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis() % 100000000L);

    CardGateway(BackendStandIn standIn) {
        this.standIn = standIn;
        rechargeTypes.add(new String[]{"普通卡", "44300210", "普通市民卡"});
        rechargeTypes.add(new String[]{"学生卡", "44300410", "学生优惠卡"});
        rechargeTypes.add(new String[]{"老年卡", "44300212", "老年优待卡"});
        yearCheckTypes.add(new String[]{"老年卡", "1000", "老年卡年检"});
        yearCheckTypes.add(new String[]{"学生卡", "2000", "学生卡年审"});
        standIn.context("/gateway/cardType", exchange -> reply(exchange, "cardType", cardType()));
        standIn.context("/gateway/payParams", exchange -> reply(exchange, "payParams", payParams()));
        standIn.context("/gateway/checkCard", exchange -> reply(exchange, "checkCard",
                checkCard(JsonParser.parseString(BackendStandIn.read(exchange)).getAsJsonObject().getAsJsonObject("data"))));
    }

    private JsonObject cardType() {
        JsonObject data = result("0000", "成功");
        JsonArray recharge = new JsonArray();
        for (String[] type : rechargeTypes) {
            JsonObject item = new JsonObject();
            item.addProperty("cardTypeName", type[0]);
            item.addProperty("cardTypeCpuFillNum", type[1]);
            item.addProperty("cardTypeDesc", type[2]);
            recharge.add(item);
        }
        JsonArray yearCheck = new JsonArray();
        for (String[] type : yearCheckTypes) {
            JsonObject item = new JsonObject();
            item.addProperty("cardTypeName", type[0]);
            item.addProperty("checkAmount", type[1]);
            item.addProperty("cardTypeDesc", type[2]);
            yearCheck.add(item);
        }
        data.add("cardTypeRecharge", recharge);
        data.add("cardTypeYearCheck", yearCheck);
        JsonObject info = new JsonObject();
        info.add("data", data);
        return info;
    }

    private JsonObject payParams() {
        JsonObject params = standIn.accounts.cityQrParamConfig;
        JsonObject info = new JsonObject();
        info.addProperty("paramVersion", params.get("paramVersion").getAsString());
        info.addProperty("cardAmount", params.get("cardAmount").getAsString());
        info.addProperty("rechargeAmount", params.get("rechargeAmount").getAsString());
        return info;
    }

    private JsonObject checkCard(JsonObject request) {
        String cardNo = request.get("cardNo").getAsString();
        String amount = request.get("amount").getAsString();
        JsonObject data;
        if (standIn.socket.card(cardNo) == null) {
            data = result("1001", "卡号不存在，当前卡不可充值");
        } else if (!("&" + standIn.accounts.cityQrParamConfig.get("cardAmount").getAsString() + "&").contains("&" + amount + "&")) {
            data = result("1002", "充值金额不正确");
        } else {
            String busOrderNo = "B" + sequence.incrementAndGet();
            checks.put(busOrderNo, new String[]{cardNo, amount});
            data = result("0000", "验卡成功");
            data.addProperty("busOrderNo", busOrderNo);
            data.addProperty("icCardNo", cardNo);
            data.addProperty("receiveAmount", amount);
            data.addProperty("effectTime", standIn.socket.card(cardNo).validDate);
        }
        JsonObject info = new JsonObject();
        info.add("data", data);
        return info;
    }

    private static JsonObject result(String code, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("respCode", code);
        data.addProperty("respMsg", msg);
        data.addProperty("merId", "MER4430");
        data.addProperty("terId", "TER00001");
        return data;
    }

    private static void reply(HttpExchange exchange, String name, JsonObject info) throws IOException {
        info.addProperty("sign", "");
        info.addProperty("signType", "");
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", true);
        envelope.addProperty("code", 0);
        envelope.addProperty("msg", "");
        envelope.addProperty("interfaceId", name);
        envelope.addProperty("interfaceversion", "1.0");
        envelope.add("info", info);
        BackendStandIn.send(exchange, 200, envelope.toString());
    }
}
