/*
 * Adapter for amount cells in yuan. Both constructors fill moneys with yuan strings, and getView
 * wraps each in the paypurse_money_format string. The second constructor converts its cent values
 * once up front, so binding does no arithmetic.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;

import java.math.BigDecimal;

/**
 * 充值金额表格：本地金额（元）或服务器下发的金额（分）
 */
public class MoneyGridAdapter extends BaseAdapter {
    private Context context;
    private String[] moneys;

    /** 本地金额条目 */
    public MoneyGridAdapter(Context context) {
        this.context = context;
        // Local entries are used as they stand, with no conversion.
        this.moneys = context.getResources().getStringArray(R.array.paypurse_money_select);
    }

    /** 网络金额条目，单位分 */
    public MoneyGridAdapter(Context context, String[] centsMoneys) {
        this.context = context;
        this.moneys = new String[centsMoneys.length];
        for (int i = 0; i < centsMoneys.length; i++) {
            // Cents to yuan with trailing zeros dropped: "1000" gives "10", "150" gives "1.5", "5"
            // gives "0.05"; a non-numeric entry throws NumberFormatException from the constructor.
            moneys[i] = new BigDecimal(centsMoneys[i]).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString();
        }
    }

    @Override
    public int getCount() {
        return moneys.length;
    }

    @Override
    public Object getItem(int position) {
        return moneys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_grid, parent, false);
        }
        ((TextView) convertView).setText(context.getString(R.string.paypurse_money_format, moneys[position]));
        return convertView;
    }
}
