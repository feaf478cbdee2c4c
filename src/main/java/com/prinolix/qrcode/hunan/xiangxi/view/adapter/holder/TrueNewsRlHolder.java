/*
 * Row holder that finds the title, summary and image views once and is also the row's click
 * listener. A click is passed on only while a listener exists and the row still has an adapter
 * position.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;

/**
 * One row of the news list; a click on it goes to the listener with the row's position.
 */
public class TrueNewsRlHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public TextView tv_news_title;
    public TextView tv_news_info;
    public ImageView iv_news;
    /**
     * May be null; clicks are then ignored.
     */
    private final MyItemClickListener listener;

    public TrueNewsRlHolder(View itemView, MyItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
        tv_news_info = (TextView) itemView.findViewById(R.id.tv_news_info);
        iv_news = (ImageView) itemView.findViewById(R.id.iv_news);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is NO_POSITION for a row that was removed or whose data changed
        // before the next layout; such clicks are dropped.
        if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
