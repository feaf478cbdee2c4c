/*
 * Handles the outcome of the payment request sent from DialogQuickPayActivity, with one callback
 * per network result. A "0000" response code first marks the payment done on the activity. The
 * static ScanCodePayActivity.isScanCodePay flag then decides whether the result goes back through
 * PayResultBridge and the activity closes, or the result screen is shown. A failure with
 * couponStatus "99101" opens a dialog whose buttons run RetryPayAction or ForgetPwdAction; both
 * are built with this callback so they can reach its activity.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.chinaums.pppay.AddCardActivity;
import com.chinaums.pppay.ColorRes;
import com.chinaums.pppay.SetPasswordActivity;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.VerifySmsCodeActivity;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.CouponResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

/**
 * 发起支付请求HTTP通信统一处理
 */
final class DialogQuickPayCallback extends ResponseCallback
{
    /**
     * RetryPayAction and ForgetPwdAction read this through their owner reference.
     */
    final DialogQuickPayActivity activity;

    DialogQuickPayCallback(DialogQuickPayActivity activity) {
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
     * 通信成功、支付成功
     *
     * @param context              Activity上下文
     * @param baseResponseEntity   服务器返回数据实体
     */
    @Override
    public final void onSuccess(Context context, BaseResponse baseResponseEntity)
    {
        // The cast assumes the request expected a CouponResponse; any other response type throws
        // ClassCastException here.
        CouponResponse couponResponse = (CouponResponse)baseResponseEntity;
        if (couponResponse.responseCode.equals("0000"))
        {
            // onPaySuccess runs before the branch below, so it happens in both the scan-code flow
            // and the normal flow.
            this.activity.onPaySuccess();

            if (ScanCodePayActivity.isScanCodePay) {
                Bundle extras = new Bundle();
                extras.putString("errCode", "0000");
                extras.putString("errInfo", this.activity.getResources().getString(StringRes.param_success));
                try
                {
                    // If sendResult throws RemoteException, the jump to AddCardActivity and the
                    // finish below are both skipped, and only the stack trace is printed.
                    PayResultBridge.sendResult(extras);
                    if (!CommonUtil.isEmpty(this.activity.sourcePage)) {
                        // AddCardActivity is reopened with isFinishCurPage set to true only when
                        // sourcePage holds the simple class name of SetPasswordActivity or
                        // VerifySmsCodeActivity.
                        if ((SetPasswordActivity.class.getSimpleName().equals(this.activity.sourcePage)) || (VerifySmsCodeActivity.class.getSimpleName().equals(this.activity.sourcePage)))
                        {
                            Intent gotoAddCard = new Intent(this.activity, AddCardActivity.class);
                            gotoAddCard.putExtra("isFinishCurPage", true);
                            // If AddCardActivity is already in the task, the activities above it are closed instead of a
                            // new copy being stacked.
                            gotoAddCard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            this.activity.startActivity(gotoAddCard);
                        }
                    }
                    this.activity.finish();
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            } else {
                this.activity.showPayResult();
            }
        }
        else
        {
            // Any other response code is shown raw as the toast text.
            MessageUtil.showToast(context, couponResponse.responseCode);
        }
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
    public final void onFailure(Context context, String resultCode, String errMsg, BaseResponse baseResponseEntity)
    {
        CouponResponse couponResponse = (CouponResponse)baseResponseEntity;
        // With no response body or an empty couponStatus, the toast joins the code and the message
        // with a semicolon: resultCode "12" and errMsg "x" give "12;x".
        if ((null == couponResponse) || (CommonUtil.isEmpty(couponResponse.couponStatus)))
        {
            MessageUtil.showToast(context, resultCode + ";" + errMsg);
            return;
        }
        // couponStatus is trimmed before the comparison, so " 99101 " also matches; any other
        // non-empty status ends the callback without a message.
        if ("99101".equals(couponResponse.couponStatus.trim()))
        {
            CommonUtil.showTwoButtonDialog(this.activity, errMsg, this.activity.getResources().getString(StringRes.re_input), this.activity.getResources().getString(StringRes.forget_pwd), this.activity.getResources().getColor(
                    ColorRes.bg_red), this.activity.getResources().getColor(ColorRes.color_blue_light_3295E8), 17, 30, false, new RetryPayAction(this), new ForgetPwdAction(this));
        }
    }
}
