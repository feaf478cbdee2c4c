/*
 * Builds the same cancel result as PayCancelAction. In scan-code mode errCode "1000" goes to
 * access$3900 and to PayResultBridge. Otherwise resultStatusKey set to "cancel" and the
 * resultInfoKey text go only to access$3900.
 */
package com.chinaums.pppay.quickpay;

import android.os.Bundle;
import android.os.RemoteException;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.util.ActionCallback;

/**
 * 用户确认取消支付
 */
final class PayCloseAction implements ActionCallback {
    final DialogQuickPayActivity activity;

    PayCloseAction(DialogQuickPayActivity dialogquickpayactivity) {
        activity = dialogquickpayactivity;
    }

    @Override
    public final void onAction() {
        Bundle intent = new Bundle();

        if (ScanCodePayActivity.isScanCodePay) {
            intent.putString("errCode", "1000");
            intent.putString("errInfo", activity.getResources().getString(StringRes.pos_pay_status_1000));
            DialogQuickPayActivity.access$3900(activity, intent);
            try {
                PayResultBridge.sendResult(intent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // The key names come from the activity fields resultStatusKey and resultInfoKey rather
            // than fixed strings, so the bundle layout follows whatever the activity sets.
            intent.putString(activity.resultStatusKey, "cancel");
            intent.putString(activity.resultInfoKey, activity.getResources().getString(StringRes.param_cancel));
            DialogQuickPayActivity.access$3900(activity, intent);
        }
    }
}
