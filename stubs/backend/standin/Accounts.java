package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: users with their sign-in tokens and QR accounts, and the city QR
 * parameters. Operations: login, loadQrcodeParam, queryQrUserInfo.
 */
public class Accounts {

    public static class User {
        public final String phone;
        public final String uid;
        public String token;
        public final String qrCardNo;
        /** Balance in cents before any top-up that this stand-in has seen paid. */
        public long openingBalance;
        /** Annual service fee owed, in cents, with its notice. */
        public long fee;
        public String tips = "";

        User(String phone, String uid, String qrCardNo) {
            this.phone = phone;
            this.uid = uid;
            this.qrCardNo = qrCardNo;
        }
    }

    private final BackendStandIn standIn;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** The city QR parameters the app loads (cityQrParamConfig). */
    public final JsonObject cityQrParamConfig = new JsonObject();

    Accounts(BackendStandIn standIn) {
        this.standIn = standIn;
        cityQrParamConfig.addProperty("paramVersion", "1");
        cityQrParamConfig.addProperty("qrPayType", "01");
        cityQrParamConfig.addProperty("rechargeAmount", "1000&2000&5000&10000");
        cityQrParamConfig.addProperty("qrcodeCharge", "0&0&0&0");
        cityQrParamConfig.addProperty("qrcodeChargeEnable", "F&F&F&F");
        cityQrParamConfig.addProperty("cardAmount", "1000&2000&5000&10000");
        JsonArray payWay = new JsonArray();
        String[][] ways = {{"20", "微信支付"}, {"21", "银联支付"}, {"22", "支付宝支付"},
                {"23", "银联支付宝"}, {"24", "云闪付"}, {"80", "建设银行"}};
        for (String[] way : ways) {
            JsonObject item = new JsonObject();
            item.addProperty("payWayType", "prepay");
            item.addProperty("payWayCode", way[0]);
            item.addProperty("payWayName", way[1]);
            payWay.add(item);
        }
        cityQrParamConfig.add("payWay", payWay);

        standIn.register("login", this::login);
        standIn.register("loadQrcodeParam", call -> {
            JsonObject data = new JsonObject();
            data.add("cityQrParamConfig", cityQrParamConfig);
            return BackendStandIn.Reply.ok(data);
        });
        standIn.register("queryQrUserInfo", this::queryQrUserInfo);
    }

    /** Adds a user, with a QR account, who can sign in with this phone number. */
    public User addUser(String phone) {
        User user = new User(phone, "U" + (100000 + users.size()), "QR" + phone);
        users.put(phone, user);
        return user;
    }

    public User user(String phone) {
        return users.get(phone);
    }

    User byToken(String uid, String token) {
        for (User user : users.values()) {
            if (user.uid.equals(uid) && user.token != null && user.token.equals(token)) {
                return user;
            }
        }
        return null;
    }

    /** The balance: the opening balance plus every paid top-up (purpose 00). */
    public long balance(User user) {
        return user.openingBalance + standIn.orders.paidAmount(user.phone, "00");
    }

    /** The fee still owed: none once a service-fee order (purpose 20) is paid. */
    public long feeOwed(User user) {
        return standIn.orders.paidAmount(user.phone, "20") > 0 ? 0 : user.fee;
    }

    private BackendStandIn.Reply login(BackendStandIn.Call call) {
        User user = users.get(String.valueOf(call.body("phoneNum")));
        if (user == null) {
            return BackendStandIn.Reply.fail("05", "该手机号未注册");
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("token", user.token);
        data.addProperty("phoneNum", user.phone);
        return BackendStandIn.Reply.ok(data);
    }

    private BackendStandIn.Reply queryQrUserInfo(BackendStandIn.Call call) {
        User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        long fee = feeOwed(user);
        JsonObject data = new JsonObject();
        data.addProperty("balance", balance(user));
        data.addProperty("qrCardNo", user.qrCardNo);
        data.addProperty("fee", String.valueOf(fee));
        data.addProperty("tips", user.tips);
        return fee > 0 ? new BackendStandIn.Reply("55", "请缴纳二维码年服务费", data) : BackendStandIn.Reply.ok(data);
    }
}
