package backend.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the app server's form API, POST /AppServer/interface.do with the
 * form field content = {"common":{"txCode",…},"reqContent":{…}}, answered with
 * {"common":{"retCode","retMsg"},"retContent":…} ("S0000" is success). Operations are told apart by
 * common.txCode; each part registers the txCodes it answers.
 */
public class InterfaceDo {

    public interface TxOperation {
        Reply handle(JsonObject common, JsonObject reqContent);
    }

    public static class Reply {
        final Map<String, String> common = new java.util.LinkedHashMap<>();
        final Object retContent;

        public Reply(String retCode, String retMsg, Object retContent) {
            common.put("retCode", retCode);
            common.put("retMsg", retMsg);
            this.retContent = retContent;
        }

        public static Reply ok(Object retContent) {
            return new Reply("S0000", "成功", retContent);
        }

        public static Reply fail(String retCode, String retMsg) {
            return new Reply(retCode, retMsg, null);
        }
    }

    private final Map<String, TxOperation> operations = new ConcurrentHashMap<>();

    InterfaceDo(BackendStandIn standIn) {
        standIn.context("/AppServer/interface.do", this::handle);
    }

    public void register(String txCode, TxOperation operation) {
        operations.put(txCode, operation);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String content = null;
            for (String field : BackendStandIn.read(exchange).split("&")) {
                if (field.startsWith("content=")) {
                    content = URLDecoder.decode(field.substring(8), StandardCharsets.UTF_8.name());
                }
            }
            JsonObject request = JsonParser.parseString(content).getAsJsonObject();
            JsonObject common = request.getAsJsonObject("common");
            JsonObject reqContent = request.has("reqContent") ? request.getAsJsonObject("reqContent") : new JsonObject();
            TxOperation operation = operations.get(common.get("txCode").getAsString());
            reply = operation == null ? Reply.fail("E0404", "未知交易：" + common.get("txCode"))
                    : operation.handle(common, reqContent);
        } catch (RuntimeException e) {
            reply = Reply.fail("E0099", "请求有误：" + e.getMessage());
        }
        BackendStandIn.send(exchange, 200, BackendStandIn.GSON.toJson(reply));
    }
}
