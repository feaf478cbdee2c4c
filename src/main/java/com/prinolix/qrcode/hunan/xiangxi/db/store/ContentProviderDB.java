/*
 * Exposes five SQLite tables through Android's ContentProvider interface under one authority: a
 * shopping cart, a user table, two annual-card tables and a ride-charge log. Each public operation
 * turns the URI into a table name with sUriMatcher, maps that name back to a code, and hands off
 * to a per-table helper. The helper checks the name and URI again, runs the SQL on the shared mDB
 * (mostly under a lock on this provider) and calls notifyChange on the ContentResolver. Only the
 * shopping cart accepts a trailing numeric id, which becomes an _id filter. onCreate must have
 * opened the database before any other call can work.
 */
package com.prinolix.qrcode.hunan.xiangxi.db.store;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

/**
 * One instance serves every call, and its monitor is the lock the helpers take around database
 * work, so concurrent callers are serialised on this object.
 */
public class ContentProviderDB extends ContentProvider {
    private static final String TAG = "ContentProviderDB";
    public static final String AUTHORITIES = "com.prinolix.qrcode.hunan.xiangxi.db.store.ContentProviderDB";  // 内容提供者的唯一标识
    /**
     * These are the match codes stored in sUriMatcher. The public methods also assign them from
     * table names, and there -1, the same value as UriMatcher.NO_MATCH, marks an unknown table.
     */
    public static final int MULTI_SHOPPINGCART_ITEMS = 0;  // 标识购物车中的items
    public static final int SINGLE_SHOPPINGCART_ITEM = 1;  // 标识购物车中的item
    public static final int USER_ITEM = 2;  // 标识用户数据表
    public static final int ANNUALPAY_ITEM = 3;  //　标识年卡支付表
    public static final int ANNUALRECIRCLE_ITEM = 4; // 标识年卡回收表
    public static final int BUSRENTPAY_ITEM = 5; // 标识乘车扣费流水记录表
    private static final UriMatcher sUriMatcher; //用于匹配uri

    /**
     * Set from getContext() in onCreate; the helpers use it to reach the ContentResolver for
     * change notifications and cursor registration.
     */
    private Context mContext = null;
    /**
     * Writable handle opened once in init; every query, insert, update and delete in this class
     * runs on it.
     */
    private SQLiteDatabase mDB = null;  // 数据库


    // 静态代码块　初始化uri匹配器
    static {
        // With NO_MATCH as the root code, match() returns -1 for any URI that fits no pattern
        // below, and getTableName turns that into an exception.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);  // 初始化uri匹配类
        sUriMatcher.addURI(AUTHORITIES, "shoppingcard", MULTI_SHOPPINGCART_ITEMS);  // 购物车集合
        sUriMatcher.addURI(AUTHORITIES, "shoppingcard/#", SINGLE_SHOPPINGCART_ITEM);  // 购物车子项
        sUriMatcher.addURI(AUTHORITIES, "user", USER_ITEM);  // 用户数据表
        sUriMatcher.addURI(AUTHORITIES, "table_annualcard_pay", ANNUALPAY_ITEM);  // 年卡支付表
        sUriMatcher.addURI(AUTHORITIES, "table_annualcard_recircle", ANNUALRECIRCLE_ITEM);  // 年卡回收表
        sUriMatcher.addURI(AUTHORITIES, "table_busrentpay", BUSRENTPAY_ITEM); //　标识乘车扣费流水记录表
    }


    /**
     * Opens the database before any request arrives. Returning false when mDB is still null
     * reports a failed start to the framework.
     */
    @Override
    public boolean onCreate() {  // 创建内容提供者时执行此方法
        mContext = getContext();
        init(mContext);
        return mDB != null;
    }


    /**
     * Resolves the URI to a table, maps the name back to a code and delegates to that table's
     * helper. A single-item cart URI resolves to shoppingcard and takes the MULTI branch;
     * query_shoppingcart matches the URI again to add the id filter. Any IllegalArgumentException
     * inside the dispatch is logged and swallowed, leaving cursor null, so the caller sees an
     * IllegalArgumentException with no message.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName = null;
        int resultCode;

        // 获取表名
        try {
            // An unmatched URI throws inside getTableName and is rethrown here with the URI in the
            // message, so the dispatch below never runs for it.
            tableName = getTableName(uri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

            throw new IllegalArgumentException("unsupport uri :" + uri);
        }

        if (TextUtils.isEmpty(tableName)) {
            throw new IllegalArgumentException("unsupport uri :" + uri);
        }

        // Logs one line per selection argument, each line repeating the table and selection;
        // nothing is logged when the array is null.
        if (null != selectionArgs) {
            for (int i = 0; i < selectionArgs.length; i++) {
                LogUtils.e(ContentProviderDB.class.getName(), "table name = " + tableName + ", query selection = " + selection + ", selection args = " + selectionArgs[i]);
            }
        }

        // 查询数据
        Cursor cursor = null;
        try {
            // Mapping names back to codes can only yield the five list-style codes;
            // SINGLE_SHOPPINGCART_ITEM is never produced here.
            switch (tableName) {
                case "user":
                    resultCode = USER_ITEM;
                    break;
                case "shoppingcard":
                    resultCode = MULTI_SHOPPINGCART_ITEMS;
                    break;
                case "table_annualcard_pay":
                    resultCode = ANNUALPAY_ITEM;
                    break;
                case "table_annualcard_recircle":
                    resultCode = ANNUALRECIRCLE_ITEM;
                    break;
                case "table_busrentpay":
                    resultCode = BUSRENTPAY_ITEM;
                    break;
                default:
                    resultCode = -1;
                    break;
            }
            switch (resultCode) {
                case MULTI_SHOPPINGCART_ITEMS:
                    cursor = query_shoppingcart(uri, projection, selection, selectionArgs, sortOrder, tableName);
                    break;
                case USER_ITEM:
                    cursor = query_user(uri, projection, selection, selectionArgs, sortOrder, tableName);
                    break;
                case ANNUALPAY_ITEM:
                    cursor = query_AnnualPay(uri, projection, selection, selectionArgs, sortOrder, tableName);
                    break;
                case ANNUALRECIRCLE_ITEM:
                    cursor = query_AnnualRecircle(uri, projection, selection, selectionArgs, sortOrder, tableName);
                    break;
                case BUSRENTPAY_ITEM:
                    cursor = query_BusRentPay(uri, projection, selection, selectionArgs, sortOrder, tableName);
                    break;
                default:
                    throw new IllegalArgumentException("unsupport uri :" + uri);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage() );
        }

        // Cursor is null both when a helper declined the table or URI and when the catch above
        // swallowed an exception.
        if (null == cursor) {
            throw new IllegalArgumentException();
        }
        return cursor;
    }


    /**
     * Only the two shopping-cart codes produce a MIME type. Every other URI, including the user
     * and card tables, therefore makes this method throw.
     */
    @Override
    public String getType(Uri uri) {
        String type = getMIMEType(uri);

        if (TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("unsupport uri :" + uri);
        }

        return type;
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long _id;
        String tableName = null;
        // values must not be null, because its toString() is logged before anything else runs.
        LogUtils.e(TAG, "----> insert uri = " + uri + ", values = " + values.toString());
        try {
            tableName = getTableName(uri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();

            throw new IllegalArgumentException("unsupport uri :" + uri);
        }

        // Serialises the write with the other locked database calls on this instance.
        synchronized (this) {
            try {
                    // insertOrThrow raises an exception instead of returning -1 on failure, so
                    // errors reach the catch blocks below.
                    _id = mDB.insertOrThrow(tableName, null, values);
            } catch (SQLiteConstraintException e) {
                LogUtils.e(this.getClass().getName(), "insert table value illegal , values = " + values.toString() );
                throw new SQLiteConstraintException("Failed to insert row into " + uri + "insert table value illegal , values = " + values.toString());
            }
             catch (SQLException e) {
                 // Any other SQL error is logged with the table name and rethrown with only the
                 // URI in the message.
                 e.getMessage();
                LogUtils.e(this.getClass().getName(), "insert table = " + tableName + "error = " + e.getMessage() );
                throw new SQLException("Failed to insert row into " + uri);
            }
        }

        // 插入操作成功
        LogUtils.e(ContentProviderDB.class.getName(), "---> insert rows = " + _id + ", value = " + values.toString());
        // Observers registered on this URI are notified only when a row id other than -1 came
        // back.
        if (-1 != _id) {
            mContext.getContentResolver().notifyChange(uri, null);
        }
        return ContentUris.withAppendedId(uri, _id);
    }


    /**
     * Unlike query and update, a URI the matcher rejects is only logged at this point. tableName
     * stays null, and the empty check below then throws with the URI. Exceptions from the helpers
     * are logged and rethrown unchanged, so the caller keeps the helper's own message.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String tableName = null;
        int resultCode;
        int deleteRows = 0;

        // 获取操作的表名
        try {
            tableName = getTableName(uri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage() );
        }

        if (TextUtils.isEmpty(tableName)) {
            throw new IllegalArgumentException("unsupport uri :" + uri);
        }


        // 删除数据
        try {
            switch (tableName) {
                case "user":
                    resultCode = USER_ITEM;
                    break;
                case "shoppingcard":
                    resultCode = MULTI_SHOPPINGCART_ITEMS;
                    break;
                case "table_annualcard_pay":
                    resultCode = ANNUALPAY_ITEM;
                    break;
                case "table_annualcard_recircle":
                    resultCode = ANNUALRECIRCLE_ITEM;
                    break;
                case "table_busrentpay":
                    resultCode = BUSRENTPAY_ITEM;
                    break;
                default:
                    resultCode = -1;
                    break;
            }
            switch (resultCode) {
                case USER_ITEM:
                    // Each delete helper returns the number of rows removed, or -1 if the table
                    // name or URI code is not its own.
                    deleteRows = delete_user(uri, selection, selectionArgs, tableName);
                    break;
                case MULTI_SHOPPINGCART_ITEMS:
                    deleteRows = delete_shoppingcart(uri, selection, selectionArgs, tableName);
                    break;
                case ANNUALPAY_ITEM:
                    deleteRows = delete_AnnualPay(uri, selection, selectionArgs, tableName);
                    break;
                case ANNUALRECIRCLE_ITEM:
                    deleteRows = delete_AnnualRecircle(uri, selection, selectionArgs, tableName);
                    break;
                case BUSRENTPAY_ITEM:
                    deleteRows = delete_BusRentPay(uri, selection, selectionArgs, tableName);
                    break;
                default:
                    throw new IllegalArgumentException("unsupport uri :" + uri);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage());
            throw e;
        }
        return deleteRows;
    }


    /**
     * Dispatches the same way as query. An IllegalArgumentException from a helper is caught and
     * turned into -1, and the -1 check below then throws a new exception without a message, so the
     * helper's text only reaches the log.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updateRows = 0;
        int resultCode;
        String tableName = null;

        // 获取表名
        try {
            tableName = getTableName(uri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("unsupport uri :" + uri);
        }

        if(TextUtils.isEmpty(tableName)){
            throw new IllegalArgumentException("unsupport uri :" + uri);
        }

        // 更新数据
        try {
            switch (tableName) {
                case "user":
                    resultCode = USER_ITEM;
                    break;
                case "shoppingcard":
                    resultCode = MULTI_SHOPPINGCART_ITEMS;
                    break;
                case "table_annualcard_pay":
                    resultCode = ANNUALPAY_ITEM;
                    break;
                case "table_annualcard_recircle":
                    resultCode = ANNUALRECIRCLE_ITEM;
                    break;
                case "table_busrentpay":
                    resultCode = BUSRENTPAY_ITEM;
                    break;
                default:
                    resultCode = -1;
                    break;
            }
            switch (resultCode) {
                case MULTI_SHOPPINGCART_ITEMS:
                    updateRows = update_shoppingcart(uri, values, selection, selectionArgs, tableName);
                    break;
                case USER_ITEM:
                    updateRows = update_user(uri, values, selection, selectionArgs, tableName);
                    break;
                case ANNUALPAY_ITEM:
                    updateRows = update_AnnualPay(uri, values, selection, selectionArgs, tableName);
                    break;
                case ANNUALRECIRCLE_ITEM:
                    updateRows = update_AnnualRecircle(uri, values, selection, selectionArgs, tableName);
                    break;
                case BUSRENTPAY_ITEM:
                    updateRows = update_BusRentPay(uri, values, selection, selectionArgs, tableName);
                    break;
                default:
                    throw new IllegalArgumentException("unsupport uri :" + uri);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtils.e(TAG, e.getMessage() );
            updateRows = -1;
        }

        // values must be non-null here as well, since it is logged after the update.
        LogUtils.e(ContentProviderDB.class.getName(), "update rows = " + updateRows + ", values = " + values.toString());
        // Also covers a helper that returned -1 because the table name or URI code was not its
        // own.
        if (-1 == updateRows) {
            throw new IllegalArgumentException();
        }
        return updateRows;
    }




    /******************************以下为私有方法******************************/

    /**
     * 初始化数据
     */
    private void init(Context context){
        // The DB wrapper opens the writable database through DBHelper. Only the handle is kept;
        // the wrapper object is not stored.
        mDB = (new DB(context)).getmDB();
    }
    /**
     * 关闭数据库
     */
    private void closeDB(){
        if (null != mDB){
            mDB.close();
        }
    }


    /**
     * 查询操作
     */
    // 查询购物车表
    private Cursor query_shoppingcart(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, @NonNull String tabelName) throws IllegalArgumentException{
        // Each per-table helper checks the name again, although the caller already switched on it.
        // A different name yields null, which query turns into an exception.
        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("shoppingcard")) {
            return null;
        }

        int resultCode = sUriMatcher.match(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        Cursor cursor = null;
        String orderBy = "";

        queryBuilder.setTables("shoppingcard");

        // 分析请求的uri
        LogUtils.e(ContentProviderDB.class.getName(), "--> query shoppingcart parse uri code = " + resultCode);
        // For a single-item URI such as shoppingcard/42, path segment 1 is "42". The builder adds
        // _id=42, which SQLiteQueryBuilder ANDs with the caller's selection.
        if (SINGLE_SHOPPINGCART_ITEM == resultCode) {
            try {
                String mywhere = "_id=" + uri.getPathSegments().get(1);  // 在uri后追加查询过滤条件
                LogUtils.e(this.getClass().getName(), "---> mywhere = " + mywhere);
                queryBuilder.appendWhere(mywhere);
            } catch (Exception e) {
                e.printStackTrace();

                // Failing to read the id segment becomes an IllegalArgumentException, which query
                // logs and swallows before throwing its own.
                throw new IllegalArgumentException("uri is out of range");
            }
        }

        // 设置排序规则
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "generate_time DESC";  // 默认以产生时间降序排序
        } else {
            orderBy = sortOrder;
        }

        synchronized (this) {
            // No GROUP BY or HAVING is used; the projection, selection and arguments pass straight
            // through from the caller.
            cursor = queryBuilder.query(mDB, projection, selection, selectionArgs, null, null, orderBy);
            LogUtils.e(TAG, "--> query : cursor size = " + ((null != cursor) ? cursor.getCount() : 0) + ", is null cursor  =" + (null == cursor));
            cursor.setNotificationUri(mContext.getContentResolver(), uri);  // 将cursor与此uri绑定，若是uri中的数据发生改变，则cursor也会收到消息
        }
        return cursor;
    }

    // 查询用户表
    private Cursor query_user(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, @NonNull String tabelName)throws IllegalArgumentException{
        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("user")) {
            return null;
        }

        // A table name of user can only come from a USER_ITEM match, so the default branch below
        // only guards direct calls.
        int resultCode = sUriMatcher.match(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        Cursor cursor = null;
        String orderBy = "";

        queryBuilder.setTables("user");

        // 分析请求的uri
        switch (resultCode) {
            case USER_ITEM:
                break;
            default:
                return null;
        }

        // 设置排序规则
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "login_time DESC";  // 默认以登陆时间降序排序
        } else {
            orderBy = sortOrder;
        }

        synchronized (this) {
            // The user URI carries no id, so the caller's selection alone picks the rows.
            cursor = queryBuilder.query(mDB, projection, selection, selectionArgs, null, null, orderBy);
            cursor.setNotificationUri(mContext.getContentResolver(), uri);  // 将cursor与此uri绑定，若是uri中的数据发生改变，则cursor也会收到消息
        }
        return cursor;
    }

    // 查询年卡支付表
    private Cursor query_AnnualPay(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, @NonNull String tabelName)throws IllegalArgumentException{
        // Same steps as query_user, applied to table_annualcard_pay, with newest _id first as the
        // default order.
        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("table_annualcard_pay")) {
            return null;
        }

        int resultCode = sUriMatcher.match(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        Cursor cursor = null;
        String orderBy = "";

        queryBuilder.setTables("table_annualcard_pay");

        // 分析请求的uri
        switch (resultCode) {
            case ANNUALPAY_ITEM:
                break;
            default:
                return null;
        }

        // 设置排序规则
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "_id DESC";  // 默认以_id降序排序
        } else {
            orderBy = sortOrder;
        }

        synchronized (this) {
            cursor = queryBuilder.query(mDB, projection, selection, selectionArgs, null, null, orderBy);
            cursor.setNotificationUri(mContext.getContentResolver(), uri);  // 将cursor与此uri绑定，若是uri中的数据发生改变，则cursor也会收到消息
        }
        return cursor;
    }

    // 查询年卡回收表
    private Cursor query_AnnualRecircle(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, @NonNull String tabelName)throws IllegalArgumentException{
        // Same steps as query_user, applied to table_annualcard_recircle, with newest _id first as
        // the default order.
        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("table_annualcard_recircle")) {
            return null;
        }

        int resultCode = sUriMatcher.match(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        Cursor cursor = null;
        String orderBy = "";

        queryBuilder.setTables("table_annualcard_recircle");

        // 分析请求的uri
        switch (resultCode) {
            case ANNUALRECIRCLE_ITEM:
                break;
            default:
                return null;
        }

        // 设置排序规则
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "_id DESC";  // 默认以_id降序排序
        } else {
            orderBy = sortOrder;
        }

        synchronized (this) {
            cursor = queryBuilder.query(mDB, projection, selection, selectionArgs, null, null, orderBy);
            cursor.setNotificationUri(mContext.getContentResolver(), uri);  // 将cursor与此uri绑定，若是uri中的数据发生改变，则cursor也会收到消息
        }
        return cursor;
    }

    // 查询乘车扣费流水表
    private Cursor query_BusRentPay(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, @NonNull String tabelName)throws IllegalArgumentException{
        // Same steps as query_user, applied to table_busrentpay, with newest _id first as the
        // default order.
        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("table_busrentpay")) {
            return null;
        }

        int resultCode = sUriMatcher.match(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        Cursor cursor = null;
        String orderBy = "";

        queryBuilder.setTables("table_busrentpay");

        // 分析请求的uri
        switch (resultCode) {
            case BUSRENTPAY_ITEM:
                break;
            default:
                return null;
        }

        // 设置排序规则
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "_id DESC";  // 默认以_id降序排序
        } else {
            orderBy = sortOrder;
        }

        synchronized (this) {
            cursor = queryBuilder.query(mDB, projection, selection, selectionArgs, null, null, orderBy);
            cursor.setNotificationUri(mContext.getContentResolver(), uri);  // 将cursor与此uri绑定，若是uri中的数据发生改变，则cursor也会收到消息
        }
        return cursor;
    }

    /**
     * 更新操作
     */
    // 更新购物车表
    private int update_shoppingcart(Uri uri, ContentValues values, String where, String[] whereArgs, @NonNull String tabelName)throws IllegalArgumentException{
        int updateRows = 0;

        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("shoppingcard")) {
            return -1;
        }

        // The list URI updates with the caller's where as given. The single-item URI adds an _id
        // filter first: shoppingcard/42 with where status=? becomes _id=42 AND (status=?), and
        // whereArgs are used unchanged.
        int resultCode = sUriMatcher.match(uri);

        synchronized (this) {
            switch (resultCode) {
                case MULTI_SHOPPINGCART_ITEMS:
                    updateRows = mDB.update(tableName, values, where, whereArgs);
                    break;
                case SINGLE_SHOPPINGCART_ITEM:
                    try {
                        String mywhere = "_id=" + uri.getPathSegments().get(1);  // 以uri中的id作为过滤条件
                        updateRows = mDB.update(tableName, values, mywhere + (TextUtils.isEmpty(where) ? "" : " AND (" + where + ")"), whereArgs);
                    } catch (Exception e) {
                        e.printStackTrace();

                        throw new IllegalArgumentException("uri is out of range");
                    }
                    break;
                // Other codes leave updateRows at 0.
                default:
                    break;
            }
            // The notification fires even when no row changed, unlike the delete helpers, which
            // notify only for a positive count.
            mContext.getContentResolver().notifyChange(uri, null); // 通知数据变化
        }
        return updateRows;
    }

    // 更新用户表
    private int update_user(Uri uri, ContentValues values, String where, String[] whereArgs, @NonNull String tabelName)throws IllegalArgumentException{
        int updateRows = 0;

        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("user")) {
            return -1;
        }

        int resultCode = sUriMatcher.match(uri);

        // Any other code returns -1, which update turns into an exception.
        switch (resultCode) {
            case USER_ITEM:
                break;
            default:

                return -1;
        }

        synchronized (this) {
            // The caller's where passes through unchanged, so a null where updates every row of
            // the table.
            updateRows = mDB.update(tableName, values, where, whereArgs);
            mContext.getContentResolver().notifyChange(uri, null); // 通知同步数据
        }
        return updateRows;
    }

    // 更新年卡支付表
    private int update_AnnualPay(Uri uri, ContentValues values, String where, String[] whereArgs, @NonNull String tabelName)throws IllegalArgumentException{
        int updateRows = 0;

        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("table_annualcard_pay")) {
            return -1;
        }

        int resultCode = sUriMatcher.match(uri);

        // Same checks as update_user, for table_annualcard_pay; a null where updates every row.
        switch (resultCode) {
            case ANNUALPAY_ITEM:
                break;
            default:
                return -1;
        }

        synchronized (this) {
            updateRows = mDB.update(tableName, values, where, whereArgs);
            mContext.getContentResolver().notifyChange(uri, null); // 通知数据变化
        }
        return updateRows;
    }

    // 更新年卡回收表
    private int update_AnnualRecircle(Uri uri, ContentValues values, String where, String[] whereArgs, @NonNull String tabelName)throws IllegalArgumentException{
        int updateRows = 0;

        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("table_annualcard_recircle")) {
            return -1;
        }

        int resultCode = sUriMatcher.match(uri);

        // Same checks as update_user, for table_annualcard_recircle; a null where updates every
        // row.
        switch (resultCode) {
            case ANNUALRECIRCLE_ITEM:
                break;
            default:
                return -1;
        }

        synchronized (this) {
            updateRows = mDB.update(tableName, values, where, whereArgs);
            mContext.getContentResolver().notifyChange(uri, null); // 通知数据变化
        }
        return updateRows;
    }

    // 更新乘车扣费流水表
    private int update_BusRentPay(Uri uri, ContentValues values, String where, String[] whereArgs, @NonNull String tabelName)throws IllegalArgumentException{
        int updateRows = 0;

        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("table_busrentpay")) {
            return -1;
        }

        int resultCode = sUriMatcher.match(uri);

        // Same checks as update_user, for table_busrentpay; a null where updates every row.
        switch (resultCode) {
            case BUSRENTPAY_ITEM:
                break;
            default:
                return -1;
        }

        synchronized (this) {
            updateRows = mDB.update(tableName, values, where, whereArgs);
            mContext.getContentResolver().notifyChange(uri, null); // 通知数据变化
        }
        return updateRows;
    }


    /**
     * 删除操作
     */
    // 删除购物车表
    private int delete_shoppingcart(Uri uri, String where, String[] whereArgs, @NonNull String tabelName)throws IllegalArgumentException{
        int deleteRows = 0;

        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;

        if (!tableName.equals("shoppingcard")) {
            return -1;
        }

        int resultCode = sUriMatcher.match(uri);

        // As in update_shoppingcart, a single-item URI ANDs _id with the caller's where.
        // shoppingcard/42 with no where deletes only the row with _id 42, while the list URI with
        // a null where empties the cart.
        switch (resultCode) {
            case MULTI_SHOPPINGCART_ITEMS:
                deleteRows = mDB.delete(tableName, where, whereArgs);
                break;
            case SINGLE_SHOPPINGCART_ITEM:
                try {
                    String mywhere = "_id=" + uri.getPathSegments().get(1);  // 以uri中的id作为过滤条件
                    deleteRows = mDB.delete(tableName, mywhere + (TextUtils.isEmpty(where) ? "" : " AND (" + where + ")"), whereArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new IllegalArgumentException("uri is out of range");
                }
                break;
            default:
                break;
        }
        // Observers hear only about deletions that removed at least one row.
        if (0 < deleteRows) {
            mContext.getContentResolver().notifyChange(uri, null); // 通知数据变化
        }
        return deleteRows;
    }

    // 删除用户表
    private int delete_user(Uri uri, String where, String[] whereArgs, @NonNull String tabelName)throws IllegalArgumentException{
        int deleteRows = 0;

        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("user")) {
            return -1;
        }

        int resultCode = sUriMatcher.match(uri);

        switch (resultCode) {
            case USER_ITEM:
                break;
            default:
                return -1;
        }

        synchronized (this) {
            // A null where deletes every row of user.
            deleteRows = mDB.delete(tableName, where, whereArgs);
            if (0 < deleteRows) {
                mContext.getContentResolver().notifyChange(uri, null); // 通知数据变化
            }
        }
        return deleteRows;
    }

    // 删除年卡支付表
    private int delete_AnnualPay(Uri uri, String where, String[] whereArgs, @NonNull String tabelName)throws IllegalArgumentException{
        int deleteRows = 0;

        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("table_annualcard_pay")) {
            return -1;
        }

        int resultCode = sUriMatcher.match(uri);

        switch (resultCode) {
            case ANNUALPAY_ITEM:
                break;
            default:
                return -1;
        }

        synchronized (this) {
            // A null where deletes every row of table_annualcard_pay.
            deleteRows = mDB.delete(tableName, where, whereArgs);
            if (0 < deleteRows) {
                mContext.getContentResolver().notifyChange(uri, null); // 通知数据变化
            }
        }
        return deleteRows;
    }

    // 删除年卡回收表
    private int delete_AnnualRecircle(Uri uri, String where, String[] whereArgs, @NonNull String tabelName)throws IllegalArgumentException{
        int deleteRows = 0;

        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("table_annualcard_recircle")) {
            return -1;
        }

        int resultCode = sUriMatcher.match(uri);

        switch (resultCode) {
            case ANNUALRECIRCLE_ITEM:
                break;
            default:
                return -1;
        }

        synchronized (this) {
            // A null where deletes every row of table_annualcard_recircle.
            deleteRows = mDB.delete(tableName, where, whereArgs);
            if (0 < deleteRows) {
                mContext.getContentResolver().notifyChange(uri, null); // 通知数据变化
            }
        }
        return deleteRows;
    }

    // 删除乘车扣费流水表
    private int delete_BusRentPay(Uri uri, String where, String[] whereArgs, @NonNull String tabelName)throws IllegalArgumentException{
        int deleteRows = 0;

        if (TextUtils.isEmpty(tabelName)) {  // 验证表名
            throw new IllegalArgumentException("table name illegal");
        }

        String tableName = tabelName;
        if (!tableName.equals("table_busrentpay")) {
            return -1;
        }

        int resultCode = sUriMatcher.match(uri);

        switch (resultCode) {
            case BUSRENTPAY_ITEM:
                break;
            default:
                return -1;
        }

        synchronized (this) {
            // A null where deletes every row of table_busrentpay.
            deleteRows = mDB.delete(tableName, where, whereArgs);
            if (0 < deleteRows) {
                mContext.getContentResolver().notifyChange(uri, null); // 通知数据变化
            }
        }
        return deleteRows;
    }


    /**
     * 获取操作的表名称
     */
    private String getTableName(Uri uri) throws IllegalArgumentException {
        // Both cart codes map to shoppingcard, so the item id is dropped here; each cart helper
        // gets it back by matching the URI again. An unmatched URI gives -1 and throws.
        String tableName = "";
        int resultCode = sUriMatcher.match(uri);

        switch (resultCode) {
            case MULTI_SHOPPINGCART_ITEMS:
            case SINGLE_SHOPPINGCART_ITEM:
                tableName = "shoppingcard";
                break;
            case USER_ITEM:
                tableName = "user";
                break;
            case ANNUALPAY_ITEM:
                tableName = "table_annualcard_pay";
                break;
            case ANNUALRECIRCLE_ITEM:
                tableName = "table_annualcard_recircle";
                break;
            case BUSRENTPAY_ITEM:
                tableName = "table_busrentpay";
                break;
            default:
                throw new IllegalArgumentException("unsupport uri :" + uri);
        }

        return tableName;
    }

    /**
     * Returns the cart type or null. The if block is empty and changes nothing; getType performs
     * the empty check.
     */
    private String getMIMEType(Uri uri){
        String strType = null;
        // 购物车
        strType =getType_ShoppingCart(uri);
        if(!TextUtils.isEmpty(strType)){

        }

        return  strType;
    }
    private String getType_ShoppingCart(Uri uri){
        int code = sUriMatcher.match(uri);
        String strType = null;

        // The dir type describes the whole cart list and the item type a single cart row; every
        // other code leaves strType null.
        switch (code){
            case MULTI_SHOPPINGCART_ITEMS:
                strType = "vnd.android.cursor.dir/vnd.tychina.shoppingcard";
                break;
            case SINGLE_SHOPPINGCART_ITEM:
                strType = "vnd.android.cursor.item/vnd.tychina.shoppingcard";
                break;
        }
        return  strType;
    }

}
