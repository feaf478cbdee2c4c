/*
 * Handles the reply after the pay password is entered in ActivityInputPayPassword. On a "0000"
 * code it stores orderNo as the pay token and then takes one of three paths. When opened from
 * DisplayViewPayActivity, it returns the token as an activity result. Otherwise it starts
 * DisplayViewPayActivity when the status checks pass, or calls access$4400. It may also save the
 * returned card list.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.RefundResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

final class InputPasswordCallback extends ResponseCallback {
  final ActivityInputPayPassword activity;

  InputPasswordCallback(ActivityInputPayPassword activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess(final Context paramContext, BaseResponse paramBaseResponse) {
    RefundResponse res = (RefundResponse)paramBaseResponse;
    // responseCode must be non-null. Any code other than "0000" does nothing, with no message
    // shown.
    if (res.responseCode.equals("0000"))
    {
      // Set before the emptiness check, so an empty orderNo still overwrites any earlier token.
      this.activity.payToken = res.orderNo;
      if (!TextUtils.isEmpty(this.activity.payToken))
        if ((this.activity.pageFrom != null) && (this.activity.pageFrom.equals(DisplayViewPayActivity.class.getSimpleName())))
        {
          Intent localIntent = new Intent();
          localIntent.putExtra("payToken", res.orderNo);
          // Returns result code 1 with the token. The return also skips the card-list save below.
          this.activity.setResult(1, localIntent);
          this.activity.finish();
          return;
        }
        else
        {
          String str = res.refundStatus;
          // All three must hold: refundStatus is non-empty, it equals "0000", and
          // CommonUtil.isPayCodeReady accepts the response.
          if ((!TextUtils.isEmpty(str)) && (str.equals("0000")) && (CommonUtil.isPayCodeReady(res)))
          {
            // Extras come from response fields as written: paySn from refundNo, payOrderId from
            // refundTime and payTokenInvalidTime from amount.
            Intent intent = new Intent(this.activity, DisplayViewPayActivity.class);
            intent.putExtra("pageFrom", DialogInputPwdActivity.class.getSimpleName());
            intent.putExtra("isUseParamCode", true);
            intent.putExtra("cardNum", this.activity.cardNum);
            intent.putExtra("paySn", res.refundNo);
            intent.putExtra("payToken", this.activity.payToken);
            intent.putExtra("payOrderId", res.refundTime);
            intent.putExtra("payTokenInvalidTime", res.amount);
            this.activity.startActivity(intent);
            this.activity.finish();
          }
          else
          {
              // Fallback when the status check fails; it is passed the token just stored.
              ActivityInputPayPassword.access$4400(this.activity, this.activity.payToken);
          }
        }
      else
          MessageUtil.showMessage(paramContext, paramContext.getResources().getString(StringRes.ppplugin_getstringcode_error_prompt));
      // Reached after the empty-token message and after both non-display paths. It saves only
      // outside plugin mode and only when the list is non-null.
      ArrayList<CardInfo> localArrayList = res.paymentMediaList;
      if ((!BasicActivity.isPluginMode) && (localArrayList != null))
          CommonUtil.saveCardList(this.activity, localArrayList, res.remark);
    }
  }

  @Override
  public final void onError(Context paramContext, String paramString1, String paramString2, BaseResponse paramBaseResponse) {
      // Shows the error, clears the entered password, and refocuses the password view only while
      // ActivityInputPayPassword is the top activity.
      MessageUtil.showMessage(paramContext, paramString2);
      this.activity.resetPassword();
      if (CommonUtil.isActivityOnTop(this.activity.getApplicationContext(), "com.chinaums.pppay.ActivityInputPayPassword"))
          this.activity.passwordView.requestFocus();
  }
}
