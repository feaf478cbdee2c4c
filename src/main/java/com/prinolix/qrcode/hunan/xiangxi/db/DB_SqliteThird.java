/*
 * Supplies the CREATE and DROP statements for ThirdPayTable as strings. It opens no database
 * itself; DB_SqliteCharge runs this SQL inside its own onCreate and onUpgrade.
 */
package com.prinolix.qrcode.hunan.xiangxi.db;

import android.util.Log;

public class DB_SqliteThird {
    public static final String TABLE = "ThirdPayTable";
    private static final String DB = "nfcmodel.ty.com.nfcapp_yichang.Model.DB.db";//数据源名
    public static final int Version = 1;//版本号

    private static final String TAG = "DbOpenHelper_Third_Huma";

    /**
     * Column names for ThirdPayTable; ORDERCIRCLESTATUS and ORDERCOMPLETESTATUS share their names
     * with PayCircleTable columns but belong to this separate table.
     */
    public static final String ID = "_id",
            ORDERTIME = "order_time",
            ORDERNO = "orderNO",
            ORDERSEQ = "orderseq",
            ORDERAMOUNT = "orderamount",
            PUBLISHCARDNO = "publishcardNO",
            BANKCARDID= "bankcardid",
            ORDERCIRCLESTATUS = "OrderCircleStatus",
            ORDERCOMPLETESTATUS = "OrderCompleteStatus",
            TAC = "tac";

    //SqliteDatabase调用
    public static  final String Create() {
        // 在第一次使用的时候创建
        String CREATE = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(TABLE)
                .append("(")

                .append(ID)           .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")

                // 第三方订单时间
                .append(ORDERTIME)    .append(" VARCHAR(50) NOT NULL,")

                .append(ORDERNO)      .append(" VARCHAR(40) UNIQUE,")
                .append(ORDERSEQ)     .append(" VARCHAR(40) UNIQUE,")
                .append(ORDERAMOUNT)  .append(" VARCHAR(10) NOT NULL,")
                .append(PUBLISHCARDNO).append(" VARCHAR(20) NOT NULL,")
                .append(BANKCARDID)   .append(" VARCHAR(20),")

                .append(ORDERCIRCLESTATUS).append(" INTEGER DEFAULT 0,")
                .append(ORDERCOMPLETESTATUS).append(" INTEGER DEFAULT 0,")

                .append(TAC)          .append(" VARCHAR(10)")

                .append(");")
                .toString();

        // Logs each time the statement is built, not when the table is actually created.
        Log.d(TAG, "create table:" + TABLE);
        return CREATE;
    }

    //SqliteDatabase调用更新数据库;
    public static final String Upgrage() {

        // 全部更新，第一步删除表并建新表

        String DROP = new StringBuilder("DROP TABLE IF EXISTS ")
                .append(TABLE)
                .append(";")
                .toString();
        // Only drops the table; the caller has to run Create afterwards, which
        // DB_SqliteCharge.onUpgrade does by calling onCreate.
        return DROP;
    }

}
