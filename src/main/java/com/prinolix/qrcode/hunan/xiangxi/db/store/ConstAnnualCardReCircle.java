/*
 * Gives the table name, column keys, sort order and content URI for the table named by
 * TABLE_ANNUALCARD_RECIRCLE, for use through the ContentProviderDB provider.
 */
package com.prinolix.qrcode.hunan.xiangxi.db.store;

import android.net.Uri;

public class ConstAnnualCardReCircle {

    public static final String TABLE_ANNUALCARD_RECIRCLE = "table_annualcard_recircle";
    public static final String KEY_ID = "_id";
    public static final String KEY_PUBLICINFO = "public_info";

    /**
     * This is its own column, separate from KEY_PUBLICINFO, so a row stores both values side by
     * side.
     */
    public static final String KEY_PUBLICINFO_NEW = "public_info_new";
    public static final String KEY_ORDERNO = "orderno";
    public static final String KEY_ISREPORTED = "is_reported";
    public static final String KEY_ISUPATED = "is_update";
    public static final String KEY_VALIDDATE = "validdate";
    public static final String KEY_RANDOM = "random";
    public static final String KEY_PHYSICCARDNO = "physiccardno";
    public static final String KEY_PUBLISHCARDNO = "publishcardno";

    public static final String DEFAULT_ORDER = KEY_ID + " DESC";

    public static final Uri CONTENT_URI = Uri.parse("content://com.prinolix.qrcode.hunan.xiangxi.db.store.ContentProviderDB"
            + "/" + TABLE_ANNUALCARD_RECIRCLE);

}
