/*
 * Subclass that adds nothing to BluetoothPaytypeGvAdapter, so its selection and code lookup behave
 * identically.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.adapter;

import android.content.Context;

import com.prinolix.qrcode.hunan.xiangxi.toolbean.PaytypePrepayBean;

import java.util.ArrayList;

/**
 * 支付方式列表：与 BluetoothPaytypeGvAdapter 相同
 */
public class PaypursePaytypeLvAdapter extends BluetoothPaytypeGvAdapter {

    public PaypursePaytypeLvAdapter(Context context, ArrayList<PaytypePrepayBean> list) {
        super(context, list);
    }
}
