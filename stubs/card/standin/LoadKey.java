package card.standin;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the card issuer's load key (not served): the one test key that the card simulator
 * and the backend stand-in share, held only here. A MAC is the first 4 bytes of HMAC-SHA256 over
 * the session (card random + online counter) and the data, in upper-case hex.
 */
public final class LoadKey {
    private static final byte[] KEY = "xiangxi-test-load-key".getBytes(StandardCharsets.US_ASCII);

    private LoadKey() {
    }

    public static String mac(String session, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return CardSimulator.hex(mac.doFinal(CardSimulator.bytes(session + data))).substring(0, 8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The CREDIT FOR LOAD command for a card's INITIALIZE FOR LOAD reply (qcInit: balance, online
     * counter, key version, algorithm, random, MAC1), or null when MAC1 does not prove a load of
     * this amount at this terminal.
     */
    public static String creditForLoad(String qcInit, int amount, String termId, String dateTime) {
        String session = qcInit.substring(16, 24) + qcInit.substring(8, 12);
        String amountHex = String.format("%08X", amount);
        if (!mac(session, qcInit.substring(0, 8) + amountHex + "02" + termId).equals(qcInit.substring(24, 32))) {
            return null;
        }
        return "805200000B" + dateTime + mac(session, amountHex + "02" + termId + dateTime);
    }
}
