// Stand-in for the payment SDK's missing part (not served): the key reply handler of the pay-code screen's
// second request: the key id goes on to the screen.
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.message.UnbindCardResponse;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;

public class UnbindCardResultCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;

    public UnbindCardResultCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        DisplayViewPayActivity.access$5500(activity, ((UnbindCardResponse) response).cardNo, false);
    }
}
