/*
 * Sets the shopping-cart table name and column keys, a sort order by generate time, the content
 * URI, the URI path patterns for all rows or a single row, and the matching cursor MIME types, all
 * for use with the ContentProviderDB provider.
 */
package com.prinolix.qrcode.hunan.xiangxi.db.store;

import android.net.Uri;

public class ConstShoppingCart {

    public static final String TABLE_SHOPPINGCART = "shoppingcard";
    public static final String KEY_ID = "_id";
    public static final String KEY_UID = "uid";
    public static final String KEY_COMMODITYID = "commodity_id";
    public static final String KEY_COMMODITYNAME = "commodityname";
    public static final String KEY_PICURL = "pic_url";
    public static final String KEY_UNITPRICE = "unit_price";

    public static final String KEY_COMMODITY_QUANTITY = "commodity_quantity";
    public static final String KEY_GENERATE_TIME = "generate_time";
    /**
     * Sorts by generate_time descending, so the largest generate time is listed first.
     */
    public static final String DEFAULT_ORDER = KEY_GENERATE_TIME + " DESC";
    public static final String KEY_ORDERNO = "orderno";
    public static final String KEY_ISSELECTED = "is_selected";
    public static final String KEY_ISPAYED = "is_payed";

    public static final Uri CONTENT_URI = Uri.parse("content://com.prinolix.qrcode.hunan.xiangxi.db.store.ContentProviderDB"
            + "/" + TABLE_SHOPPINGCART);

    public static final String PATH_MULTI = TABLE_SHOPPINGCART;
    /**
     * In UriMatcher patterns "#" matches one numeric segment, so a URI such as shoppingcard/12
     * selects one row, while PATH_MULTI covers the whole table.
     */
    public static final String PATH_SINGLE = TABLE_SHOPPINGCART + "/#";

    /**
     * Android's cursor MIME prefixes: "item" marks a single row and "dir" marks a set of rows.
     */
    public static final String MIME_ITEM_PREFIX = "vnd.android.cursor.item";
    public static final String MIME_DIR_PREFIX = "vnd.android.cursor.dir";
    public static final String MIME_ITEM = "vnd.tychina.shoppingcard";
    /**
     * Made of the item prefix, "/" and MIME_ITEM; it fits PATH_SINGLE URIs, and MIME_TYPE_MULTI is
     * the dir form that fits PATH_MULTI.
     */
    public static final String MIME_TYPE_SINGLE = MIME_ITEM_PREFIX + "/" + MIME_ITEM;
    public static final String MIME_TYPE_MULTI = MIME_DIR_PREFIX + "/" + MIME_ITEM;

}
