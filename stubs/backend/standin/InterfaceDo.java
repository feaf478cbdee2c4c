package backend.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the app server's form API. POST /AppServer/interface.do carries
 * the form field content={"common":{"txCode",...},"reqContent":{...}} and is answered with
 * {"common":{"retCode","retMsg"},"retContent":...} ("S0000" = success) by the handler that a part
 * registered for its txCode.
 */
public class InterfaceDo {

    /** One txCode: returns the whole reply, made with ok or reply. */
    public interface TxCode {
        JsonObject handle(JsonObject common, JsonObject reqContent);
    }

    private final Map<String, TxCode> handlers = new ConcurrentHashMap<>();

    InterfaceDo(BackendStandIn standIn) {
        standIn.context("/AppServer/interface.do", this::handle);
    }

    public void register(String txCode, TxCode handler) {
        handlers.put(txCode, handler);
    }

    public static JsonObject reply(String retCode, String retMsg, JsonElement retContent) {
        JsonObject common = new JsonObject();
        common.addProperty("retCode", retCode);
        common.addProperty("retMsg", retMsg);
        JsonObject reply = new JsonObject();
        reply.add("common", common);
        reply.add("retContent", retContent);
        return reply;
    }

    public static JsonObject ok(JsonElement retContent) {
        return reply("S0000", "成功", retContent);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String content = "";
            for (String field : BackendStandIn.read(exchange).split("&")) {
                if (field.startsWith("content=")) {
                    content = URLDecoder.decode(field.substring(8), StandardCharsets.UTF_8);
                }
            }
            JsonObject request = JsonParser.parseString(content).getAsJsonObject();
            JsonObject common = request.getAsJsonObject("common");
            String txCode = common.get("txCode").getAsString();
            TxCode handler = handlers.get(txCode);
            reply = handler == null ? reply("E0404", "未知交易：" + txCode, null)
                    : handler.handle(common, request.has("reqContent") ? request.getAsJsonObject("reqContent") : new JsonObject());
        } catch (RuntimeException e) {
            reply = reply("E9999", "请求有误：" + e.getMessage(), null);
        }
        BackendStandIn.send(exchange, 200, reply.toString());
    }
}
