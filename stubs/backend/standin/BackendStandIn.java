package backend.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Backend stand-in, not the real servers: one small HTTP server on loopback that keeps its state in
 * memory and answers, from that state, what the app sends. The QR library's operations arrive as
 * POST {base}/AppServer/{operation} with {"head","body"} JSON and are answered with
 * {"respCode","respMsg","data"}. net.Protocol's socket frames are answered on the HTTP port + 1
 * (SocketProtocol). Each part of the state lives in its own class, which registers the
 * operations it answers. The app is pointed here by the system property "xiangxi.backend".
 *
 * Run on its own: java backend.standin.BackendStandIn [port] (default 18080).
 */
public class BackendStandIn {
    public static final String SETTING = "xiangxi.backend";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One operation of the QR library's protocol. */
    public interface Operation {
        Reply handle(Call call);
    }

    /** What an operation receives: the request's head and body. */
    public class Call {
        public final JsonObject head;
        public final JsonObject body;

        Call(JsonObject head, JsonObject body) {
            this.head = head;
            this.body = body;
        }

        public String body(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
        }

        /** The signed-in user named by the head's uid and token, or null. */
        public Accounts.User user() {
            return accounts.byToken(head.has("uid") ? head.get("uid").getAsString() : null,
                    head.has("token") ? head.get("token").getAsString() : null);
        }
    }

    /** The reply envelope. */
    public static class Reply {
        final String respCode;
        final String respMsg;
        final Object data;

        public Reply(String respCode, String respMsg, Object data) {
            this.respCode = respCode;
            this.respMsg = respMsg;
            this.data = data;
        }

        public static Reply ok(Object data) {
            return new Reply("01", "成功", data == null ? new JsonObject() : data);
        }

        public static Reply fail(String code, String msg) {
            return new Reply(code, msg, new JsonObject());
        }

        public static Reply notSignedIn() {
            return fail("04", "请先登录");
        }
    }

    public final Accounts accounts;
    public final PayOrders orders;
    public final ChargeHistory chargeHistory;
    public final InterfaceDo interfaceDo;
    public final Invites invites;
    public final Meituan meituan;
    public final Consumption consumption;
    public final AppUpdates updates;
    public final Content content;
    public final Refunds refunds;
    public final Reviews reviews;
    public final SocketProtocol socket = new SocketProtocol();
    public final CardGateway gateway;
    public final Supplements supplements;

    private final Map<String, Operation> operations = new ConcurrentHashMap<>();
    private final HttpServer server;

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/AppServer/", this::handleQr);
        accounts = new Accounts(this);
        orders = new PayOrders(this);
        chargeHistory = new ChargeHistory(this);
        interfaceDo = new InterfaceDo(this);
        invites = new Invites(this);
        meituan = new Meituan(this);
        consumption = new Consumption(this);
        updates = new AppUpdates(this);
        content = new Content(this);
        refunds = new Refunds(this);
        reviews = new Reviews(this);
        gateway = new CardGateway(this);
        supplements = new Supplements(this);
    }

    /** Starts the HTTP server and, on its port + 1, the socket part; if that port is taken, both again on a new free port. */
    public static BackendStandIn start(int port) throws IOException {
        while (true) {
            BackendStandIn standIn = new BackendStandIn(port);
            standIn.server.start();
            try {
                standIn.socket.listen(standIn.server.getAddress().getPort() + 1);
                return standIn;
            } catch (BindException | IllegalArgumentException e) { // port + 1 taken or beyond 65535
                standIn.server.stop(0);
                port = 0;
            }
        }
    }

    public void stop() {
        socket.close();
        server.stop(0);
    }

    /** http://127.0.0.1:port, the value for the "xiangxi.backend" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void register(String operation, Operation handler) {
        operations.put(operation, handler);
    }

    /** Adds a handler for a path outside the QR library's protocol. */
    public void context(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    private void handleQr(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Operation operation = operations.get(name);
        if (operation == null) {
            send(exchange, 404, "no operation " + name);
            return;
        }
        Reply reply;
        try {
            JsonObject request = JsonParser.parseString(read(exchange)).getAsJsonObject();
            JsonObject head = request.has("head") ? request.getAsJsonObject("head") : new JsonObject();
            JsonObject body = request.has("body") && request.get("body").isJsonObject()
                    ? request.getAsJsonObject("body") : new JsonObject();
            reply = updates.offer(head);
            if (reply == null) {
                reply = operation.handle(new Call(head, body));
            }
        } catch (RuntimeException e) {
            reply = Reply.fail("99", "请求有误：" + e.getMessage());
        }
        send(exchange, 200, GSON.toJson(reply));
    }

    static String read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        standIn.accounts.addUser("13800000000");
        standIn.content.add("homePage", "1", "绿色出行", "HTML", "<h3>绿色出行</h3><p>扫码乘车，低碳出行。</p>");
        standIn.content.add("homePage", "2", "公交线路调整通知", "HTML", "<p>自即日起，1路公交车延长运营至22:00。</p>").desc = "1路公交延长运营时间";
        standIn.content.add("homePage", "2", "隐私政策更新公告", "URL", standIn.url() + "/AppServerManage/toSecretPage.do").desc = "查看最新隐私政策";
        standIn.content.add("helpPage", "4", "使用帮助", "HTML", "<p>打开乘车码，对准车载扫码器即可乘车。</p>");
        standIn.content.privacyPage = "<html><body><h3>隐私政策</h3><p>我们仅在提供服务所需的范围内收集和使用您的信息。</p></body></html>";
        System.out.println("Backend stand-in at " + standIn.url() + " (user 13800000000), socket on its port + 1; -D" + SETTING + "=" + standIn.url());
    }
}
