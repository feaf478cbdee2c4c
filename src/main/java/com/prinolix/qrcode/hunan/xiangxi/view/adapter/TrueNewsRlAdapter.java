/*
 * RecyclerView adapter for news items. Each holder is created with the click listener set at that
 * moment, and each bind fills title, summary and picture. Items without an image URL show the
 * bundled item_news_img; others load through Picasso with that drawable as placeholder and on
 * error.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.toolbean.TrueNewsBean;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.holder.TrueNewsRlHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The news list of the home tab: title, summary and picture of each item.
 */
public class TrueNewsRlAdapter extends RecyclerView.Adapter<TrueNewsRlHolder> {

    private final Context context;
    /**
     * Starts empty so the list can be shown before data arrives; setNewsList swaps the reference
     * without notifying.
     */
    private ArrayList<TrueNewsBean> newsList = new ArrayList<>();
    private TrueNewsRlHolder.MyItemClickListener itemClickListener;

    public TrueNewsRlAdapter(Context context) {
        this.context = context;
    }

    public void setNewsList(ArrayList<TrueNewsBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * Set this before holders are created: each holder keeps the listener it was given, so a later
     * change reaches only new holders.
     */
    public void setItemClickListener(TrueNewsRlHolder.MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public TrueNewsRlHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrueNewsRlHolder(LayoutInflater.from(context).inflate(R.layout.item_true_news, parent, false), itemClickListener);
    }

    @Override
    public void onBindViewHolder(TrueNewsRlHolder holder, int position) {
        TrueNewsBean bean = newsList.get(position);
        holder.tv_news_title.setText(bean.getTitle());
        holder.tv_news_info.setText(bean.getInfo());
        // An empty URL sets the default picture directly, which also replaces a picture left in a
        // recycled row.
        if (TextUtils.isEmpty(bean.getImg())) {
            holder.iv_news.setImageResource(R.drawable.item_news_img);
        } else {
            Picasso.with(context).load(bean.getImg()).placeholder(R.drawable.item_news_img)
                    .error(R.drawable.item_news_img).into(holder.iv_news);
        }
    }

    /**
     * Ids equal positions, so they shift when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
