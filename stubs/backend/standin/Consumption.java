package backend.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the backend stand-in: each user's consumption records on their cards. Operation:
 * interface.do txCode queryOrder, the user's records (by phoneNo, and by cardNo and success where
 * given) newest first, page pageNo (from 1) of pageSum records.
 */
public class Consumption {

    public static class Record {
        public final String orderno;
        public final String phoneno;
        public final String cardno;
        public final String ordertime;
        /** Amount and card balance after it, in cents. */
        public final int ordermount;
        public final int ye;
        public String success = "1";

        Record(String orderno, String phoneno, String cardno, String ordertime, int ordermount, int ye) {
            this.orderno = orderno;
            this.phoneno = phoneno;
            this.cardno = cardno;
            this.ordertime = ordertime;
            this.ordermount = ordermount;
            this.ye = ye;
        }
    }

    private final List<Record> records = new CopyOnWriteArrayList<>();

    Consumption(BackendStandIn standIn) {
        standIn.interfaceDo.register("queryOrder", this::queryOrder);
    }

    /** Adds a record, the newest one. */
    public Record add(String phone, String cardNo, String time, int amount, int balance) {
        Record record = new Record("C" + (100000 + records.size()), phone, cardNo, time, amount, balance);
        records.add(record);
        return record;
    }

    private InterfaceDo.Reply queryOrder(JsonObject common, JsonObject req) {
        String phone = text(req, "phoneNo");
        String cardNo = text(req, "cardNo");
        String success = text(req, "success");
        int pageSum = Integer.parseInt(text(common, "pageSum"));
        int skip = (Integer.parseInt(text(common, "pageNo")) - 1) * pageSum;
        JsonArray list = new JsonArray();
        for (int i = records.size() - 1; i >= 0 && list.size() < pageSum; i--) {
            Record r = records.get(i);
            if (!r.phoneno.equals(phone) || !cardNo.isEmpty() && !cardNo.equals(r.cardno)
                    || !success.isEmpty() && !success.equals(r.success) || skip-- > 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("orderno", r.orderno);
            item.addProperty("phoneno", r.phoneno);
            item.addProperty("cardno", r.cardno);
            item.addProperty("ordertime", r.ordertime);
            item.addProperty("ordermount", String.valueOf(r.ordermount));
            item.addProperty("ye", r.ye);
            item.addProperty("success", r.success);
            list.add(item);
        }
        return InterfaceDo.Reply.ok(list);
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
