package com.tomyang.whpe.qrcode.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the QR backend client library (not served): its date helpers.
 */
public class DateUtils {
    private static final String COMPACT = "yyyyMMddHHmmss";

    public static String getYYYYMMddHHmmss() {
        return new SimpleDateFormat(COMPACT, Locale.US).format(new Date());
    }

    /** Re-formats a yyyyMMddHHmmss time with the given pattern. */
    public static String conventString2DateString(String pattern, String time) throws ParseException {
        Date date = new SimpleDateFormat(COMPACT, Locale.US).parse(time);
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
