/*
 * Defines the table name, column keys, default sort order and content URI for the table named by
 * TABLE_ANNUALCARD_PAY, so code that uses the ContentProviderDB provider shares the same strings.
 */
package com.prinolix.qrcode.hunan.xiangxi.db.store;

import android.net.Uri;

public class ConstAnnualCardPay {

    public static final String TABLE_ANNUALCARD_PAY = "table_annualcard_pay";
    public static final String KEY_ID = "_id";
    public static final String KEY_PUBLICINFO = "public_info";
    public static final String KEY_ORDERNO = "orderno";
    public static final String KEY_ISREPORT = "isreport";
    public static final String KEY_MONEY = "money";
    public static final String KEY_ISPAYED = "ispayed";
    public static final String KEY_PHYSICCARDNO = "physiccardno";
    public static final String KEY_PUBLISHCARDNO = "publishcardno";

    /**
     * Works as an ORDER BY clause that expands to "_id DESC", so rows with the highest _id come
     * first.
     */
    public static final String DEFAULT_ORDER = KEY_ID + " DESC";

    public static final Uri CONTENT_URI = Uri.parse("content://com.prinolix.qrcode.hunan.xiangxi.db.store.ContentProviderDB"
            + "/" + TABLE_ANNUALCARD_PAY);

}
