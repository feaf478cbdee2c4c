/*
 * RecyclerView adapter for refund records. Each created view gets a Holder that finds its four
 * text views once, and each bind fills them with the amount in yuan, the apply time, the status
 * and the order id. setListBeans only swaps the list reference, so the caller must notify the
 * adapter afterwards.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.RefundRecordsListBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 退款记录列表：金额、申请时间、状态、说明
 */
public class RefundRecordAdapter extends RecyclerView.Adapter<RefundRecordAdapter.Holder> {
    private Context context;
    private List<RefundRecordsListBean.ListBean> listBeans;

    public RefundRecordAdapter(Context context, List<RefundRecordsListBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Replaces the reference only; counts and rows change once the caller notifies the adapter.
     */
    public void setListBeans(List<RefundRecordsListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_refund_record, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        RefundRecordsListBean.ListBean bean = listBeans.get(position);
        // escrowMoney is in cents, shown with two decimals: 12345 gives "123.45" and 100 gives
        // "1.00".
        String yuan = new BigDecimal(bean.escrowMoney).divide(new BigDecimal(100)).setScale(2).toPlainString();
        holder.tv_amount.setText(context.getString(R.string.refundrecord_amount_format, yuan));
        holder.tv_time.setText(bean.applyTime);
        holder.tv_status.setText(bean.status);
        // The remark view is filled with the order id.
        holder.tv_remark.setText(bean.orderId);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return listBeans.size();
    }

    /**
     * Holds the four text views of one row so binding does no lookups by id.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_amount;
        TextView tv_time;
        TextView tv_status;
        TextView tv_remark;

        Holder(View itemView) {
            super(itemView);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_refund_amount);
            tv_time = (TextView) itemView.findViewById(R.id.tv_refund_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_refund_status);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_refund_remark);
        }
    }
}
