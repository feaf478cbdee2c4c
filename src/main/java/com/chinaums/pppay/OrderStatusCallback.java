/*
 * Handles the order-status reply for DisplayViewPayActivity in two independent steps. The first
 * acts on risk state: "0", or a risk message when the state is empty, triggers access$5700, a
 * session restart and access$4800; "1" opens a phone-change or SMS verification screen. The second
 * acts on order state: "1" opens ActivityPayResult and finishes, "2" calls access$5900, and "3"
 * shows a paying loader. A single reply can trigger one action from each step.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.chinaums.pppay.manager.SessionManager;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.OrderStatusResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

final class OrderStatusCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;

    OrderStatusCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context paramContext)
    {
        super.onTimeout(paramContext);
    }

    @Override
    public final void onSuccess(Context paramContext, BaseResponse paramBaseResponse)
    {
        OrderStatusResponse localOrderStatusResponse = (OrderStatusResponse)paramBaseResponse;
        // Both risk branches also depend on activity flags, so a repeated reply does not repeat
        // the action once pwdFlagChecked or riskVerifyStarted is set.
        if (!TextUtils.isEmpty(localOrderStatusResponse.riskState))
        {
            if ((localOrderStatusResponse.riskState.equals("0")) && (!this.activity.pwdFlagChecked))
            {
                DisplayViewPayActivity.access$5700(this.activity);
                // The session is restarted only when CommonUtil.isSessionActive reports it active;
                // access$4800 runs either way.
                if (CommonUtil.isSessionActive(this.activity))
                    SessionManager.getInstance().restart();
                DisplayViewPayActivity.access$4800(this.activity);
            }
            else if ((localOrderStatusResponse.riskState.equals("1")) && (!this.activity.riskVerifyStarted))
            {
                // Called before the target screen is chosen.
                DisplayViewPayActivity.access$6400(this.activity);

                Intent localIntent2;

                // With no card phone number the user goes to ActivityModifyPhoneNumber, and
                // isRiskVerifyFinish is cleared. Otherwise the SMS-code screen receives the phone
                // number and stringToken.
                if (TextUtils.isEmpty(localOrderStatusResponse.cardPhoneNum))
                {
                    this.activity.isRiskVerifyFinish = false;
                    localIntent2 = new Intent(this.activity, ActivityModifyPhoneNumber.class);
                    localIntent2.putExtra("cardNum", localOrderStatusResponse.bankCardNo);
                    localIntent2.putExtra("dcType", localOrderStatusResponse.dcType);
                    Log.d("ddebug", "respData.bankCardNo empty = " + TextUtils.isEmpty(localOrderStatusResponse.bankCardNo));
                }
                else
                {
                    localIntent2 = new Intent(this.activity, ActivityPayCodeRiskVerifySmsCode.class);
                    localIntent2.putExtra("cardPhoneNum", localOrderStatusResponse.cardPhoneNum);
                    localIntent2.putExtra("cardNum", localOrderStatusResponse.bankCardNo);
                    localIntent2.putExtra("stringToken", this.activity.stringToken);
                    localIntent2.putExtra("dcType", localOrderStatusResponse.dcType);
                }

                // Request code 4 lets the activity tell this result apart from others.
                this.activity.startActivityForResult(localIntent2, 4);
            }
        }
        else if ((!TextUtils.isEmpty(localOrderStatusResponse.riskMessage)) && (!this.activity.pwdFlagChecked))
        {
            // Runs only when riskState is empty, with the same three steps as the riskState "0"
            // branch.
            DisplayViewPayActivity.access$5700(this.activity);
            if (CommonUtil.isSessionActive(this.activity))
                SessionManager.getInstance().restart();
            DisplayViewPayActivity.access$4800(this.activity);
        }

        Log.d("test", "fetchPwdFlagAndOrderStatus isEnterPayResult = " + this.activity.isEnterPayResult);

        // Both the "1" and "2" branches are skipped once isEnterPayResult is set, so each result
        // is handled at most once.
        if ((!TextUtils.isEmpty(localOrderStatusResponse.orderState)) && (localOrderStatusResponse.orderState.equals("1")) && (!this.activity.isEnterPayResult))
        {
            DisplayViewPayActivity.access$6800(this.activity);
            SessionManager.getInstance().stop();
            MessageUtil.dismissLoading();

            // NEW_TASK together with CLEAR_TOP, added below, opens the result screen over any copy
            // already in the stack.
            Intent localIntent1 = new Intent(this.activity, ActivityPayResult.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent1.putExtra("orderState", "1");
            localIntent1.putExtra("orderAmt", localOrderStatusResponse.orderAmt);
            localIntent1.putExtra("totalamt", localOrderStatusResponse.totalAmt);
            localIntent1.putExtra("bankName", localOrderStatusResponse.bankName);
            localIntent1.putExtra("orderId", localOrderStatusResponse.orderId);
            localIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(localIntent1);
            // Pending what=4 messages are removed before finish so none run after the activity
            // closes.
            this.activity.handler.removeMessages(4);
            this.activity.finish();
        }
        else if ((!TextUtils.isEmpty(localOrderStatusResponse.orderState)) && ("2".equals(localOrderStatusResponse.orderState)) && (!this.activity.isEnterPayResult))
        {
            SessionManager.getInstance().stop();
            DisplayViewPayActivity.access$6800(this.activity);
            MessageUtil.dismissLoading();
            Log.d("test123", "fetchPwdFlagAndOrderStatus orderState 2 ---isRiskVerifyFinish = " + this.activity.isRiskVerifyFinish);
            // Stops the session and dismisses loading first, then passes stringToken to
            // access$5900.
            DisplayViewPayActivity.access$5900(this.activity, this.activity.stringToken);
        }
        else
        {
            // Any state other than "3", including empty, ends here with no action.
            if ((TextUtils.isEmpty(localOrderStatusResponse.orderState)) || (!"3".equals(localOrderStatusResponse.orderState)))
                return;

            // Shows a loader titled from pay_code_order_state_paying_loading_title, with false as
            // the third argument.
            MessageUtil.showLoading(this.activity, this.activity.getResources().getString(StringRes.pay_code_order_state_paying_loading_title), false);
        }
    }

    @Override
    public final void onError(Context context, String str, final String errMsg, BaseResponse baseResponse) {
    }
}
