/*
 * Runs a wallet top-up screen: the user picks an amount from one grid and a prepay pay way from
 * another, and submit sends a unified pay order whose reply is handed to a PayUtils method chosen
 * by the pay way code. Amount items come from the city config stored in sharePreferenceParam when
 * its RechargeAmount field is set, otherwise from local string arrays. Config amounts are in cents
 * and may carry a per-item fee. After a payment attempt the QR user info is queried again, from
 * onActivityResult, onStart or aliHandler, so qrcodeStatusBean holds the card number for the next
 * order. btn_submit_flag blocks a second submit while an order is pending.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.chinaums.pppay.h.c_2;
import com.google.gson.Gson;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.PayUtils;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.PayUnifyAction;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryQrUserInfoAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.QrcodeStatusBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.CcbBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.UnionAlipayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.toolbean.PaytypePrepayBean;
import com.prinolix.qrcode.hunan.xiangxi.view.MyGridView;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.BluetoothPaytypeGvAdapter;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.MoneyGridAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 电子钱包界面
 */
public class ActivityPayPurse extends NormalTitleActivity implements PayUnifyAction.Inter_queryqruserinfo,QueryQrUserInfoAction.Inter_queryqruserinfo {
    private MyGridView gv_money;
    private MyGridView gv_paytype;
    private Button btn_submit;
    private MoneyGridAdapter moneyGridAdapter;
    private BluetoothPaytypeGvAdapter paypursePaytypeLvAdapter;
    /**
     * Replaced in beforeLayout by the config parsed from sharePreferenceParam; initGridMoney,
     * initPrePaytype and requestQrUserInfo all read its CityQrParamConfig, so that config must
     * exist before they run.
     */
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    /**
     * Holds only the pay ways typed "prepay"; the pay-way grid adapter is built over this list in
     * initListViewPaytype.
     */
    private ArrayList<PaytypePrepayBean> paytypePrepayBeans = new ArrayList<>();
    /**
     * Starts as an empty bean and is overwritten by each successful user-info query;
     * requestForPayUnity takes the card number from it.
     */
    private QrcodeStatusBean qrcodeStatusBean = new QrcodeStatusBean();
    /**
     * Amount sent with the order, as a string that requestForPayUnity parses to int; in config
     * mode it is the item in cents without any fee.
     */
    private String rechargemoney;
    /**
     * Null until an amount item is clicked, and the submit listener uses it only as the "amount
     * chosen" check. In config mode it is (amount + enabled fee) / 100, so "1000" with fee "50"
     * gives 10.5.
     */
    private Float float_money;
    /**
     * Set on submit and cleared on a failed request, on any reply code other than "01", on an
     * unsupported pay way, in onActivityResult and in onStart.
     */
    private boolean btn_submit_flag = false;
    private boolean havenetrecharge_flag = false;
    /**
     * Passed to PayUtils.aliPay; any message it receives triggers a fresh user-info query,
     * whatever the message holds. The no-argument Handler binds to the looper of the thread that
     * creates the activity.
     */
    private Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestQrUserInfo();
        }
    };

    // Only parses the amounts (in cents); the results are not shown anywhere
    private void initBoundagePromt(String selectmoney, String chargemoney,
            String chargeenable) {
        if (chargeenable.equals("T")) {
            BigDecimal big_chargemoney = new BigDecimal(chargemoney);
            BigDecimal big_selectmoney = new BigDecimal(selectmoney);
            Float chargemoney_float = Float.parseFloat(big_chargemoney.divide(
                    new BigDecimal(100)).toString());
            Float selectmoney_float = Float.parseFloat(big_selectmoney.divide(
                    new BigDecimal(100)).toString());
        }

    }

    /**
     * Chooses one of three listener setups. Each click enables and recolors submit, then stores
     * rechargemoney and float_money for that position. The try covers only this setup, because the
     * listeners run later on clicks.
     */
    private void initGridMoney() {
        try {
            // An empty or null RechargeAmount selects the local arrays; a null CityQrParamConfig
            // throws here and ends in the catch dialog.
            if (TextUtils.isEmpty(loadQrcodeParamBean.getCityQrParamConfig()
                    .getRechargeAmount())) {
                Log.e("YC", "网络支付金额条目空-用本地金额条目");
                moneyGridAdapter = new MoneyGridAdapter(ActivityPayPurse.this);
                gv_money.setAdapter(moneyGridAdapter);

                gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        view.setSelected(true);

                        btn_submit.setEnabled(true);
                        btn_submit.setBackgroundColor(getResources()
                                .getColor(R.color.app_theme));

                        moneyGridAdapter.notifyDataSetChanged();

                        // Reads two string arrays at the same index: paypurse_payunity_money gives
                        // the order amount and paypurse_money_select the float value, so both
                        // arrays must line up with the grid items.
                        initRechargeMoney(position);

                        initSelectMoney(position);
                    }
                });

            } else {
                Log.e("YC", "网络金额条目正常");

                // Config amounts are "&"-separated cents strings, so "1000&2000" yields two items.
                // The fee and fee-enable strings are split the same way and matched by position,
                // so all three need the same item count.
                final String[] net_money_select = loadQrcodeParamBean
                        .getCityQrParamConfig().getRechargeAmount().split("&");
                if (!TextUtils.isEmpty(loadQrcodeParamBean.getCityQrParamConfig().getQrcodeCharge())
                        && !TextUtils.isEmpty(loadQrcodeParamBean.getCityQrParamConfig().getQrcodeChargeEnable())) {
                    Log.e("YC", "网络手续费条目正常");
                    final String[] net_money_charge = loadQrcodeParamBean
                            .getCityQrParamConfig().getQrcodeCharge()
                            .split("&");
                    final String[] net_money_chargeenable = loadQrcodeParamBean
                            .getCityQrParamConfig()
                            .getQrcodeChargeEnable().split("&");
                    moneyGridAdapter = new MoneyGridAdapter(this,
                            net_money_select);
                    gv_money.setAdapter(moneyGridAdapter);
                    gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
                            view.setSelected(true);

                            btn_submit.setEnabled(true);
                            btn_submit.setBackgroundColor(getResources()
                                    .getColor(R.color.app_theme));

                            moneyGridAdapter.notifyDataSetChanged();
                            // A fee applies only when the enable entry is exactly "T". float_money
                            // then includes it (1000 + 50 gives 1050, which becomes 10.5), while
                            // rechargemoney stays the bare "1000".
                            if (net_money_chargeenable[position].equals("T")) {
                                initBoundagePromt(net_money_select[position],
                                        net_money_charge[position],
                                        net_money_chargeenable[position]);
                                initNetRechargeMoney((Integer
                                        .parseInt(net_money_select[position]) + Integer
                                        .parseInt(net_money_charge[position])) + "");
                                initNetSelectMoney(net_money_select[position]);

                            } else {

                                initNetRechargeMoney(net_money_select[position]);
                                initNetSelectMoney(net_money_select[position]);
                            }

                        }
                    });
                } else {
                    // Without fee data every item is charged at its listed amount.
                    Log.e("YC", "网络手续费条目空");
                    moneyGridAdapter = new MoneyGridAdapter(this,
                            net_money_select);
                    gv_money.setAdapter(moneyGridAdapter);
                    gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
                            view.setSelected(true);

                            btn_submit.setEnabled(true);
                            btn_submit.setBackgroundColor(getResources()
                                    .getColor(R.color.app_theme));

                            moneyGridAdapter.notifyDataSetChanged();

                            initNetRechargeMoney(net_money_select[position]);
                            initNetSelectMoney(net_money_select[position]);
                        }
                    });
                }

            }

        } catch (Exception e) {
            // Any exception while reading the config or building the adapter ends in the generic
            // error dialog.
            Log.e("YC", "支付金额数据异常");
            showExceptionAlertDialog();
        }
    }

    /**
     * A click only records the position in the adapter; the adapter's getPaytypeCode later
     * supplies the code used by requestForPayUnity and startToPay.
     */
    private void initListViewPaytype() {
        paypursePaytypeLvAdapter = new BluetoothPaytypeGvAdapter(
                ActivityPayPurse.this, paytypePrepayBeans);
        gv_paytype.setAdapter(paypursePaytypeLvAdapter);
        gv_paytype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                paypursePaytypeLvAdapter.setPaytypePosition(position);
                paypursePaytypeLvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Converts a cents string to currency units by exact BigDecimal division by 100, so "1050"
     * becomes 10.5; a non-numeric string throws NumberFormatException.
     */
    private void initNetRechargeMoney(String money) {
        BigDecimal bigDecimal_selectmoney = new BigDecimal(money);
        float_money = Float.parseFloat(bigDecimal_selectmoney.divide(
                new BigDecimal(100)).toString());
    }

    private void initNetSelectMoney(String selectmoney) {
        rechargemoney = selectmoney;
    }

    /**
     * Clears first so a repeated call does not duplicate entries, then copies the code and name of
     * each pay way whose type equals "prepay", keeping config order. A pay way with a null type
     * throws.
     */
    private void initPrePaytype() {
        paytypePrepayBeans.clear();
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWayBeanList = loadQrcodeParamBean
                .getCityQrParamConfig().getPayWay();
        for (int i = 0; i < payWayBeanList.size(); i++) {
            if (payWayBeanList.get(i).getPayWayType().equals("prepay")) {
                PaytypePrepayBean paytypePrepayBean = new PaytypePrepayBean();
                paytypePrepayBean.setPayWayCode(payWayBeanList.get(i)
                        .getPayWayCode());
                paytypePrepayBean.setPayWayName(payWayBeanList.get(i)
                        .getPayWayName());
                paytypePrepayBeans.add(paytypePrepayBean);
            }
        }
    }

    /**
     * Index is the clicked grid position, so the array must have at least as many entries as the
     * local adapter shows.
     */
    private void initRechargeMoney(int index) {
        String[] array = getResources().getStringArray(
                R.array.paypurse_payunity_money);
        rechargemoney = array[index];
    }

    private void initSelectMoney(int index) {
        String[] array = getResources().getStringArray(
                R.array.paypurse_money_select);
        float_money = Float.parseFloat(array[index]);
    }

    /**
     * The amount must parse as an int. The card number comes from the last successful user-info
     * query and the pay code from the selected pay way. The reply arrives in onPayUnifySucces or
     * onPayUnifyFaild.
     */
    private void requestForPayUnity() {
        showProgress();
        new PayUnifyAction(this, this).sendAction(
                new Integer(rechargemoney).intValue(), "00",
                qrcodeStatusBean.getQrCardNo(),
                paypursePaytypeLvAdapter.getPaytypeCode(),
                sharePreferenceLogin.getLoginPhone(), "", "", "");
    }

    /**
     * Sends the login phone and the configured QR pay type; a reply arrives in
     * onQueryqruserinfoSucces or onQueryqruserinfoFaild.
     */
    private void requestQrUserInfo() {
        showProgress();
        new QueryQrUserInfoAction(this, this).sendAction(sharePreferenceLogin.getLoginPhone(), loadQrcodeParamBean
                .getCityQrParamConfig().getQrPayType());
    }

    /**
     * info holds the reply code at index 0, a message at 1 and a JSON payload at 2. Only "01" goes
     * on to payment and keeps the submit guard set; "31" shows the server message, and other codes
     * go to the inherited checkAllUpadate. A short list or bad payload throws and ends in the
     * generic dialog.
     */
    private void solveGWPayCallback(ArrayList<String> info) {
        try {
            String respCode = info.get(0);
            if (respCode.equals("01")) {
                startToPay(info);
            } else {
                btn_submit_flag = false;
                if (respCode.equals("31")) {
                    String respMsg = info.get(1);
                    showExceptionAlertDialog(respMsg);
                } else {
                    checkAllUpadate(respCode, info);
                }
            }
        } catch (Exception e) {
            btn_submit_flag = false;
            showExceptionAlertDialog();
        }

    }

    /**
     * Dispatches on the selected pay way code: "21" and "24" both read the tn field from a
     * UnionBean, "22" passes an order string along with aliHandler, "20" and "80" pass their
     * parsed beans, and "23" sends its pay params as JSON and then closes this screen. Any other
     * code reopens submit and shows a not-open message.
     */
    private void startToPay(ArrayList<String> info) {
        if (paypursePaytypeLvAdapter.getPaytypeCode().equals("21")) {
            // 银联
            UnionBean unionBean = new UnionBean();
            unionBean = (UnionBean) JsonComomUtils.parseAllInfo(info.get(2),
                    unionBean);
            String payinfo = unionBean.getPayParam().getTn();

            PayUtils.unionPay(ActivityPayPurse.this, payinfo);
        } else if (paypursePaytypeLvAdapter.getPaytypeCode().equals("22")) {
            // 支付宝
            AlipayBean alipayBean = new AlipayBean();
            alipayBean = (AlipayBean) JsonComomUtils.parseAllInfo(info.get(2),
                    alipayBean);
            final String payinfo = alipayBean.getPayParam().getOrderStr();
            PayUtils.aliPay(ActivityPayPurse.this, payinfo, aliHandler);
        } else if (paypursePaytypeLvAdapter.getPaytypeCode().equals("20")) {
            // 微信
            WeichatBean weichatBean = new WeichatBean();
            weichatBean = (WeichatBean) JsonComomUtils.parseAllInfo(info.get(2),
                    weichatBean);
            PayUtils.weichatPay(this, weichatBean);
        } else if (paypursePaytypeLvAdapter.getPaytypeCode().equals("24")) {
            // 银联
            UnionBean unionBean = new UnionBean();
            unionBean = (UnionBean) JsonComomUtils.parseAllInfo(info.get(2),
                    unionBean);
            String payinfo = unionBean.getPayParam().getTn();

            PayUtils.unionPay(ActivityPayPurse.this, payinfo);
        } else if (paypursePaytypeLvAdapter.getPaytypeCode().equals("23")) {
            // 银联支付宝
            UnionAlipayBean unionAlipayBean = new UnionAlipayBean();
            unionAlipayBean = (UnionAlipayBean) JsonComomUtils.parseAllInfo(info.get(2),
                    unionAlipayBean);
            // The callback only writes to standard output, and this activity is finished right
            // after the call instead of waiting for it.
            PayUtils.unionAliPay(ActivityPayPurse.this, new Gson().toJson(unionAlipayBean.getPayParam()),
                    new c_2() {
                        @Override
                        public void onResult(String status, String message) {
                            System.out.println("---------------1111---------------------->" + getApplicationContext().getPackageName());
                            if("0000".equals(status)) {
                                System.out.println("------------------------------------->" + getApplicationContext().getPackageName());
                            }
                        }
                    });
            finish();
        } else if (paypursePaytypeLvAdapter.getPaytypeCode().equals("80")) {
            // 建行
            CcbBean ccbBean = new CcbBean();
            ccbBean = (CcbBean) JsonComomUtils.parseAllInfo(info.get(2),
                    ccbBean);
            PayUtils.ccbPay(this, ccbBean.getPayParam());
        } else {
            btn_submit_flag = false;
            showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();

    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Parses the stored param JSON into the config bean, then builds the prepay list that
        // initListViewPaytype wraps.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils
                .parseAllInfo(sharePreferenceParam.getParamInfos(),
                        loadQrcodeParamBean);
        initPrePaytype();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Treats any returning result as the end of a payment attempt: request code, result code
        // and data are ignored, user info is re-queried and the guard is cleared.
        Log.e("YC", "支付回调");
        requestQrUserInfo();
        btn_submit_flag = false;
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle("充值");

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_submit_flag) {
                    return;
                }
                // float_money stays null until an amount is clicked. The guard is set before
                // sending so that taps during the request are ignored.
                if (float_money == null) {
                    ToastUtils.showToast(ActivityPayPurse.this,
                            getString(R.string.paypurse_noselect_money_toast));
                } else {
                    btn_submit_flag = true;
                    requestForPayUnity();
                }
            }
        });
        // Both grids read loadQrcodeParamBean and paytypePrepayBeans, which beforeLayout fills.
        initGridMoney();
        initListViewPaytype();
    }

    @Override
    protected void onCreatebindView() {
        gv_money = (MyGridView) findViewById(R.id.gvmoney);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        gv_paytype = (MyGridView) findViewById(R.id.gv_paytype);
        // Submit starts disabled and gray; clicking an amount enables it with the theme color.
        btn_submit.setEnabled(false);
        btn_submit.setBackgroundColor(getResources().getColor(
                R.color.common_line_gray_vertical));
    }

    @Override
    public void onPayUnifyFaild(String str) {
        dissmissProgress();
        // Clearing the guard lets the user submit again after a failed request.
        btn_submit_flag = false;
        showExceptionAlertDialog(str);
    }

    @Override
    public void onPayUnifySucces(ArrayList<String> info) {
        dissmissProgress();
        solveGWPayCallback(info);
    }

    @Override
    public void onQueryqruserinfoFaild(String str) {
        // A failed query leaves qrcodeStatusBean and the submit guard unchanged.
        dissmissProgress();
        showExceptionAlertDialog(str);
    }

    @Override
    public void onQueryqruserinfoSucces(ArrayList<String> info) {
        dissmissProgress();
        try {
            String respCode = info.get(0);
            // Both "01" and "55" are taken as carrying user data at index 2; parsing it updates
            // the card number used by the next order.
            if (respCode.equals("01") || respCode.equals("55")) {
                qrcodeStatusBean = (QrcodeStatusBean) JsonComomUtils
                        .parseAllInfo(info.get(2), qrcodeStatusBean);
                BigDecimal bb = new BigDecimal(qrcodeStatusBean.getBalance());
                String walletcommand = bb.divide(new BigDecimal(100)).toString();

            } else {
                checkAllUpadate(respCode, info);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }

    }

    @Override
    protected void onStart() {
        // Runs each time the activity becomes visible, including on return from a payment app, so
        // user info is refreshed and submit is allowed again.
        super.onStart();
        requestQrUserInfo();
        btn_submit_flag = false;
        Log.e("YC", "支付onstart");
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_paypurse);
    }

}
