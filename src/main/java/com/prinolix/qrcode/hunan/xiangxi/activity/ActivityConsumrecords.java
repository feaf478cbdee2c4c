/*
 * Shows the logged-in phone's consumption records as a growing list, fetched one page at a time.
 * requestRecords runs once from afterLayout and again on each "more" click, and it asks for page
 * pageIndex + 1. On success it appends that page to records, which the adapter reads directly.
 * pageIndex advances only after a successful reply, and the "more" button stays visible only while
 * the last page came back with 10 items. Every view change is posted with runOnUiThread because
 * the callbacks arrive off the UI thread.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.getConsumrecordBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.utils.request;
import com.prinolix.qrcode.hunan.xiangxi.utils.requestCallback;

import java.util.ArrayList;

/**
 * @describe 功能描述:消费记录，每页10条，“加载更多”取下一页
 */
public class ActivityConsumrecords extends NormalTitleActivity {

    private ListView lv_records;
    private TextView tv_empty;
    private Button btn_more;
    /**
     * Each loaded page is appended here and nothing is removed; the adapter's count and rows read
     * this list, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<getConsumrecordBean.RetContentBean> records = new ArrayList<>();
    /**
     * Number of pages loaded so far: 0 before the first reply, so the first request asks for page
     * "1", and after two successful loads the next request asks for "3".
     */
    private int pageIndex = 0;
    private BaseAdapter adapter;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_consumrecords);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        lv_records = (ListView) findViewById(R.id.lv_records);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        btn_more = (Button) findViewById(R.id.btn_more);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.consumrecords_title));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return records.size();
            }

            @Override
            public Object getItem(int position) {
                return records.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a row is inflated only when the ListView has none to reuse,
                // and all four fields are set below so a reused row keeps no old values.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_consumrecords, parent, false);
                }
                getConsumrecordBean.RetContentBean record = records.get(position);
                ((TextView) convertView.findViewById(R.id.tv_time)).setText(record.getOrdertime());
                ((TextView) convertView.findViewById(R.id.tv_cardno)).setText(getString(R.string.consumrecords_cardno, record.getCardno()));
                ((TextView) convertView.findViewById(R.id.tv_amount)).setText(getString(R.string.consumrecords_amount, Integer.parseInt(record.getOrdermount()) / 100.0));
                ((TextView) convertView.findViewById(R.id.tv_balance)).setText(getString(R.string.consumrecords_balance, record.getYe() / 100.0));
                return convertView;
            }
        };
        lv_records.setAdapter(adapter);
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRecords();
            }
        });
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
        requestRecords();
    }

    /** Asks for the next page; the reply comes on a background thread. */
    private void requestRecords() {
        showProgress();
        request.getInstance().queryConsumorderRequest(sharePreferenceLogin.getLoginPhone(), "", String.valueOf(pageIndex + 1), "",
                new requestCallback<ArrayList<getConsumrecordBean.RetContentBean>>() {
                    @Override
                    public void onSuccess(final ArrayList<getConsumrecordBean.RetContentBean> response, boolean fromCache) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dissmissProgress();
                                // Incremented only on success, so an error leaves pageIndex
                                // unchanged and the next click asks for the same page again.
                                pageIndex++;
                                if (response != null) {
                                    records.addAll(response);
                                }
                                adapter.notifyDataSetChanged();
                                // The empty text appears only when nothing at all has been loaded,
                                // not when a later page comes back empty.
                                tv_empty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                                // A page of exactly 10 keeps the button. If that was the last
                                // page, the next click returns fewer or none and hides it; a null
                                // reply hides it as well.
                                btn_more.setVisibility(response != null && response.size() == 10 ? View.VISIBLE : View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onError(final String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dissmissProgress();
                                showExceptionAlertDialog(errorMsg);
                            }
                        });
                    }
                });
    }
}
