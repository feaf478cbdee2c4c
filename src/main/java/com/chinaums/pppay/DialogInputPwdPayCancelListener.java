/*
 * Reports a cancelled payment from DialogInputPwdActivity, routed by the static
 * BasicActivity.payType. Values "2" and "5" send a Bundle with status "cancel" and the
 * param_cancel text to QuickPayService, then release the SessionManager session. Every other value
 * broadcasts error code "1000" on WelcomeActivity.payResultAction and passes the same code and
 * text to WelcomeActivity.notifyPayResult.
 */
package com.chinaums.pppay;

import android.content.Intent;
import android.os.Bundle;

import com.chinaums.pppay.manager.SessionManager;
import com.chinaums.pppay.quickpay.service.QuickPayService;
import com.chinaums.pppay.util.ActionCallback;

final class DialogInputPwdPayCancelListener implements ActionCallback {
    final DialogInputPwdActivity activity;

    DialogInputPwdPayCancelListener(DialogInputPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // A null payType would throw here, since equals is called on it.
        if (BasicActivity.payType.equals("2") || BasicActivity.payType.equals("5")) {
            Bundle bundle = new Bundle();
            bundle.putString("resultStatus", "cancel");
            bundle.putString("resultInfo", activity.getResources().getString(StringRes.param_cancel));
            Intent service = new Intent(activity.getApplicationContext(),
                    QuickPayService.class);
            service.putExtra("pay_result", bundle);
            activity.startService(service);
            SessionManager.getInstance().release();
        } else {
            Intent result = new Intent(WelcomeActivity.payResultAction);
            result.putExtra("errCode", "1000");
            result.putExtra("errInfo",
                    activity.getResources().getString(StringRes.pos_pay_status_1000));
            // The broadcast and the static notifier both receive code "1000", so listeners on
            // either path see the cancellation.
            activity.sendBroadcast(result);
            WelcomeActivity.notifyPayResult("1000", activity.getResources().getString(StringRes.pos_pay_status_1000));
        }
    }
}
