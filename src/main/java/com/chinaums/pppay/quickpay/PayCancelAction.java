/*
 * Reports a payment cancellation the user confirmed. In scan-code mode the bundle carries errCode
 * "1000" and goes both to DialogQuickPayActivity.access$3900 and to PayResultBridge.sendResult.
 * Otherwise it carries the activity's status key set to "cancel" plus an info text, and goes only
 * to access$3900.
 */
package com.chinaums.pppay.quickpay;

import android.os.Bundle;
import android.os.RemoteException;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.util.ActionCallback;

/**
 * 用户确认取消支付
 *
 */
final class PayCancelAction implements ActionCallback
{
    final DialogQuickPayActivity activity;

    PayCancelAction(DialogQuickPayActivity dialogquickpayactivity) {
        activity = dialogquickpayactivity;
    }

    @Override
    public final void onAction()
    {
        Bundle intent = new Bundle();

        if (ScanCodePayActivity.isScanCodePay) {
            intent.putString("errCode", "1000");
            intent.putString("errInfo", this.activity.getResources().getString(StringRes.pos_pay_status_1000));
            DialogQuickPayActivity.access$3900(this.activity, intent);

            try
            {
                // A RemoteException here is only printed; access$3900 has already received the
                // bundle.
                PayResultBridge.sendResult(intent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            intent.putString(this.activity.resultStatusKey, "cancel");
            intent.putString(this.activity.resultInfoKey, this.activity.getResources().getString(StringRes.param_cancel));
            DialogQuickPayActivity.access$3900(this.activity, intent);
        }
    }
}
