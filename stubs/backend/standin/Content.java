package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the backend stand-in: the content the app shows, kept per page ("homePage", "helpPage")
 * and type ("1" banner, "2" news, "4" help), each item with its body, a URL or an HTML text; and the
 * privacy-policy page. Operations: queryNewsList, queryNewsContent; page /AppServerManage/toSecretPage.do.
 */
public class Content {

    public static class Item {
        public final String contentId;
        public final String page;
        public final String type;
        public final String name;
        public String desc = "";
        public String image = "";
        /** "URL" or "HTML". */
        public final String bodyType;
        public final String body;

        Item(String contentId, String page, String type, String name, String bodyType, String body) {
            this.contentId = contentId;
            this.page = page;
            this.type = type;
            this.name = name;
            this.bodyType = bodyType;
            this.body = body;
        }
    }

    private final List<Item> items = new CopyOnWriteArrayList<>();
    /** The privacy-policy page, HTML. */
    public volatile String privacyPage = "";

    Content(BackendStandIn standIn) {
        standIn.register("queryNewsList", this::queryNewsList);
        standIn.register("queryNewsContent", this::queryNewsContent);
        standIn.context("/AppServerManage/toSecretPage.do", exchange -> {
            byte[] bytes = privacyPage.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** Adds an item to a page; bodyType "URL" or "HTML". */
    public Item add(String page, String type, String name, String bodyType, String body) {
        Item item = new Item("C" + (1000 + items.size()), page, type, name, bodyType, body);
        items.add(item);
        return item;
    }

    private BackendStandIn.Reply queryNewsList(BackendStandIn.Call call) {
        JsonArray list = new JsonArray();
        for (Item item : items) {
            if (item.page.equals(call.body("page")) && item.type.equals(call.body("type"))) {
                JsonObject row = new JsonObject();
                row.addProperty("contentId", item.contentId);
                row.addProperty("contentName", item.name);
                row.addProperty("contentDesc", item.desc);
                row.addProperty("contentImage", item.image);
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("contentList", list);
        return BackendStandIn.Reply.ok(data);
    }

    private BackendStandIn.Reply queryNewsContent(BackendStandIn.Call call) {
        for (Item item : items) {
            if (item.contentId.equals(call.body("contentId"))) {
                JsonObject data = new JsonObject();
                data.addProperty("contentType", item.bodyType);
                data.addProperty("content", item.body);
                return BackendStandIn.Reply.ok(data);
            }
        }
        return BackendStandIn.Reply.fail("03", "内容不存在");
    }
}
