/*
 * Adapter for recharge card amounts, all held in cents. The list comes once from the city's
 * cardAmount parameter, split on '&', or from the local array when that parameter is empty. Each
 * cell converts its entry to yuan when bound and shows it through paypurse_money_format.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityCloudRechargeCard;

import java.math.BigDecimal;

/**
 * 卡充值金额表格：参数 cardAmount（分，&分隔），未下发时用本地 rechargecard_payunity_money，按元显示
 */
public class MoneyGridRechargeCardAdapter extends BaseAdapter {
    private ActivityCloudRechargeCard activity;
    private String[] moneys;

    public MoneyGridRechargeCardAdapter(ActivityCloudRechargeCard activity) {
        this.activity = activity;
        // The activity's loadQrcodeParamBean and its city config are dereferenced here, so they
        // must be loaded before the adapter is built.
        String cardAmount = activity.loadQrcodeParamBean.getCityQrParamConfig().getCardAmount();
        // Both sources are read as cents: "2000&5000" gives the entries "2000" and "5000", shown
        // as 20 and 50.
        this.moneys = TextUtils.isEmpty(cardAmount) ? activity.getResources().getStringArray(R.array.rechargecard_payunity_money) : cardAmount.split("&");
    }

    @Override
    public int getCount() {
        return moneys.length;
    }

    @Override
    public Object getItem(int position) {
        return moneys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_wallet_grid, parent, false);
        }
        // Converted on every bind: "2550" shows as "25.5" and "2000" as "20".
        String yuan = new BigDecimal(moneys[position]).divide(new BigDecimal(100)).stripTrailingZeros().toPlainString();
        ((TextView) convertView).setText(activity.getString(R.string.paypurse_money_format, yuan));
        return convertView;
    }
}
