/*
 * Fills SupportCardActivity's bank list from the bank-list reply. Unsupported banks are added
 * after the supported ones, the merged list is grouped by initial and sorted with
 * InitialComparator, and the result is shown through a BankListAdapter. An empty result shows the
 * no-card-list toast, and failure codes, timeouts and errors show a message toast.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.model.BankInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.BankListResponse;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;
import java.util.Collections;

final class SupportCardResponseListener extends ResponseCallback {
    SupportCardResponseListener(SupportCardActivity supportCardActivity) {
        activity = supportCardActivity;
    }

    final SupportCardActivity activity;

    @Override
    public final void onTimeout(Context context) {
        MessageUtil.showToast(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        BankListResponse bankListResponse = (BankListResponse) response;
        // responseCode must be non-null, or equals throws.
        if (bankListResponse.responseCode.equals("0000")) {
            ArrayList<BankInfo> bankList =
                    bankListResponse.supportBankList;
            if (bankListResponse.unsupportBankList != null) {
                // A new list is created when the reply holds only unsupported banks.
                if (bankList == null) {
                    bankList = new ArrayList<BankInfo>();
                }
                // Entries are added to the same list object as supportBankList. For example, 3
                // supported and 2 unsupported banks give 5 entries, and the response's own list
                // grows with them.
                for (BankInfo bank : bankListResponse.unsupportBankList) {
                    bankList.add(bank);
                }
            }
            // 判断文档返回给客户端的银行清单是否是空的
            if (bankList == null || bankList.size() <= 0) {
                MessageUtil.showToastRes(activity, StringRes.ppplugin_no_supportcard_list);
                return;
            }
            // The grouped result is a raw list. Its elements are whatever groupByInitial produces,
            // and the comparator and adapter below must accept them.
            ArrayList nameSet = SupportCardActivity.groupByInitial(bankList);
            Collections.sort(nameSet, activity.new InitialComparator());
            // An empty grouping also shows the no-card-list toast instead of an empty adapter.
            if (nameSet != null && nameSet.size() > 0) {
                // The adapter and comparator are inner classes, so they are created through the
                // activity instance.
                SupportCardActivity.BankListAdapter adapter = activity.new BankListAdapter(activity, nameSet);
                activity.bankListView.setAdapter(adapter);
            } else {
                MessageUtil.showToastRes(activity, StringRes.ppplugin_no_supportcard_list);
            }
        } else {
            if (!TextUtils.isEmpty(bankListResponse.responseMessage)) {
                MessageUtil.showToast(context, bankListResponse.responseMessage);
            }
        }
    }

    @Override
    public final void onError(Context context, String status, String msg,
                              BaseResponse response) {
        MessageUtil.showToast(context, msg);
    }
}
