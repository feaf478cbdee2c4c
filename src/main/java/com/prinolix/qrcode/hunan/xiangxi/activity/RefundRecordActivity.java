/*
 * Shows the logged-in user's refund records in a vertical list and reloads them from the server
 * each time the screen starts and on pull-to-refresh. RefundRecordAction sends the request using
 * the stored login phone. Its success or failure callback then decides whether the list or a text
 * message is visible. Views are bound in onCreatebindView and the adapter and action are built in
 * onCreateInitView, and both must have run before onStart sends the first request.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.RefundRecordAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.RefundRecordDataBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.RefundRecordsListBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.RefundRecordAdapter;

import java.util.ArrayList;

/**退款记录*/
public class RefundRecordActivity extends NormalTitleActivity implements RefundRecordAction.Inter_ApplyRefundInfo {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rvRecord;
    private TextView tvEmpty;
    private RefundRecordAdapter recordAdapter;
    private RefundRecordAction recordAction;
    /**
     * The layout's original empty-list text is saved so the empty case can restore it after a
     * failure has replaced it with the load-failed message.
     */
    private CharSequence emptyText;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so the list is fetched again
        // each time the activity becomes visible.
        getRecordData();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_refund_record);
        setTitle("退款记录");
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        rvRecord = (RecyclerView) findViewById(R.id.rv_record);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        emptyText = tvEmpty.getText();
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRecordData();
            }
        });
        rvRecord.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL,false));
        // Starts with an empty list; records arrive later through setListBeans.
        recordAdapter = new RefundRecordAdapter(this, new ArrayList<>());
        rvRecord.setAdapter(recordAdapter);
        // This activity is passed as the receiver of the request's success and failure callbacks.
        recordAction = new RefundRecordAction(this,this);
    }

    private void getRecordData() {
        recordAction.sendAction(sharePreferenceLogin.getLoginPhone());
    }

    @Override
    public void onApplyRefundRecordSuccess(JsonObject json) {
        // Stops the refresh spinner before parsing so it ends even if parsing throws.
        refreshLayout.setRefreshing(false);
        Gson gson = new Gson();
        try {
            // Two-stage parse: the whole response becomes a RefundRecordDataBean, then the data
            // value it returns is parsed again as the record list.
            RefundRecordsListBean refundRecordsListBean = gson.fromJson(gson.fromJson(json.toString(), RefundRecordDataBean.class).getData(), RefundRecordsListBean.class);
            // A missing list counts as a service error and leaves the current views unchanged.
            if (refundRecordsListBean.list == null){
                ToastUtils.showToast(this,"服务异常");
                return;
            }
            if (!refundRecordsListBean.list.isEmpty()){
                rvRecord.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                recordAdapter.setListBeans(refundRecordsListBean.list);
                recordAdapter.notifyDataSetChanged();
            }else {
                // An empty result hides the refresh layout too, so pull-to-refresh is unavailable
                // until onStart loads again.
                rvRecord.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(emptyText);
            }
        }catch (Exception e){
            // Any exception from parsing or from the view updates shows the same service-error
            // toast and leaves the remaining views as they were.
            ToastUtils.showToast(this,"服务异常");
        }

    }

    @Override
    public void onApplyRefundRecordFaild(String msg) {
        refreshLayout.setRefreshing(false);
        // Failure hides the list and the refresh layout and overwrites the empty text, which the
        // next empty success restores from emptyText.
        rvRecord.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("加载失败");
    }
}
