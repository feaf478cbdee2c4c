/*
 * Opens the app's SQLite file and defines the PayCircleTable schema for pay orders, with
 * column-name constants that other code can use to build queries. On first open onCreate creates
 * this table and then runs the SQL from DB_SqliteThird.Create, so both order tables live in the
 * same database file. When the stored version is lower than Version, onUpgrade drops both tables
 * and recreates them, and every saved row is lost.
 */
package com.prinolix.qrcode.hunan.xiangxi.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

public class DB_SqliteCharge extends SQLiteOpenHelper {
    public static final String TABLE = "PayCircleTable";
    public static final String DB = "nfcmodel.ty.com.nfcapp_yichang.Model.DB.db";//数据源名
    /**
     * SQLiteOpenHelper calls onUpgrade only when this number rises above the version stored in the
     * file, so raising it wipes both tables.
     */
    public static final int Version = 1;//版本号

    private static final String TAG = "DB_SqliteCharge";

    /**
     * Column names; FROMBACK holds the marker that DBPayItemHolder.setsFromBack produces.
     */
    public static final String ID          = "_id",
                               ORDERTIME   = "OrderTime",
                               ORDERNO     = "OrderNO",
                               ORDERSEQ    = "OrderSeq",
                               ORDERAMOUNT = "OrderAmount",
                               PAYMETHOD   = "PayMethod",
                               PUBLISHCARDID   = "publish_card_id",//发行卡号
                               TAC         = "tac",
                               ORDERPAYSTATUS = "OrderPayStatus",
                               ORDERCIRCLESTATUS = "OrderCircleStatus",
                               ORDERCOMPLETESTATUS = "OrderCompleteStatus",
                               BANKTN      = "bankTN",
                               FROMBACK    = "FROMBACK";



    public DB_SqliteCharge(Context context) {
        //CursorFactory设置为null,使用默认值
        super(context, DB, null, Version);
    }

    //SqliteDatabase调用
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 在第一次使用的时候创建
        //id,时间，订单号，订单流水，缴费充值金额，发行卡号，支付渠道，状态1，状态2，状态3

        String CREATE = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                            .append(TABLE)
                            .append("(")
                            .append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                            .append(ORDERTIME).append(" VARCHAR(50),")
                            .append(ORDERNO).append(" VARCHAR(50) UNIQUE,")
                            .append(ORDERSEQ).append(" TEXT UNIQUE,")
                            .append(ORDERAMOUNT).append(" STRING NOT NULL,")
                            .append(PUBLISHCARDID).append(" STRING NOT NULL,")
                            .append(PAYMETHOD).append(" VARCHAR(4),")
                            .append(ORDERPAYSTATUS).append(" INTEGER DEFAULT 0,")
                            .append(ORDERCIRCLESTATUS).append(" INTEGER DEFAULT 0,")
                            .append(ORDERCOMPLETESTATUS).append(" INTEGER DEFAULT 0,")
                            .append(BANKTN).append(" VARCHAR(50) ,")
                            .append(TAC).append(" VARCHAR(10),")
                            .append(FROMBACK).append(" VARCHAR(10) DEFAULT NULL")

            .append(");")
            .toString();

        // IF NOT EXISTS lets onUpgrade rerun this after its drop; the UNIQUE constraints on
        // OrderNO and OrderSeq make a second insert with the same value fail, though SQLite still
        // allows several NULLs in those columns.
        db.execSQL(CREATE);
        LogUtils.e("DB_SqliteCharge", "create table :" + TABLE);

        // 第三方订单,建立新的表
        db.execSQL(DB_SqliteThird.Create());
    }

    //SqliteDatabase调用更新数据库;
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // 全部更新，第一步删除表并建新表

        String DROP  = new StringBuilder("DROP TABLE IF EXISTS ")
                            .append(TABLE)
                            .append(";")
                            .toString();
        // PayCircleTable must be dropped before onCreate runs, otherwise CREATE TABLE IF NOT
        // EXISTS would keep the old schema.
        db.execSQL(DROP);

        // 第三方订单
        db.execSQL(DB_SqliteThird.Upgrage());

        // Recreates both tables, since onCreate also builds the third-party table.
        this.onCreate(db);
    }


    /**
     * The name, factory and version arguments are not passed on; every constructor opens DB at
     * Version with the default cursor factory.
     */
    public DB_SqliteCharge(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DB, null, Version);
    }

    public DB_SqliteCharge(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                           DatabaseErrorHandler errorHandler) {
        // The errorHandler argument is likewise replaced by null, so SQLiteOpenHelper falls back
        // to its default error handling.
        super(context, DB, null, Version, null);
    }

}
