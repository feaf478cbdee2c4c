package backend.standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: the life-service tabs. Operation meituanHtml answers a service
 * code with the link of its page, which is served under /meituan/.
 */
public class Meituan {
    /** Service code to service name, for the codes offered. */
    public final Map<String, String> services = new LinkedHashMap<>();

    Meituan(final BackendStandIn standIn) {
        String[] offered = {"dp_canyin", "餐饮美食", "mt_maoyan", "猫眼电影", "dp_play", "休闲娱乐", "mt_waimai", "外卖",
                "mt_ticket", "景点门票", "mt_hotel", "酒店住宿", "dp_beauty", "美发丽人", "dp_life", "生活服务"};
        for (int i = 0; i < offered.length; i += 2) {
            services.put(offered[i], offered[i + 1]);
        }
        standIn.register("meituanHtml", call -> {
            String code = call.body("serviceCode");
            if (!services.containsKey(code)) {
                return BackendStandIn.Reply.fail("06", "暂未开通该服务");
            }
            JsonObject data = new JsonObject();
            data.addProperty("linkUrl", standIn.url() + "/meituan/" + code + "?phoneNum=" + call.body("phoneNum"));
            return BackendStandIn.Reply.ok(data);
        });
        standIn.context("/meituan/", exchange -> {
            String name = services.get(exchange.getRequestURI().getPath().substring("/meituan/".length()));
            BackendStandIn.send(exchange, name == null ? 404 : 200, "text/html; charset=utf-8",
                    ("<html><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }
}
