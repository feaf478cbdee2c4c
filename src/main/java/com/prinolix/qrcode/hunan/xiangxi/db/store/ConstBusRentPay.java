/*
 * Sets out the table name, column keys including pay type and contact fields, a default sort order
 * and the content URI that the ContentProviderDB provider uses for the TABLE_ABUSRENT_PAY table.
 */
package com.prinolix.qrcode.hunan.xiangxi.db.store;

import android.net.Uri;

public class ConstBusRentPay {
    public static final String TABLE_ABUSRENT_PAY = "table_busrentpay";
    public static final String KEY_ID = "_id";
    public static final String KEY_ORDERNO = "orderno";
    public static final String KEY_ISREPORT = "isreport";
    public static final String KEY_MONEY = "money";
    public static final String KEY_ISPAYED = "ispayed";
    public static final String KEY_PAYTYPE = "paytype";
    public static final String KEY_LINKNAME = "linkname";
    public static final String KEY_LINKPHONE = "linkphone";
    public static final String KEY_PRODUCTOFFERID = "productOfferId";
    /**
     * Expands to "_id DESC" for use as an ORDER BY clause, so rows come back with the highest id
     * first.
     */
    public static final String DEFAULT_ORDER = KEY_ID + " DESC";

    /**
     * The path segment is the table name, and the authority is the same string used by the other
     * Const classes in this package.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.prinolix.qrcode.hunan.xiangxi.db.store.ContentProviderDB"
            + "/" + TABLE_ABUSRENT_PAY);
}
