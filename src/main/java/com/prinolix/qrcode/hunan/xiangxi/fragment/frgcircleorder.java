/*
 * Lists top-up orders kept in the shared preference data and lets the user pick one to send back
 * through the Messenger passed in the arguments. onAttach must succeed first: it loads the pay
 * type name and code arrays, the shared data object and the Messenger, and turns any failure into
 * IllegalArgumentException. initView turns each stored order map into a circleorderBean and shows
 * the beans in a ListView. It raises a warning dialog when any order's status is not 01. Tapping a
 * status-01 row toggles the selection, saves that order's fields to the shared data and keeps the
 * order as JSON in sSelect. Submit then sends sSelect with message code 10. GetUnCircleData and
 * QueryUnCircle build the same bean type from a database cursor.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.tomyang.whpe.qrcode.utils.DateUtils;
import com.prinolix.qrcode.hunan.xiangxi.GYDZApplication;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.db.DBManager;
import com.prinolix.qrcode.hunan.xiangxi.nfc.SharePreferenceData;
import com.prinolix.qrcode.hunan.xiangxi.nfc.adapter.circleorderAdapter;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleorderBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.frgNfcBase;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class frgcircleorder extends frgNfcBase {

    private ListView list_orderinfo;
    private Button btn_submit;
    private Messenger toSer = null;
    /**
     * Parallel arrays: a pay method code at index i of sPayType is shown as sPayTypeNames[i].
     */
    private String[] sPayTypeNames, sPayType;
    private SharePreferenceData share = null;
    /**
     * isSelect and iSelectPosition together describe the current selection; only the row click
     * handler changes them.
     */
    private boolean isSelect = false;
    //当前选择的条目位置
    private int iSelectPosition = -1;
    //当前选择的条目信息
    private String sSelect = null;
    //非云充警示
    private boolean showNotCloudRechargeNotivce = false;

    /**
     * 解析游标
     */
    private List<circleorderBean> GetUnCircleData(Cursor cursor) {
        // Reads every remaining row of the cursor. A time that fails to parse becomes an empty
        // string. An unknown PayMethod code makes getIndex throw IllegalArgumentException, which
        // is not caught here and leaves this method.
        List<circleorderBean> items = new ArrayList<>();
        String _time;
        while (cursor.moveToNext()) {
            try {
                _time = DateUtils.conventString2DateString("yyyyMMdd  HH:mm:ss", cursor.getString(cursor.getColumnIndex("OrderTime")));
            } catch (ParseException e) {
                e.printStackTrace();
                _time = "";
            }
            int _amount = cursor.getInt(cursor.getColumnIndex("OrderAmount"));
            String _paytype = cursor.getString(cursor.getColumnIndex("PayMethod"));
            // Turns the stored code into its display name, e.g. a code found at index 2 of
            // RequestPayTypeCode is shown as entry 2 of PayType_Standard.
            _paytype = sPayTypeNames[getIndex(sPayType, _paytype)];
            int _circlestatus = cursor.getInt(cursor.getColumnIndex("OrderCircleStatus"));
            circleorderBean bean = new circleorderBean();
            bean.setsOderNO(cursor.getString(cursor.getColumnIndex("OrderNO")));
            bean.setsOrderTime(_time);
            // OrderAmount is stored in cents: 1500 becomes 15.0f.
            bean.setfOderamount(_amount / 100f);
            bean.setsPayMethod(_paytype);
            bean.setbStatus(_circlestatus == 1);    //1 成功， 其它失败
            bean.setsBankOrderNo(cursor.getString(cursor.getColumnIndex("bankTN")));
            items.add(bean);
        }
        return items;
    }

    /**
     * 查询圈存失败的订单
     */
    private List<circleorderBean> QueryUnCircle(String sICCardNO) {
        List<circleorderBean> result = new ArrayList<>();
        // Opens its own DBManager and closes the cursor and the database once the rows are copied
        // into beans, so the returned list does not depend on either.
        DBManager dbManager = new DBManager(mContext);
        Cursor cursor = dbManager.QueryCircleFailByPublishCardID(sICCardNO);
        result = GetUnCircleData(cursor);
        cursor.close();
        dbManager.CloseDB();
        return result;
    }

    private void ReplyMsg(int what, String msg) {
        System.out.println("----> msg send :" + what + "," + msg);
        // Sending needs the Messenger set in onAttach; without it the call fails at once with
        // NullPointerException.
        if (toSer == null) {
            throw new NullPointerException("outbox is null check code!");
        }
        Message tSer = Message.obtain(null, what);
        // Code 10 carries the selected order's JSON under KEY_SELECT_MSG; any other code puts msg
        // under KEY_SELECT_NOTHING.
        Bundle b = new Bundle();
        //是否有选择项
        if (10 == what) {
            b.putString("KEY_SELECT_MSG", msg);
        } else {
            b.putString("KEY_SELECT_NOTHING", msg);
        }
        LogUtils.e("----> toser = " + msg);
        tSer.setData(b);
        // A RemoteException is only logged, so the caller gets no sign that the send failed.
        try {
            toSer.send(tSer);
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtils.e("error:" + e.getMessage());
        }
    }

    /**
     * 获取sFind在strs数组中的位置
     *
     * @param strs  提供查找的字符串数组
     * @param sFind 查询的字符串
     * @return sFind在字符数组中的位置
     * @throws IllegalArgumentException sFind在strs中不存在时抛出
     */
    private int getIndex(@NonNull String[] strs, @NonNull String sFind) throws IllegalArgumentException {
        // Linear search in which index ends equal to strs.length when nothing matches. With strs
        // {"A","B"}, sFind "B" returns 1, while "C" leaves index at 2 and throws.
        int index = 0;
        for (String strs1 : strs) {
            if (strs1.equals(sFind))
                break;
            index++;
        }
        if (index >= strs.length) {
            throw new IllegalArgumentException("out of range, strs uncontain sFind");
        }
        return index;
    }

    /**
     * Built on first use by showNotceDialog and reused by later calls.
     */
    AlertDialog alertDialog = null;

    private void showNotceDialog() {
        if (alertDialog != null) {
            alertDialog.show();
        } else {
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("非云充请到车机补登")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    }).create();
            alertDialog.show();
        }
    }


    @Override
    protected void findView(View view) {
        list_orderinfo = (ListView) view.findViewById(R.id.list_order);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
    }

    @Override
    protected View inflaterView(LayoutInflater mLayoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mLayoutInflater.inflate(R.layout.frgcircleorder, container, false);
    }

    @Override
    protected void initView(View view) {
        //获取服务提供的订单信息，封装bean

        final List<circleorderBean> list = new ArrayList<>();

       // Each map holds one stored order as strings. orderAmount must parse as an integer number
       // of cents, or parseInt throws NumberFormatException.
       final  List<Map<String,String>> listorder = share.GetThirdPayMsg();

        for (int i=0;i<listorder.size();i++){
            circleorderBean bean = new circleorderBean();
            bean.setbStatus(false);
            bean.setfOderamount(Integer.parseInt(listorder.get(i).get("orderAmount"))/100f);
            bean.setsBankOrderNo(listorder.get(i).get("bank_cardNO"));
            bean.setsOderNO(listorder.get(i).get("orderNO"));
            bean.setsOrderTime(listorder.get(i).get("order_date"));
            bean.setsBusOrderNo(listorder.get(i).get("busOrderNo"));
            bean.setNum(listorder.get(i).get("order_num"));
            bean.setsOrderSatus(listorder.get(i).get("order_status"));
            bean.setWriteAmout(listorder.get(i).get("writeAmount"));
            bean.setDdfType(listorder.get(i).get("card_area"));
            list.add(bean);
            // Any order whose order_status is not 01 sets the flag that shows the warning once the
            // list is set up; a null order_status value throws NullPointerException here.
            if (!listorder.get(i).get("order_status").equals("01"))
                showNotCloudRechargeNotivce = true;
        }


        final BaseAdapter adapter = new circleorderAdapter(list);
        adapter.notifyDataSetChanged();
        list_orderinfo.setAdapter(adapter);
        list_orderinfo.invalidate();

        if (showNotCloudRechargeNotivce)
            showNotceDialog();

        list_orderinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                circleorderBean temp = list.get(position);
                // Rows whose status is not 01 only show the warning again and never change the
                // selection.
                if(!temp.getsOrderSatus().equals("01")){
                     showNotceDialog();
                }else {    // 没有非云充的单子才开始执行
                // 切换选择状态
                    isSelect = !isSelect || position != iSelectPosition;
                    iSelectPosition = position;
                    view.setSelected(isSelect);
                    // Gets the bare order number by removing the text around %1$s in the format
                    // from the row's TextView, e.g. with format "No.%1$s" the text "No.123" yields
                    // "123". The same value is saved as both order number and sequence, and these
                    // fields are saved even when the tap deselects the row.
                    String _NO = ((circleorderAdapter.Holder) view.getTag()).tv_orderno.getText().toString().replace(mContext.getString(R.string.orderno_format).replace("%1$s", ""), "");
                    LogUtils.e("----> orderno text = " + _NO);
                    //保存选择的订单信息
                    share.SaveOrderNO(_NO);
                    share.SaveOrderSeq(_NO);
                    share.SaveOrderStatus(temp.getsOrderSatus());
                    share.SaveBusOrderNO(temp.getsBusOrderNo());
                    share.SaveChargeMoney(temp.getWriteAmout());
                    share.saveDDFtype(temp.getDdfType());
                    //将当前选择项转换为json格式
                    Gson gson = new Gson();
                    sSelect = gson.toJson(temp);
                    LogUtils.e("---> select on item = " + sSelect);

                    // Asks the list to rebind its rows after the selection change.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only while a row is selected; sSelect holds the JSON of the last tapped
                // status-01 row.
                if (!isSelect) {    //没有选择项
                    ToastUtils.showToast(mContext, mContext.getString(R.string.SelectCircleFailFirst));
                } else {
                    LogUtils.e("--->submit select = " + sSelect);
                    ReplyMsg(10, sSelect);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any step here can throw: missing arguments, a different application class, or a null
        // Messenger at toString. Each failure is rethrown as IllegalArgumentException, so after a
        // successful attach toSer is non-null.
        try {
            sPayTypeNames = context.getResources().getStringArray(R.array.PayType_Standard);
            sPayType = context.getResources().getStringArray(R.array.RequestPayTypeCode);
            share = ((GYDZApplication) context.getApplicationContext()).getSharedata();
            toSer = (Messenger) getArguments().getParcelable("com.prinolix.qrcode.hunan.xiangxi.toser.messenger");
            LogUtils.e("---------------> here  111 , toser = " + toSer.toString());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("unsupport outbox");
        }
    }
}
