package backend.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: each user's card recharge history, the numbers of the cards that
 * the user's paid card-recharge orders (pay purpose 02) were for, oldest first, each once. It is
 * read from the orders' state and never set here. Operation: queryChargeHistory, which answers the
 * entity (physical, 16-character) cards among them: the app shows characters 9 to 15 of each.
 */
public class ChargeHistory {
    private final BackendStandIn standIn;

    ChargeHistory(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.register("queryChargeHistory", this::query);
    }

    public List<String> cards(String phone) {
        List<String> cards = new ArrayList<>();
        for (PayOrders.Order order : standIn.orders.all()) {
            if (order.paid() && order.phone.equals(phone) && order.purpose.equals("02") && !cards.contains(order.cardNo)) {
                cards.add(order.cardNo);
            }
        }
        return cards;
    }

    private BackendStandIn.Reply query(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        JsonObject data = new JsonObject();
        List<String> entity = new ArrayList<>();
        for (String card : cards(user.phone)) {
            if (card.length() == 16) {
                entity.add(card);
            }
        }
        data.add("entityChargeHistory", BackendStandIn.GSON.toJsonTree(entity));
        return BackendStandIn.Reply.ok(data);
    }
}
