/*
 * Two static helpers that turn the current time into strings: a 14-digit timestamp and whole
 * seconds since the epoch.
 */
package com.prinolix.qrcode.hunan.xiangxi.bigtools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /** 当前时间，格式 yyyyMMddhhmmss（12 小时制的时）。 */
    public static String getNowDateyyyyMMddhhmmss() {
        return new SimpleDateFormat("yyyyMMddhhmmss", Locale.US).format(new Date());
    }

    /** 微信支付时间戳：当前时间的秒数 */
    public static String getWeichatTimestamp() {
        // Integer division drops the milliseconds: 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
