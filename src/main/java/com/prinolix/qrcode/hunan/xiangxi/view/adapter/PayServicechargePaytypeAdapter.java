/*
 * Subclass that adds nothing to BluetoothPaytypeGvAdapter, so selection, the first-item default
 * and code lookup work the same.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.adapter;

import android.content.Context;

import com.prinolix.qrcode.hunan.xiangxi.toolbean.PaytypePrepayBean;

import java.util.ArrayList;

/**
 * 年服务费支付方式表格：与 BluetoothPaytypeGvAdapter 相同
 */
public class PayServicechargePaytypeAdapter extends BluetoothPaytypeGvAdapter {

    public PayServicechargePaytypeAdapter(Context context, ArrayList<PaytypePrepayBean> list) {
        super(context, list);
    }
}
