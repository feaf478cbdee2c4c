/*
 * Keeps third-party payment orders in ThirdPayTable of the database opened through
 * DB_SqliteCharge, following the same pattern as DBManager. InsertItem adds each order number
 * once, the query methods select rows by order number or by status, and UpdateStatusByOrderNO sets
 * the circle and report statuses together with the TAC. Unlike DBManager it keeps no pay status
 * but stores a bank card id, and a failed insert is rethrown to the caller. The writable database
 * opened in the constructor is shared until CloseDB, and every returned cursor belongs to its
 * caller.
 */
package com.prinolix.qrcode.hunan.xiangxi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

public class DBManagerThird {

    private static final String TAG = "DbManager_Third";
    private DB_SqliteCharge DbHelper;
    /**
     * Writable handle opened in the constructor and used by every method until CloseDB.
     */
    private SQLiteDatabase db;

    public DBManagerThird(Context context) {
        DbHelper = new DB_SqliteCharge(context);
        db = DbHelper.getWritableDatabase();
    }

    public void CloseDB(){
        db.close();
    }

    /**
     * If a row with this order number already exists, its order_time is logged and the method
     * returns, keeping that row unchanged.
     */
    public void InsertItem(DBThirdItemHolder dbThirdItemHolder) throws SQLException{
        Cursor c1 = QueryByOrderNO(dbThirdItemHolder.getOrder_NO());

        if(c1.getCount() != 0){
            c1.moveToNext();
            Log.d("insert db", " time "+c1.getString(c1.getColumnIndex("order_time")));
            Log.d("insert db", "order time "+c1.getString(c1.getColumnIndex("order_time")));
            c1.close();
            return;
        }else{
            c1.close();
        }

        ContentValues cv = new ContentValues();
        cv.put("order_time", dbThirdItemHolder.getOrder_Time());
        cv.put("orderNO", dbThirdItemHolder.getOrder_NO());
        cv.put("orderseq", dbThirdItemHolder.getOrder_Seq());
        cv.put("orderamount", dbThirdItemHolder.getOrder_Amount());

        cv.put("publishcardNO", dbThirdItemHolder.getPublish_CardNO());
        cv.put("bankcardid", dbThirdItemHolder.getBankCardID());

        cv.put("OrderCircleStatus", dbThirdItemHolder.getStatus_Circle());
        cv.put("OrderCompleteStatus", dbThirdItemHolder.getStatus_Circle_Report());

        cv.put("tac", dbThirdItemHolder.getTac());

        // The SQLException is printed and rethrown, so a failed insert skips the table dump below
        // and reaches the caller.
        try{
            db.insertOrThrow("ThirdPayTable", null, cv);
        }catch (SQLException e){
            e.printStackTrace();
            throw e;
        }

        // Dumps every row without ordering; the count printed with each row is the total number of
        // rows, not the matches for this order.
        Cursor cursor = db.query("ThirdPayTable", null, null, null, null, null, null);
        while (cursor.moveToNext()){
            LogUtils.e(DBManagerThird.class.getName(),
                    "----> OrderTime =  " + cursor.getString(cursor.getColumnIndex("order_time"))+
                            "\n----> OrderNO =  " + cursor.getString(cursor.getColumnIndex("orderNO"))+
                            "\n----> OrderSeq =  " + cursor.getString(cursor.getColumnIndex("orderseq"))+
                            "\n----> OrderAmount = " + cursor.getString(cursor.getColumnIndex("orderamount"))+
                            "\n----> PublishCardNO = " + cursor.getString(cursor.getColumnIndex("publishcardNO"))+
                            "\n----> CircleStatus = " + cursor.getString(cursor.getColumnIndex("OrderCircleStatus"))+
                            "\n----> ReportStatus = "+cursor.getString(cursor.getColumnIndex("OrderCompleteStatus"))+
                            "\n----> TAC = "+cursor.getString(cursor.getColumnIndex("tac"))+
                            "\nsame nuber: "+cursor.getCount());
        }
        cursor.close();

    }

    /**
     * A null order number is bound as the text "null" because of the "" + prefix.
     */
    public Cursor QueryByOrderNO(String orderNO){
        String[] strResult = new String[1];
        strResult[0] = ""+orderNO;
        return db.query("ThirdPayTable", null, "orderNO"+"=?", strResult, null, null, "_id ASC");
    }

    /**
     * Selects rows with OrderCircleStatus 1 and OrderCompleteStatus 0, that is circled but not yet
     * reported complete.
     */
    public Cursor QueryByReportFail(){
        String[] strResult = new String[2];
        strResult[0] = ""+1;
        strResult[1] = ""+0;
        return db.query("ThirdPayTable", null, "OrderCircleStatus" + "=? AND "
                +"OrderCompleteStatus"+"=?" , strResult, null, null, "_id ASC");
    }


    /**
     * Both statuses must be 0 or 1, or DBTypeException is thrown before any database access; an
     * unknown order number is only logged.
     */
    public void UpdateStatusByOrderNO(String orderNO,String orderseq, int status_circle, int status_report,String tac) throws DBTypeException, IllegalArgumentException{
        if(status_circle!=0){    // 0 , not circled , 1 , circled
            if(1!=status_circle){
                throw new DBTypeException("sqlite do not have boolean type, user int define int , so must input 0 or 1!");
            }
        }
        if(status_report!=0){
            if(1!=status_report){
                throw new DBTypeException("sqlite do not have boolean type, user int define int , so must input 0 or 1!");
            }
        }

        Cursor cursor = QueryByOrderNO(orderNO);

        if(cursor.getCount()==0){
            LogUtils.e(TAG, "find null" + orderNO);
            cursor.close();
            return;
        }
        cursor.close();

        ContentValues cv = new ContentValues();
        cv.put("OrderCircleStatus", status_circle);
        cv.put("OrderCompleteStatus", status_report);
        // orderseq is overwritten on every call, even when the caller only means to change the
        // statuses.
        cv.put("orderseq", orderseq);

        // A circled order needs a non-empty TAC, which is then stored; for status_circle 0 the
        // stored tac is kept.
        if(1==status_circle){
            if(tac==null || "".equals(tac)){
                throw new IllegalArgumentException("tac can not be null or empty when circle is complete!");
            }
            cv.put("tac", tac);
        }

        String[] strResult = new String[1];
        strResult[0] = orderNO;
        // Updates all rows with this order number; row is the count changed, which is logged.
        int row = db.update("ThirdPayTable", cv, "orderNO"+"=?", strResult);
        LogUtils.e(TAG, "update row = "+row);
    }

}
