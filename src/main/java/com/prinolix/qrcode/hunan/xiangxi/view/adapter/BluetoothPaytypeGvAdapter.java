/*
 * Grid adapter that shows each pay type's name and tracks one selected position. The selected cell
 * is marked through the view's activated state, and getPaytypeCode reads the code at that
 * position. The selection starts at 0 and changes only through setPaytypePosition, which does not
 * notify the grid, so the caller must refresh it to move the mark.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.toolbean.PaytypePrepayBean;

import java.util.ArrayList;

/**
 * 支付方式表格：显示支付方式名称，记住所选的一项（默认第一项）
 */
public class BluetoothPaytypeGvAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PaytypePrepayBean> list;
    /**
     * Not range-checked here; while the list is non-empty it must stay below the list size, or
     * getPaytypeCode throws.
     */
    private int paytypePosition = 0;

    public BluetoothPaytypeGvAdapter(Context context, ArrayList<PaytypePrepayBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setPaytypePosition(int paytypePosition) {
        this.paytypePosition = paytypePosition;
    }

    /** 所选支付方式的编码，没有支付方式时为空串 */
    public String getPaytypeCode() {
        // An empty list returns an empty string instead of reading index 0.
        return list.isEmpty() ? "" : list.get(paytypePosition).getPayWayCode();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout's root must be a TextView, since getView casts the whole row to one.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_grid, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getPayWayName());
        // Set on every bind, because a recycled cell may still carry the activated mark of another
        // row.
        convertView.setActivated(position == paytypePosition);
        return convertView;
    }
}
