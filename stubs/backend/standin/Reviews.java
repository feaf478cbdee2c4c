package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in: annual reviews (elderly-card annual check OLD, student-card review
 * STUDENT) and new-card applications, per user. cardCareful records a review and answers its fee
 * (cents, by card type) and plateOrderId; queryCardCareful answers the user's reviews, each paid
 * once a fee order (purpose 04) naming its plateOrderId is paid in PayOrders; newCard records an
 * application as submitted ("01"); queryNewCardProgress answers the user's applications.
 */
public class Reviews {

    public static class Review {
        public final String phone;
        public final String type;
        public final String cardNo;
        public final int amount;
        public final String plateOrderId;
        public final String time;

        Review(String phone, String type, String cardNo, int amount, String plateOrderId) {
            this.phone = phone;
            this.type = type;
            this.cardNo = cardNo;
            this.amount = amount;
            this.plateOrderId = plateOrderId;
            this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        }
    }

    public static class Application {
        public final String phone;
        public final String orderNo;
        public final String name;
        public final String cardType;
        /** 01 submitted, 03 checked, 04 card made, 05 card received. */
        public String status = "01";

        Application(String phone, String orderNo, String name, String cardType) {
            this.phone = phone;
            this.orderNo = orderNo;
            this.name = name;
            this.cardType = cardType;
        }
    }

    /** The annual fee of each card type, in cents. */
    public final Map<String, Integer> fees = new HashMap<>();
    private final BackendStandIn standIn;
    private final List<Review> reviews = new ArrayList<>();
    private final List<Application> applications = new ArrayList<>();

    Reviews(BackendStandIn standIn) {
        this.standIn = standIn;
        fees.put("OLD", 1000);
        fees.put("STUDENT", 2000);
        standIn.register("cardCareful", this::cardCareful);
        standIn.register("queryCardCareful", this::queryCardCareful);
        standIn.register("newCard", this::newCard);
        standIn.register("queryNewCardProgress", this::queryNewCardProgress);
    }

    public synchronized List<Review> all() {
        return new ArrayList<>(reviews);
    }

    /** Paid once an order of purpose 04 for this review's plateOrderId is paid. */
    boolean paid(Review review) {
        for (PayOrders.Order order : standIn.orders.all()) {
            if (order.paid() && order.purpose.equals("04") && order.request.has("platOrderId")
                    && order.request.get("platOrderId").getAsString().equals(review.plateOrderId)) {
                return true;
            }
        }
        return false;
    }

    private synchronized BackendStandIn.Reply cardCareful(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        Integer fee = fees.get(String.valueOf(call.body("type")));
        if (fee == null || call.body("name") == null || call.body("IDCard") == null || call.body("cardNo") == null) {
            return BackendStandIn.Reply.fail("31", "年审信息不完整");
        }
        Review review = new Review(user.phone, call.body("type"), call.body("cardNo"), fee, "NS" + (10000001 + reviews.size()));
        reviews.add(review);
        JsonObject data = new JsonObject();
        data.addProperty("reviewAmount", String.valueOf(review.amount));
        data.addProperty("plateOrderId", review.plateOrderId);
        return BackendStandIn.Reply.ok(data);
    }

    private synchronized BackendStandIn.Reply queryCardCareful(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        JsonArray list = new JsonArray();
        for (Review review : reviews) {
            if (review.phone.equals(user.phone)) {
                JsonObject item = new JsonObject();
                item.addProperty("cardNo", review.cardNo);
                item.addProperty("type", review.type);
                item.addProperty("reviewAmount", String.valueOf(review.amount));
                item.addProperty("plateOrderId", review.plateOrderId);
                item.addProperty("reviewTime", review.time);
                item.addProperty("payStatus", paid(review) ? "已缴费" : "未缴费");
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("reviewList", list);
        return BackendStandIn.Reply.ok(data);
    }

    private synchronized BackendStandIn.Reply newCard(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        if (call.body("name") == null || call.body("idCard") == null) {
            return BackendStandIn.Reply.fail("31", "请填写姓名和身份证号");
        }
        Application application = new Application(user.phone, "XK" + (20000001 + applications.size()),
                call.body("name"), call.body("cardType"));
        applications.add(application);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", application.orderNo);
        return BackendStandIn.Reply.ok(data);
    }

    private synchronized BackendStandIn.Reply queryNewCardProgress(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        JsonArray list = new JsonArray();
        for (Application application : applications) {
            if (application.phone.equals(user.phone)) {
                JsonObject item = new JsonObject();
                item.addProperty("orderNo", application.orderNo);
                item.addProperty("name", application.name);
                item.addProperty("cardType", application.cardType);
                item.addProperty("status", application.status);
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("newCardApplyList", list);
        return BackendStandIn.Reply.ok(data);
    }
}
