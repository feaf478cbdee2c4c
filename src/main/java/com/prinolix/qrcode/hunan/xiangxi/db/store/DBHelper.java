/*
 * Defines and maintains the app's local SQLite schema of five tables: shopping cart, user login
 * records, annual-card payment orders, annual-card recircle records and bus-rental payment orders.
 * Android's open-helper machinery calls onCreate when the database is first created, and onUpgrade
 * when the stored version is lower than Version. onCreate runs one CREATE TABLE IF NOT EXISTS
 * statement per table. onUpgrade drops all five tables and then calls onCreate, so every upgrade
 * leaves an empty schema. Separately, a static block fills one map per table that pairs each
 * column name with itself.
 */
package com.prinolix.qrcode.hunan.xiangxi.db.store;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Schema version passed to SQLiteOpenHelper. Raising it makes the next open run onUpgrade,
     * which discards every row in all five tables.
     */
    private static final int Version = 1;
    /**
     * File name of the database opened by the one-argument constructor.
     */
    private static final String DB = "com.prinolix.qrcode.hunan.xiangxi.db.store.db";

    /**
     * The table is actually named "shoppingcard", and this string is what the SQL statements use.
     */
    private static final String TABLE_SHOPPINGCART_NAME = "shoppingcard";
    /**
     * Maps each shopping-cart column name to itself. It is filled once, in the static block.
     */
    private static final HashMap<String, String> mapShoppingCart;

    private static final String TABLE_USER_INFO_NAME = "user";
    private static final HashMap<String, String> mapUser;

    private static final String TABLE_ANNUAL_PAY = "table_annualcard_pay";
    private static final HashMap<String, String> mapAnnualPay;

    private static final String TABLE_ANNUAL_RECIRCLE = "table_annualcard_recircle";
    private static final HashMap<String, String> mapAnnualRecircle;


    private static final String TABLE_BUS_RENT_PAY = "table_busrentpay";
    private static final HashMap<String, String> mapBusRentPay;


    static {
        // Each map is assigned before its init method runs, because the init methods put entries
        // into the final static field and would fail on a null map.
        mapShoppingCart = new HashMap<>();
        initShoppingCard();

        mapUser = new HashMap<>();
        initUser();

        mapAnnualPay = new HashMap<>();
        initAnnualPay();

        mapAnnualRecircle = new HashMap<>();
        initAnnualRecircle();

        mapBusRentPay = new HashMap<>();
        initBusRentPay();
    }



    /**
     * Opens the app database under the fixed file name and Version, with the default cursor
     * factory.
     */
    public DBHelper(Context context) {
        super(context, DB, null, Version);
    }

    /**
     * Lets the caller choose the file name, cursor factory and version. onCreate and onUpgrade
     * still apply this same five-table schema to whatever file is named.
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * Called once, when the database has no schema yet. Every create method uses IF NOT EXISTS, so
     * calling this again over existing tables, as onUpgrade does, leaves them untouched.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createShoppingCart(db);
        createUser(db);
        createAnnualPay(db);
        createAnnualRecircle(db);
        createBusRentPay(db);
    }

    /**
     * Ignores oldVersion and newVersion, so every upgrade follows the same path. For example,
     * going from 1 to 2 drops all five tables and recreates them empty. The drops must come before
     * onCreate; otherwise IF NOT EXISTS would keep the old column layout.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradeShoppingCart(db);
        updateUser(db);
        updateAnnualPay(db);
        updateAnnualRecircle(db);
        updateBusRentPay(db);
        onCreate(db);
    }

    private void createShoppingCart(SQLiteDatabase db) {

        // The CHECK clauses limit is_selected and is_payed to 0 or 1, so inserting any other value
        // fails. orderno may be null, and commodity_quantity defaults to 0. SQLite does not
        // enforce VARCHAR lengths, so the sizes are declarations only.
        String strSqlCreateShoppingCart = new StringBuilder().
                append("CREATE TABLE IF NOT EXISTS ").
                append(TABLE_SHOPPINGCART_NAME).
                append("(").
                append("_id INTEGER PRIMARY KEY AUTOINCREMENT,").
                append("uid VARCHAR(64) NOT NULL,").
                append("commodity_id VARCHAR(64) NOT NULL,").
                append("commodityname TEXT NOT NULL,").
                append("generate_time TIMESTAMP NOT NULL,").
                append("orderno VARCHAR(50) ,").
                append("pic_url TEXT NOT NULL,").
                append("unit_price INTEGER NOT NULL,").
                append("commodity_quantity INTEGER DEFAULT 0,").
                append("is_selected INTEGER CHECK(is_selected == 0 OR is_selected == 1) DEFAULT 0,").
                append("is_payed INTEGER CHECK(is_payed == 0 OR is_payed == 1) DEFAULT 0").
                append(");").toString();
        db.execSQL(strSqlCreateShoppingCart);
    }

    private void createUser(SQLiteDatabase db) {

        // userid and login_time are required, while token and uid may be null. is_login is
        // restricted to 0 or 1 and defaults to 0.
        String strSqlCreateUser = new StringBuilder().
                append("CREATE TABLE IF NOT EXISTS ").
                append(TABLE_USER_INFO_NAME).
                append("(").
                append("_id INTEGER PRIMARY KEY AUTOINCREMENT,").
                append("userid VARCHAR(30) NOT NULL,").
                append("login_time TIMESTAMP NOT NULL,").
                append("token VARCHAR(64),").
                append("uid VARCHAR(64),").
                append("is_login INTEGER CHECK(is_login == 0 OR is_login == 1) DEFAULT 0").
                append(");").toString();
        db.execSQL(strSqlCreateUser);
    }

    private void updateUser(SQLiteDatabase db) {
        // Erases every stored login row. onUpgrade relies on the later onCreate call to rebuild
        // the table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_INFO_NAME);
    }

    /**
     * 创建年卡支付订单表
     * @param db 所操作的数据库
     */
    private void createAnnualPay(SQLiteDatabase db) {
        // The amount is stored as text in money, not as a number. physiccardno may be null here,
        // unlike in the recircle table. ispayed and isreport are 0/1 flags defaulting to 0.
        String strSqlCreateAnnualCard = new StringBuilder().
                append("CREATE TABLE IF NOT EXISTS ").
                append(TABLE_ANNUAL_PAY).
                append("(").
                append("_id INTEGER PRIMARY KEY AUTOINCREMENT,").
                append("physiccardno VARCHAR(16),").
                append("publishcardno VARCHAR(32) NOT NULL,").
                append("public_info TEXT,").
                append("orderno VARCHAR(60) NOT NULL,").
                append("money VARCHAR(16) NOT NULL,").
                append("ispayed INTEGER CHECK(ispayed == 0 OR ispayed == 1) DEFAULT 0,").
                append("isreport INTEGER CHECK(isreport == 0 OR isreport == 1) DEFAULT 0").
                append(");").toString();

        db.execSQL(strSqlCreateAnnualCard);
    }
    /**
     * 删除年卡支付表
     * @param db 所操作的数据库
     */
    private void updateAnnualPay(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANNUAL_PAY);
    }

    /**
     * 创建年卡循环表
     * @param db 所操作的数据库
     */
    private void createAnnualRecircle(SQLiteDatabase db) {
        // Unlike the annual-pay table, this one requires physiccardno, public_info and random.
        // validdate and public_info_new are optional, and is_update and is_reported are 0/1 flags
        // defaulting to 0.
        String strSqlCreateAnnualRecircle = new StringBuilder().
                append("CREATE TABLE IF NOT EXISTS ").
                append(TABLE_ANNUAL_RECIRCLE).
                append("(").
                append("_id INTEGER PRIMARY KEY AUTOINCREMENT,").
                append("physiccardno VARCHAR(16) NOT NULL,").
                append("publishcardno VARCHAR(32) NOT NULL,").
                append("public_info TEXT NOT NULL,").
                append("orderno VARCHAR(60) NOT NULL,").
                append("random VARCHAR(16) NOT NULL,").
                append("validdate VARCHAR(16),").
                append("public_info_new TEXT,").
                append("is_update INTEGER CHECK(is_update == 0 OR is_update == 1) DEFAULT 0,").
                append("is_reported INTEGER CHECK(is_reported == 0 OR is_reported == 1) DEFAULT 0").
                append(");").toString();

        db.execSQL(strSqlCreateAnnualRecircle);
    }
    /**
     * 删除年卡循环表
     * @param db 所操作的数据库
     */
    private void updateAnnualRecircle(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANNUAL_RECIRCLE);
    }

    /**
     * 创建公交租赁支付订单表
     * @param db 所操作的数据库
     */
    private void createBusRentPay(SQLiteDatabase db) {
        // productOfferId, orderno and money are required. The contact fields and paytype are
        // optional, and ispayed and isreport are 0/1 flags defaulting to 0.
        String strSqlCreateBusRentPay = new StringBuilder().
                append("CREATE TABLE IF NOT EXISTS ").
                append(TABLE_BUS_RENT_PAY).
                append("(").
                append("_id INTEGER PRIMARY KEY AUTOINCREMENT,").
                append("productOfferId VARCHAR(64) NOT NULL,").
                append("orderno VARCHAR(64) NOT NULL,").
                append("money VARCHAR(16) NOT NULL,").
                append("linkname TEXT,").
                append("linkphone VARCHAR(22),").
                append("paytype VARCHAR(4),").
                append("ispayed INTEGER CHECK(ispayed == 0 OR ispayed == 1) DEFAULT 0,").
                append("isreport INTEGER CHECK(isreport == 0 OR isreport == 1) DEFAULT 0").
                append(");").toString();

        db.execSQL(strSqlCreateBusRentPay);
    }
    /**
     * 删除公交租赁支付订单表
     * @param db 所操作的数据库
     */
    private void updateBusRentPay(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BUS_RENT_PAY);
    }

    /**
     * Does the same DROP as the other update methods, this time for the cart table.
     */
    private void upgradeShoppingCart(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOPPINGCART_NAME);
    }

    /**
     * Keys and values are the user table's column names. BaseColumns._ID is "_id", which matches
     * the primary-key column.
     */
    private static void initUser() {
        mapUser.put(BaseColumns._ID, BaseColumns._ID);
        mapUser.put("userid", "userid");
        mapUser.put("login_time", "login_time");
        mapUser.put("token", "token");
        mapUser.put("uid", "uid");
        mapUser.put("is_login", "is_login");
    }

    /**
     * Holds one entry for each of the eleven columns created by createShoppingCart.
     */
    private static void initShoppingCard() {
        mapShoppingCart.put(BaseColumns._ID, BaseColumns._ID);
        mapShoppingCart.put("uid", "uid");
        mapShoppingCart.put("commodity_id", "commodity_id");
        mapShoppingCart.put("commodityname", "commodityname");
        mapShoppingCart.put("generate_time", "generate_time");
        mapShoppingCart.put("orderno", "orderno");
        mapShoppingCart.put("pic_url", "pic_url");
        mapShoppingCart.put("unit_price", "unit_price");
        mapShoppingCart.put("commodity_quantity", "commodity_quantity");
        mapShoppingCart.put("is_selected", "is_selected");
        mapShoppingCart.put("is_payed", "is_payed");
    }

    /**
     * Mirrors the eight columns created by createAnnualPay.
     */
    private static void initAnnualPay() {
        mapAnnualPay.put(BaseColumns._ID, BaseColumns._ID);
        mapAnnualPay.put("physiccardno", "physiccardno");
        mapAnnualPay.put("publishcardno", "publishcardno");
        mapAnnualPay.put("public_info", "public_info");
        mapAnnualPay.put("orderno", "orderno");
        mapAnnualPay.put("money", "money");
        mapAnnualPay.put("ispayed", "ispayed");
        mapAnnualPay.put("isreport", "isreport");
    }
    /**
     * Mirrors the ten columns created by createAnnualRecircle.
     */
    private static void initAnnualRecircle() {
        mapAnnualRecircle.put(BaseColumns._ID, BaseColumns._ID);
        mapAnnualRecircle.put("physiccardno", "physiccardno");
        mapAnnualRecircle.put("publishcardno", "publishcardno");
        mapAnnualRecircle.put("public_info", "public_info");
        mapAnnualRecircle.put("orderno", "orderno");
        mapAnnualRecircle.put("random", "random");
        mapAnnualRecircle.put("validdate", "validdate");
        mapAnnualRecircle.put("public_info_new", "public_info_new");
        mapAnnualRecircle.put("is_update", "is_update");
        mapAnnualRecircle.put("is_reported", "is_reported");
    }
    /**
     * Mirrors the nine columns created by createBusRentPay.
     */
    private static void initBusRentPay() {
        mapBusRentPay.put(BaseColumns._ID, BaseColumns._ID);
        mapBusRentPay.put("productOfferId", "productOfferId");
        mapBusRentPay.put("orderno", "orderno");
        mapBusRentPay.put("money", "money");
        mapBusRentPay.put("linkname", "linkname");
        mapBusRentPay.put("linkphone", "linkphone");
        mapBusRentPay.put("paytype", "paytype");
        mapBusRentPay.put("ispayed", "ispayed");
        mapBusRentPay.put("isreport", "isreport");
    }

}
