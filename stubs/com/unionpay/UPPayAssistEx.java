package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UnionPay payment control (not served): it pays nothing. startPay hands the
 * order's tn to a UnionPay pay screen for a result (answer 0); with no such screen on the device it
 * answers -1. Either way the order stays unpaid, and the calling screen asks its server.
 */
public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent("com.unionpay.uppay.PAY").putExtra("tn", orderInfo).putExtra("mode", mode);
        try {
            ((Activity) context).startActivityForResult(intent, 10);
            return 0;
        } catch (ActivityNotFoundException e) {
            return -1;
        }
    }
}
