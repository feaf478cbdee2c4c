/*
 * Holds the user table name, its column keys such as token and login state, a sort order and the
 * content URI used with the ContentProviderDB provider.
 */
package com.prinolix.qrcode.hunan.xiangxi.db.store;

import android.net.Uri;

public class ConstUser {

    public static final String TABLE_USER = "user";

    public static final String KEY_ID = "_id";
    public static final String KEY_USERID = "userid";
    public static final String KEY_UID = "uid";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ISLOGIN = "is_login";
    public static final String KEY_LOGIN_TIME = "login_time";
    /**
     * Expands to "login_time DESC", so the row with the largest login time comes first.
     */
    public static final String DEFAULT_ORDER = KEY_LOGIN_TIME+" DESC";

    public static final Uri CONTENT_URI = Uri.parse("content://com.prinolix.qrcode.hunan.xiangxi.db.store.ContentProviderDB"
            + "/" + TABLE_USER);
}
