/*
 * Handles the card query for QuickPayInputPasswordActivity. On success it stores the returned card
 * number and the derived card info on the activity, then calls access$3900 on it. Timeouts and
 * failures only show a toast.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.UnbindCardResponse;
import com.chinaums.pppay.util.MessageUtil;

/**
 * 查询银行卡HTTP通信统一处理
 */
final class PasswordQueryCallback extends ResponseCallback {
    final QuickPayInputPasswordActivity activity;

    PasswordQueryCallback(QuickPayInputPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * 通信过程发生超时
     *
     * @param context Activity上下文
     */
    @Override
    public final void onTimeout(Context context) {
        MessageUtil.showToast(context, context.getResources().getString(StringRes.connect_timeout));
    }

    /**
     * 通信成功
     *
     * @param context              Activity上下文
     * @param baseResponseEntity   服务器返回数据实体
     */
    @Override
    public final void onSuccess(Context context, BaseResponse baseResponseEntity) {
        // The cast assumes the request expected an UnbindCardResponse; any other type throws
        // ClassCastException.
        UnbindCardResponse unbindCardResponse = (UnbindCardResponse) baseResponseEntity;

        // cardNo must be set first, because getCardInfo below reads activity.cardNo; if this were
        // moved after that call, the card info would be built from the previous number.
        this.activity.cardNo = unbindCardResponse.cardNo;

        String cardType = unbindCardResponse.cardType;
        this.activity.cardInfo = this.activity.cardHelper.getCardInfo(cardType, this.activity.cardNo);
        // This is called after both fields are set, so anything it reads from them is current.
        QuickPayInputPasswordActivity.access$3900(this.activity);
    }

    /**
     * 通信过程发生异常
     *
     * @param context              Activity上下文
     * @param resultCode           返回码
     * @param errMsg               错误信息
     * @param baseResponseEntity   服务器返回数据实体
     */
    @Override
    public final void onFailure(Context context, String resultCode, String errMsg, BaseResponse baseResponseEntity) {
        // Only errMsg is shown; resultCode and the response body are not used.
        MessageUtil.showToast(context, errMsg);
    }
}
