// Stand-in for the payment SDK's missing part (not served): opens the pay screens and the caller's pages.
package com.chinaums.pppay.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.chinaums.pppay.DisplayViewPayActivity;
import com.chinaums.pppay.model.BoundCardInfo;

public class ActivityRouter {

    public static void startPayActivity(Context context, String bindCardInfo, Bundle extras) {
        Intent intent = new Intent(context, DisplayViewPayActivity.class);
        intent.putExtra("pageFrom", context.getClass().getSimpleName());
        intent.putExtra("bindCardInfo", bindCardInfo);
        start(context, intent, extras);
    }

    public static void startPay(Context context, BoundCardInfo card, Bundle extras) {
        Intent intent = new Intent(context, DisplayViewPayActivity.class);
        intent.putExtra("pageFrom", context.getClass().getSimpleName());
        intent.putExtra("isUseParamCode", true);
        intent.putExtra("cardNum", card.cardNum);
        start(context, intent, extras);
    }

    /** target is the class name of the page to go back to; none set means nowhere to go. */
    public static void navigate(Context context, String target, Bundle extras) {
        if (!TextUtils.isEmpty(target))
            start(context, new Intent().setClassName(context, target), extras);
    }

    public static void open(Context context, String target, Bundle extras) {
        navigate(context, target, extras);
    }

    static void start(Context context, Intent intent, Bundle extras) {
        if (extras != null)
            intent.putExtras(extras);
        context.startActivity(intent);
    }
}
