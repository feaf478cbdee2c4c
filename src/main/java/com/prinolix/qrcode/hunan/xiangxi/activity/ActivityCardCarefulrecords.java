/*
 * Lists card review records fetched from the server. onCreatebindView wires the ListView to an
 * adapter over reviewListBeans, and onCreateInitView then sends the query. The success callback
 * refills that same list and tells the adapter to redraw. beforeLayout also parses the stored
 * parameter JSON into loadQrcodeParamBean.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.widget.ListView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.cardcareful.QueryCardCarefulAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.QueryCardCarefulBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.CardcarefulrecordsLvAdapter;

import java.util.ArrayList;

public class ActivityCardCarefulrecords extends NormalTitleActivity implements QueryCardCarefulAction.Inter_querycardcareful {
    private ListView lv_consumrecords;
    /**
     * The adapter holds this list object, so the code refills it in place with clear and addAll
     * rather than reassigning it.
     */
    private ArrayList<QueryCardCarefulBean.ReviewListBean> reviewListBeans = new ArrayList<>();
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private CardcarefulrecordsLvAdapter cardcarefulrecordsLvAdapter;

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        initLvcomsum();
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.newcard_record_title));

        requestCardcareful();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cardcarefulrecords);
    }


    private void initLvcomsum() {
        lv_consumrecords = (ListView) findViewById(R.id.lv_records);
        cardcarefulrecordsLvAdapter = new CardcarefulrecordsLvAdapter(this, reviewListBeans);
        lv_consumrecords.setAdapter(cardcarefulrecordsLvAdapter);
    }

    private void requestCardcareful() {
        // While a progress indicator is already showing, nothing is sent, so a second call cannot
        // start a parallel query.
        if (!progressIsShow()) {
            showProgress();
            new QueryCardCarefulAction(this, this).sendAction();
        }
    }



    @Override
    public void onQueryCarefulFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }

    @Override
    public void onQueryCarefulSucces(ArrayList<String> listdata) {
        dissmissProgress();
        // The list is cleared before the code is checked, so a non-"01" code or a parse error
        // leaves it empty.
        reviewListBeans.clear();
        try {
            String code = listdata.get(0);
            // Element 0 is the status code; only "01" reads the JSON payload at element 2, and
            // other codes go to checkAllUpadate.
            if (code.equals("01")) {
                QueryCardCarefulBean queryCardCarefulBean = new QueryCardCarefulBean();
                queryCardCarefulBean = (QueryCardCarefulBean) JsonComomUtils.parseAllInfo(listdata.get(2), queryCardCarefulBean);
                // If the payload has no review list, addAll throws and the catch below shows the
                // generic error dialog.
                reviewListBeans.addAll(queryCardCarefulBean.getReviewList());
                cardcarefulrecordsLvAdapter.notifyDataSetChanged();
            } else {
                checkAllUpadate(code, listdata);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

}
