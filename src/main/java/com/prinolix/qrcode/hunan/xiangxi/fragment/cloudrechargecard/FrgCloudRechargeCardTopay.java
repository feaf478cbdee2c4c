/*
 * Lets the user recharge a card from a screen hosted by ActivityCloudRechargeCard. onViewCreated
 * takes the activity's LoadQrcodeParamBean and builds three parts from it: an amount grid, a list
 * of pay types filtered to "prepay" entries, and a submit handler. onStart asks for past recharge
 * card numbers, and their seven-digit tails become drop-down suggestions in both card-number
 * fields. Submitting checks the two entries, prefixes the number, and sends a PayUnifyAction with
 * the chosen amount and pay type code. On a "01" result the JSON in the third list element is
 * passed to the PayUtils call for that pay type, while the host activity owns the progress
 * indicator and error dialogs.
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
 * Acts as the callback for both network actions; both success callbacks expect a list whose
 * element 0 is a result code and element 2 a JSON body.
 */
public class FrgCloudRechargeCardTopay extends Fragment implements PayUnifyAction.Inter_queryqruserinfo, QueryChargeHistoryAction.Inter_QueryChargeHistoryinfo {

    private CloudRechargePayTypeAdapter cloudRechargePayTypeAdapter;
    /**
     * Filled by initPaytype and handed to CloudRechargePayTypeAdapter, so list positions are the
     * positions the adapter reports on click.
     */
    private ArrayList<PaytypeRechargeCardBean> paytypeRechargeCardBeans = new ArrayList<>();
    private RecyclerView rv_pay_type;
    private ActivityCloudRechargeCard activity;
    private View content;
    /**
     * Null until a grid cell is tapped; submit refuses while it is empty, and requestForPayUnity
     * parses it with Integer.valueOf, so it must hold an integer string.
     */
    private String rechargemoney;
    private GridView gv_money;
    private MoneyGridRechargeCardAdapter moneyGridAdapter;
    private AutoCompleteTextView etCardNum;
    private AutoCompleteTextView etCardNumCheck;
    private Button btn_submit;
    private String cardno; //充值卡号
    private String cardNoCheck; //验证充值卡号
    /**
     * Replaced in onViewCreated by the activity's instance, which initPaytype and
     * initRechargeMoney both read.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    /**
     * Holds full card numbers from the history query; cleared at the start of each success
     * callback, so repeated onStart queries do not pile up duplicates.
     */
    private List<String> chargeHistorys = new ArrayList<>();
    private ArrayAdapter<String> noAdapter;
    private ArrayAdapter<String> noagainAdapter;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frg_cloudrechargecard_topay,container,false);

        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // content must be set before bindView, which looks up every widget through it.
        content = view;
        context = this.getContext();
        // The cast throws ClassCastException if this fragment is hosted by any other activity; the
        // rest of the class relies on that activity's fields and dialogs.
        activity = (ActivityCloudRechargeCard) getActivity();
        // Must run before initView, since building the pay type list and resolving amounts both
        // read this bean.
        loadQrcodeParamBean = activity.loadQrcodeParamBean;
        bindView();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, so the history query and its
        // progress indicator repeat; either history callback dismisses the indicator.
        activity.showCloudRechargeCardProgress(); //刷新界面先查询之前所充值的卡号
        QueryChargeHistoryAction queryChargeHistoryAction = new QueryChargeHistoryAction(activity,this);
        queryChargeHistoryAction.sendAction();
    }

    private void bindView() {
        gv_money = (GridView) content.findViewById(R.id.gv_money);
        btn_submit = (Button) content.findViewById(R.id.btn_submit);
        rv_pay_type = (RecyclerView)content.findViewById(R.id.rv_pay_type);
        etCardNum = (AutoCompleteTextView)content.findViewById(R.id.et_bus_card);
        etCardNumCheck = (AutoCompleteTextView)content.findViewById(R.id.et_bus_card1);
    }

    private void initView(){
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
                // Marks the tapped cell selected, then notifies the adapter so the grid redraws
                // before the amount for that position is stored.
                view.setSelected(true); //设置规定选中的显示效果
                moneyGridAdapter.notifyDataSetChanged();
                initRechargeMoney(position);
            }
        });
    }

    private void initListViewPaytype() {
        initPaytype();
        cloudRechargePayTypeAdapter = new CloudRechargePayTypeAdapter(R.layout.item_cloud_recharge_paytype,paytypeRechargeCardBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_pay_type.setLayoutManager(linearLayoutManager);
        cloudRechargePayTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the selected row; the code later read back through getPaytypeCode drives
                // both requestForPayUnity and the branch in startToPay.
                cloudRechargePayTypeAdapter.setInt_paytype_select(position);
                cloudRechargePayTypeAdapter.notifyDataSetChanged();
            }
        });
        rv_pay_type.setAdapter(cloudRechargePayTypeAdapter);
    }

    /**
     * Copies only pay ways whose type equals "prepay", keeping config order; equals is called on
     * each type value, so every entry needs a non-null type.
     */
    private void initPaytype() {
        List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean> payWay = loadQrcodeParamBean.getCityQrParamConfig().getPayWay();
        for (int i = 0;i < payWay.size();i++) {
            if (payWay.get(i).getPayWayType().equals("prepay")){
                PaytypeRechargeCardBean  paytypeRechargeCardBean = new PaytypeRechargeCardBean();
                paytypeRechargeCardBean.setPayWayCode(payWay.get(i).getPayWayCode());
                paytypeRechargeCardBean.setPayWayName(payWay.get(i).getPayWayName());
                paytypeRechargeCardBeans.add(paytypeRechargeCardBean);
            }
        }
    }

    /**
     * Resolves a grid position to an amount string. Example: a cardAmount of "50&100&200" splits
     * into three items, and position 1 stores "100"; an empty cardAmount falls back to the
     * resource array.
     */
    private void initRechargeMoney(int position){
        String cardAmount = loadQrcodeParamBean.getCityQrParamConfig().getCardAmount();
        String[] temp = TextUtils.isEmpty(cardAmount)?activity.getResources().getStringArray(R.array.rechargecard_payunity_money):cardAmount.split("&");
        rechargemoney = temp[position];
    }

    /**
     * Checks run in order: both fields filled, fields equal, both exactly seven characters, an
     * amount chosen; only then is the request sent.
     */
    private void initSubmit() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardno = etCardNum.getText().toString(); //获取充值卡号
                cardNoCheck = etCardNumCheck.getText().toString(); //获取验证充值卡号
                if (TextUtils.isEmpty(cardno) || TextUtils.isEmpty(cardNoCheck)){
                    ToastUtils.showToast(context,getString(R.string.cloudrecharge_toast_pleaseinput));
                }else if (!TextUtils.equals(cardno,cardNoCheck)){
                    ToastUtils.showToast(context,getString(R.string.cloudrecharge_toast_pleasetwiceequals));
                }else {
                    if(cardno.length() == 7 && cardNoCheck.length() == 7){
                        // A seven-character entry such as "1234567" becomes the 16-character
                        // "4821402101234567". cardno is re-read from the field on every click, so
                        // a rejected attempt never gets prefixed twice.
                        cardno = "482140210" + cardno; //拼接充值卡卡号，充值卡账号固定前几位
                        if (TextUtils.isEmpty(rechargemoney)){
                            ToastUtils.showToast(context,getString(R.string.cloudrecharge_toast_pleaseselectmoney));
                        }else {
                            requestForPayUnity();
                        }
                    }else {
                        ToastUtils.showToast(context,getString(R.string.cloudrecharge_toast_cardnoerror));
                    }
                }
            }
        });
    }

    /**
     * Dismisses the progress shown by requestForPayUnity before the response is handled.
     */
    @Override
    public void onPayUnifySucces(ArrayList<String> data) {
        activity.dissmissCloudRechargeCardProgress();
        solveGWPayCallback(data);
    }

    @Override
    public void onPayUnifyFaild(String msg) {
        // The failure message from the action is shown as given.
        activity.dissmissCloudRechargeCardProgress();
        activity.showExceptionAlertDialog(msg);
    }

    /**
     * The amount is converted with Integer.valueOf, which throws NumberFormatException for a
     * non-numeric string. The remaining literal arguments are passed unchanged along with the card
     * number, pay type code and login phone.
     */
    private void requestForPayUnity(){
        activity.showCloudRechargeCardProgress();
        PayUnifyAction payUnifyAction = new PayUnifyAction(activity,this);
        payUnifyAction.sendAction(Integer.valueOf(rechargemoney),"02",cardno,cloudRechargePayTypeAdapter.getPaytypeCode(),
                activity.sharePreferenceLogin.getLoginPhone(),"0105","01","0");
    }

    /**
     * A "01" code records the paid flag on the activity and starts payment. Any other code goes,
     * with the whole list, to checkAllUpadate. Because startToPay runs inside the try, index or
     * parsing errors end in the generic exception dialog.
     */
    private void solveGWPayCallback(ArrayList<String> data){
        try {
            String code = data.get(0);
            if (code.equals("01")) {
                activity.havepay = getString(R.string.cloudrecharge_havepay_yes);
                startToPay(data);
            }else{
                activity.checkAllUpadate(code,data);
            }
        }catch(Exception e){
            activity.showExceptionAlertDialog();
        }
    }

    /**
     * Branches on the selected pay type code and parses data.get(2) into the matching bean,
     * passing an empty instance as the target type. Only the "21" and "22" branches store
     * merchantOderNo on the activity, and an unlisted code shows the "function not open" dialog.
     */
    private void startToPay(ArrayList<String> data) {
        if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("21")){
            /**银联支付*/
            UnionBean tempUnionBean = new UnionBean();
            UnionBean unionBean = (UnionBean) JsonComomUtils.parseAllInfo(data.get(2), tempUnionBean);
            activity.merchantOderNo = unionBean.getMerchantOderNo();
            PayUtils.unionPay(activity,unionBean.getPayParam().getTn());
        }else if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("22")){
            /***支付宝支付*/
            AlipayBean tempAlipayBean = new AlipayBean();
            AlipayBean alipayBean = (AlipayBean) JsonComomUtils.parseAllInfo(data.get(2), tempAlipayBean);
            activity.merchantOderNo = alipayBean.getMerchantOderNo();
            // The activity's aliHandler receives the result of this call, so the outcome is
            // handled outside this class.
            PayUtils.aliPay(activity, alipayBean.getPayParam().getOrderStr(),activity.aliHandler);
        }else if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("20")){
            /**微信支付*/
            WeichatBean tempWeichatBean = new WeichatBean();
            WeichatBean weichatBean = (WeichatBean) JsonComomUtils.parseAllInfo(data.get(2), tempWeichatBean);
            PayUtils.weichatPay(activity,weichatBean);
        }else if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("24")){
            /***新版银联支付 */
            UnionBean tempUnionBean = new UnionBean();
            UnionBean unionBean = (UnionBean) JsonComomUtils.parseAllInfo(data.get(2), tempUnionBean);
            PayUtils.unionPay(getActivity(),unionBean.getPayParam().getTn());
        }else if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("23")){
            /***银联支付宝支付**/
            UnionAlipayBean tempUnionAlipayBean = new UnionAlipayBean();
            UnionAlipayBean unionAlipayBean = (UnionAlipayBean) JsonComomUtils.parseAllInfo(data.get(2), tempUnionAlipayBean);
            // payParam is turned back into a JSON string with Gson because unionAliPay takes the
            // order as text.
            String orderInfo = new Gson().toJson(unionAlipayBean.getPayParam());
            PayUtils.unionAliPay(getActivity(), orderInfo, new c_2() {
                @Override
                public void onResult(String s, String s1) {
                    System.out.println("---------------1111---------------------->"+getActivity().getPackageName());
                    if ("0000".equals(s)) {
                        System.out.println("------------------------------------->"+getActivity().getPackageName());
                    }
                }
            });
        }else if (cloudRechargePayTypeAdapter.getPaytypeCode().equals("80")){
            /***建行支付 */
            CcbBean tempCcbBean = new CcbBean();
            CcbBean ccbBean = (CcbBean)JsonComomUtils.parseAllInfo(data.get(2), tempCcbBean);
            // Passes payParam itself rather than a field from it, unlike the other branches.
            PayUtils.ccbPay(getActivity(),ccbBean.getPayParam());
        }else {
            activity.showExceptionAlertDialog(getString(R.string.app_function_notopen));
        }
    }

    @Override
    public void onQueryChargeHistorySuccess(ArrayList<String> data) {
        activity.dissmissCloudRechargeCardProgress();
        chargeHistorys.clear();
        try {
            String code = data.get(0);
            if (code.equals("01")) {
                QueryChargeHistoryBean tempbean = new QueryChargeHistoryBean();
                // Parses the JSON body in element 2, like the payment result, with an empty bean
                // as the type template.
                QueryChargeHistoryBean bean = (QueryChargeHistoryBean) JsonComomUtils.parseAllInfo(data.get(2), tempbean);

                chargeHistorys.addAll(bean.getEntityChargeHistory());

                //设置下拉
                List<String> list = new ArrayList<>();
                for (int i = 0; i < chargeHistorys.size(); i++) {
                    // Takes characters 9 to 15, the seven digits after the nine-character prefix
                    // added on submit, so a suggestion matches what the user types. An entry
                    // shorter than 16 characters throws StringIndexOutOfBoundsException, which
                    // ends in the generic dialog below.
                    list.add(chargeHistorys.get(i).substring(9,16));
                }
                noAdapter = new ArrayAdapter<String>(activity,R.layout.item_charge_history_records,list);
                etCardNum.setAdapter(noAdapter);
                etCardNum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a suggestion fills the check field too, so the equality test on
                        // submit passes without typing the number twice.
                        etCardNumCheck.setText(etCardNum.getText());
                    }
                });
                etCardNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AutoCompleteTextView textView = (AutoCompleteTextView) view;
                        // The drop-down opens on tap only while the field is empty, so the full
                        // history is offered before any typing filters it.
                        if (TextUtils.isEmpty(etCardNum.getText())) {
                            textView.showDropDown();
                        }
                    }
                });
                etCardNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        AutoCompleteTextView textView = (AutoCompleteTextView) view;
                        // The same rule applies on focus gain, covering focus moved by keyboard or
                        // by the next-field action rather than a tap.
                        if (focused && TextUtils.isEmpty(etCardNum.getText())) {
                            textView.showDropDown();
                        }
                    }
                });

                // Uses a separate adapter over the same suggestion list, so each field filters its
                // own drop-down independently.
                noagainAdapter = new ArrayAdapter<String>(activity,R.layout.item_charge_history_records,list);
                etCardNumCheck.setAdapter(noagainAdapter);
                etCardNumCheck.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Mirrors the choice back into the first field so both entries stay equal.
                        etCardNum.setText(etCardNumCheck.getText());
                    }
                });
                etCardNumCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AutoCompleteTextView textView = (AutoCompleteTextView) view;
                        if (TextUtils.isEmpty(etCardNum.getText())) {
                            textView.showDropDown();
                        }
                    }
                });
                etCardNumCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean focused) {
                        AutoCompleteTextView textView = (AutoCompleteTextView) view;
                        // This focus check tests the check field's own text before opening its
                        // drop-down.
                        if (focused && TextUtils.isEmpty(etCardNumCheck.getText())) {
                            textView.showDropDown();
                        }
                    }
                });
            } else {
                // Non-"01" codes are handed to the activity together with the whole response list.
                activity.checkAllUpadate(code, data);
            }
        } catch (Exception ex) {
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryChargeHistoryFailed(String msg) {
        // Dismisses the progress shown in onStart and shows the action's failure message.
        activity.dissmissCloudRechargeCardProgress();
        activity.showExceptionAlertDialog(msg);
    }
}
