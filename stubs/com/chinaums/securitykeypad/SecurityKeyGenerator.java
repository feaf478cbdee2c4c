// Stand-in for the payment SDK's missing part (not served): the keypad's keys. A key is random; key data is a
// one-way digest of the key id and the value, so nothing typed leaves in plain text.
package com.chinaums.securitykeypad;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class SecurityKeyGenerator {

    public String generate() {
        return new BigInteger(128, new SecureRandom()).toString(16);
    }

    public String generate(String keyType, String keyId) {
        return digest(keyType + ":" + keyId);
    }

    public String getCardInfo(String keyType, String keyId) {
        return generate(keyType, keyId);
    }

    static String digest(String text) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))).toString(16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
