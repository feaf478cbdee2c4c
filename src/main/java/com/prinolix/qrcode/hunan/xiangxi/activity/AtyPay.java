/*
 * Pays for an NFC card top-up. beforeLayout reads the amount in fen, the card number and the
 * purpose from the extras, and it keeps only the "prepay" pay ways from the stored city
 * configuration for the grid. Submit sends PayUnifyAction; a "01" reply stores merchantOderNo from
 * the reply JSON and launches the chosen route through PayUtils. requestOrderPay is called from
 * onStart, onActivityResult, aliHandler and the "23" callback. It then asks the server about that
 * order and shows a toast saying whether it was paid.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.chinaums.pppay.h.c_2;
import com.google.gson.Gson;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.PayUtils;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.PayUnifyAction;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryOrderPayAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.GetOrderPayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.CcbBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.UnionAlipayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.toolbean.PaytypePrepayBean;
import com.prinolix.qrcode.hunan.xiangxi.view.MyGridView;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.BluetoothPaytypeGvAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 功能描述：NFC 卡充值的支付：frgmoneyselect 验卡通过后带 amount（分）、cardNo、cardTypeName、checkbean、
 * payPurpose 进入；下单、拉起所选支付方式，返回后向服务器查询订单是否已支付（已支付的订单到补登中写入卡内）
 */
public class AtyPay extends NormalTitleActivity implements PayUnifyAction.Inter_queryqruserinfo, QueryOrderPayAction.Inter_Queryorderpayinfo {

    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    private ArrayList<PaytypePrepayBean> paytypePrepayBeans = new ArrayList<>();
    private BluetoothPaytypeGvAdapter paytypeAdapter;
    private MyGridView gv_paytype;
    private Button btn_submit;
    private String amount, cardNo, payPurpose;
    /**
     * Empty until a "01" order reply arrives; while it is empty requestOrderPay sends nothing, so
     * the first onStart does not query.
     */
    private String merchantOderNo = "";//用来查询是否到账使用的订单号

    /** 支付宝支付返回后查询订单 */
    private Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestOrderPay();
        }
    };

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
        // The extras must be present: a null bundle makes the getString calls below throw.
        Bundle bundle = getIntent().getExtras();
        amount = bundle.getString("amount");
        cardNo = bundle.getString("cardNo");
        payPurpose = bundle.getString("payPurpose");
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWayBeans = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for (LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean payWayBean : payWayBeans) {
            // Only pay ways of type "prepay" are offered; if none match, the grid is empty.
            if (payWayBean.getPayWayType().equals("prepay")) {
                PaytypePrepayBean paytypePrepayBean = new PaytypePrepayBean();
                paytypePrepayBean.setPayWayCode(payWayBean.getPayWayCode());
                paytypePrepayBean.setPayWayName(payWayBean.getPayWayName());
                paytypePrepayBeans.add(paytypePrepayBean);
            }
        }
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_atypay);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        gv_paytype = (MyGridView) findViewById(R.id.gv_paytype);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.payhtml_title));
        ((TextView) findViewById(R.id.tv_cardno)).setText(String.format(getString(R.string.cardno_format), cardNo));
        ((TextView) findViewById(R.id.tv_amount)).setText(String.format(getString(R.string.selectmoney_format), Integer.parseInt(amount) / 100.00f));
        paytypeAdapter = new BluetoothPaytypeGvAdapter(this, paytypePrepayBeans);
        gv_paytype.setAdapter(paytypeAdapter);
        gv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                paytypeAdapter.setPaytypePosition(position);
                paytypeAdapter.notifyDataSetChanged();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                // The pay way code selected in the adapter is sent with the order, and startToPay
                // reads the same adapter value again to pick the route.
                new PayUnifyAction(AtyPay.this, AtyPay.this).sendAction(Integer.parseInt(amount), payPurpose, cardNo,
                        paytypeAdapter.getPaytypeCode(), sharePreferenceLogin.getLoginPhone(), "", "", "");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        requestOrderPay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestOrderPay();
    }

    /** 发起过支付后查询订单 */
    private void requestOrderPay() {
        // The visible progress works as the in-flight guard. A pending order or query request
        // blocks a new query, so onStart and onActivityResult firing together on return send only
        // one.
        if (!merchantOderNo.isEmpty() && !progressIsShow()) {
            showProgress();
            new QueryOrderPayAction(this, this).sendAction("gateway", "merchantOrderNo", merchantOderNo);
        }
    }

    @Override
    public void onPayUnifyFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }

    @Override
    public void onPayUnifySucces(ArrayList<String> info) {
        dissmissProgress();
        try {
            String code = info.get(0);
            if (code.equals("01")) {
                // The order number is stored before payment is launched so that the query after
                // returning has it. optString yields "" for a missing key, which leaves querying
                // off.
                merchantOderNo = new JSONObject(info.get(2)).optString("merchantOderNo");
                startToPay(info.get(2));
            } else if (code.equals("31")) {
                // Code "31" shows the server's own message, taken from the reply's second element.
                showExceptionAlertDialog(info.get(1));
            } else {
                checkAllUpadate(code, info);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    private void startToPay(String payinfo) {
        String payWay = paytypeAdapter.getPaytypeCode();
        // "21" and "24" both go to PayUtils.unionPay with the reply's tn; a code matching none of
        // the branches reaches the function-not-open dialog.
        if (payWay.equals("21") || payWay.equals("24")) {
            // 银联
            UnionBean unionBean = (UnionBean) JsonComomUtils.parseAllInfo(payinfo, new UnionBean());
            PayUtils.unionPay(this, unionBean.getPayParam().getTn());
        } else if (payWay.equals("22")) {
            // 支付宝
            AlipayBean alipayBean = (AlipayBean) JsonComomUtils.parseAllInfo(payinfo, new AlipayBean());
            // Only this route and the "23" route pass a callback that queries directly; the "20",
            // "21", "24" and "80" routes rely on onStart or onActivityResult when the user comes
            // back.
            PayUtils.aliPay(this, alipayBean.getPayParam().getOrderStr(), aliHandler);
        } else if (payWay.equals("20")) {
            // 微信
            PayUtils.weichatPay(this, (WeichatBean) JsonComomUtils.parseAllInfo(payinfo, new WeichatBean()));
        } else if (payWay.equals("23")) {
            // 银联支付宝
            UnionAlipayBean unionAlipayBean = (UnionAlipayBean) JsonComomUtils.parseAllInfo(payinfo, new UnionAlipayBean());
            PayUtils.unionAliPay(this, new Gson().toJson(unionAlipayBean.getPayParam()), new c_2() {
                @Override
                public void onResult(String status, String message) {
                    // status and message are not inspected; the server's order status decides the
                    // outcome.
                    requestOrderPay();
                }
            });
        } else if (payWay.equals("80")) {
            // 建行
            PayUtils.ccbPay(this, ((CcbBean) JsonComomUtils.parseAllInfo(payinfo, new CcbBean())).getPayParam());
        } else {
            showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    @Override
    public void onQueryorderpayFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }

    @Override
    public void onQueryorderpaySucces(ArrayList<String> listdata) {
        dissmissProgress();
        try {
            String code = listdata.get(0);
            if (code.equals("01")) {
                GetOrderPayBean getOrderPayBean = (GetOrderPayBean) JsonComomUtils.parseAllInfo(listdata.get(2), new GetOrderPayBean());
                // Paid means exactly one order with status "success". merchantOderNo is not
                // cleared here, so every later onStart queries the same order again.
                if (getOrderPayBean.getOrderList().size() == 1 && "success".equals(getOrderPayBean.getOrderList().get(0).getOrderStatus())) {
                    ToastUtils.showToast(this, getString(R.string.atypay_paid));
                } else {
                    ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_failed));
                }
            } else {
                checkAllUpadate(code, listdata);
            }
        } catch (Exception e) {
            // Any exception while reading the reply, such as a short list, ends in the generic
            // error dialog.
            showExceptionAlertDialog();
        }
    }
}
