/*
 * Shows a list of amount strings as selectable items, each labelled with the amount followed by 元,
 * and highlights one of them. setDefSelect stores a default position, and getView highlights that
 * row and marks its view selected. Once a drawn view reports itself selected, the default is
 * cleared to -1, so later highlighting follows only the views' selected flags.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.utils.SysUtil;

import java.util.List;


public class moneyselectAdapter extends BaseAdapter {

    private List<String> mList = null;
    private int iPosition = 0;

    public moneyselectAdapter(@NonNull List<String> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Parses the string as a Float, so "50" gives 50.0 and a non-numeric entry throws
        // NumberFormatException.
        return Float.valueOf(mList.get(i));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        Context mContext = parent.getContext();
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_moenyselect, parent, false);
            holder = new Holder();
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            view.setTag(holder);
        }
        holder = (Holder) view.getTag();
        holder.tv_money.setText(mList.get(i) + "元");
        if (view.isSelected()) {
            holder.tv_money.setTextColor(SysUtil.GetColor(mContext, R.color.primary_blue_app));
            holder.tv_money.setBackgroundResource(R.drawable.yzx_cloud_select);
            // After setDefSelect(2), row 2 is highlighted on its first draw. From the next bind of
            // any selected view onward, position 2 gets no special treatment.
            iPosition = -1;
        } else {
            holder.tv_money.setTextColor(SysUtil.GetColor(mContext, R.color.textGrayColor999999));
            holder.tv_money.setBackgroundResource(R.drawable.yzx_cloud_unselect);
            if (i == iPosition) {
                holder.tv_money.setTextColor(SysUtil.GetColor(mContext, R.color.primary_blue_app));
                holder.tv_money.setBackgroundResource(R.drawable.yzx_cloud_select);
                view.setSelected(true);
            }
        }

        return view;
    }

    public void setDefSelect(int iCurPosition) {
        // An index above the list size throws Surface.OutOfResourcesException. Any other value is
        // stored and takes effect on the next getView for that position.
        if (iCurPosition > mList.size()) throw new Surface.OutOfResourcesException();
        this.iPosition = iCurPosition;
    }

    public class Holder {
        public TextView tv_money;
    }
}
