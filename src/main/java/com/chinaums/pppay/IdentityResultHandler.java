/*
 * Handler that delivers a PaymentResponse to IdentityVerifyActivity on the Looper of the thread
 * that created it. For message what 0, it hides the loading view and dismisses the activity's
 * dialog if it is showing. It then passes the response, its mediaList and its orderNo to
 * access$3900. Other what values fall through and are ignored.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.message.PaymentResponse;

import java.util.ArrayList;

final class IdentityResultHandler extends Handler {
    final IdentityVerifyActivity activity;

    IdentityResultHandler(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // For what 0, msg.obj must hold a PaymentResponse or this cast throws.
                PaymentResponse r = (PaymentResponse) msg.obj;
                ArrayList<CardInfo> couponUnusedList = r.mediaList;
                String choiceIdList = r.orderNo;
                activity.hideLoading();

                // 关闭对话框
                if (activity.dialog != null && activity.dialog.isShowing())
                    activity.dialog.dismiss();

                IdentityVerifyActivity.access$3900(activity, r, couponUnusedList, choiceIdList);

                break;
        }
    }


}
