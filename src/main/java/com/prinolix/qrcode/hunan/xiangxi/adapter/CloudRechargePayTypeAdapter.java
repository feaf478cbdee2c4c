/*
 * Binds a list of payment-way beans to rows showing an icon, a label and a check mark, and tracks
 * which row is selected. The selected index is set from outside and read both when rows are drawn,
 * to mark the chosen row, and by getPaytypeCode, which returns that row's pay-way code.
 */
package com.prinolix.qrcode.hunan.xiangxi.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.MyDrawableUtils;
import com.prinolix.qrcode.hunan.xiangxi.toolbean.PaytypeRechargeCardBean;

import java.util.List;

public class CloudRechargePayTypeAdapter extends BaseQuickAdapter<PaytypeRechargeCardBean,BaseViewHolder> {

    /**
     * Same list reference the constructor hands to the superclass, so getPaytypeCode indexes the
     * list the adapter shows.
     */
    private List<PaytypeRechargeCardBean> paytypePrepayBeans;
    /**
     * Index of the chosen row; starts at 0, so the first entry counts as selected until a caller
     * changes it.
     */
    private int int_paytype_select=0;

    public CloudRechargePayTypeAdapter(int layoutResId, @Nullable List<PaytypeRechargeCardBean> data) {
        super(layoutResId,data);
        paytypePrepayBeans=data;
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty or the index is past its end, e.g.
     * index 3 on a three-item list.
     */
    public String getPaytypeCode(){
        return  paytypePrepayBeans.get(int_paytype_select).getPayWayCode();
    }
    /**
     * Only stores the index; rows already on screen keep their old check state until they are
     * bound again, e.g. after notifyDataSetChanged.
     */
    public void setInt_paytype_select(int paytype_select) {
        int_paytype_select=paytype_select;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PaytypeRechargeCardBean item) {
        TextView tv_paytype=holder.getView(R.id.tv_paytype);
        ImageView iv_paytype=holder.getView(R.id.iv_paytype);
        ImageView iv_check=holder.getView(R.id.iv_check);
        int net_position=holder.getAdapterPosition();
        iv_check.setSelected(int_paytype_select==net_position);
        // Codes 20, 80, 21 and 22 show the bean's own name, while 23 and 24 show a fixed label; 22
        // and 23 share one icon, and a null code throws here.
        if(item.getPayWayCode().equals("20")){
            iv_paytype.setImageDrawable( MyDrawableUtils.getDrawble(mContext, R.drawable.weixin));
            tv_paytype.setText(item.getPayWayName());
        }else if(item.getPayWayCode().equals("80")){
            iv_paytype.setImageDrawable( MyDrawableUtils.getDrawble(mContext, R.drawable.jiansheyihang));
            tv_paytype.setText(item.getPayWayName());
        }else if(item.getPayWayCode().equals("21")){
            iv_paytype.setImageDrawable( MyDrawableUtils.getDrawble(mContext, R.drawable.yinlian));
            tv_paytype.setText(item.getPayWayName());
        }else if(item.getPayWayCode().equals("22")){
            iv_paytype.setImageDrawable( MyDrawableUtils.getDrawble(mContext, R.drawable.zhifubao));
            tv_paytype.setText(item.getPayWayName());
        }else if(item.getPayWayCode().equals("23")){
            iv_paytype.setImageDrawable( MyDrawableUtils.getDrawble(mContext, R.drawable.zhifubao));
            tv_paytype.setText("支付宝");
        }else if(item.getPayWayCode().equals("24")){
            iv_paytype.setImageDrawable( MyDrawableUtils.getDrawble(mContext, R.drawable.yunshanfu));
            tv_paytype.setText("云闪付");
        }
    }
}
