/*
 * Generates random uppercase hexadecimal strings from one shared SecureRandom.
 */
package com.prinolix.qrcode.hunan.xiangxi.utils;

import java.security.SecureRandom;

/**
 * 字符串工具
 */
public class StringCls {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** len 个随机的十六进制字符（大写）。 */
    public static String nextHexString(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // forDigit yields 0-9 or lowercase a-f, hence the upper-casing; a len of zero or less
            // gives an empty string.
            sb.append(Character.toUpperCase(Character.forDigit(RANDOM.nextInt(16), 16)));
        }
        return sb.toString();
    }
}
