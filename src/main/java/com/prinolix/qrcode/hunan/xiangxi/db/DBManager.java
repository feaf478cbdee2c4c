/*
 * Keeps payment and circle records in PayCircleTable of the database opened through
 * DB_SqliteCharge. InsertItem adds a record once per order number. The update methods then change
 * its three 0/1 status columns, its tac and its FROMBACK marker. The query methods select records
 * by order number, card id and status combination, all ordered by _id ascending. The constructor
 * opens one writable database that every method shares, so all calls must come before CloseDB, and
 * each returned Cursor must be closed by its caller.
 */
package com.prinolix.qrcode.hunan.xiangxi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

public class DBManager {

    private static final String TAG = "DbManager";

    private DB_SqliteCharge DbHelper;
    /**
     * Writable handle obtained once in the constructor and used by every query, insert and update
     * until CloseDB.
     */
    private SQLiteDatabase db;


    public DBManager(Context context) {
        DbHelper = new DB_SqliteCharge(context);
        db = DbHelper.getWritableDatabase();
    }

    /**
     * Closes only the database handle, not the helper; the object must not be used afterwards.
     */
    public void CloseDB() {
        db.close();
    }

    /**
     * Inserts only when no row already has this order number; a duplicate is logged with its
     * stored OrderTime and dropped, so inserting the same order again never overwrites the first
     * record.
     */
    public void InsertItem(DBPayItemHolder itemHolder) {
        Cursor c1 = QueryByOrderNO(itemHolder.getsOrderNO());

        if (c1.getCount() != 0) {
            // moveToNext moves from before the first row onto the first match so its OrderTime can
            // be read.
            c1.moveToNext();
            LogUtils.e(DBManager.class.getName(), "--> insert db "
                    + " time = " + c1.getString(c1.getColumnIndex("OrderTime"))
                    + " orderno = " + itemHolder.getsOrderNO());
            c1.close();
            return;
        } else {
            c1.close();
        }

        ContentValues cv = new ContentValues();
        cv.put("OrderTime", itemHolder.getsOrderTime());
        cv.put("OrderNO", itemHolder.getsOrderNO());
        cv.put("OrderSeq", itemHolder.getsOrderSeq());
        cv.put("OrderAmount", itemHolder.getsOrderAmount());
        cv.put("PayMethod", itemHolder.getsPayMethod());
        cv.put("publish_card_id", itemHolder.getsPublishCardId());
        // The three status columns written here are the ones the queries below compare against the
        // strings "1" and "0".
        cv.put("OrderPayStatus", itemHolder.isOrderPayStatus());
        cv.put("OrderCircleStatus", itemHolder.isOrderCircleStatus());
        cv.put("OrderCompleteStatus", itemHolder.isOrderCompleteStatus());

        cv.put("tac", itemHolder.getsTac());
        cv.put("bankTN", itemHolder.getsBankTN());

        // An insert failure is only printed, so the caller gets no error and the method goes on to
        // log the table.
        try {
            db.insertOrThrow("PayCircleTable", null, cv);
        } catch (SQLException e) {
            e.printStackTrace();
        }


        // Writes every row of the table to the log after the insert attempt, whether or not the
        // insert succeeded.
        Cursor cursor = QueryAll();
        while (cursor.moveToNext()) {
            LogUtils.e(
                    DBManager.class.getName(),
                    "----> OrderTime = "
                            + cursor.getString(cursor.getColumnIndex("OrderTime"))
                            + "\n----> OrderNO = "
                            + cursor.getString(cursor.getColumnIndex("OrderNO"))
                            + "\n----> OrderSeq = "
                            + cursor.getString(cursor.getColumnIndex("OrderSeq"))
                            + "\n----> OrderAmount = "
                            + cursor.getString(cursor.getColumnIndex("OrderAmount"))
                            + "\n----> PayMethod = "
                            + cursor.getString(cursor.getColumnIndex("PayMethod"))
                            + "\n----> PublishCardId = "
                            + cursor.getString(cursor.getColumnIndex("publish_card_id"))
                            + "\n----> OrderPayStatus = "
                            + cursor.getInt(cursor.getColumnIndex("OrderPayStatus"))
                            + "\n----> OrderCircleStatus = "
                            + cursor.getInt(cursor.getColumnIndex("OrderCircleStatus"))
                            + "\n----> OrderCompleteStatus = "
                            + cursor.getInt(cursor.getColumnIndex("OrderCompleteStatus")));
        }
        cursor.close();
    }

    /**
     * Returns all rows oldest first by _id; the caller must close the cursor.
     */
    public Cursor QueryAll() {
        return db.query("PayCircleTable", null, null,
                null, null, null, "_id ASC");
    }

    /**
     * The "" + prefix turns a null order number into the text "null", so a null argument is bound
     * as that literal string and matches only rows whose OrderNO holds it.
     */
    public Cursor QueryByOrderNO(String orderNO) {
        String[] strResult = new String[1];
        strResult[0] = "" + orderNO;
        return db.query("PayCircleTable", null, "OrderNO" + "=?",
                strResult, null, null, "_id ASC");
    }

    /**
     * Selects rows with OrderPayStatus 1, OrderCircleStatus 1 and OrderCompleteStatus 0, that is
     * paid and circled but not yet marked complete.
     */
    public Cursor QueryByReportFail() {
        String[] strResult = new String[3];
        strResult[0] = "" + 1;
        strResult[1] = "" + 1;
        strResult[2] = "" + 0;
        return db
                .query("PayCircleTable",
                        null, "OrderPayStatus" + "=? AND "
                                + "OrderCircleStatus" + "=? AND "
                                + "OrderCompleteStatus" + "=?",
                        strResult, null, null, "_id ASC");
    }


    /**
     * For one card id, selects rows that are paid (1) but whose circle and complete statuses are
     * both still 0.
     */
    public Cursor QueryCircleFailByPublishCardID(String publishCardNO) {
        String[] strResult = new String[4];
        strResult[0] = publishCardNO;
        strResult[1] = "" + 1;
        strResult[2] = "" + 0;
        strResult[3] = "" + 0;
        return db.query("PayCircleTable",
                null, "publish_card_id" + "=? AND "
                        + "OrderPayStatus" + "=? AND "
                        + "OrderCircleStatus" + "=? AND "
                        + "OrderCompleteStatus" + "=?",
                strResult, null, null, "_id ASC");
    }

    /**
     * Same filter as QueryCircleFailByPublishCardID narrowed to one order number;
     * UpdateOrderStatus_FromBack uses it to confirm the order is still in that state before
     * marking it.
     */
    public Cursor QueryCircleFailByPublishCardIDAndOrderNO(
            String publishCardNO, String orderNO) {
        String[] strResult = new String[5];
        strResult[0] = publishCardNO;
        strResult[1] = orderNO;
        strResult[2] = "" + 1;
        strResult[3] = "" + 0;
        strResult[4] = "" + 0;
        return db.query("PayCircleTable",
                null, "publish_card_id" + "=? AND "
                        + "OrderNO" + "=? AND "
                        + "OrderPayStatus" + "=? AND "
                        + "OrderCircleStatus" + "=? AND "
                        + "OrderCompleteStatus" + "=?",
                strResult, null, null, "_id ASC");
    }

    /**
     * Adds FROMBACK = "FROMBACK", the marker written by UpdateOrderStatus_FromBack, to the
     * paid-but-not-circled filter for a card.
     */
    public Cursor QueryCircleFailByPublishCardID_FromBack(String publishCardNO) {
        String[] strResult = new String[5];
        strResult[0] = publishCardNO;
        strResult[1] = "" + 1;
        strResult[2] = "" + 0;
        strResult[3] = "" + 0;
        strResult[4] = "FROMBACK";
        return db.query("PayCircleTable",
                null, "publish_card_id" + "=? AND "
                        + "OrderPayStatus" + "=? AND "
                        + "OrderCircleStatus" + "=? AND "
                        + "OrderCompleteStatus" + "=? AND "
                        + "FROMBACK" + "=?",
                strResult, null, null, "_id ASC");
    }

    /**
     * 当订单上送失败后，由后台补上送
     */
    public void UpdateOrderStatus_FromBack(String str_orderNO,
                                           String str_PayMethod, String str_OrderAmount,
                                           String str_PublishCardId) {

        // Goes on only if a row for this card and order is still paid with circle and complete
        // status 0; otherwise it logs and returns without writing.
        Cursor cursor = QueryCircleFailByPublishCardIDAndOrderNO(
                str_PublishCardId, str_orderNO);

        if (cursor.getCount() == 0) {
            LogUtils.e(TAG, "find null" + str_orderNO);
            cursor.close();
            return;
        }

        // The loop only prints the matching rows; nothing read here feeds the update below.
        while (cursor.moveToNext()) {
            System.out
                    .println("----> OrderTime = "
                            + cursor.getString(cursor
                            .getColumnIndex("OrderTime"))
                            + "\n----> OrderNO = "
                            + cursor.getString(cursor
                            .getColumnIndex("OrderNO"))
                            + "\n----> OrderSeq = "
                            + cursor.getString(cursor
                            .getColumnIndex("OrderSeq"))
                            + "\n----> OrderAmount = "
                            + cursor.getString(cursor
                            .getColumnIndex("OrderAmount"))
                            + "\n----> PayMethod = "
                            + cursor.getString(cursor
                            .getColumnIndex("PayMethod"))
                            + "\n----> PublishCardId = "
                            + cursor.getString(cursor
                            .getColumnIndex("publish_card_id"))
                            + "\n----> OrderPayStatus = "
                            + cursor.getInt(cursor
                            .getColumnIndex("OrderPayStatus"))
                            + "\n----> OrderCircleStatus = "
                            + cursor.getInt(cursor
                            .getColumnIndex("OrderCircleStatus"))
                            + "\n----> OrderCompleteStatus = "
                            + cursor.getInt(cursor
                            .getColumnIndex("OrderCompleteStatus"))
                            + "\n----> BankTN = "
                            + cursor.getString(cursor
                            .getColumnIndex("bankTN"))
                            + "\n----> FromBack = "
                            + cursor.getString(cursor
                            .getColumnIndex("FROMBACK"))
            );

        }
        System.out.println("====>" + str_orderNO + "_" + str_PayMethod + "_"
                + str_OrderAmount + "_" + str_PublishCardId);

        cursor.close();

        // Only FROMBACK is set and the status columns are untouched, so the row still matches the
        // circle-fail queries and now also QueryCircleFailByPublishCardID_FromBack.
        ContentValues cv = new ContentValues();
        cv.put("FROMBACK", "FROMBACK");

        String[] strResult = new String[4];
        strResult[0] = str_orderNO;
        strResult[1] = str_PayMethod;
        strResult[2] = str_OrderAmount;
        strResult[3] = str_PublishCardId;

        // The update matches on order number, pay method, amount and card id, not on the status
        // filter checked above; row is the number of rows changed, and it is 0 when the given pay
        // method or amount text differs from what is stored.
        int row = db
                .update("PayCircleTable",
                        cv,
                        "OrderNO" + "=? AND "
                                + "PayMethod" + "=? AND "
                                + "OrderAmount" + "=? AND "
                                + "publish_card_id" + "=?", strResult);
        LogUtils.e(TAG, "update row from back = " + row);
    }

    /**
     * 订单证完成上送，由圈存后更新
     */
    public void UpdateStatusByOrderNO(String orderNO, int status_pay,
                                      int status_circle, int status_report, String str_TAC)
            throws DBTypeException, IllegalArgumentException {
        // Each status must be 0 or 1; for example status_pay 2 is neither, so DBTypeException is
        // thrown before the database is read.
        if (status_pay != 0) {
            if (1 != status_pay) {
                throw new DBTypeException(
                        "sqlite do not have boolean type, user int define int , so must input 0 or 1!");
            }
        }
        if (status_circle != 0) { // 0 , not circled , 1 , circled
            if (1 != status_circle) {
                throw new DBTypeException(
                        "sqlite do not have boolean type, user int define int , so must input 0 or 1!");
            }
        }
        if (status_report != 0) {
            if (1 != status_report) {
                throw new DBTypeException(
                        "sqlite do not have boolean type, user int define int , so must input 0 or 1!");
            }
        }

        // An unknown order number is logged and ignored without an exception, and in that case the
        // TAC check below is never reached.
        Cursor cursor = QueryByOrderNO(orderNO);
        if (cursor.getCount() == 0) {
            LogUtils.e(TAG, "find null" + orderNO);
            cursor.close();
            return;
        }
        cursor.close();

        // All three statuses are written together, so a caller changing one of them must pass the
        // current values of the other two.
        ContentValues cv = new ContentValues();
        cv.put("OrderPayStatus", status_pay);
        cv.put("OrderCircleStatus", status_circle);
        cv.put("OrderCompleteStatus", status_report);

        // When status_circle is 1 a non-empty TAC is required and stored; when it is 0 the stored
        // tac is left unchanged.
        if (1 == status_circle) {
            if (str_TAC == null || "".equals(str_TAC)) {
                throw new IllegalArgumentException(
                        "tac can not be null or empty when circle is complete!");
            }
            cv.put("tac", str_TAC);
        }

        String[] strResult = new String[1];
        strResult[0] = orderNO;
        // Updates every row with this order number; InsertItem refuses to add a second row with
        // the same number.
        int row = db.update("PayCircleTable", cv,
                "OrderNO" + "=?", strResult);
        LogUtils.e(TAG, "update row = " + row);
    }

}
