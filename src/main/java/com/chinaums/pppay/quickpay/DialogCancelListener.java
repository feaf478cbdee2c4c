/*
 * Relays a dialog's cancel event to the payment activity it was built with, by calling
 * DialogQuickPayActivity.access$4800 on it; it holds no other state.
 */
package com.chinaums.pppay.quickpay;

import android.content.DialogInterface;

/**
 * 取消支付监听键盘取消
 *
 */
final class DialogCancelListener
        implements android.content.DialogInterface.OnCancelListener {
    final DialogQuickPayActivity activity;

    DialogCancelListener(DialogQuickPayActivity arg) {
        activity = arg;
    }

    //点击取消
    @Override
    public final void onCancel(DialogInterface dialoginterface) {
        DialogQuickPayActivity.access$4800(activity);
    }
}
