package com.prinolix.qrcode.hunan.xiangxi.utils;

import java.security.MessageDigest;

/**
 * 摘要算法
 */
public class HashAlgorithms {

    /** SHA-1 of the text's UTF-8 bytes as upper-case hex, or null where it cannot be computed. */
    public static String sha1Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            return NFC_Util.toHexString(digest, 0, digest.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
