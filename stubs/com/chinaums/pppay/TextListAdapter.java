// Stand-in for the payment SDK's missing part (not served): a list adapter showing each item as a line of text.
package com.chinaums.pppay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

class TextListAdapter extends BaseAdapter {
    final List items;

    TextListAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
        text.setText(String.valueOf(items.get(position)));
        return text;
    }
}
