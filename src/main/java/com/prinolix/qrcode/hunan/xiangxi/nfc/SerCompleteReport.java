/*
 * Background service that, each time it is started, retries server uploads for locally stored
 * records that are still marked as not reported. onStartCommand loads the login preferences and
 * then starts a worker thread that runs four passes in a fixed order: board-finish reports from
 * DBManager, the same reports from DBManagerThird, annual card recircle completions, and payment
 * confirmations for paid rental orders. Each pass walks a cursor of pending rows and sends one
 * request per row. DoReport stores the outcome in the row, while the annual and payment passes set
 * their reported flag only on success, so failed rows stay pending for a later start.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.prinolix.qrcode.hunan.xiangxi.GYDZApplication;
import com.prinolix.qrcode.hunan.xiangxi.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.xiangxi.db.DBManager;
import com.prinolix.qrcode.hunan.xiangxi.db.DBManagerThird;
import com.prinolix.qrcode.hunan.xiangxi.db.DBTypeException;
import com.prinolix.qrcode.hunan.xiangxi.db.store.ConstAnnualCardReCircle;
import com.prinolix.qrcode.hunan.xiangxi.db.store.ConstBusRentPay;
import com.prinolix.qrcode.hunan.xiangxi.net.Protocol;
import com.prinolix.qrcode.hunan.xiangxi.net.ProtocolHandler;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.CardAbordUpdateBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.commonBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.payConfirmBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.reqBean;
import com.prinolix.qrcode.hunan.xiangxi.utils.AbordRequestUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.request;
import com.prinolix.qrcode.hunan.xiangxi.utils.requestCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class SerCompleteReport extends Service {
    /**
     * Login preferences taken from the application object in onStartCommand before the worker
     * thread is started; DoPayConfirm reads the token from it, so it must be set before that pass
     * runs.
     */
    private SharePreferenceLogin mShareLogin = null;

    /**
     * Sends a payConfirm request for each rental order that is paid but not yet reported, since
     * the selection args bind isreport to 0 and ispayed to 1. Requests go out through the request
     * singleton with a callback, and only onSuccess writes isreport=1 for that order, so an error
     * leaves the row to be retried on a later service start. Any exception while querying or
     * building requests is caught and printed, which ends the pass.
     */
    private void DoPayConfirm() {
        String[] condition = new String[]{
                String.valueOf(0), String.valueOf(1)
        };
        try {
                Cursor cursor = getContentResolver().query(ConstBusRentPay.CONTENT_URI,
                        null,
                        "isreport=? AND ispayed=?",
                        condition,
                        null);

                // With no cursor there is nothing to confirm, so the method returns without
                // sending any request.
                if (cursor == null) return;

                Map<String, String> argMap = new HashMap<>();
                ContentValues values = new ContentValues();
                while (cursor.moveToNext()) {
                    // A fresh request is built for each row: a common header with transaction code
                    // payConfirm, channel Y and the current login token, wrapping the order number
                    // and pay type read from that row.
                    reqBean<payConfirmBean> payConfirmBean = new reqBean<>();
                    commonBean comm = new commonBean();
                    comm.setTxCode("payConfirm");
                    comm.setTxChan("Y");
                    comm.setToken(mShareLogin.getToken());
                    payConfirmBean payBean = new payConfirmBean();
                    //业务要求数据
                    final String orderNo = cursor.getString(cursor.getColumnIndex("orderno"));
                    String payType  = cursor.getString(cursor.getColumnIndex("paytype"));
                    payBean.setOrderNo(orderNo);
                    payBean.setPayType(payType);
                    payConfirmBean.setCommon(comm);
                    payConfirmBean.setReqContent(payBean);
                    // 请求报文含登录令牌，日志中只记录订单号
                    LogUtils.e(getClass().getName(), "---> payConfirm orderNo = " + orderNo);
                    // orderNo is final and captured by the callback, so the update targets the
                    // order this request was sent for even if the callback runs after the cursor
                    // has moved on.
                    request.getInstance().payConfirm(payConfirmBean, new requestCallback<String>() {
                        @Override
                        public void onSuccess(String result, boolean haveNewVersion) {
                            // The shared ContentValues is cleared first so only isreport is
                            // written; update_BusRentOrder also requires ispayed=1 on the matching
                            // row.
                            values.clear();
                            values.put("isreport", "1");
                            update_BusRentOrder(orderNo, values);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            //不上传
                        }
                    });
                }
                cursor.close();
        }catch (NullPointerException e){
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Retries board-finish status reports for the rows DBManager.QueryByReportFail returns. For
     * each row the OrderSeq value and tac are posted through AbordRequestUtils.updateWriteStatues
     * with status BOARDFINISH. The reply is parsed as CardAbordUpdateBean; a nested respCode of
     * 0000 stores report success (1), and any other code, or a reply missing its info or data
     * part, stores failure (0).
     */
    private void DoReport(){
        DBManager dbm = new DBManager(SerCompleteReport.this);
        Cursor cursor = dbm.QueryByReportFail();
        System.out.println("========> doreport :"+cursor.getCount());

        while (cursor.moveToNext()){
            String orderno = cursor.getString(cursor.getColumnIndex("OrderSeq"));
            Response response = AbordRequestUtils.updateWriteStatues(
                    SerCompleteReport.this,
                    orderno,
                    "BOARDFINISH",
                    cursor.getString(cursor.getColumnIndex("tac")));
            // An unsuccessful HTTP status only closes the response, and the row's stored report
            // flag is left as it was.
            if (response.isSuccessful()){
                try {
                    String res = response.body().string();
                    CardAbordUpdateBean cardBean = new CardAbordUpdateBean();
                    cardBean = new Gson().fromJson(res, cardBean.getClass());

                    if (cardBean!=null
                            &&
                            cardBean.getInfo()!=null
                            &&
                            cardBean.getInfo().getData()!=null
                            &&
                            "0000".equals(cardBean.getInfo().getData().getRespCode())){
                        // UpdateCompleteStatus reads the cursor's current row, so it has to run
                        // before the next moveToNext.
                        UpdateCompleteStatus(dbm, cursor, true);
                        LogUtils.e(getClass().getName(),"=======> Report complete!");
                    }else {
                        UpdateCompleteStatus(dbm, cursor, false);
                        LogUtils.e(getClass().getName(),"=======> Report fail!");
                    }

                    Log.d("update",res);
                } catch (IOException e) {
                    // A failure while reading the body also leaves the row's stored status
                    // unchanged.
                    e.printStackTrace();
                }
            } else {
                response.close();
            }
        }

        cursor.close();
        dbm.CloseDB();
    }


    /**
     * 上传第三方订单完成状态
     */
    private void DoReportThird(){
        // Sends the same BOARDFINISH request as DoReport, but rows come from DBManagerThird and
        // the order sequence column is the lower-case orderseq. The reply body is only logged;
        // nothing is written back to the local row here.
        DBManagerThird dbm = new DBManagerThird(SerCompleteReport.this);
        Cursor cursor = dbm.QueryByReportFail();
        System.out.println("========> doreport :"+cursor.getCount());

        while (cursor.moveToNext()){
                String orderno = cursor.getString(cursor.getColumnIndex("orderseq"));
                Response response = AbordRequestUtils.updateWriteStatues(
                        SerCompleteReport.this,
                        orderno,
                        "BOARDFINISH",
                        cursor.getString(cursor.getColumnIndex("tac")));
                if (response.isSuccessful()){
                try {
                    String res = response.body().string();
                    Log.d("update",res);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        cursor.close();
        dbm.CloseDB();
    }

    /**
     * Runs all retry passes on one new background thread so the network calls stay off the main
     * thread. The passes run one after another in the order shown, each finishing its own loop
     * before the next begins.
     */
    private void ReportThread(){

        Runnable callFun = new Runnable() {
            @Override
            public void run() {
                // Looper.prepare gives this thread a looper, which objects built here that need
                // one, such as handlers, require. Looper.loop then keeps the thread processing its
                // message queue after the passes and does not return until that looper is quit.
                Looper.prepare();
                //处理上报失败的订单
                DoReport();
                //处理第三方上报失败的订单
                DoReportThird();

                //处理年票异常数据
                DoReportAnnualRecircle();

                //处理充值上传
                DoPayConfirm();
                Looper.loop();
            }
        };
        // Each call starts its own thread; nothing here waits for or stops a thread from an
        // earlier start.
        new Thread(callFun).start();
    }

    /**
     * Writes the report outcome back through DBManager.UpdateStatusByOrderNO. The row's current
     * pay status, circle status and tac are passed as read, so the report flag (1 for success, 0
     * for failure) is the value this call decides. The row is identified by the OrderNO column,
     * while DoReport sent OrderSeq in the request. A DBTypeException is logged and swallowed, so
     * the caller's loop moves on to the next row.
     */
    private void UpdateCompleteStatus(DBManager dbm, Cursor cursor, boolean isReportSuccess){
        int payStatus = cursor.getInt(cursor.getColumnIndex("OrderPayStatus"));
        int getCardStatus = cursor.getInt(cursor.getColumnIndex("OrderCircleStatus"));
        String orderno = cursor.getString(cursor.getColumnIndex("OrderNO"));
        String tag = cursor.getString(cursor.getColumnIndex("tac"));
        try {
            dbm.UpdateStatusByOrderNO(orderno, payStatus, getCardStatus, isReportSuccess? 1:0, tag);
        } catch (DBTypeException e) {
            LogUtils.e(SerCompleteReport.class.getName(), "error in update report CompleteStatus : "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Counterpart for DBManagerThird rows: the pay sequence comes from the caller instead of a
     * stored pay status, and the order number is read from the orderNO column.
     */
    private void UpdateCompleteStatusThird(DBManagerThird dbm, Cursor cursor, String paySeq, boolean isReportSuccess){
        int getCardStatus = cursor.getInt(cursor.getColumnIndex("OrderCircleStatus"));
        String orderno = cursor.getString(cursor.getColumnIndex("orderNO"));
        String tag = cursor.getString(cursor.getColumnIndex("tac"));
        try {
            dbm.UpdateStatusByOrderNO(orderno, paySeq, getCardStatus, isReportSuccess? 1:0, tag);
        } catch (DBTypeException e) {
            LogUtils.e(SerCompleteReport.class.getName(), "error in update report CompleteStatus : "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reports circle completion for annual card recircle records with is_reported=0 and
     * is_update=1. Protocol.SendCircleCompleteReport is called in turn for each row with a new
     * ProtocolHandler. A true result sets is_reported=1 on the row that matches both its order
     * number and its published card number; false only logs, so the row is picked up again on a
     * later start.
     */
    private void DoReportAnnualRecircle(){
        String[] condition = new String[]{
                String.valueOf(0), String.valueOf(1)
        };
        try {
            Cursor cursor = getContentResolver().query(ConstAnnualCardReCircle.CONTENT_URI,
                    null,
                    "is_reported=? AND is_update=?",
                    condition,
                    null);

            // With no cursor there is nothing pending, and the pass ends here.
            if (cursor == null) return;

            HashMap<String, String> argMap = new HashMap<>();
            ContentValues values = new ContentValues();
            while (cursor.moveToNext()) {
                //业务要求数据
                argMap.put("orderNO",cursor.getString(cursor.getColumnIndex("orderno")));
                argMap.put("orderSeq",cursor.getString(cursor.getColumnIndex("orderno")));
                argMap.put("tac","00000000");
                argMap.put("status_code","02");

                //上传订单完成状态
                if (Protocol.SendCircleCompleteReport(this, argMap, new ProtocolHandler(this))){
                    //上传成功后，更新本地订单上报状态
                    LogUtils.e(getClass().getName(), "=======> Report complete!");
                    values.clear();
                    values.put("is_reported", "1");
                    updateAnnualRecircleOrder(values,
                            cursor.getString(cursor.getColumnIndex("orderno")),
                            cursor.getString(cursor.getColumnIndex("publishcardno")));
                }else LogUtils.e(getClass().getName(), "=======> Report fail!");
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Updates annual recircle rows that match both the order number and the published card number.
     * It returns the affected-row count from the provider, 0 when no row matches that pair, or -1
     * if the update threw.
     */
    private int updateAnnualRecircleOrder(ContentValues values,  @NonNull String OrderNO, @NonNull String cardNO){
        int modifiedRows = -1;
        try {
            String[] condition = new String[]{
                    OrderNO,cardNO
            };
            modifiedRows = getContentResolver().update(ConstAnnualCardReCircle.CONTENT_URI,values,"orderno=? AND publishcardno=?",condition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modifiedRows;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on every startService call. The login preferences are fetched once from the
     * GYDZApplication object and kept, then a new retry thread is launched. The superclass result
     * is returned, so the service keeps Service's default restart behaviour.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(mShareLogin == null) {
            mShareLogin = ((GYDZApplication) getApplicationContext()).getmShareLogin();
        }
        ReportThread();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // requests.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    /**
     * Applies values to the rental pay row with the given order number, but only if that row is
     * paid (ispayed=1). Returns the number of rows changed, 0 when none match, or -1 if the update
     * threw.
     */
    protected int update_BusRentOrder(@NonNull String orderNo, @NonNull ContentValues values){
        int rows = -1;
        try {
            String[] condition = new String[]{
                    orderNo, String.valueOf(1)
            };
            rows = getContentResolver().update(ConstBusRentPay.CONTENT_URI, values, "orderno=? AND ispayed=?", condition);
        }catch (Exception e){
            e.printStackTrace();
        }
        return rows;
    }
}
