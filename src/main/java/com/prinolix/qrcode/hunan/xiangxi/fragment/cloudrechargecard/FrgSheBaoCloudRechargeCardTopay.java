/*
 * Lets the user enter a card number twice, pick an amount from a grid and a prepay payment method,
 * then requests a payment order and hands the returned parameters to the matching payment route.
 * onViewCreated copies the host activity's loaded config into loadQrcodeParamBean before the
 * amount grid and the payment-type list are built from it. Each onStart shows the activity's
 * progress indicator and queries charge history, and that reply fills drop-down suggestions for
 * both card fields. Server replies arrive as lists whose first element is a response code, with
 * "01" meaning success and the third element holding the JSON body.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment.cloudrechargecard;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chinaums.pppay.h.c_2;
import com.google.gson.Gson;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hunan.xiangxi.adapter.CloudRechargePayTypeAdapter;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.PayUtils;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.PayUnifyAction;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryChargeHistoryAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.QueryChargeHistoryBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.CcbBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.UnionAlipayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hunan.xiangxi.toolbean.PaytypeRechargeCardBean;
import com.prinolix.qrcode.hunan.xiangxi.view.adapter.MoneyGridRechargeCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the callback target for both network actions it creates, so the success and failure
 * methods here run in response to the requests sent in onStart and on submit.
 */
public class FrgSheBaoCloudRechargeCardTopay extends Fragment implements PayUnifyAction.Inter_queryqruserinfo, QueryChargeHistoryAction.Inter_QueryChargeHistoryinfo {
    /**
     * Host activity, cast in onViewCreated, so this fragment must be attached to
     * ActivityCloudRechargeCard; it owns the progress indicator, error dialogs, login data and the
     * payment result fields this fragment writes.
     */
    private ActivityCloudRechargeCard activity;

    private View content;
    private Context context;

    private RecyclerView rv_pay_type;
    private Button btn_submit;

    /**
     * Amount text chosen from the grid. It stays null until a cell is tapped, which the submit
     * check reports as no amount selected, and it is later parsed as an int, so configured amounts
     * must be whole numbers.
     */
    private String rechargemoney;
    private AutoCompleteTextView etCardNum;
    private AutoCompleteTextView etCardNumCheck;
    private ArrayAdapter<String> noAdapter;
    private ArrayAdapter<String> noagainAdapter;

    private CloudRechargePayTypeAdapter cloudRechargePayTypeAdapter;
    /**
     * Payment methods shown in the list; filled once by initPaytype and handed to the adapter,
     * which reads this same instance.
     */
    private ArrayList<PaytypeRechargeCardBean> paytypeRechargeCardBeans = new ArrayList<>();
    /**
     * Replaced in onViewCreated by the activity's bean; everything that reads the config runs
     * after that assignment.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    /**
     * Both are captured from the text fields on each submit, and cardno is the value the payment
     * request sends.
     */
    private String cardno;
    private String cardNoCheck;

    private GridView gv_money;
    private MoneyGridRechargeCardAdapter moneyGridAdapter;

    /**
     * Raw history entries from the last query; cleared before each fill so repeated onStart calls
     * don't pile up duplicates.
     */
    private List<String> chargeHistorys = new ArrayList<String>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_shebaocloudrechargecard_topay, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view;
        context = getContext();
        activity = (ActivityCloudRechargeCard) getActivity();
        // Must happen before initView, since the grid amounts and the payment methods are read
        // from this config.
        loadQrcodeParamBean = activity.loadQrcodeParamBean;

        bindView();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();

        //获取充值历史记录
        activity.showCloudRechargeCardProgress();
        // Sent on every start, so returning to the fragment refreshes the suggestions; both
        // matching callbacks dismiss the progress shown above.
        new QueryChargeHistoryAction(activity, this).sendAction();
    }

    private void bindView() {
        gv_money = content.findViewById(R.id.gv_money);
        btn_submit = content.findViewById(R.id.btn_submit);
        rv_pay_type = content.findViewById(R.id.rv_pay_type);

        etCardNum = content.findViewById(R.id.et_bus_card);
        etCardNumCheck = content.findViewById(R.id.et_bus_card1);
    }


    private void initView() {
        initGridMoney();
        initListViewPaytype();
        initSubmit();
    }

    private void initGridMoney() {
        moneyGridAdapter = new MoneyGridRechargeCardAdapter((ActivityCloudRechargeCard) getActivity());
        gv_money.setAdapter(moneyGridAdapter);

        gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped cell and redraws the grid, then stores the amount at the same
                // position.
                view.setSelected(true);
                moneyGridAdapter.notifyDataSetChanged();
                initRechargeMoney(position);
            }
        });
    }

    /**
     * Maps a grid position to an amount string. The config's cardAmount is split on '&', so
     * "10&20&50" with position 1 yields "20"; when cardAmount is empty, the string array resource
     * supplies the amounts instead. The position is used directly as the index into whichever list
     * applies.
     */
    private void initRechargeMoney(int position) {
        String cardAmount = loadQrcodeParamBean.getCityQrParamConfig().getCardAmount();
        String[] amounts;
        if (!TextUtils.isEmpty(cardAmount))
            amounts = cardAmount.split("&");
        else
            amounts = activity.getResources().getStringArray(R.array.rechargecard_payunity_money);

        rechargemoney = amounts[position];
    }

    private void initListViewPaytype() {
        initPaytype();
        cloudRechargePayTypeAdapter = new CloudRechargePayTypeAdapter(R.layout.item_cloud_recharge_paytype, paytypeRechargeCardBeans);
        rv_pay_type.setLayoutManager(new LinearLayoutManager(getContext()));
        cloudRechargePayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the chosen row in the adapter, whose getPaytypeCode later decides the
                // payment route; the redraw refreshes the selection state.
                cloudRechargePayTypeAdapter.setInt_paytype_select(position);
                cloudRechargePayTypeAdapter.notifyDataSetChanged();
            }
        });
        rv_pay_type.setAdapter(cloudRechargePayTypeAdapter);
    }

    /**
     * Keeps only config entries whose payWayType is "prepay", copying code and name in config
     * order; if none match, the list stays empty.
     */
    private void initPaytype() {
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWay = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for (int i = 0; i < payWay.size(); i++) {
            if (payWay.get(i).getPayWayType().equals("prepay")) {
                PaytypeRechargeCardBean paytypeRechargeCardBean = new PaytypeRechargeCardBean();
                paytypeRechargeCardBean.setPayWayCode(payWay.get(i).getPayWayCode());
                paytypeRechargeCardBean.setPayWayName(payWay.get(i).getPayWayName());
                paytypeRechargeCardBeans.add(paytypeRechargeCardBean);
            }
        }
    }

    private void initSubmit() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardno = etCardNum.getText().toString();
                cardNoCheck = etCardNumCheck.getText().toString();
                // Checks run in order: both fields filled, then identical, then card format, then
                // an amount selected. Each failure shows a toast and sends nothing.
                if (TextUtils.isEmpty(cardno) || TextUtils.isEmpty(cardNoCheck)) {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseinput));
                    return;
                }
                if (!TextUtils.equals(cardno, cardNoCheck)) {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleasetwiceequals));
                    return;
                }

                if (isRechargeSocialSecurityCard()) {
                    if (!TextUtils.isEmpty(rechargemoney)) {
                        requestForPayUnityFromSocialSecurity();
                    } else {
                        ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_pleaseselectmoney));
                    }
                } else {
                    ToastUtils.showToast(context, getString(R.string.cloudrecharge_toast_cardnoerror));
                }
            }
        });
    }

    /**
     * Accepts exactly nine characters with at least one ASCII letter: "A12345678" passes, while
     * "123456789" and "A1234567" fail.
     */
    private boolean isRechargeSocialSecurityCard() {
        return cardno.length() == 9 && cardno.matches(".*[A-Za-z]+.*");
    }

    /**
     * 请求支付网关
     */
    @Override
    public void onPayUnifySucces(ArrayList<String> arrayList) {

        activity.dissmissCloudRechargeCardProgress();
        // Progress is dismissed before the reply is handled, so it closes whether the reply leads
        // to payment or to an error.
        solveGWPayCallback(arrayList);
    }

    @Override
    public void onPayUnifyFaild(String msg) {

        activity.dissmissCloudRechargeCardProgress();
        activity.showExceptionAlertDialog(msg);
    }

    //请求支付网关
    private void requestForPayUnity() {
        activity.showCloudRechargeCardProgress();
        new PayUnifyAction(activity, this).sendAction(Integer.parseInt(rechargemoney),
                "02",
                cardno,
                cloudRechargePayTypeAdapter.getPaytypeCode(),
                activity.sharePreferenceLogin.getLoginPhone(), "0105", "01", "0");
    }

    /**
     * Shows progress, then sends the amount parsed as an int, the card number, the selected
     * payment code and the logged-in phone along with fixed codes; the result comes back through
     * onPayUnifySucces or onPayUnifyFaild.
     */
    private void requestForPayUnityFromSocialSecurity() {
        activity.showCloudRechargeCardProgress();
        new PayUnifyAction(activity, this).sendAction(Integer.parseInt(rechargemoney),
                "02",
                cardno,
                cloudRechargePayTypeAdapter.getPaytypeCode(),
                activity.sharePreferenceLogin.getLoginPhone(), "0105", "01", "0");
    }

    /**
     * Response code "01" marks the activity as having paid before payment is launched; any other
     * code goes to the activity's shared handler. Any exception, such as an empty list or
     * unparsable JSON, ends in the generic error dialog.
     */
    private void solveGWPayCallback(ArrayList<String> arrayList) {
        try {
            String respid = arrayList.get(0);
            if (respid.equals("01")) {
                activity.havepay = getString(R.string.cloudrecharge_havepay_yes);
                startToPay(arrayList);
            } else {
                activity.checkAllUpadate(respid, arrayList);
            }
        } catch (Exception e) {
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryChargeHistoryFailed(String msg) {
        activity.dissmissCloudRechargeCardProgress();
        activity.showExceptionAlertDialog(msg);
    }

    @Override
    public void onQueryChargeHistorySuccess(ArrayList<String> arrayList) {
        activity.dissmissCloudRechargeCardProgress();
        // Cleared before the try, so a non-success or failing reply also leaves no stale entries
        // behind.
        chargeHistorys.clear();
        try {
            String respid = arrayList.get(0);
            if (respid.equals("01")) {
                QueryChargeHistoryBean queryChargeHistoryBean = new QueryChargeHistoryBean();
                queryChargeHistoryBean = (QueryChargeHistoryBean) JsonComomUtils.parseAllInfo(arrayList.get(2), queryChargeHistoryBean);
                chargeHistorys.addAll(queryChargeHistoryBean.getEntityChargeHistory());
                List<String> historyLabels = new ArrayList<String>();
                for (int i = 0; i < chargeHistorys.size(); i++) {
                    // Each label is characters 9 through 15 of the raw entry, seven in all; for
                    // "ABCDEFGHI1234567X" that gives "1234567". An entry shorter than 16
                    // characters throws, and the catch below turns that into the error dialog.
                    historyLabels.add(chargeHistorys.get(i).substring(9, 16));
                }
                // Both fields get their own adapter over the same label list.
                noAdapter = new ArrayAdapter<String>(activity, R.layout.item_charge_history_records, historyLabels);
                etCardNum.setAdapter(noAdapter);

                etCardNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Copying the chosen suggestion into the confirm field keeps the two
                        // entries equal, which the submit check requires.
                        etCardNumCheck.setText(etCardNum.getText());
                    }
                });
                etCardNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoCompleteTextView textView = (AutoCompleteTextView) v;
                        // Opens the full suggestion list on click only while the first field is
                        // empty, so typed text filters normally.
                        if (TextUtils.isEmpty(etCardNum.getText())) {
                            textView.showDropDown();
                        }
                    }
                });
                etCardNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        AutoCompleteTextView textView = (AutoCompleteTextView) v;
                        if (hasFocus && TextUtils.isEmpty(etCardNum.getText())) {
                            textView.showDropDown();
                        }
                    }
                });

                noagainAdapter = new ArrayAdapter<String>(activity, R.layout.item_charge_history_records, historyLabels);
                etCardNumCheck.setAdapter(noagainAdapter);

                etCardNumCheck.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Mirrors the first field: picking a suggestion here fills the first field
                        // too.
                        etCardNum.setText(etCardNumCheck.getText());
                    }
                });
                etCardNumCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoCompleteTextView textView = (AutoCompleteTextView) v;
                        // Both the click and the focus check for this field test etCardNum's text,
                        // so the list opens here only while the first field is empty.
                        if (TextUtils.isEmpty(etCardNum.getText())) {
                            textView.showDropDown();
                        }
                    }
                });
                etCardNumCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        AutoCompleteTextView textView = (AutoCompleteTextView) v;
                        if (hasFocus && TextUtils.isEmpty(etCardNum.getText())) {
                            textView.showDropDown();
                        }
                    }
                });
            } else {
                // Non-success codes go to the same activity handler used for payment replies.
                activity.checkAllUpadate(respid, arrayList);
            }
        } catch (Exception e) {
            activity.showExceptionAlertDialog();
        }
    }

    /**
     * 根据选的支付方式，跳转到不同支付方式
     */
    private void startToPay(ArrayList<String> arrayList) {
        // Dispatches on the selected payment code. "21" and "24" parse a UnionBean and pass its
        // tn, "22" passes the Alipay order string with the activity's handler, "20" passes the
        // whole WeichatBean, "23" turns payParam back into JSON, and "80" passes the CcbBean's
        // payParam. Any other code shows a not-open dialog. Only "21" and "22" store
        // merchantOderNo on the activity.
        if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("21")) {
            //银联
            UnionBean bean = new UnionBean();
            // The body is the third list element, and its JSON shape depends on the payment code,
            // so each branch parses into its own bean type.
            bean = (UnionBean) JsonComomUtils.parseAllInfo(arrayList.get(2), bean);
            activity.merchantOderNo = bean.getMerchantOderNo();

            PayUtils.unionPay(activity, bean.getPayParam().getTn());
        } else if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("22")) {//支付宝
            AlipayBean bean = new AlipayBean();
            bean = (AlipayBean) JsonComomUtils.parseAllInfo(arrayList.get(2), bean);
            activity.merchantOderNo = bean.getMerchantOderNo();

            PayUtils.aliPay(activity, bean.getPayParam().getOrderStr(), activity.aliHandler);
        } else if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("20")) {//微信
            WeichatBean bean = new WeichatBean();
            bean = (WeichatBean) JsonComomUtils.parseAllInfo(arrayList.get(2), bean);
            PayUtils.weichatPay(activity, bean);
        } else if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("24")) {
            UnionBean bean = new UnionBean();
            bean = (UnionBean) JsonComomUtils.parseAllInfo(arrayList.get(2), bean);
            PayUtils.unionPay(getActivity(), bean.getPayParam().getTn());
        } else if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("23")) {
            UnionAlipayBean bean = new UnionAlipayBean();
            bean = (UnionAlipayBean) JsonComomUtils.parseAllInfo(arrayList.get(2), bean);
            // Turned back into a JSON string with Gson because unionAliPay takes its parameters as
            // a string.
            String payParam = new Gson().toJson(bean.getPayParam());
            // The result callback only prints output and changes no state of the fragment or
            // activity.
            PayUtils.unionAliPay(getActivity(), payParam, new c_2() {
                @Override
                public void onResult(String res, String msg) {
                    System.out.println("---------------1111---------------------->" + getActivity().getPackageName());
                    if ("0000".equals(res)) {
                        System.out.println("------------------------------------->" + getActivity().getPackageName());
                    }
                }
            });
        } else if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("80")) {
            CcbBean bean = new CcbBean();
            bean = (CcbBean) JsonComomUtils.parseAllInfo(arrayList.get(2), bean);

            PayUtils.ccbPay(getActivity(), bean.getPayParam());
        } else {
            activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }
}
