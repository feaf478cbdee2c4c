package backend.standin;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in: the invite code each user has bound (once). Operations:
 * queryBindCode ("01" with the code, or "03" when none is bound) and bindCode.
 */
public class Invites {
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    Invites(BackendStandIn standIn) {
        standIn.register("queryBindCode", this::query);
        standIn.register("bindCode", this::bind);
    }

    /** The code the user with this phone has bound, or null. */
    public String code(String phone) {
        return codes.get(phone);
    }

    private BackendStandIn.Reply query(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        String code = codes.get(user.phone);
        if (code == null) {
            return BackendStandIn.Reply.fail("03", "未绑定邀请码");
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return BackendStandIn.Reply.ok(data);
    }

    private BackendStandIn.Reply bind(BackendStandIn.Call call) {
        Accounts.User user = call.user();
        if (user == null) {
            return BackendStandIn.Reply.notSignedIn();
        }
        if (codes.putIfAbsent(user.phone, call.body("code")) != null) {
            return BackendStandIn.Reply.fail("06", "已绑定过邀请码");
        }
        return BackendStandIn.Reply.ok(null);
    }
}
