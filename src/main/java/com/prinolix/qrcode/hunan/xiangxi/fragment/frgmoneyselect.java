/*
 * Shows a card's number and balance, offers a grid of top-up amounts fetched from the server, and
 * sends the chosen amount for a card check before opening the payment screen. onAttach reads card
 * info from the arguments and starts the card-type lookup, which fills cardTypeName. initView then
 * formats the labels and starts the amount query, whose result fills the same list the grid
 * adapter displays. Tapping a cell or receiving the amount list sets fmoney, and the submit button
 * passes it, times 100, to checkCard, whose success path forwards amount, card number, card type
 * name and the check result to AtyPay. Each network callback reads the body on the OkHttp thread
 * and applies it on the UI thread only while the fragment still has an Activity.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.GYDZApplication;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.activity.AtyPay;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.xiangxi.nfc.SharePreferenceData;
import com.prinolix.qrcode.hunan.xiangxi.nfc.adapter.moneyselectAdapter;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.GetCardTypeBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.GetCheckCardBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.GetQrcodeParamsBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.cardbaseinfoBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.frgNfcBase;
import com.prinolix.qrcode.hunan.xiangxi.utils.PayRequestUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.QrcodeRequestUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class frgmoneyselect extends frgNfcBase {
    /**
     * Backing list shared by reference with mMoneySelectAdapter; requestMoneySelect clears and
     * refills it, then notifies the adapter instead of replacing it.
     */
    private List<String> mListMoney = new ArrayList<String>();
    private GridView gv_money;
    private TextView tv_cardno, tv_cardbalance, tv_selectmoneynotice;
    private moneyselectAdapter mMoneySelectAdapter = null;
    /**
     * Card number and balance (in hundredths) taken from the arguments in onAttach, or a fixed
     * default card when reading them throws; initParam reads it without a null check.
     */
    private cardbaseinfoBean mBean = null;
    /**
     * Selected top-up amount as displayed; requests send (int)(fmoney * 100), so 50.0 goes out as
     * "5000".
     */
    private float fmoney = 0.00f;
    private Button btn_submit;
    private String sCardno_format, sBalance_format, sSelectMoney_format;//数据格式化字符
    private SharePreferenceData share = null;
    private SharePreferenceLogin shareLogin = null;
    /**
     * Set by requestCardType only when the first eight characters of the card number match a
     * configured entry; otherwise it stays null and reaches AtyPay as null.
     */
    private String cardTypeName;//卡类型

    @Override
    protected View inflaterView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frgmoneyselect, container, false);
    }

    @Override
    protected void findView(View view) {
        gv_money = (GridView) view.findViewById(R.id.gvmoney);
        tv_cardno = (TextView) view.findViewById(R.id.tv_cardno);
        tv_cardbalance = (TextView) view.findViewById(R.id.tv_balance);
        tv_selectmoneynotice = (TextView) view.findViewById(R.id.tv_selectmoneynotice);
        btn_submit = view.findViewById(R.id.btn_submit);
    }

    /**
     * interface:  根据金额圈存校验
     */
    private void checkCard() {
        // The amount goes out as a whole-number string in hundredths, and the card number comes
        // from the shared data, not from mBean.
        PayRequestUtils.requestCheckCard(getActivity(), share.GetPublicCardNO(), (int) (fmoney * 100) + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastUtils.showToast(getActivity(), "验卡失败，当前卡不可冲值");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, before switching threads, so the
                // runnable only works with the finished string.
                final String getinfo = response.body().string();
                Activity activity = getActivity();
                // A detached fragment has no Activity, so the result is dropped instead of
                // touching views.
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            Log.e("YC", "查询押金金额返回=" + getinfo);
                            GetCheckCardBean mCheckBean = new GetCheckCardBean();
                            mCheckBean = (GetCheckCardBean) QrcodeRequestUtils.parseAllInfo(getActivity(), getinfo, mCheckBean);
                            // Only code 0 together with respCode "0000" opens the payment screen;
                            // each link of the chain is null-checked first so a partial response
                            // falls through to one of the toasts.
                            if (mCheckBean.getCode() == 0 && mCheckBean.getInfo() != null
                                    && mCheckBean.getInfo().getData() != null
                                    && mCheckBean.getInfo().getData().getRespCode().equals("0000")) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("amount", (int) (fmoney * 100) + "");
                                mBundle.putString("cardNo", share.GetPublicCardNO());
                                mBundle.putString("cardTypeName", cardTypeName);
                                mBundle.putSerializable("checkbean", mCheckBean);
                                mBundle.putString("payPurpose", "04");
                                TranActivity(AtyPay.class, mBundle);
                            } else if (mCheckBean != null && mCheckBean.getInfo() != null && mCheckBean.getInfo().getData() != null) {
                                ToastUtils.showToast(getActivity(), mCheckBean.getInfo().getData().getRespMsg());
                            } else {
                                ToastUtils.showToast(getActivity(), mCheckBean.getMsg().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void initMoney(View view) {
        // Created once per fragment instance and kept across view rebuilds; because it wraps
        // mListMoney, later refills show through it.
        if (mMoneySelectAdapter == null)
            mMoneySelectAdapter = new moneyselectAdapter(mListMoney);
        gv_money.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        mMoneySelectAdapter.notifyDataSetInvalidated();
        gv_money.setAdapter(mMoneySelectAdapter);
        gv_money.invalidate();
        gv_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped cell, notifies the adapter so the other cells redraw, then
                // takes the item at that position as fmoney and updates the notice label with it.
                view.setSelected(true);
                moneyselectAdapter mAdapter = ((moneyselectAdapter) parent.getAdapter());
                mAdapter.notifyDataSetChanged();
                fmoney = (float) mAdapter.getItem(position);
                tv_selectmoneynotice.setText(String.format(sSelectMoney_format, fmoney));
            }
        });
        // Requested only after the adapter is attached, so the response can refresh the grid
        // through notifyDataSetInvalidated.
        requestMoneySelect();
    }

    /**
     * 初始化参数
     *
     * @param view
     */
    private void initParam(View view) {
        sCardno_format = getResources().getString(R.string.cardno_format);
        sBalance_format = getResources().getString(R.string.cardbalance_format);
        sSelectMoney_format = getResources().getString(R.string.selectmoney_format);
        // The balance is stored in hundredths: a stored 1 is shown through the format as 0.01.
        tv_cardno.setText(String.format(sCardno_format, mBean.getsCardNO()));
        tv_cardbalance.setText(String.format(sBalance_format, mBean.getiBalance() / 100.00f));
        // The notice starts at zero until the amount list arrives or a cell is tapped.
        tv_selectmoneynotice.setText(String.format(sSelectMoney_format, 0.00f));
    }

    /**
     * 卡类型接口
     */
    private void requestCardType() {
        // Started from onAttach, before the view exists; the callback touches only share, toasts
        // and cardTypeName.
        QrcodeRequestUtils.requestCardType(getActivity(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastUtils.showToast(getActivity(), "卡类型获取失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String getinfo = response.body().string();
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            Log.e("YC", "查询押金金额返回=" + getinfo);
                            // This local mBean shadows the card-info field, so the data read in
                            // onAttach is left untouched.
                            GetCardTypeBean mBean = new GetCardTypeBean();
                            mBean = (GetCardTypeBean) QrcodeRequestUtils.parseAllInfo(getActivity(), getinfo, mBean);
                            if (mBean == null || mBean.getInfo().getData().getCardTypeRecharge() == null) {
                                ToastUtils.showToast(getActivity(), "查询充值卡种失败");
                            }
                            List<GetCardTypeBean.InfoBean.DataBean.CardTypeRechargeBean> mList = new ArrayList<>();
                            String cardNo = share.GetPublicCardNO();
                            // Empty card numbers, or ones of eight characters or fewer, leave
                            // cardTypeName unset.
                            if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 8) {
                                return;
                            }
                            // The eight-character prefix is compared with each entry's
                            // getCardTypeCpuFillNum; the first equal entry wins, so later entries
                            // with the same prefix are ignored.
                            String s1 = cardNo.substring(0, 8);
                            for (int c = 0; c < mBean.getInfo().getData().getCardTypeRecharge().size(); c++) {
                                GetCardTypeBean.InfoBean.DataBean.CardTypeRechargeBean cardTypeRechargeBean = mBean.getInfo().getData().getCardTypeRecharge().get(c);
                                if (s1.equals(cardTypeRechargeBean.getCardTypeCpuFillNum())) {
                                    cardTypeName = cardTypeRechargeBean.getCardTypeName();
                                    break;
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * interface:  查询充值金额
     */
    private void requestMoneySelect() {
        QrcodeRequestUtils.requestPayYJAcount(getActivity(), "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the dialog closes; the grid stays as it was and fmoney
                        // keeps its old value.
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String getinfo = response.body().string();
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            // Clearing first keeps a repeated response from appending duplicate
                            // amounts.
                            mListMoney.clear();
                            Log.e("YC", "查询押金金额返回=" + getinfo);
                            GetQrcodeParamsBean mBean = new GetQrcodeParamsBean();
                            mBean = (GetQrcodeParamsBean) QrcodeRequestUtils.parseAllInfo(getActivity(), getinfo, mBean);
                            if (mBean.getInfo() != null && !TextUtils.isEmpty(mBean.getInfo().getCardAmount())) {
                                // cardAmount is an &-separated list in hundredths: "5000&1050"
                                // becomes the entries "50" and "10.5", exact through BigDecimal; a
                                // non-numeric part throws into the catch, keeping the entries
                                // parsed so far.
                                String[] mAmount = mBean.getInfo().getCardAmount().split("&");
                                String mSingleMoney;
                                for (String amount : mAmount) {
                                    mSingleMoney = new BigDecimal(amount).divide(new BigDecimal(100)).toString();
                                    mListMoney.add(mSingleMoney);
                                }
                                // The first amount becomes the default selection, matching
                                // setDefSelect(0) below, so submitting without a tap sends it.
                                if (mListMoney.size() > 0)
                                    fmoney = Float.valueOf(mListMoney.get(0));
                                if (mMoneySelectAdapter == null)
                                    mMoneySelectAdapter = new moneyselectAdapter(mListMoney);
                                tv_selectmoneynotice.setText(String.format(sSelectMoney_format, fmoney));
                                mMoneySelectAdapter.setDefSelect(0);
                                // Invalidating the adapter, which wraps mListMoney, makes the grid
                                // redraw with the refilled list.
                                mMoneySelectAdapter.notifyDataSetInvalidated();
                            } else {
                                ToastUtils.showToast(getActivity(), "充值金额未配置，请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initView(View view) {
        // initParam must run first: it loads sSelectMoney_format, which the amount response and
        // cell clicks format with.
        initParam(view);
        initMoney(view);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCard();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        share = ((GYDZApplication) context.getApplicationContext()).getSharedata();
        shareLogin = ((GYDZApplication) context.getApplicationContext()).getmShareLogin();
        try {
            // A null getArguments() throws here and switches to the default card; a missing key
            // returns null without throwing and leaves mBean null.
            mBean = getArguments().getParcelable("com.prinolix.qrcode.hunan.xiangxi.basecardinfo");
        } catch (Exception e) {
            e.printStackTrace();
            mBean = new cardbaseinfoBean();//未取到卡信息时，使用默认测试卡信息
            mBean.setiBalance(1);
            mBean.setsCardNO("4430020910001234");
        }
        // The card type is requested on every attach, independently of the amount query that
        // initView starts later.
        requestCardType();
    }
}
