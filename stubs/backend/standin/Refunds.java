package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in: refund applications of the QR wallet. applyRefund records an
 * application (amount in cents, at most the balance) as under review; getRefundRecord answers the
 * signed-in user's applications, newest first, as {"data":{"list":[...]}}.
 */
public class Refunds {

    public static class Refund {
        public final String phone;
        public final long escrowMoney;
        public final String orderId;
        public final String applyTime;
        public String status = "审核中";

        Refund(String phone, long escrowMoney, String orderId, String applyTime) {
            this.phone = phone;
            this.escrowMoney = escrowMoney;
            this.orderId = orderId;
            this.applyTime = applyTime;
        }
    }

    private final BackendStandIn standIn;
    private final List<Refund> refunds = new ArrayList<>();

    Refunds(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.register("applyRefund", this::applyRefund);
        standIn.register("getRefundRecord", this::getRefundRecord);
    }

    public synchronized List<Refund> all() {
        return new ArrayList<>(refunds);
    }

    private synchronized BackendStandIn.Reply applyRefund(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        long amount = Long.parseLong(call.body("escrowMoney"));
        if (amount <= 0 || amount > standIn.accounts.balance(user)) {
            return BackendStandIn.Reply.fail("31", "退款金额超出可退金额");
        }
        refunds.add(new Refund(user.phone, amount, call.body("orderId"),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())));
        return BackendStandIn.Reply.ok(null);
    }

    private synchronized BackendStandIn.Reply getRefundRecord(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        JsonArray list = new JsonArray();
        for (int i = refunds.size() - 1; i >= 0; i--) {
            Refund refund = refunds.get(i);
            if (refund.phone.equals(user.phone)) {
                JsonObject item = new JsonObject();
                item.addProperty("escrowMoney", String.valueOf(refund.escrowMoney));
                item.addProperty("orderId", refund.orderId);
                item.addProperty("applyTime", refund.applyTime);
                item.addProperty("status", refund.status);
                list.add(item);
            }
        }
        JsonObject records = new JsonObject();
        records.add("list", list);
        JsonObject data = new JsonObject();
        data.add("data", records);
        return BackendStandIn.Reply.ok(data);
    }
}
