/*
 * Shows the user's wallet balance and leads to the top-up and refund screens. beforeLayout parses
 * the stored parameters. Each onStart then queries the QR account with the login phone and the
 * city's pay type, unless a request is already in progress. A successful reply stores
 * qrcodeStatusBean, shows the balance divided by 100 to two decimals, and enables the refund
 * button only for a positive balance. The refund click reads the same bean and passes that
 * formatted balance to ActivityRefund.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ActivityMypurse extends ParentActivity implements QueryQrUserInfoAction.Inter_queryqruserinfo {

    private Button btn_topaypurse;
    private Button btnrefund;
    private TextView tv_money;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    /**
     * Holds the last successful query result; the refund click reads its balance, so before the
     * first reply it holds only the bean's defaults.
     */
    private QrcodeStatusBean qrcodeStatusBean = new QrcodeStatusBean();

    public void backclick(View v) {
        finish();
    }

    @Override
    protected void afterLayout() {

    }

    @Override
    protected void beforeLayout() {
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);

    }

    @Override
    protected void onCreateInitView() {
        btn_topaypurse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                transAty(ActivityPayPurse.class);
            }
        });
        //退款跳转到退款页面，携带退款信息
        btnrefund.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same conversion as the display: the stored balance is divided by 100 and
                // formatted to two decimals, so 1234 becomes 12.34, which is passed as the balance
                // extra.
                String strBalance = String.format("%.2f", Double.parseDouble(new BigDecimal(qrcodeStatusBean.getBalance())
                        .divide(new BigDecimal(100)).toString()));
                Intent intent = new Intent(ActivityMypurse.this, ActivityRefund.class);
                intent.putExtra("balance", strBalance);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onCreatebindView() {
        btn_topaypurse = (Button) findViewById(R.id.btn_topaypurse);
        tv_money = (TextView) findViewById(R.id.tv_money);
        btnrefund = (Button) findViewById(R.id.btn_refund);
    }


    @Override
    public void onQueryqruserinfoFaild(String result) {
        dissmissProgress();
        showExceptionAlertDialog(result);
    }


    @Override
    public void onQueryqruserinfoSucces(ArrayList<String> response) {
        dissmissProgress();
        try {
            String state = response.get(0);
            // Statuses 01 and 55 both carry account data at index 2 and are handled the same way.
            if (state.equals("01") || state.equals("55")) {
                qrcodeStatusBean = (QrcodeStatusBean)
                        JsonComomUtils.parseAllInfo(response.get(2), qrcodeStatusBean);
                // BigDecimal division by 100 always terminates, so no rounding mode is needed. For
                // example, a balance of 1234 becomes 12.34 and is shown as ￥ 12.34, and 5 becomes
                // 0.05.
                String strBalance = new BigDecimal(qrcodeStatusBean.getBalance())
                        .divide(new BigDecimal(100)).toString();
                tv_money.setText("￥ " + String.format("%.2f", Double.parseDouble(strBalance)));
                // A zero or negative balance greys out the refund button and makes it unclickable;
                // any positive balance restores it.
                if (qrcodeStatusBean.getBalance() <= 0) {
                    btnrefund.setBackgroundResource(R.drawable.shape_aty_common_nextbutton_2);
                    btnrefund.setClickable(false);
                } else {
                    btnrefund.setBackgroundResource(R.drawable.shape_aty_common_nextbutton);
                    btnrefund.setClickable(true);
                }

            } else if (state.equals("02")) {

                // Status 02 hands the reply to toQrcodeActivity in the parent class.
                toQrcodeActivity(response);

            } else {
                checkAllUpadate(state, response);
            }

        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the balance is refreshed on every
        // return; this check stops a second request from starting while one is still running.
        if (progressIsShow()) {
            return; //已在加载中则不重复请求
        } else {
            showProgress();
        }
        QueryQrUserInfoAction qqrac = new QueryQrUserInfoAction(this, this);
        qqrac.sendAction(sharePreferenceLogin.getLoginPhone(),
                loadQrcodeParamBean.getCityQrParamConfig().getQrPayType());
    }

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_mypurse);
    }


}
