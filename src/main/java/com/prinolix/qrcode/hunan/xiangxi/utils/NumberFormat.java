package com.prinolix.qrcode.hunan.xiangxi.utils;

/**
 * 定长字符串
 */
public class NumberFormat {

    /**
     * Pads data with fill up to length characters, in front when before is true, else behind; a
     * longer data is cut to its first length characters.
     */
    public static String toWantLength(String data, int length, String fill, boolean before) {
        StringBuilder sb = new StringBuilder(data);
        while (sb.length() < length) {
            if (before) {
                sb.insert(0, fill);
            } else {
                sb.append(fill);
            }
        }
        return sb.substring(0, length);
    }
}
