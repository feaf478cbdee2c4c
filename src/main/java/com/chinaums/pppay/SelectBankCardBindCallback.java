/*
 * Handles the reply to a card unbind request. It reads cardNo from the UnbindCardResponse and asks
 * SelectBankCardActivity.removeCard to drop that card.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.UnbindCardResponse;

final class SelectBankCardBindCallback extends ResponseCallback {
    final SelectBankCardActivity activity;
    /**
     * Fixed at false by the constructor and passed as removeCard's third argument.
     */
    final boolean enabled;

    SelectBankCardBindCallback(SelectBankCardActivity activity) {
        super();
        this.activity = activity;
        this.enabled = false;
    }

    @Override
    public void onResponse(Context context, BaseResponse baseResponse) {
        String cardNo = ((UnbindCardResponse) baseResponse).cardNo;
        SelectBankCardActivity.removeCard(activity, cardNo, enabled);
    }
}
