package com.prinolix.qrcode.hunan.xiangxi.bigtools;

import com.prinolix.qrcode.hunan.xiangxi.utils.NFC_Util;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 居民身份证号码
 */
public class IDUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    /** An 18-character number (17 digits, a birth date, the check character) or a 15-digit one. */
    public static boolean isID(String id) {
        if (id == null || !id.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return false;
        }
        String full = toFullID(id);
        if (!isDate(full.substring(6, 14))) {
            return false;
        }
        return id.length() == 15 || full.charAt(17) == checkChar(full);
    }

    /** The 18-character form, upper case: a 15-digit number gets "19" in its year and a check character. */
    public static String toFullID(String id) {
        if (id.length() != 15) {
            return id.toUpperCase(Locale.US);
        }
        String body = id.substring(0, 6) + "19" + id.substring(6);
        return body + checkChar(body);
    }

    /** The name as upper-case hex of its UTF-8 bytes, as the socket frames carry it. */
    public static String Name2Str(String name) {
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        return NFC_Util.toHexString(bytes, 0, bytes.length);
    }

    private static char checkChar(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECKS.charAt(sum % 11);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
