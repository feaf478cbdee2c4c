/*
 * Binds circleorderBean records to list rows, each showing order number, a fixed time text,
 * amount, payment method and bank order number, with a detail section that can be opened and
 * closed. getView inflates a row once, caches its child views in a Holder stored as the row's tag,
 * and rebinds every field on each call. Which rows are open is kept in openRows by list position,
 * not in the recycled views. A click only changes that set and asks for a redraw, and each bind
 * restores the section's visibility and label from it.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleorderBean;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


public class circleorderAdapter extends BaseAdapter {

    /**
     * Positions of the rows whose detail section is open.
     */
    private final Set<Integer> openRows = new HashSet<>();
    /**
     * mList is never null, because the default is an empty list and the constructor only swaps in
     * a non-null list. A supplied list is kept by reference, not copied.
     */
    private   List<circleorderBean> mList = new ArrayList<>();

    @Override
    public int getCount() {

        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {

        // An index outside the list makes List.get throw IndexOutOfBoundsException.
        return (mList == null) ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {

        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup parent) {

        // The five format strings are read from resources on every bind, before the recycling
        // check, and each is filled below with String.format.
        final    String     sOrderNo = parent.getContext().getString(R.string.orderno_format);
        final    String     sOrderTime = parent.getContext().getString(R.string.ordertime_format);
        final    String     sOrderamount = parent.getContext().getString(R.string.orderamount_format);
        final    String     sOrderMethod = parent.getContext().getString(R.string.ordermethod_format);
        final    String     sBankOrderNo = parent.getContext().getString(R.string.BankOrder_format);

        if (view == null){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circleorder,parent ,false);
            final Holder holder = new Holder();
            holder.tv_orderno = (TextView) view.findViewById(R.id.tv_orderno);
            holder.tv_ordertime = (TextView) view.findViewById(R.id.tv_ordertime);
            holder.tv_orderamount = (TextView) view.findViewById(R.id.tv_orderamount);
            holder.iv_select = (ImageView) view.findViewById(R.id.iv_select);
            holder.tv_order_detail = (TextView) view.findViewById(R.id.tv_orderdetail);
            holder.lin_detail = (LinearLayout) view.findViewById(R.id.lin_detail);
            holder.tv_ordermethod = (TextView) view.findViewById(R.id.tv_ordermethod);
            holder.tv_bankorderno = (TextView) view.findViewById(R.id.tv_bankorderno);
            holder.lin_detail.setVisibility(View.GONE);
            // The listener is created once per inflated view and captures that view's holder. A
            // recycled view later shows other positions, so the listener reads the current
            // position from the tag set at each bind instead of from i.
            holder.tv_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {

                    // Clicks toggle membership: clicking row 3 twice first adds 3 and shows its
                    // details, then removes 3 and hides them. The tag is an Integer, so contains
                    // and remove match by value.
                    if (openRows.contains(view1.getTag())){
                        holder.tv_order_detail.setText(view1.getContext().getString(R.string.orderdetail));
                        holder.lin_detail.setVisibility(View.GONE);
                        openRows.remove(view1.getTag());
                        // notifyDataSetChanged triggers rebinding, which re-derives each row's
                        // state from openRows, so the direct view changes above and the rebind
                        // agree.
                        notifyDataSetChanged();
                    }else {
                        holder.tv_order_detail.setText(view1.getContext().getString(R.string.orderdetail_hide));
                        holder.lin_detail.setVisibility(View.VISIBLE);
                        openRows.add((Integer) view1.getTag());
                        notifyDataSetChanged();
                    }
                }
            });
            view.setTag(holder);
        }
        Holder holder = (Holder) view.getTag();
        // This tag must be set on every bind, since the click listener relies on it to know which
        // position its recycled view now shows.
        holder.tv_order_detail.setTag(i);
        boolean open = openRows.contains(i);
        // Restoring state from openRows here keeps a recycled view from carrying over the open
        // section of the row it last showed.
        holder.lin_detail.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.tv_order_detail.setText(view.getContext().getString(open ? R.string.orderdetail_hide : R.string.orderdetail));
        holder.tv_orderno.setText(String.format(sOrderNo,mList.get(i).getsOderNO()));
        // The time line always shows a fixed literal string, not the bean's order time.
        holder.tv_ordertime.setText(String.format(sOrderTime,"待补登"));
        holder.tv_orderamount.setText(String.format(sOrderamount,mList.get(i).getfOderamount()));
        holder.tv_ordermethod.setText(String.format(sOrderMethod,mList.get(i).getsPayMethod()));
        holder.tv_bankorderno.setText(String.format(sBankOrderNo,mList.get(i).getsBankOrderNo()));

        // Only status "01" sets the selection icon; any other status clears it.
        // getsOrderSatus() must not be null, or equals throws.
        if (mList.get(i).getsOrderSatus().equals("01")){

            // The icon follows the row view's own selected flag, which this adapter never sets.
            if (view.isSelected()){
                holder.iv_select.setBackgroundResource(R.drawable.order_select);
            }else {
                holder.iv_select.setBackgroundResource(R.drawable.order_unselect);
            }
        }else {
            holder.iv_select.setBackgroundResource(0);
        }


        return view;

    }


    public circleorderAdapter(List<circleorderBean> list ){

       // Only a non-null list replaces the default. With null the adapter keeps
       // its own empty list.
       if (list !=null) {
           this.mList = list ;
       }

        // This log runs after the null check, so mList is non-null here and size() is safe.
        LogUtils.e(circleorderAdapter.class.getName() ,"----> list = " + mList +"," + mList.size() +"," + mList.toString());

    }

    /**
     * Appends two beans with identical sample values to mList. If the constructor received a list,
     * they are added to that caller's list.
     */
    private void initData(){

        circleorderBean  bean = new circleorderBean();
        bean.setsOderNO("Y10000000000120170220150630123");
        bean.setbStatus(false);
        bean.setfOderamount(10f);
        bean.setsOrderTime("2017.02.20 15:07:30");
        bean.setsPayMethod("农行");
        bean.setsBankOrderNo("1234567890");
        mList.add(bean);
        circleorderBean bean1 = new circleorderBean();
        bean1.setsOderNO("Y10000000000120170220150630123");
        bean1.setbStatus(false);
        bean1.setfOderamount(10f);
        bean1.setsOrderTime("2017.02.20 15:07:30");
        bean1.setsPayMethod("农行");
        bean1.setsBankOrderNo("1234567890");
        mList.add(bean1);


    }

    /**
     * Caches the row's child views once per inflation so that rebinding skips findViewById. It is
     * stored as the row view's tag.
     */
    public class Holder {

        public   TextView      tv_orderno;
        public   TextView      tv_ordertime;
        public   TextView      tv_orderamount;
        ImageView   iv_select;
        TextView    tv_order_detail;
        LinearLayout    lin_detail;
        TextView    tv_ordermethod;
        public TextView    tv_bankorderno;
        TextView    tv_orderstatus;
    }
    public  interface  showClickListener {

        void    onOpenClick(View view );

        void    onColseClick(View view );
    }

}
