/*
 * Takes payment for a card review that has already passed its check. It reads the amount, card
 * number and platform order id that the previous step stored on ActivityCardCheck. It lists the
 * "prepay" pay ways from the activity's QR parameters and lets the user pick one. On submit it
 * sends a unified order through PayUnifyAction. On a "01" reply it launches the SDK that matches
 * the chosen code: "21" for UnionPay, "22" for Alipay or "20" for WeChat. Alipay's completion
 * arrives through aliHandler, which shows the success page.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment.cardcareful;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityCardCheck;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.PayUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.PayUnifyAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hunan.xiangxi.toolbean.PaytypePrepayBean;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.PaypursePaytypeLvAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FrgCardCarefulPay extends Fragment implements PayUnifyAction.Inter_queryqruserinfo {

    private View content;
    private TextView tv_amount;
    private ListView lv_paytype;
    private Button btn_submit;
    private ActivityCardCheck activity;
    private ArrayList<PaytypePrepayBean> paytypePrepayBeans = new ArrayList<>();
    private PaypursePaytypeLvAdapter paypursePaytypeLvAdapter;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    /**
     * Passed to the Alipay launch call; any message it receives, whatever its content, shows the
     * activity's success screen.
     */
    private Handler aliHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
        activity.showSuccess();
    }
    };

    /**
     * 初始化页面布局
     */

    private void bindView() {
    btn_submit = content.findViewById(R.id.btn_submit_pay);
    }

    /**
     * 绑定显示支付方式
     */
    private void initListViewPaytype() {
    // The adapter holds the same list that initPrePaytype fills, so initPrePaytype must run before
    // this.
    paypursePaytypeLvAdapter = new PaypursePaytypeLvAdapter(activity, paytypePrepayBeans);
    lv_paytype.setAdapter(paypursePaytypeLvAdapter);
    lv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Only the adapter tracks the selection; getPaytypeCode later reads the chosen code
            // from it.
            paypursePaytypeLvAdapter.setPaytypePosition(position);
            paypursePaytypeLvAdapter.notifyDataSetChanged();

        }
        });
    }

    /**
     * 初始化获得支付方式数据
     */
    private void initPrePaytype() {
    // Clearing first keeps pay ways from being listed twice if the view is created again.
    paytypePrepayBeans.clear();

    List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWayBeans = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
    for (int i = 0; i < payWayBeans.size(); i++) {
        // Only pay ways typed "prepay" are offered; others in the config are skipped.
        if (payWayBeans.get(i).getPayWayType().equals("prepay")) {

            PaytypePrepayBean paytypePrepayBean = new PaytypePrepayBean();
            paytypePrepayBean.setPayWayCode(payWayBeans.get(i).getPayWayCode());
            paytypePrepayBean.setPayWayName(payWayBeans.get(i).getPayWayName());

            paytypePrepayBeans.add(paytypePrepayBean);

        }
    }


    }

    /**
     * 设置支付按钮事件
     */
    private void initSubmit() {
    btn_submit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        requestForPayUnity();
        }
        });
    }

    /**
     * 初始化交易金额和支付方式
     */
    private void initView() {
    tv_amount = content.findViewById(R.id.tv_amount);
    lv_paytype = content.findViewById(R.id.lv_paytype);

    // rechargemoney is taken to be in cents: "1500" shows as "15" and "1550" as "15.5". Division
    // by 100 always ends, so BigDecimal does not throw here.
    tv_amount.setText(new BigDecimal(activity.rechargemoney).divide(new BigDecimal(100)).toString());

    initListViewPaytype();
    initSubmit();

    }

    private void requestCheck() {

    activity.showSuccess();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.frg_cardcareful_pay, container, false);
    }

    @Override
    public void onPayUnifySucces(ArrayList<String> responseBeans) {
        activity.dissmissProgress();
        solveGWPayCallback(responseBeans);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view;
        activity = (ActivityCardCheck) getActivity();
        loadQrcodeParamBean = activity.loadQrcodeParamBean;
        // The order matters: loadQrcodeParamBean must be set before initPrePaytype reads it. The
        // list must be filled and btn_submit bound before initView builds the adapter and the
        // click handler.
        initPrePaytype();
        bindView();
        initView();
    }

    @Override
    public void onPayUnifyFaild(String info) {
        activity.dissmissProgress();
    }

    /**
     * 发起支付请求
     */
    private void requestForPayUnity() {
    String amount = activity.rechargemoney;
    String AccountName = activity.cardNo;
    // If the amount or card number is empty, the tap does nothing and no progress is shown.
    if(TextUtils.isEmpty(amount) || TextUtils.isEmpty(AccountName)){

    }else{
        activity.showProgress();

        PayUnifyAction payUnifyAction = new PayUnifyAction(activity, this);

        // The amount must be a plain integer string of cents, or parseInt throws
        // NumberFormatException.
        Integer Amountint = Integer.parseInt(amount);
        if(activity.isOldCard) {
            // Besides the amount and card number, the order sends the fixed value "04", the
            // selected pay-way code, the login phone and three empty strings. It ends with the
            // "OLD"/"STUDENT" tag and the platform order id from the check step.
            payUnifyAction.sendAction(Amountint, "04", AccountName, paypursePaytypeLvAdapter.getPaytypeCode(), activity.sharePreferenceLogin.getLoginPhone(),"","","","OLD",activity.platOrderId);
        }else{
            payUnifyAction.sendAction(Amountint, "04", AccountName, paypursePaytypeLvAdapter.getPaytypeCode(), activity.sharePreferenceLogin.getLoginPhone(),"","","","STUDENT",activity.platOrderId);
        }

    }
    }

    /**
     * 统一下单请求返回处理
     * @param responseBeans
     */
    private void solveGWPayCallback(ArrayList<String> responseBeans) {

        try {
            String resultCode = responseBeans.get(0);
            // The reply list is read as result code at index 0, message at index 1 and JSON
            // payload at index 2.
            if (resultCode.equals("01")) {

                //微信，支付宝，银联处理方式不一样
                activity.isPay = true;
                startToPay(responseBeans);
            } else if(resultCode.equals("31")){
                // Code "31" shows the server's message from index 1 instead of the shared result
                // handling.
                activity.showExceptionAlertDialog(responseBeans.get(1));
            }else {
                activity.checkAllUpadate(resultCode, responseBeans);
            }
        } catch (Exception e) {
            activity.showExceptionAlertDialog();
        }


    }

    /**
     * 接口返回数据后支付唤起处理
     * @param responseBeans
     */
    private void startToPay(ArrayList<String> responseBeans) {
    //银联支付，支付宝支付，微信支付不同逻辑处理
        if (paypursePaytypeLvAdapter.getPaytypeCode().equals("21")) {
            UnionBean unionBean = (UnionBean) JsonComomUtils.parseAllInfo(responseBeans.get(2), new UnionBean());


            // The merchant order number is stored on the activity only for UnionPay, before the
            // UnionPay SDK starts with the payment token.
            activity.merchantOderNo = unionBean.getMerchantOderNo();
            PayUtils.unionPay(activity, unionBean.getPayParam().getTn());
        }else if(paypursePaytypeLvAdapter.getPaytypeCode().equals("22")){
            AlipayBean alipayBean = (AlipayBean) JsonComomUtils.parseAllInfo(responseBeans.get(2), new AlipayBean());

            PayUtils.aliPay(activity, alipayBean.getPayParam().getOrderStr(), aliHandler);
        }else if(paypursePaytypeLvAdapter.getPaytypeCode().equals("20")){
            WeichatBean weichatBean = (WeichatBean) JsonComomUtils.parseAllInfo(responseBeans.get(2), new WeichatBean());

            PayUtils.weichatPay(activity, weichatBean);
        }else{
            activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }

    }
}
