/*
 * Handles the OrderDetailResponse of a request made from AddCardActivity. On code "0000" it first
 * requires a non-blank card name from the activity's name field. Then, if CommonUtil.checkState
 * passes and the reply carries a detail object, it packs the detail fields and the reply's extra
 * value into a Bundle. It passes that Bundle, with order fields from the reply and the captured
 * cardType, to access$3900. Other codes show a fixed prompt, and timeout and error show messages.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.OrderDetailResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

final class AddCardQueryCallback extends ResponseCallback {
    final String cardType;
    final AddCardActivity activity;

    AddCardQueryCallback(AddCardActivity activity, String cardType) {
        this.activity = activity;
        this.cardType = cardType;
    }

    @Override
    public void onTimeout(Context context) {
        MessageUtil.show(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        OrderDetailResponse r = (OrderDetailResponse) response;
        if (r.responseCode.equals("0000")) {
            // The name is read only after a successful reply and is stored trimmed, so a field
            // holding only spaces counts as empty and stops the flow with a hint.
            activity.cardName = activity.cardNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(activity.cardName)) {
                MessageUtil.show(activity, activity.getResources().getString(StringRes.ppplugin_request_cardname_empty_hint));
                return;
            }
            // When checkState fails or detail is null, nothing further happens and no message is
            // shown.
            if (CommonUtil.checkState(activity, true) && null != r.detail) {
                Bundle bundle = new Bundle();
                bundle.putString("key_bankCode", r.detail.bankCode);
                bundle.putString("key_certNo", r.detail.certNo);
                bundle.putString("key_bankCardPin", r.detail.bankCardPin);
                bundle.putString("key_cvn2", r.detail.cvn2);
                bundle.putString("key_cardExpire", r.detail.cardExpire);
                bundle.putString("key_cardPhone", r.detail.cardPhone);
                // extra is taken from the top level of the reply, not from detail.
                bundle.putString("key_cardBoundChannel", r.extra);

                // The argument order after the bundle is orderTime, the captured cardType,
                // orderNo, orderStatus, amount, remark.
                AddCardActivity.access$3900(
                        activity,
                        bundle,
                        r.orderTime,
                        cardType,
                        r.orderNo,
                        r.orderStatus,
                        r.amount,
                        r.remark);
            }
        } else {
            // The server's own message is not shown here; every non-"0000" code gives the same
            // local not-supported-card prompt.
            MessageUtil.show(activity, activity.getResources().getString(StringRes.ppplugin_not_supportcard_prompt));
        }
    }

    @Override
    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
        MessageUtil.show(context, errInfo);
    }

}
