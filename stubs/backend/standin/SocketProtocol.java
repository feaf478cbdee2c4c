package backend.standin;

import card.standin.LoadKey;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.RSAPrivateKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the backend stand-in: the card server that net.Protocol talks to over a socket, on the
 * HTTP port + 1. A frame is one UTF-8 line: CMD(6) "4430" "0001" hex body length (unpadded; "00"
 * for 801044) body MAC, MAC = MD5(header + body + PRIVACY_KEY) in hex; the reply is one line of
 * text. A frame with a wrong MAC is refused with "9901", a malformed one with "9900". Every reply
 * is computed from the cards, orders and sign-ins kept here (tests seed them). Orders are "unpaid"
 * until a test sets status "success"; this stand-in never pays.
 */
public class SocketProtocol {
    /** The app's own placeholder values (net.Protocol), used unchanged. */
    static final String PRIVACY_KEY = "YOUR_PRIVACY_KEY";
    static final String THIRDPAY_KEY = "YOUR_THIRDPAY_KEY";
    /** TEST KEY made for this stand-in and the app: the private half of the key in the app's utils.RSA.Key. */
    private static final String MODULUS = "a75bd336e336ada4b06f5699b03c9de5b8a21b006f4a751f87ba47fe279aeb7d"
            + "1c8ba507efb79da1f6e7326a5c3a7852d6912763e314d43fa55c729a57301747c34a69ec17505c12375177877be5a60f"
            + "ff586d2e58d745cb3d251edcf20dc6d2672d176c94375521100f0b4149bc6f7b27a6d8bf546ed2d5724edd408c4f4feb";
    private static final String PRIVATE_EXPONENT = "165881e2a5c2e2bb871d4e9c55b63a44f67a9a8d5bcebec5b77b2d6aa7821d68"
            + "469bf4ac931adaaeca0743a984e7ffb1dbd964bf870dfc6b051acb688534b41ed6f51bc4cf8f89652395f08592eadc9390"
            + "5d632bd15dbd5b76723a7880bfe6ac4cc1d8b7e9af57bc136926fda5bc63613b23f90989102bf5541c40ee0fe574f5";
    /** Highest balance a card may reach, in cents. */
    public static final long CARD_LIMIT = 100000;

    public static class Card {
        public final String cardNo;
        /** Bound phone, owner's ID number and name; null until set. */
        public String phone;
        public String idNo;
        public String name;
        /** Balance in cents as last reported by the app. */
        public long balance;
        /** Annual ticket valid until (yyyyMMdd). */
        public String validDate = "20240101";
        /** The random number last issued with the third-party orders (808144). */
        String random;

        Card(String cardNo) {
            this.cardNo = cardNo;
        }
    }

    public static class Order {
        public final String orderNo;
        public final String cardNo;
        public final long amount;
        public final String payType;
        /** "load" (online load), "third" (paid through a bank), "nonfc" or "annual". */
        public final String kind;
        /** "unpaid" until a test sets "success". */
        public volatile String status = "unpaid";
        public String bankCardNo = "6222000000000000000";
        public String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        /** Annual orders: the new valid date. */
        public String validDate;
        /** A load command was issued; the device reported completion (tac); refunded. */
        public boolean issued;
        public boolean reported;
        public boolean refunded;
        public String tac;

        Order(String orderNo, String cardNo, long amount, String payType, String kind) {
            this.orderNo = orderNo;
            this.cardNo = cardNo;
            this.amount = amount;
            this.payType = payType;
            this.kind = kind;
        }

        public boolean paid() {
            return "success".equals(status);
        }

        boolean open(String kind, String cardNo) {
            return this.kind.equals(kind) && this.cardNo.equals(cardNo) && paid() && !reported && !refunded;
        }
    }

    private final Map<String, Card> cards = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, String> logins = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private ServerSocket server;

    public Card addCard(String cardNo) {
        Card card = new Card(cardNo);
        cards.put(cardNo, card);
        return card;
    }

    public Card card(String cardNo) {
        return cards.get(cardNo);
    }

    public Order addOrder(String orderNo, String cardNo, long amount, String payType, String kind) {
        Order order = new Order(orderNo.trim(), cardNo, amount, payType, kind);
        orders.put(order.orderNo, order);
        return order;
    }

    public Order order(String orderNo) {
        return orders.get(orderNo.trim());
    }

    /** A sign-in (807244) with this user name and password. */
    public void addLogin(String username, String password) {
        logins.put(username, password);
    }

    void listen(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread link = new Thread(() -> serve(socket));
                    link.setDaemon(true);
                    link.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            for (String line; (line = in.readLine()) != null; ) {
                out.write(answer(line) + "\n");
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    /** The reply to one frame. */
    String answer(String frame) {
        if (frame.length() < 47 || !frame.startsWith("44300001", 6)) {
            return "9900";
        }
        String cmd = frame.substring(0, 6);
        String rest = frame.substring(14, frame.length() - 32);
        String mac = frame.substring(frame.length() - 32);
        int k = 0;
        for (int i = 1; i <= 4 && i <= rest.length() && k == 0; i++) {
            try {
                k = i + Integer.parseInt(rest.substring(0, i), 16) == rest.length() ? i : 0;
            } catch (NumberFormatException e) {
                return "9900";
            }
        }
        if (k == 0 && cmd.equals("801044") && rest.startsWith("00")) {
            k = 2;
        }
        if (k == 0) {
            return "9900";
        }
        String body = rest.substring(k);
        if (!md5(frame.substring(0, 14 + k) + body + PRIVACY_KEY).equalsIgnoreCase(mac)) {
            return "9901";
        }
        try {
            return command(cmd, body);
        } catch (RuntimeException e) {
            return "9900";
        }
    }

    private String command(String cmd, String b) {
        int n = b.length();
        switch (cmd) {
            case "802044": { // pay status: orderNO(30) orderSeq(30) amount(8) payType
                Order o = order(b.substring(0, 30));
                return o != null && o.paid() && o.amount == Long.parseLong(b.substring(60, 68)) ? "812100" : "812101";
            }
            case "807144": { // bind status: "1" cardNO phone(11)
                Card card = cards.get(b.substring(1, n - 11));
                return card != null && card.phone != null ? "1801" + card.phone : "1800";
            }
            case "807044": { // bind: cardNO phone(11)
                Card card = cards.get(b.substring(0, n - 11));
                String phone = b.substring(n - 11);
                if (card == null) {
                    return "1701";
                }
                if (card.phone != null && !card.phone.equals(phone)) {
                    return "1702";
                }
                card.phone = phone;
                return "1700";
            }
            case "202044": { // card numbers by ID(18) and name (hex of UTF-8)
                String id = b.substring(0, 18);
                String name = new String(new BigInteger("1" + b.substring(18), 16).toByteArray(), StandardCharsets.UTF_8).substring(1);
                StringBuilder list = new StringBuilder();
                int count = 0;
                for (Card card : cards.values()) {
                    if (id.equals(card.idNo) && name.equals(card.name)) {
                        list.append(String.format("%-16s", card.cardNo));
                        count++;
                    }
                }
                return "2120" + String.format("%02d", count) + list;
            }
            case "800244": { // load: orderNO(30) orderSeq(30) public(74) cardNO(16) amount(8) circleinit
                Order o = loadOrder(b, "load");
                if (o == null) {
                    return "1301";
                }
                return o.reported ? "1308" + String.format("%-30s", o.orderNo) : "1300" + issueLoad(o, b.substring(158));
            }
            case "808244": { // third-party load: as 800244, then DES(random)(16)
                Order o = loadOrder(b, "third");
                Card card = cards.get(b.substring(134, 150));
                if (o == null || o.reported || card.random == null || !card.random.equals(des(b.substring(n - 16)))) {
                    return "2301";
                }
                return "2300" + issueLoad(o, b.substring(158, n - 16));
            }
            case "807244": { // sign-in: imei(15) hex(len(user)) user md5(password + key)
                for (int i = 1; i <= 2; i++) {
                    int len = Integer.parseInt(b.substring(15, 15 + i), 16);
                    if (15 + i + len + 32 == n) {
                        String password = logins.get(b.substring(15 + i, 15 + i + len));
                        return password != null && md5(password + PRIVACY_KEY).equalsIgnoreCase(b.substring(n - 32)) ? "1900" : "1901";
                    }
                }
                return "1901";
            }
            case "201244": { // top-up without NFC: orderNO cardNO(16) amount(8) payType(2)
                Card card = cards.get(b.substring(n - 26, n - 10));
                long amount = Long.parseLong(b.substring(n - 10, n - 2));
                if (card == null) {
                    return "201301";
                }
                if (card.balance + amount > CARD_LIMIT) {
                    return "201303";
                }
                return "201300" + addOrder(b.substring(0, n - 26), card.cardNo, amount, b.substring(n - 2), "nonfc").orderNo;
            }
            case "201044": { // report of a top-up without NFC: orderNO cardNO(16) amount(8)
                Order o = order(b.substring(0, n - 24));
                if (o == null || !o.open("nonfc", b.substring(n - 24, n - 8)) || o.amount != Long.parseLong(b.substring(n - 8))) {
                    return "201101";
                }
                o.reported = true;
                return "201100";
            }
            case "801044": { // cardNO(16) physics(8) imei(15) orderNO(30) orderSeq(30) amount(8) oldAmount(8, hex) pubLen(2) public payType(2) circleinit
                Card card = cards.get(b.substring(0, 16));
                if (card == null) {
                    return "1201";
                }
                card.balance = Long.parseLong(b.substring(107, 115), 16);
                long amount = Long.parseLong(b.substring(99, 107));
                int pub = 117 + Integer.parseInt(b.substring(115, 117), 16);
                if (amount > 0) {
                    Order o = addOrder(b.substring(39, 69), card.cardNo, amount, b.substring(pub, pub + 2), "load");
                    return "1200" + String.format("%-30s%08d", o.orderNo, o.amount);
                }
                for (Order o : orders.values()) {
                    if (o.open("load", card.cardNo)) {
                        return "1211" + String.format("%-30s%08d", o.orderNo, o.amount) + o.payType;
                    }
                }
                return "1210";
            }
            case "808044": { // refund: orderNO(30) orderSeq(30) amount(8) phone
                Order o = order(b.substring(0, 30));
                if (o == null || !o.open(o.kind, o.cardNo) || o.amount != Long.parseLong(b.substring(60, 68))) {
                    return "1601";
                }
                o.refunded = true;
                return "1600";
            }
            case "809044": { // completion report: orderSeq(30) tac(8) status
                Order o = order(b.substring(0, 30));
                if (o != null && o.issued) {
                    o.tac = b.substring(30, 38);
                    o.reported = true;
                    if (o.kind.equals("annual")) {
                        cards.get(o.cardNo).validDate = o.validDate;
                    }
                }
                return "1500";
            }
            case "620044": { // third-party load log: cardNO
                StringBuilder list = new StringBuilder();
                int count = 0;
                for (Order o : orders.values()) {
                    if (o.kind.equals("third") && o.cardNo.equals(b) && o.reported) {
                        list.append(String.format("%-30s%-16s%08d", o.orderNo, o.cardNo, o.amount));
                        count++;
                    }
                }
                return "6300" + String.format("%02d", count) + list;
            }
            case "808144": { // third-party orders: cardNO(16) physics(8) imei(15) oldAmount(8) pubLen(2) public
                Card card = cards.get(b.substring(0, 16));
                if (card == null) {
                    return "2201";
                }
                card.random = String.format("%016X", random.nextLong());
                StringBuilder list = new StringBuilder();
                int count = 0;
                for (Order o : orders.values()) {
                    if (o.open("third", card.cardNo)) {
                        list.append(String.format("%08d%-30s%-19s%s", o.amount, o.orderNo, o.bankCardNo, o.date));
                        count++;
                    }
                }
                return "2200" + card.random + String.format("%02x", count) + list;
            }
            case "900144": { // annual ticket order: orderNO orderSeq public(91) cardNO(16) amount(8) payType(2)
                Card card = cards.get(b.substring(n - 26, n - 10));
                if (card == null) {
                    return "900205";
                }
                Order o = addOrder(b.substring(0, (n - 117) / 2), card.cardNo, Long.parseLong(b.substring(n - 10, n - 2)),
                        b.substring(n - 2), "annual");
                o.validDate = String.valueOf(Integer.parseInt(card.validDate) + 10000);
                return "900200" + o.validDate + "TN" + o.orderNo;
            }
            case "902044": { // annual order to write: imei(15) public(91) cardNO
                for (Order o : orders.values()) {
                    if (o.open("annual", b.substring(106))) {
                        return "902200" + String.format("%-30s", o.orderNo) + o.validDate;
                    }
                }
                return "902201";
            }
            case "901044": { // annual write command: orderNO(30) imei(15) public(91) cardNO(16) random
                Card card = cards.get(b.substring(136, 152));
                Order o = order(b.substring(0, 30));
                if (card == null) {
                    return "901204";
                }
                if (o == null || !o.kind.equals("annual") || !o.cardNo.equals(card.cardNo) || !o.paid() || o.refunded) {
                    return "901202";
                }
                if (o.reported) {
                    return "901201";
                }
                o.issued = true;
                String data = "04D6951808" + o.validDate; // the card checks the MAC over its challenge (random)
                return "901200" + rsa(data + LoadKey.mac(b.substring(152), data));
            }
            default:
                return "9902";
        }
    }

    /** The paid order of this kind named in a load frame, for the card and amount in it, or null. */
    private Order loadOrder(String b, String kind) {
        Order o = order(b.substring(0, 30));
        String cardNo = b.substring(134, 150);
        boolean fits = o != null && o.kind.equals(kind) && o.cardNo.equals(cardNo) && o.paid() && !o.refunded
                && o.amount == Long.parseLong(b.substring(150, 158));
        return fits ? o : null;
    }

    /**
     * The encrypted load data: amount(8 hex) "02" date and time(14) card number's last 10 MAC2(8),
     * of which the app builds the load APDU 805200000B + date and time + MAC2. MAC2 is the first 8
     * hex of MD5(card number + load-init reply + amount + date and time + PRIVACY_KEY).
     */
    private String issueLoad(Order o, String circleInit) {
        o.issued = true;
        String amount = String.format("%08X", o.amount);
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return rsa(amount + "02" + time + o.cardNo.substring(6) + md5(o.cardNo + circleInit + amount + time + PRIVACY_KEY).substring(0, 8));
    }

    static String md5(String text) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** RSA (PKCS#1) with the private test key, as hex. */
    private static String rsa(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                    new RSAPrivateKeySpec(new BigInteger(MODULUS, 16), new BigInteger(PRIVATE_EXPONENT, 16))));
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + out.length * 2 + "X", new BigInteger(1, out));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** DES decryption of 16 hex under the first 8 bytes of THIRDPAY_KEY, as upper-case hex. */
    private static String des(String hex) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(THIRDPAY_KEY.substring(0, 8).getBytes(StandardCharsets.UTF_8), "DES"));
            byte[] out = cipher.doFinal(new BigInteger("1" + hex, 16).toByteArray(), 1, 8);
            return String.format("%016X", new BigInteger(1, out));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
