/*
 * Adapter for the grid of the Me tab, backed by the string array myself_grid_names. The number and
 * order of cells follow that array, and each cell shows its name in tv_grid_name; positions double
 * as item ids.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;

/**
 * The seven cells of the Me tab, in the order the tab handles them: wallet, consumption records,
 * refund, customer service, help, about us, settings.
 */
public class GridAdapter extends BaseAdapter {

    private final Context context;
    private final String[] names;

    public GridAdapter(Context context) {
        this.context = context;
        // Read once at construction, so a later change to the array is seen only by a new adapter.
        this.names = context.getResources().getStringArray(R.array.myself_grid_names);
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled view is given; the name is set on every call either way.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_myself, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_grid_name)).setText(names[position]);
        return convertView;
    }
}
