/*
 * List adapter for review records. Each row shows the card number, a type label with the fee in
 * yuan, the review time and the pay status. Rows are inflated only when no recycled view is given,
 * and their text views are looked up by id on each bind.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.QueryCardCarefulBean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 年审记录列表：卡号、年审类型与费用、时间、缴费状态
 */
public class CardcarefulrecordsLvAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<QueryCardCarefulBean.ReviewListBean> list;

    public CardcarefulrecordsLvAdapter(Context context, ArrayList<QueryCardCarefulBean.ReviewListBean> list) {
        this.context = context;
        this.list = list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cardcareful_record, parent, false);
        }
        QueryCardCarefulBean.ReviewListBean bean = list.get(position);
        // The amount is in cents and is shown with exactly two decimals: 1500 gives "15.00" and 5
        // gives "0.05".
        String yuan = new BigDecimal(bean.reviewAmount).divide(new BigDecimal(100)).setScale(2).toPlainString();
        // Only the type "OLD" picks the old-card title; any other value, null included, picks the
        // student title.
        String type = context.getString("OLD".equals(bean.type) ? R.string.aty_careful_oldcard_title : R.string.aty_careful_student_title);
        ((TextView) convertView.findViewById(R.id.tv_record_cardno)).setText(bean.cardNo);
        ((TextView) convertView.findViewById(R.id.tv_record_amount)).setText(context.getString(R.string.cardcareful_record_format, type, yuan));
        ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(bean.reviewTime);
        ((TextView) convertView.findViewById(R.id.tv_record_status)).setText(bean.payStatus);
        return convertView;
    }
}
