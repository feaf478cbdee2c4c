/*
 * Handles the result of the password payment sent from QuickPayInputPasswordActivity. A "0000"
 * response code calls the activity's access$4000. The static ScanCodePayActivity.isScanCodePay
 * flag then decides whether the result goes back through PayResultBridge and the activity closes,
 * or a resultStatus bundle goes to access$3800 and the result screen is shown. Failure code "8029"
 * opens a confirm dialog that resets the session. couponStatus "99101" offers either re-entering
 * the password or opening the forgot-password page.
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
 * 密码支付HTTP通信统一处理
 */
final class PasswordPayCallback extends ResponseCallback {
    /**
     * ReInputPasswordAction and ForgetPwdDialogAction read this through their owner field.
     */
    final QuickPayInputPasswordActivity activity;

    PasswordPayCallback(QuickPayInputPasswordActivity activity) {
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
    public final void onSuccess(Context context, BaseResponse baseResponseEntity) {

        CouponResponse couponResponse = (CouponResponse) baseResponseEntity;
        if (couponResponse.responseCode.equals("0000")) {
            // This runs before the branch below, so it happens in both the scan-code flow and the
            // normal flow.
            QuickPayInputPasswordActivity.access$4000(this.activity);

            if (ScanCodePayActivity.isScanCodePay) {
                Bundle bundle = new Bundle();
                bundle.putString("errCode", "0000");
                bundle.putString("errInfo", this.activity.getResources().getString(StringRes.param_success));
                try {
                    // A RemoteException from sendResult skips the AddCardActivity jump and the
                    // finish below, so the activity stays open and only the stack trace is
                    // printed.
                    PayResultBridge.sendResult(bundle);
                    if (!CommonUtil.isEmpty(this.activity.sourcePage)) {
                        // AddCardActivity is reopened with isFinishCurPage set to true only when
                        // sourcePage holds the simple class name of SetPasswordActivity or
                        // VerifySmsCodeActivity.
                        if ((SetPasswordActivity.class.getSimpleName().equals(this.activity.sourcePage)) || (VerifySmsCodeActivity.class.getSimpleName().equals(this.activity.sourcePage))) {
                            Intent intent = new Intent(this.activity, AddCardActivity.class);
                            intent.putExtra("isFinishCurPage", true);
                            // An existing AddCardActivity is reused, and the activities above it are closed.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            this.activity.startActivity(intent);
                        }
                    }
                    this.activity.finish();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                // The non-scan result uses the keys resultStatus and resultInfo, not the errCode
                // and errInfo of the scan-code bundle. It is handed to the activity before the
                // result screen appears.
                Bundle bundle = new Bundle();
                bundle.putString("resultStatus", "0000");
                bundle.putString("resultInfo", this.activity.getResources().getString(StringRes.param_success));
                QuickPayInputPasswordActivity.access$3800(this.activity, bundle);

                this.activity.showPayResult();
            }
        } else {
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
    public final void onFailure(Context context, String resultCode, String errMsg, BaseResponse baseResponseEntity) {
        CouponResponse couponResponse = (CouponResponse) baseResponseEntity;

        if ((null == couponResponse) || (CommonUtil.isEmpty(couponResponse.couponStatus))) {
            // Code "8029" is matched only when there is no couponStatus. A null resultCode falls
            // through to the toast, which then reads "null;" followed by errMsg.
            if ((null != resultCode) && (resultCode.trim().equals("8029"))) {
                // Tapping confirm runs SmsResetAction, which resets the SessionManager singleton.
                CommonUtil.showDialog(activity, errMsg, activity.getResources().getString(StringRes.confirm), 17, 0.0F, false, new SmsResetAction(this));
                return;
            }
            // The code and the message are joined with a semicolon: "12" and "x" give "12;x".
            MessageUtil.showToast(context, resultCode + ";" + errMsg);
            return;
        }

        // couponStatus is trimmed before the comparison; any other non-empty status ends the
        // callback without a message.
        if ("99101".equals(couponResponse.couponStatus.trim())) {
            CommonUtil.showTwoButtonDialog(this.activity, errMsg, this.activity.getResources().getString(StringRes.re_input), this.activity.getResources().getString(StringRes.forget_pwd), this.activity.getResources().getColor(ColorRes.bg_red), this.activity.getResources().getColor(ColorRes.color_blue_light_3295E8), 17, 30, false, new ReInputPasswordAction(this), new ForgetPwdDialogAction(this));
        }
    }
}
